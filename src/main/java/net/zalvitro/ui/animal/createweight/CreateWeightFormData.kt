/*
 * Holds the editable weight entry, with weight nullable until entered and the date defaulting to
 * today. toValidData builds ValidCreateWeightFormData, passing each field through requireField
 * with its label resource.
 */
package net.zalvitro.ui.animal.createweight

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.requireValue as requireField
import net.zalvitro.resources.Res
import net.zalvitro.resources.date
import net.zalvitro.resources.weight

data class CreateWeightFormData(
    val weight: Int? = null,
    val date: LocalDate = LocalDate.today(),
) {
    fun toValidData() = ValidCreateWeightFormData(
        weight = requireField(weight, Res.string.weight),
        date = requireField(date, Res.string.date),
    )
}

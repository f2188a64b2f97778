/*
 * Holds the editable state of the herd-change form, with the date starting at LocalDate.today()
 * and no destination herd.
 */
package net.zalvitro.ui.herds.create

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.requireValue
import net.zalvitro.resources.Res
import net.zalvitro.resources.dateRequired
import net.zalvitro.resources.destinationHerdRequired

data class HerdChangeFormData(
    val date: LocalDate? = LocalDate.today(),
    val destinationHerdId: String? = null,
) {
    /**
     * Passes each nullable field through requireValue with its own error resource before building
     * the non-null form.
     */
    fun toValidFormData(): ValidHerdChangeFormData {
        return ValidHerdChangeFormData(
            date = requireValue(date, Res.string.dateRequired),
            destinationHerdId = requireValue(
                destinationHerdId,
                Res.string.destinationHerdRequired),

        )
    }

    companion object
}

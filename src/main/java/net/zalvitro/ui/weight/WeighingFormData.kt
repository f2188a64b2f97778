package net.zalvitro.ui.weight

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res
import net.zalvitro.resources.StartDate

/**
 * The date defaults to the current day at construction, so an untouched form already passes
 * toSummary.
 */
data class WeighingFormData(
    val date: LocalDate? = LocalDate.today()
) {
    // Fails with the start date message when no date has been chosen
    fun toSummary(): ValidWeighingFormData {
        val selectedDate = date.requireNotNull(Res.StringKeys.StartDate)
        return ValidWeighingFormData(
            date = selectedDate,
        )
    }
}

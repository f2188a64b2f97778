/*
 * Holds stage-change form input and turns it into ValidChangeStageFormData. The date defaults to
 * today and moving animals defaults to on.
 */
package net.zalvitro.ui.stages.changestage

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res
import net.zalvitro.resources.error_date_required
import net.zalvitro.resources.error_destination_herd_required

data class ChangeStageFormData(val date: LocalDate? = LocalDate.today(),
                               val moveAnimals: Boolean = true,
                               val destinationHerdId: String? = null) {
    companion object

    /**
     * Checks the required fields and builds the validated form data.
     */
    fun toDisplayModel(): ValidChangeStageFormData =
        ValidChangeStageFormData(date = date.requireNotNull(Res.string.error_date_required), destinationHerdId = if (moveAnimals) {
            // A destination herd is required only when moveAnimals is true, and a missing one is
            // reported with this error resource.
            destinationHerdId.requireNotNull(Res.string.error_destination_herd_required)
        } else {
            // A herd chosen while moveAnimals is false is dropped, so "h1" with moveAnimals false
            // gives null.
            null
        })
}

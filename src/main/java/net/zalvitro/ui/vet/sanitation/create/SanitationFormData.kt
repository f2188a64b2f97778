/*
 * Holds the editable sanitation form values, with the date defaulting to today and the vet name to
 * empty, and converts them into the validated model used for saving.
 */
package net.zalvitro.ui.vet.sanitation.create

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.requireNotNull
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res
import app.flow.combine.nullIfBlank

data class SanitationFormData(
    val date: LocalDate? = LocalDate.today(),
    val vetName: String ="",
){
    /**
     * A null date goes to requireNotNull with ConflictMessage, and a blank vet name becomes null
     * through nullIfBlank.
     */
    fun toUiModel(): ValidSanitationFormData = ValidSanitationFormData(
        date = date.requireNotNull(Res.string.ConflictMessage),
        vetName = vetName.nullIfBlank()
    )

    companion object
}

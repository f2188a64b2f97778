/*
 * Holds the inputs for confirming a birth deletion and rejects the confirmation unless both are
 * right.
 */
package net.zalvitro.ui.reproduction.birth.delete

import kotlinx.serialization.Serializable
import net.zalvitro.ResourceException
import net.zalvitro.resources.DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER
import net.zalvitro.resources.Res

@Serializable
data class DeleteBirthForm(
    val understandTheRisks: Boolean = false,
    val motherCode: String = "",
){

    fun checkMotherCode(enteredCode: String?){

        val confirmCode = motherCode.lowercase()
        val deleteBirthForm = Res.string.DeleteBirthForm_SHOULD_BE_FROM_LINE_OF_MOTHER
        // Valid only when the risks box is ticked and the codes match ignoring case, so "AB12"
        // accepts "ab12"; a null entry never matches.
        val isValid = understandTheRisks && confirmCode == enteredCode?.lowercase()
        if (!isValid){
            throw ResourceException(deleteBirthForm)
        }
    }

    companion object

}

/*
 * Holds the raw text of the create-import form, with both fields starting empty, and turns it into
 * ValidImportFormData by passing a blank code to requireField as null.
 */
package net.zalvitro.ui.importdata.createimport

import app.flow.combine.nullIfBlank
import net.zalvitro.requireField
import net.zalvitro.resources.Res
import net.zalvitro.resources.codeMessage

data class CreateImportFormData(
    val exploitationCode: String = "",
    val exploitationName: String = "",
) {
    // The exploitation code is mandatory; a blank name becomes null.
    fun toValidFormData(): ValidImportFormData =
        ValidImportFormData(
            exploitationCode.nullIfBlank().requireField(Res.string.codeMessage),
            exploitationName.nullIfBlank(),
        )

    /**
     * The empty companion lets the lens functions in this package take CreateImportFormData itself
     * as their argument.
     */
    companion object
}

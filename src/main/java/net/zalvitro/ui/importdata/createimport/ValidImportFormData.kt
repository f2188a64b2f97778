/*
 * Holds the exploitation code for an import, which is required, and a name that may be null.
 */
package net.zalvitro.ui.importdata.createimport

data class ValidImportFormData(
    val exploitationCode: String,
    val exploitationName: String?
)

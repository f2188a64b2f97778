/*
 * Holds the import form's editable file and passphrase, and converts them into an ImportRequest
 * once the file passes requireNotNull with the certificate_file resource.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res
import net.zalvitro.resources.certificate_file

data class ImportCertificateForm(
    val file: PlatformFile? = null,
    val passphrase: String = "",
) {
    fun toImportRequest(): ImportRequest =
        ImportRequest(
            file = file.requireNotNull(Res.string.certificate_file),
            passphrase = passphrase,
        )
}

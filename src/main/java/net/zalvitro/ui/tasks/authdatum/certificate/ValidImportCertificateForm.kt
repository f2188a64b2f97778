package net.zalvitro.ui.tasks.authdatum.certificate

import io.github.vinceglb.filekit.PlatformFile

/**
 * Pairs the chosen certificate file with the passphrase needed to open it.
 */
data class ValidImportCertificateForm(
  val file: PlatformFile,
  val passphrase: String
)

/** The name the form gives the validated request. */
typealias ImportRequest = ValidImportCertificateForm

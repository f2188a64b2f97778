/*
 * Screen snapshot pairing the form state and target store kind with the import callback.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import app.form.FormDataState
import net.zalvitro.jcyl.CertificateStoreKind

data class ImportCertificateState(
    val form: FormDataState<ImportCertificateForm>,
    val store: CertificateStoreKind,
    val onImport: () -> Unit,
)

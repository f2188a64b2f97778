/*
 * Drives the certificate import screen. A private MutableStateFlow holds the form the user edits,
 * and a hand-written flow turns every form state into a loaded screen state carrying the
 * importer's current store kind and a callback bound to import. When that callback fires, import
 * runs through the use-case launcher and asks the portal state holder to import the file with its
 * passphrase. On failure it shows an error matched to the failure type and keeps the form; on
 * success it clears the form, says where the certificate went and navigates up.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import app.component.AppUiMessageComponent
import app.form.FormDataState
import app.form.stateRefFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.zalvitro.jcyl.CertificateImportException
import net.zalvitro.jcyl.CertificateStoreKind
import net.zalvitro.jcyl.PortalStateHolder
import net.zalvitro.resources.Res
import net.zalvitro.resources.import_certificate_failed
import net.zalvitro.resources.import_certificate_installed_system
import net.zalvitro.resources.import_certificate_no_private_key
import net.zalvitro.resources.import_certificate_password_protected_store
import net.zalvitro.resources.import_certificate_saved_app_store
import net.zalvitro.resources.import_certificate_saved_shared_store
import net.zalvitro.resources.import_certificate_wrong_passphrase
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.messages.sendError
import net.zalvitro.snackbar.sendSuccess
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class ImportCertificateViewModel(
    private val navigator: NavigationEventQueue,
    private val notifier: MessageQueue,
    private val launcher: UseCaseLauncher,
    private val importer: PortalStateHolder,
) : BaseViewModel(),
    Navigable {
    /**
     * Holds what the user has entered; it is reset to a blank form only after a successful import.
     */
    private val stateFlow = MutableStateFlow(ImportCertificateForm())

    /**
     * Exposed screen state, rebuilt by MappedImportFlow on every form change; provideNull() is
     * handed to toStateFlow as its starting argument.
     */
    val uiState: StateFlow<LoadAndBackState<ImportCertificateState>> =
        MappedImportFlow(
            source = stateFlow.stateRefFlow(),
            viewModel = this,
        ).toStateFlow(provideNull())

    private fun import() {
        launcher.launchCatching {
            // Reads the form as it is when this block runs and splits it into the certificate file
            // and the passphrase.
            val (file, pass) = stateFlow.value.toImportRequest()
            try {
                importer.importCertificate(file, pass)
            } catch (e: CertificateImportException) {
                // Only CertificateImportException is caught here; the user sees the matching
                // message and the form keeps its contents, so the import can be tried again.
                AppUiMessageComponent(notifier).sendError(errorResource(e))
                return@launchCatching
            }
            // Reached only when importCertificate returned normally, so the form is cleared only
            // on success.
            stateFlow.value = ImportCertificateForm()
            // The success message depends on where the certificate was stored.
            val message =
                when (importer.storeKind) {
                    CertificateStoreKind.SHARED_STORE -> Res.string.import_certificate_saved_shared_store
                    CertificateStoreKind.SYSTEM_INSTALLER -> Res.string.import_certificate_installed_system
                    CertificateStoreKind.APP_STORE -> Res.string.import_certificate_saved_app_store
                }
            AppUiMessageComponent(notifier).sendSuccess(message)
            navigator.navigateUp()
        }
    }

    /**
     * Maps each import failure to its user message; being an exhaustive when expression, a new
     * failure subtype will not compile until it gets a string here.
     */
    private fun errorResource(e: CertificateImportException) =
        when (e) {
            is CertificateImportException.WrongPassphraseException -> Res.string.import_certificate_wrong_passphrase
            is CertificateImportException.NoPrivateKeyException -> Res.string.import_certificate_no_private_key
            is CertificateImportException.PasswordProtectedStoreException -> Res.string.import_certificate_password_protected_store
            is CertificateImportException.MessageImportException -> Res.string.import_certificate_failed
        }

    override fun navigateUp() {
        navigator.navigateUp()
    }

    /**
     * Cold flow: each collect subscribes to the form source anew and wraps the downstream
     * collector, so nothing is mapped until the UI state is collected.
     */
    private class MappedImportFlow(
        private val source: Flow<FormDataState<ImportCertificateForm>>,
        private val viewModel: ImportCertificateViewModel,
    ) : Flow<LoadAndBackState<ImportCertificateState>> {
        override suspend fun collect(
            collector: FlowCollector<LoadAndBackState<ImportCertificateState>>,
        ) {
            source.collect(MappedImportCollector(collector, viewModel))
        }
    }

    private class MappedImportCollector(
        private val collector: FlowCollector<LoadAndBackState<ImportCertificateState>>,
        private val viewModel: ImportCertificateViewModel,
    ) : FlowCollector<FormDataState<ImportCertificateForm>> {
        /**
         * Each form emission yields one loaded state; the store kind is read from the importer at
         * that moment, so it refreshes only when the form changes.
         */
        override suspend fun emit(value: FormDataState<ImportCertificateForm>) = collector.emit(
            viewModel.loaded(
                value = ImportCertificateState(
                    form = value,
                    store = viewModel.importer.storeKind,
                    onImport = viewModel::import,
                ),
                false,
            ),
        )
    }
}

/*
 * Renders the certificate import screen and lets the user pick a certificate file and, for some
 * stores, enter a passphrase. The outer ImportCertificateScreen gets an ImportCertificateViewModel
 * from the factory, collects its uiState with lifecycle awareness and passes the LoadAndBackState
 * to a stateless overload. That overload hands the loaded ImportCertificateState to
 * ImportCertificateContent. The content reads values from state.form.formData and sends each edit
 * through state.form.updater, while the button calls state.onImport. A preview builds a fixed
 * state in which edits and import do nothing.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import app.form.FormDataState
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.actionButtonLayout
import net.zalvitro.design.components.AppPlatformFilePicker
import net.zalvitro.design.components.FormContainer
import net.zalvitro.jcyl.CertificateStoreKind
import net.zalvitro.resources.Res
import net.zalvitro.resources.app_certificate_store
import net.zalvitro.resources.certificate_file
import net.zalvitro.resources.certificate_passphrase
import net.zalvitro.resources.import_action
import net.zalvitro.resources.import_certificate_title
import net.zalvitro.resources.shared_certificate_store
import net.zalvitro.resources.system_certificate_installer
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.input.PasswordInput
import net.zalvitro.ui.controllers.LoadAndBackState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
internal fun ImportCertificateScreen(uiDiComponent: UiDiComponent) {
    // The lambda runs only when the current ViewModelStoreOwner holds no view model of this type,
    // so the same instance is reused across recompositions.
    val viewModel: ImportCertificateViewModel = viewModel {
        createViewModel(uiDiComponent, this)
    }
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    ImportCertificateScreen(state = state)
}

@Composable
internal fun ImportCertificateScreen(state: LoadAndBackState<ImportCertificateState>) {
    // The body lambda receives the loaded ImportCertificateState, so the form content is only
    // built from loaded data.
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = state,
        body = { ImportCertificateContent(state = it) },
        topBarTitle = { stringResource(Res.string.import_certificate_title) },
    )
}

@Composable
internal fun ImportCertificateContent(state: ImportCertificateState) {
    val form = state.form.formData
    val updater = state.form.updater
    FormContainer {
        AppText(
            text = stringResource(
                when (state.store) {
                    CertificateStoreKind.SHARED_STORE -> Res.string.shared_certificate_store
                    CertificateStoreKind.SYSTEM_INSTALLER -> Res.string.system_certificate_installer
                    CertificateStoreKind.APP_STORE -> Res.string.app_certificate_store
                },
            ),
        )
        AppPlatformFilePicker(
            label = stringResource(Res.string.certificate_file),
            value = form.file,
            onValueChange = { file ->
                updater { it.copy(file = file) }
            },
            required = true,
        )
        // The system installer asks for the passphrase itself
        if (state.store != CertificateStoreKind.SYSTEM_INSTALLER) {
            PasswordInput(
                initialValue = form.passphrase,
                onValueChanged = { passphrase ->
                    updater { it.copy(passphrase = passphrase) }
                },
                label = stringResource(Res.string.certificate_passphrase),
            )
        }
        ActionButton4(
            text = stringResource(Res.string.import_action),
            onClick = state.onImport,
            modifier = Modifier.actionButtonLayout(),
        )
    }
}

/**
 * The store is fixed to SHARED_STORE, so the preview shows the passphrase field, and onImport is
 * an empty lambda.
 */
internal fun createInitialState(sample: SampleData) = ImportCertificateState(
    form = FormDataState(ImportCertificateForm(), ::ignoreUpdate),
    store = CertificateStoreKind.SHARED_STORE,
    onImport = {},
)

/**
 * Accepts the update lambda without calling it, so edits in the preview never change the form.
 */
private fun ignoreUpdate(update: ImportCertificateForm.() -> ImportCertificateForm) {
    Unit
}

@Preview
@Composable
private fun ImportCertificateScreenPreview() {
    PreviewHost {
        ImportCertificateContent(state = createInitialState(SampleData))
    }
}

/**
 * Builds the view model from the DI component through ImportCertificateViewModelFactory.
 */
private fun createViewModel(
    uiDiComponent: UiDiComponent,
    extras: CreationExtras,
): ImportCertificateViewModel = ImportCertificateViewModelFactory.createViewModel(uiDiComponent)

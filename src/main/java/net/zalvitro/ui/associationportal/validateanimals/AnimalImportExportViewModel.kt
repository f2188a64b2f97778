package net.zalvitro.ui.associationportal.validateanimals

import app.component.AppUiMessageComponent
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.client.callRpcResult
import net.zalvitro.resources.Res
import net.zalvitro.resources.import_animals_failed
import net.zalvitro.rpc.v2.AssociationPortalRpcService.PendingAnimalsImportCheck
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UserValidationSummary
import net.zalvitro.rpc.v2.ExportLanguage
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.empty
import net.zalvitro.ui.controllers.fromState
import net.zalvitro.ui.dialogs.ConfirmDialogController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.networkresult.ReloadingStateHolder
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * One member's validation data: the summary of their shared animals, the export of the pending
 * animals as an xlsx file, the check and import of an edited file, and the registration of the
 * member's animals for validation. [associationKey] is the member's name as the route carries it (shown, and the
 * export file's name); it may be null.
 */
class AnimalImportExportViewModel(
    private val associationId: String,
    private val userId: String,
    private val associationKey: String?,
    private val app: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    private val useCase: UseCaseLauncher,
    private val cache: AppUiMessageComponent,
) : BaseViewModel(), Navigable by navigator {

    private val summaryLoader = ReloadingStateHolder(useCase) {
        callRpcResult { app.getUserValidation(associationId, userId) }
    }
    private val languageDialogVisible = MutableStateFlow(false)
    private val exportLanguage = MutableStateFlow(ExportLanguage.ES)
    /** The checked file's bytes with the check's result; the same bytes are imported on confirm. */
    private val importCheck = MutableStateFlow<Pair<ByteArray, PendingAnimalsImportCheck>?>(null)
    private val registerDialog = ConfirmDialogController(::onRegisterConfirmed)

    val uiState: StateFlow<LoadAndBackState<ValidateUserScreenState>> = combine(
        summaryLoader.contentFlow,
        languageDialogVisible,
        importCheck,
        registerDialog.flow,
    ) { summary, dialogVisible, check, registerState ->
        val loaded = summary.valueOrNull()
        val hasAnimals = loaded?.dataValue is UserValidationSummary.Counts
        val request = if (loaded == null) UiRequest.Loading else UiRequest.Success(
            ValidateUserScreenState(
                summary = loaded,
                userName = associationKey,
                onAnimalsClick = ::onAnimalsClick,
                animalsEnabled = hasAnimals,
                onExportClick = { languageDialogVisible.value = true },
                exportLanguageDialogVisible = dialogVisible,
                onExportLanguageDismiss = { languageDialogVisible.value = false },
                onExportLanguageSelected = ::onExportLanguageSelected,
                onExport = ::onExport,
                exportFileName = associationKey?.trim()?.replace(' ', '-'),
                importEnabled = hasAnimals,
                onImport = ::onImport,
                importCheck = check?.second,
                onConfirmImport = ::onConfirmImport,
                onDismissImport = { importCheck.value = null },
                registerEnabled = hasAnimals,
                onRegisterClick = registerDialog::show,
                registerConfirmationDialogState = registerState,
                onResumed = summaryLoader::reloadData,
            ),
            summary is UiRequest.Success && summary.stale,
        )
        fromState(request, ::navigateUp)
    }.toStateFlow(empty(::navigateUp))

    private fun onAnimalsClick() {
        navigator.navigateWith(AssociationPortalDestinations.ValidateUserAnimals(associationId, userId))
    }

    private fun onExportLanguageSelected(language: ExportLanguage) {
        exportLanguage.value = language
        languageDialogVisible.value = false
    }

    /** Writes the member's pending animals, in the chosen language, into the file picked. */
    private fun onExport(file: PlatformFile?) {
        if (file == null) return
        useCase.execute {
            app.uploadPedigreeFile(associationId, userId, file, exportLanguage.value)
        }
    }

    /** Sends the picked file to the server's check; the dialog shows its result. */
    private fun onImport(file: PlatformFile?) {
        if (file == null) return
        useCase.execute {
            val bytes = file.readBytes()
            showCheck(bytes, app.checkAnimalsImport(associationId, userId, bytes))
        }
    }

    /** Imports the checked file; errors the import finds are shown in the dialog again. */
    private fun onConfirmImport() {
        val (bytes, _) = importCheck.value ?: return
        importCheck.value = null
        useCase.execute {
            val result = app.validateAnimalsImport(associationId, userId, bytes)
            if (result is PendingAnimalsImportCheck.Ready) summaryLoader.reloadData()
            else showCheck(bytes, result)
        }
    }

    private fun showCheck(bytes: ByteArray, check: PendingAnimalsImportCheck) {
        if (check is PendingAnimalsImportCheck.FileError) cache.showMessage(Res.string.import_animals_failed)
        else importCheck.value = bytes to check
    }

    private fun onRegisterConfirmed(): Boolean {
        useCase.execute {
            app.getPendingCount(associationId, userId)
            summaryLoader.reloadData()
        }
        return true
    }
}

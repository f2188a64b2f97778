/*
 * Drives the birth-report import screen. The picked file and the import outcome sit in two state
 * flows, and each change to either is combined into a fresh ImportBirthReportState published
 * through state. The state's callbacks set the file, start doImport or navigate to the splash
 * screen. doImport sends the file's name and bytes with the current user's id to the remote
 * service, runs the birth import use case on the returned groups, and stores its result so the
 * screen re-emits.
 */
package net.zalvitro.ui.importdata.birthreport

import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.ResourceException
import net.zalvitro.birthimport.BirthImportUseCase
import net.zalvitro.birthimport.ImportBirthReportResult
import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.repository.UserRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.births_file
import net.zalvitro.resources.requiredFieldError
import net.zalvitro.rpc.v2.importing.BirthReportImportResult
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class ImportBirthReportViewModel(
    private val navigator: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
    private val importRepository: MessageQueue,
    private val serviceCaller: ZalviTroRpcClient,
    private val session: UserRepository,
    private val eventBus: BirthImportUseCase
) : BaseViewModel() {

    /**
     * Null until the user picks a file; doImport refuses to run while it is null.
     */
    private val selectedFile = MutableStateFlow<PlatformFile?>(null)
    /**
     * Stays null until an import succeeds; only doImport sets it.
     */
    private val importResult = MutableStateFlow<ImportBirthReportResult?>(null)

    val state: StateFlow<UiRequest<ImportBirthReportState>> = toResultStateFlow(
        combine(
            selectedFile,
            importResult,
        ) { file, result ->
            ImportBirthReportState(
                file = file,
                result = result,
                onFileChanged = { selectedFile.value = it },
                onImport = ::doImport,
                onContinue = ::doContinue,
            ).toSuccess()
        }
    )


    private fun doImport() {
        launcher.execute {
            // Fails with a localized required-field message naming the births file, so no request
            // is sent without a file.
            val file = selectedFile.value ?: throw ResourceException(Res.string.requiredFieldError.uiText(Res.string.births_file.uiText()))

            // Throws if no user is signed in, before any file bytes are read.
            val user = session.getCurrentUser() !!
            val result = serviceCaller.callZalviTro { importBirthReportExcel(user.id, file.name, file.readBytes()) }
            when (result) {
                is BirthReportImportResult.Error.ParseError -> throw ResourceException(result.message.uiText())
                is BirthReportImportResult.Success ->  {
                    // Only a successful parse reaches the use case; its result replaces any
                    // earlier one and makes the combined state emit again.
                    val action = eventBus.createAction(BirthImportUseCase.Params(result.groups))
                    importResult.value = action.execute()
                }
            }
        }
    }

    private fun doContinue() = navigator.navigate(
        destination = Destination.SplashScreen
    )
}

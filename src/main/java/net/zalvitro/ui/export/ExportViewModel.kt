/*
 * Drives an export screen: it exposes a UI state and starts export use cases from user actions.
 * The UI state combines whether extra exports are visible (from the user's country), whether a
 * selection dialog is open, and a searchable exploitation list. For exploitation-based exports,
 * the first stored exploitation is exported directly if one exists; otherwise the export type is
 * remembered and the dialog opens. Picking an exploitation in the dialog then runs the remembered
 * export. Each finished export shows a snackbar message.
 */
package net.zalvitro.ui.export

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

import net.zalvitro.ValidationException
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.repository.UserRepository
import net.zalvitro.snackbar.asMessageSink
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.resources.Res
import net.zalvitro.resources.StringResources
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.exploitations.composables.ExploitationListViewModel
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.user.countries.CountryRepository
import net.zalvitro.usecases.export.AnimalsExportUseCase
import net.zalvitro.usecases.export.ExploitationBookExportUseCase
import net.zalvitro.usecases.export.SanitationExportUseCase
import net.zalvitro.usecases.export.VetTreatmentExportUseCase
import net.zalvitro.resources.ConflictMessage

class ExportViewModel(
    private val appScope: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val useCaseRunner: UseCaseLauncher,
    private val settingsRepository: UserRepository,
    private val exportDataEvents: AnimalsExportUseCase,
    private val exploitationExportEvents: ExploitationBookExportUseCase,
    private val vetTreatmentExportEvents: SanitationExportUseCase,
    private val vetExportEvents: VetTreatmentExportUseCase,
    val exploitationDao: ExploitationDao
) : BaseViewModel() {
    /**
     * Remembers which export the dialog was opened for, so onExploitationSelected knows what to
     * run; it is never reset after use.
     */
    var exportType : ExportCategory?=null
    internal val dialogVisible = MutableStateFlow(false)
    val searchQuery = MutableStateFlow("")
    /**
     * Filters exploitations by searchQuery; its state is the third input to uiState.
     */
    private val exploitationList = ExploitationListViewModel(searchQuery, exploitationDao, true,navigator)

    // Extra exports are only visible when the user's country is the default one
    val defaultCountryState = settingsRepository.userFlow.mapNotNull { it?.countryCode }
        .distinctUntilChanged().map { country ->
            val isDefaultCountry = country == CountryRepository.defaultCountryCode()
            // Both flags get the same value; users without a country code are dropped by
            // mapNotNull, and distinctUntilChanged emits only when the code changes.
            ExportState.VisibleExports(isDefaultCountry, isDefaultCountry)
        }

    /**
     * combine emits only after all three flows have emitted once; each emission builds a new
     * ExportState carrying the callbacks as function references.
     */
    val uiState = toResultStateFlow(
        combine(defaultCountryState, dialogVisible, exploitationList.state) { visible, showDialog, input ->
            ExportState(
                visible, showDialog, input,
                ::onExportExploitationBook,
                ::onExportData,
                ::onExportAssociations,
                ::onExportVetTreatments, ::onExploitationSelected,::dismissDialog
            ).toSuccess()
        })

    fun dismissDialog(){
        dialogVisible.value = false
    }

     /**
      * Runs the export recorded in exportType for the chosen id; with no recorded type it throws
      * ValidationException before the dialog is hidden.
      */
     fun onExploitationSelected(s:String){
        when(exportType){
            ExportCategory.ExploitationBook -> exportExploitation(s)
            ExportCategory.VetTreatments -> exportVetTreatment(s)
            null -> throw ValidationException("")
        }
        dialogVisible.value = false
    }

    /**
     * Looks up the first exploitation in a coroutine; if it exists it is exported at once,
     * otherwise the dialog opens with ExploitationBook recorded.
     */
    fun onExportExploitationBook() {
        scope.launch {
           val exploitaion = exploitationDao.getFirstExploitation()
            if(exploitaion!=null)
                exportExploitation(exploitaion.id)
            else{
                exportType = ExportCategory.ExploitationBook
                dialogVisible.value = true
            }
        }
    }

     fun exportExploitation(id:String){
        // The request is set on the use case with withValue before the launcher starts it.
        exploitationExportEvents.withValue(ExploitationBookExportUseCase.ExploitationRequest(id))
        useCaseRunner.launchUseCase(exploitationExportEvents) {
            showExportSuccess()
        }
    }

    fun exportVetTreatment(s : String){
        vetExportEvents.withValue(VetTreatmentExportUseCase.ExploitationRequest(s))
        useCaseRunner.launchUseCase(vetExportEvents) {
            showExportSuccess()
        }
    }

    /**
     * Unlike the other exports, this one passes no exploitation request.
     */
    fun onExportData() {
        useCaseRunner.launchUseCase(exportDataEvents) {
            showExportSuccess()
        }
    }

    fun onExportAssociations() {
    }

    /**
     * Same flow as onExportExploitationBook, but it records VetTreatments for the dialog.
     */
    fun onExportVetTreatments() {
        scope.launch {
            val exploitaion = exploitationDao.getFirstExploitation()
            if(exploitaion!=null)
                exportVetTreatment(exploitaion.id)
            else{
                exportType = ExportCategory.VetTreatments
                dialogVisible.value = true
            }
        }

    }

    /**
     * Posts the message from a coroutine in scope, through the MessageQueue turned into a message
     * sink.
     */
    fun showExportSuccess(){
        scope.launch {
            appScope.asMessageSink().showMessage(
                StringResources.text(Res.StringKeys.ConflictMessage)
            )
        }
    }
}

/*
 * Loads one animal's detail and exposes it, paired with the chosen PDF language, as screen state.
 * The detail loader and the language flow feed uiState through combine. Navigation calls push
 * destinations onto the shared navigator. Uploads send the language that is current at upload
 * time.
 */
package net.zalvitro.ui.associationportal.animalshow

import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.client.callRpcResult
import net.zalvitro.rpc.v2.PdfLanguage
import net.zalvitro.ui.associationportal.AssociationPortalDestinations
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.ReloadingStateHolder
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class AnimalShowViewModel(
    private val associationId : String,
    private val animalId: String,
    private val repository: AssociationPortalRepository,
    private val navigator: NavigationEventQueue,
    private val useCaseLauncher: UseCaseLauncher,
) : BaseViewModel(), Navigable by navigator {
    /**
     * Runs the detail RPC through the use-case launcher and publishes the request state on
     * contentFlow.
     */
    private val detailLoader = ReloadingStateHolder(useCaseLauncher) {
        callRpcResult { repository.getAnimalDetail(associationId = associationId, animalId = animalId) }
    }

    private val pdfLanguageState = MutableStateFlow(PdfLanguage.DEFAULT)

    /**
     * Loading and failed states both become UiRequest.Empty, and only Success carries data.
     * Combine emits again when either flow changes, so picking a language rebuilds the data
     * without reloading the animal. The flow starts from the value navigator.provideNull()
     * returns.
     */
    val uiState: StateFlow<LoadAndBackState<AssociationPortalAnimalShowData>> = combine(detailLoader.contentFlow, pdfLanguageState) { x, y ->
        LoadAndBackStates.wrapState(
            when (x) {
                is UiRequest.Success -> UiRequest.Success(AssociationPortalAnimalShowData(networkResult = x.value, pdfLanguage = y))
                else-> UiRequest.Empty
            }, ::navigateUp
        )
    }.toStateFlow(navigator.provideNull())

    fun openFamilyTree() {
        navigator.navigateWith(destination = AssociationPortalDestinations.AnimalFamilyTree(associationId = associationId, animalId = animalId))
    }

    /**
     * The parameter shadows the animalId property, so this opens a different animal in the same
     * association.
     */
    fun openAnimalShow(animalId: String) {
        navigator.navigateWith(destination = AssociationPortalDestinations.AnimalShow(associationId = associationId, animalId = animalId))
    }

    fun setPdfLanguage(pdfLanguage: PdfLanguage) {
        pdfLanguageState.value = pdfLanguage
    }

    /**
     * The language is read when the launched block runs, so the upload uses the last value set
     * through setPdfLanguage.
     */
    fun uploadPdf(file: PlatformFile) {
        useCaseLauncher.launchCatching {
            repository.uploadAnimalsFile(
                associationId = associationId,
                animalId = animalId,
                file = file,
                language = pdfLanguageState.value
            )
        }
    }
}

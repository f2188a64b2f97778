/*
 * Drives a screen that lists one association's unconsolidated animals, filtered by state, and
 * imports pedigree files for that association. The association's raceId is combined with the
 * current state filter, and each pair starts a fresh DAO query. Every query result is wrapped in a
 * screen state whose callbacks point back into this view model. A pedigree import reads the picked
 * file, sends its bytes to the portal service and shows a message only when the result is an
 * error.
 */
package net.zalvitro.ui.associationportal.unconsolidatedfrench

import net.zalvitro.snackbar.box
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.snackbar.showMessage
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.name
import io.github.vinceglb.filekit.readBytes
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.UnconsolidatedAnimalDao
import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.Res
import net.zalvitro.resources.pedigree_import_conflict
import net.zalvitro.resources.pedigree_import_server_error
import net.zalvitro.repository.FarmerAssociationRepository
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.associationportal.AssociationPortalRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class AssociationAnimalsViewModel(
    private val associationId: String,
    private val animalDao: UnconsolidatedAnimalDao,
    private val repository: FarmerAssociationRepository,
    private val portalService: AssociationPortalRepository,
    private val messages: MessageQueue,
    private val navigator: NavigationEventQueue,
    private val executor: UseCaseLauncher,
) : BaseViewModel(), UseCaseLauncher by executor, Navigable by navigator {

    // The association is required to exist; its id is what the animal query filters on.
    private val associationNames = repository.dao.findById(associationId).collectAndFinish(navigator)
        .map { association -> association.raceId!! }

    /**
     * Starts at VacaState.DEFAULT. Null is also accepted and is passed as-is to the DAO as the
     * state argument.
     */
    private val stateFilter = MutableStateFlow<VacaState?>(VacaState.DEFAULT)

    /**
     * flatMapLatest cancels the previous query whenever the raceId or the filter changes.
     * provideNull() is exposed until the first query emits.
     */
    val items = associationNames.combine(stateFilter) { name, state -> name to state }
        .flatMapLatest { (name, state) ->
            animalDao.unconsolidatedFrenchAnimals(raceId = name, state = state)
                .map { animals ->
                    provideOr(
                        UnconsolidatedFrenchAnimalsScreenState(
                            animals = animals,
                            stateFilter = state,
                            onStateFilterChanged = ::onStateFilterChanged,
                            onAnimalClick = ::navigateToAnimal,
                        ),
                    )
                }
        }
        .toStateFlow(provideNull())

    fun onStateFilterChanged(itemState: VacaState?) {
        // Because StateFlow skips equal values, setting the same state again does not restart the
        // query.
        stateFilter.value = itemState
    }

    fun navigateToAnimal(animalId: String) {
        navigator.navigateWith(AnimalDestinations.AnimalShowScreen(animalId))
    }

    fun importPedigree(file: PlatformFile) = launchCatching {
        // The whole file is loaded into memory before upload.
        val bytes = file.readBytes()
        val result = portalService.importPedigreeFile(associationId, bytes)
        // Success results fall through silently. This when has no else branch, so it must list
        // every Error case to compile.
        if (result is AssociationPortalRpcService.PedigreeFileImportResult.Error) {
            val message = when (result) {
                AssociationPortalRpcService.PedigreeFileImportResult.Error.UnsupportedFile -> Res.string.pedigree_import_conflict
                AssociationPortalRpcService.PedigreeFileImportResult.Error.ImportFailed -> Res.string.pedigree_import_server_error
            }
            messages.box().showMessage(message)
        }
    }
}

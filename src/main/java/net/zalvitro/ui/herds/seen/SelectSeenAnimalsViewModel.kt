/*
 * Shows the herd's animal list as a selectable list and records the selection when the user
 * leaves. The base AnimalListItemSource is configured with swiping off and with animalType set to
 * the herd-selection id derived from herdId. SelectSeenAnimalsUseCase derives that same id, so the
 * animals marked in this list are the ones it records. Going back is overridden: the use case runs
 * first, and navigation happens only after it finishes.
 */
package net.zalvitro.ui.herds.seen

import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.CoroutineScope
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.selection.AnimalDao.AnimalQueries
import net.zalvitro.data.settings.BooleanFlagStore
import net.zalvitro.flow.RfidManager
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.filter.AnimalListViewModel
import net.zalvitro.ui.animal.list.AnimalListItemSource
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * Animal list for selecting the seen animals of a herd.
 */
class SelectSeenAnimalsViewModel(
    scope: CoroutineScope,
    val herdId: String,
    val useCaseLauncher: UseCaseLauncher,
    val navigationController: NavigationEventQueue,
    messageQueue: MessageQueue,
    taskLauncher: TaskLauncher,
    animalRepository: AnimalRepository,
    animalListViewModel: AnimalListViewModel,
    speciesRepository: SpeciesRepository,
    val selectSeenAnimalsUseCase: SelectSeenAnimalsUseCase,
    vacaDao: VacaDao,
    booleanFlagStore: BooleanFlagStore,
    rfidManager: RfidManager,
    filter: AnimalListFilter
) : AnimalListItemSource(
    swipeEnabled = false,
    scope = scope,
    animalType = AnimalQueries.herdSelectionId(herdId),
    navigator = navigationController,
    taskRunner = useCaseLauncher,
    snackbarHost = messageQueue,
    selectionStore = taskLauncher,
    animalRepository = animalRepository,
    animalDao = animalListViewModel,
    settingsRepository = speciesRepository,
    vacaDao = vacaDao,
    booleanFlagStore = booleanFlagStore,
    rfidComponent = rfidManager,
    filter = filter
) {
    /**
     * Runs [selectSeenAnimalsUseCase] for this herd and navigates up once it completes.
     */
    override fun navigateBack() {
        val params = SelectSeenAnimalsUseCase.Params(herdId)
        // The params must be set before launching, because the use case's refresh reads
        // currentParams() with a non-null assertion and would throw without them.
        selectSeenAnimalsUseCase.withValue(params)
        // The event group and events are written by the launched use case.
        useCaseLauncher.launchUseCase(selectSeenAnimalsUseCase) {
            // Navigating up inside the completion callback keeps the screen open until recording
            // has finished. The user therefore never leaves before the seen animals are saved.
            navigationController.navigateUp()
        }
    }
}

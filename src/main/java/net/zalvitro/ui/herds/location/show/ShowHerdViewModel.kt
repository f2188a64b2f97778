/*
 * Builds the show-herd screen's state by combining a herd stream with that herd's animal list, and
 * turns user actions into navigation events or a herd refresh use case. Each callback in the
 * emitted state points back at a method here, so the screen holds no logic of its own. Navigation
 * goes through the injected queue, which also supplies the Navigable interface by delegation.
 */
package net.zalvitro.ui.herds.location.show

import app.component.AppUiMessageComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import net.zalvitro.collectAndFinish
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Herd
import net.zalvitro.repository.HerdRepository
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.FlowProvider
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.herds.HerdDestinations
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.herdname.HerdRefresher

class ShowHerdViewModel(
    val herdId: String,
    val navigator: NavigationEventQueue,
    val dispatcher: UseCaseLauncher,
    val stateHolder: TaskLauncher,
    cache: AppUiMessageComponent,
    val herdRepository: HerdRepository,
    val animalRepository: VacaDao,
    val herdStore: HerdRefresher,
) : FlowProvider<ShowHerdState>, Navigable by navigator {

    /**
     * An id that Herd.isFakeId accepts is served by a one-shot flow of Herd.fakeHerd without
     * touching the DAO.
     */
    val herdFlow: Flow<Herd> = if (Herd.isFakeId(herdId)) flowOf(Herd.fakeHerd)
        else herdRepository.dao.getHerdById(herdId).collectAndFinish(navigator)
    val animalsFlow: Flow<List<AnimalListData>> = animalRepository.getAnimalListByText(null, null, herdId, null)

    /**
     * Built on first access; combine waits until both herd and animals have emitted once, then
     * emits a fresh state whenever either changes.
     */
    override val flow: Flow<ShowHerdState> by lazy {
        combine(herdFlow, animalsFlow) { herd, animals ->
            ShowHerdState(
                herd = herd,
                animals = animals,
                onUpdate = ::update,
                onArchive = { archive(true) },
                onUnarchive = { archive(false) },
                onAniamlShow = ::showAnimal,
                splitHerd = ::splitHerd,
                changeLocation = ::changeLocation,
                checkList = ::checkList
            )
        }
    }

    fun checkList() {
        navigator.navigateTo(HerdDestinations.CheckHerd(herdId))
    }

    fun update() {
        navigator.navigateTo(createUpdateDestination(herdId))
    }

    fun splitHerd() {
        // Uses the same destination as changeLocation, differing only in the false flag.
        navigator.navigateTo(HerdDestinations.CreateHerdChange(herdId, false))
    }

    fun changeLocation() {
        navigator.navigateTo(HerdDestinations.CreateHerdChange(herdId, true))
    }

    fun archive(active: Boolean) {
        // The summary is handed to herdStore before launching, so the use case runs with this herd
        // id and flag.
        herdStore.withValue(HerdRefresher.HerdSummary(herdId, active))
        dispatcher.launchUseCase(herdStore)
    }

    private fun createUpdateDestination(destinationId: String): Destination = HerdDestinations.Update(destinationId)

    fun showAnimal(animalId: String) {
        navigator.navigateTo(AnimalDestinations.AnimalShowScreen(animalId))
    }
}

/*
 * Builds screen state for one father animal by querying insemination records through the DAO and
 * switching queries whenever a filter flag changes. The flag lives in one MutableStateFlow that
 * both the query switch and the combined state read. The state's toggle callback flips that flag,
 * and its show callback sends a navigation event through the queue.
 */
package net.zalvitro.ui.animal.inseminatedfemales

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import net.zalvitro.data.room.InseminationDao
import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class InseminatedFemalesViewModel(
    private val animalId: String,
    private val navigator: NavigationEventQueue,
    private val repository: InseminationDao,
) : BaseViewModel(), Navigable by navigator {
    /**
     * Starts as true, so the first query that runs is findByFatherId.
     */
    private val onlyCurrentlyInseminatedFlow = MutableStateFlow(true)

    /**
     * flatMapLatest drops the previous query flow on every flag change: for example, true to false
     * stops collecting findByFatherId and subscribes to findLatestByFatherId.
     */
    private val inseminatedFemalesFlow = onlyCurrentlyInseminatedFlow.flatMapLatest { onlyCurrentlyInseminated ->
        if (onlyCurrentlyInseminated) {
            repository.findByFatherId(animalId, EventType.ARTIFICIAL_INSEMINATION)
        } else {
            repository.findLatestByFatherId(animalId, EventType.ARTIFICIAL_INSEMINATION)
        }
    }

    /**
     * combine emits only after both flows have produced a value, so initialState() is exposed
     * until the first query result arrives.
     */
    val state = combine(
        inseminatedFemalesFlow,
        onlyCurrentlyInseminatedFlow,
    ) { inseminatedFemales, onlyCurrentlyInseminated ->
        InseminatedFemalesState(
            inseminatedFemales = inseminatedFemales,
            onlyCurrentlyInseminated = onlyCurrentlyInseminated,
            onShowAnimal = ::showAnimal,
            onToggleOnlyCurrentlyInseminated = ::toggleOnlyCurrentlyInseminated,
        ).wrap()
    }.toStateFlow(initialState())

    private fun toggleOnlyCurrentlyInseminated() {
        // update flips the flag atomically, so two quick toggles return it to its starting value.
        onlyCurrentlyInseminatedFlow.update { !it }
    }

    private fun showAnimal(animalId: String) {
        navigator.navigateTo(AnimalDestinations.AnimalShowScreen(animalId))
    }
}

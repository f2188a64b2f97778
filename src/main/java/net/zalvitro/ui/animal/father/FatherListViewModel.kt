/*
 * Binds the generic select-input component to animal rows, drawing them from the DAO and routing
 * creation through the navigation queue.
 */
package net.zalvitro.ui.animal.father

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.composables.modelcomposables.SelectModelInputVMComponent
import net.zalvitro.ui.navigation.NavigationEventQueue

/**
 * Lookups pass a null tag to findVacaByIdAndTag, and the create lambda navigates to
 * AnimalDestinations.CreateInseminatorBull.
 */
class FatherListViewModel(
    flow: Flow<String?>,
    dao: VacaDao,
    val navigator: NavigationEventQueue
): SelectModelInputVMComponent<AnimalListData>(
    flow,
    { observeSortedAnimals(dao, it) },
    { dao.findVacaByIdAndTag(it, null) },
    { observeAnimalCount(dao) },
    { navigator.navigateWith(AnimalDestinations.CreateInseminatorBull) }
)

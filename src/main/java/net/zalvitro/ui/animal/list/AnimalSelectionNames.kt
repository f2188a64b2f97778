/*
 * Maps the names the selection source calls onto the RFID, sort, filter, species and animal
 * repository APIs that stand behind them. It also adds a few small helpers. Most entries forward
 * one call or property unchanged. Only four carry logic: tag matching, picking by DAO delete, the
 * newest-sighting flow, and the narrowing and sorting of a selection's two lists.
 */
package net.zalvitro.ui.animal.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.flow.RfidComponent
import net.zalvitro.flow.RfidManager
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.models.AnimalSelectionData
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.animal.filter.AnimalListFilterState
import net.zalvitro.ui.animal.filter.AnimalListViewModel as AnimalFilterViewModel
import net.zalvitro.ui.animal.sort.AnimalSortController
import net.zalvitro.ui.animal.sort.AnimalSortData
import net.zalvitro.ui.animal.sort.AnimalSortState
import net.zalvitro.ui.animal.sort.SortAttribute
import net.zalvitro.ui.base.UseCaseLauncher

// The names AnimalListItemSource was written against, joined to where they stand.

internal fun RfidComponent.Companion.create(manager: RfidManager?, scope: CoroutineScope, onTag: (String) -> Unit) =
    FACTORY.create(manager, scope, onTag)

internal fun AnimalSortData.Companion.initial() = createDefault()
internal val AnimalSortController.state: Flow<AnimalSortState> get() = sortState
internal val AnimalSortState.mode: AnimalSortData get() = sortData

internal val AnimalFilterViewModel.options: Flow<AnimalListFilterState> get() = uiState
internal val AnimalListFilterState.sorting: AnimalListFilter get() = filter
internal val AnimalListFilterState.showPickedOnly: Boolean get() = filter.useCustomFilteredAnimals

internal val SpeciesRepository.species: Flow<Species?> get() = selectedSpeciesId()

internal val AnimalSelectionData.available get() = unselectedAnimals
internal val AnimalSelectionData.selected get() = selectedAnimals

/** A scanned tag names the animal by its code, its transponder or its NFC tag. */
internal fun Vaca.matchesTag(tag: String) = tag == code || tag == transponderCode || tag == nfcTagId

internal fun AnimalRepository.observeAnimals(tag: String, filters: Flow<AnimalListFilter>) =
    observeFilteredAnimals(tag, filters)

internal suspend fun AnimalRepository.selectAnimal(tag: String, animal: VacaRecord, propagateException: Boolean = true) =
    selectAnimals(tag, animal, propagateException)

/**
 * Unlike selecting, which goes through the repository's selectAnimals, deselecting deletes the
 * TagEntry that pairs the selection tag with the animal id straight from the DAO.
 */
internal suspend fun AnimalRepository.deselectAnimal(tag: String, animal: VacaRecord) =
    animalDao.delete(TagEntry(tag, animal.vaca.id))

internal suspend fun AnimalRepository.selectAnimals(entries: List<TagEntry>) = insertAnimals(entries)

/** The newest sighting among the animals picked under [tag]. */
internal fun AnimalRepository.lastSeen(tag: String) =
    observeAnimalList(tag).map { data -> data.selectedAnimals.mapNotNull { it.lastSeenInstant }.maxOrNull() }

/** Both lists in the sort order, kept to [picked] when a picked set is given. */
internal fun AnimalSelectionData.filtered(sort: AnimalSortData, picked: Set<String>?): AnimalSelectionData {
    // A null picked set keeps every row. An empty set keeps none. Narrowing always runs before
    // sorting.
    fun List<AnimalListDataWithSelection>.apply(): List<AnimalListDataWithSelection> {
        val kept = if (picked == null) this else filter { it.vaca.id in picked }
        return when (sort.sortAttribute) {
            // DEFAULT and ARCHIVE_DATE keep the order the rows arrived in. When not ascending,
            // that order is reversed.
            SortAttribute.ARCHIVE_DATE, SortAttribute.DEFAULT -> if (sort.ascending) kept else kept.reversed()
            // For AGE the direction is inverted: ascending sorts by birth date descending. So with
            // ascending set, an animal born later is listed before one born earlier.
            SortAttribute.AGE -> if (sort.ascending) kept.sortedByDescending { it.vaca.birthDateOrOfficial } else kept.sortedBy { it.vaca.birthDateOrOfficial }
            SortAttribute.SHORT_CODE -> if (sort.ascending) kept.sortedBy { it.vaca.formattedCode } else kept.sortedByDescending { it.vaca.formattedCode }
        }
    }
    // Both lists go through the same narrowing and order. A picked animal and an unpicked one are
    // therefore ranked by the same rule.
    return AnimalSelectionData(selectedAnimals.apply(), unselectedAnimals.apply())
}

internal fun UseCaseLauncher.launch(work: suspend () -> Unit) = execute(work)

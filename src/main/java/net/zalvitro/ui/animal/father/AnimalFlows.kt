/*
 * Observes male adult and bull animals from the DAO and re-sorts each emitted list by a state
 * rank, also exposing a count of that list.
 */
@file:JvmName("AnimalFlows")

package net.zalvitro.ui.animal.father

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter

fun observeSortedAnimals(
    dao: VacaDao,
    query: String,
): Flow<List<AnimalListData>> {
    val filter = AnimalListFilter(
        query,
        gender = Gender.MALE,
        // The farm's adult males and the inseminator bulls created from the picker.
        stages = setOf(Stage.ADULT, Stage.BULL),
        states = VacaState.entries,
    )

    // sortedBy is stable, so animals of equal rank, such as two ACTIVE ones, keep the DAO's order.
    return dao.observeFiltered(filter, null, null)
        .map { items ->
            items.sortedBy { getSortRank(it.vaca) }
        }
}

fun observeAnimalCount(dao: VacaDao): Flow<Int> {
    // The count follows the same filter; sorting leaves the size unchanged.
    return observeSortedAnimals(
        dao = dao,
        query = "",
    ).map { it.size }
}

fun getSortRank(vaca: Vaca): Int {
    return computeSortRank(vaca)
}

// Lower ranks come first; animals without a state go last.
private fun computeSortRank(vaca: Vaca): Int {
    // Being a returned expression, this when must cover every state and null; DEAD ranks 3, beside
    // TRANSFERRED and PENDING.
    return when (vaca.state) {
        VacaState.ACTIVE -> 1
        VacaState.INACTIVE, VacaState.INSEMINATOR -> 2
        VacaState.TRANSFERRED, VacaState.PENDING -> 3
        VacaState.DEAD,
        VacaState.SOLD -> 3

        null -> 4
    }
}

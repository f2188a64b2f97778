/*
 * Turns the repository's stream of ACTIVE replacement and adult animals into a breakdown by age.
 * Each emission is cut to females, and animals with a null age are dropped. The rest are grouped
 * by age.years, and each group is counted by stage.
 */
package net.zalvitro.ui.stats.ageingstats

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.models.filters.AnimalListFilter

class AgeingStatsSource(
    val database: VacaDao,
    val repository: VacaRepository
) {
    fun observeCounts(): Flow<Map<Int, StagesCount>> {
        val filter = AnimalListFilter()

        return repository.observeAnimalsByKinds(
            filter = filter,
            state = VacaState.ACTIVE,
            stage = listOf(
                Stage.REPLACEMENT,
                Stage.ADULT
            )
        ).map {
            // Example: if age.years is 2 for three females, one REPLACEMENT and two ADULT, the map
            // holds 2 to StagesCount(replacements = 1, adults = 2). An age value with no animals
            // gets no key, and an empty emission maps to an empty map.
            it.filter { it.vaca.gender == Gender.FEMALE }
                .mapNotNull { animal ->
                    animal.vaca.age?.let {
                        age ->
                        animal to age.years
                    }
                }.groupBy(
                    keySelector = { it.second },
                    valueTransform = { it.first }
                ).mapValues {
                    (_, values) ->
                    StagesCount(
                        replacements = values.count { it.vaca.stage == Stage.REPLACEMENT },
                        adults = values.count { it.vaca.stage == Stage.ADULT }
                    )
                }
        }
    }
}

/*
 * Scores relatedness between each animal from a female-filtered stage stream and each animal from
 * a male stream, using a parent lookup keyed by animal id. collectMatches combines both streams,
 * rebuilds that lookup from two DAO snapshots on every emission, and then calls buildStats.
 * collectPaths records each route to every known ancestor within the generation limit. similarity
 * then sums halving weights over pairs of routes that meet at shared ancestors.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import net.zalvitro.data.room.ConsolidatedAnimalDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.models.filters.AnimalListFilter
import kotlin.math.pow

class MatchStatsProvider(
    private val consolidatedDao: VacaDao,
    private val vacaDao: ConsolidatedAnimalDao,
    private val repository: VacaRepository,
) {
    /**
     * stage narrows only the first, female side, and an empty list widens it to every Stage entry.
     * Result rows come from the first flow and columns from the second.
     */
    fun collectMatches(
        limitGenerations: Int,
        stage : List<Stage> = listOf(Stage.ADULT)
    ): Flow<ConsanguinityData> = combine(
        FilteredConsolidatedFlow(
            repository.observeAnimalsByKinds(
                filter = AnimalListFilter(),
                state = VacaState.ACTIVE,
                stage = stage.ifEmpty { Stage.entries }
            )
        ),
        repository.observeAnimals(
            filter = AnimalListFilter(),
            state = VacaState.ACTIVE,
            gender = Gender.MALE,
            details = Stage.ADULT
        ),
    ) { vacas, consolidated ->
        val vacaList = consolidatedDao.getAll()
        // Both snapshots are read inside the combine block, so parent data is reloaded each time
        // either stream emits.
        val animals = vacaDao.getAll()

        val consolidatedMap = animals.associateBy { it.id }

        // Parents recorded on the vaca win; the linked consolidated animal fills in missing ones.
        val mapOfVacas = buildMap<String, Pair<String?, String?>> {
            vacaList.forEach {
                val consolidatedData = it.consolidatedAnimalId?.let { consolidatedMap[it] }
                val motherId = it.motherId ?: consolidatedData?.motherId
                val fatherId = it.fatherId ?: consolidatedData?.fatherId
                put(it.id, motherId to fatherId)
            }
            // Ids already added from vacaList keep their merged parents, and other consolidated
            // animals add their own.
            animals.forEach { if (!containsKey(it.id)) put(it.id, it.motherId to it.fatherId) }
        }

        buildStats(vacas, consolidated, mapOfVacas, limitGenerations)
    }

    companion object {
        /**
         * Scores the same way without the consolidated fallback, taking parents straight from each
         * Vaca; if an id repeats, the last entry wins.
         */
        fun buildStatsFromVacas(
            vacas: List<AnimalListData>,
            stages : List<AnimalListData>,
            vacaList: List<Vaca>,
            limitGenerations: Int,
        ): ConsanguinityData = buildStats(
            vacas,
            stages,
            vacaList.associate { it.id to (it.motherId to it.fatherId) },
            limitGenerations
        )

        fun buildStats(
            vacas: List<AnimalListData>,
            stages : List<AnimalListData>,
            map: Map<String, Pair<String?, String?>>,
            limitGenerations: Int,
        ): ConsanguinityData {
            // result[i][k] scores vacas[i] against stages[k], and an empty side gives empty rows
            // or an empty outer list.
            val result = List(vacas.size) { i ->
                val vaca = vacas[i]
                val vacaPaths = collectPaths(vaca.vaca.id, map, limitGenerations)

                List(stages.size) { k ->
                    val stage = stages[k]
                    val stagePaths = collectPaths(stage.vaca.id, map, limitGenerations)
                    // Every shared ancestor, including an animal that is an ancestor of the other,
                    // is barred as an intermediary, so only routes to the nearest shared ancestors
                    // count. For full siblings, grandparents drop out and the score is 0.125 +
                    // 0.125 = 0.25.
                    val excluded = vacaPaths.keys.intersect(stagePaths.keys)
                    similarity(vacaPaths, stagePaths, excluded)
                }
            }
            return ConsanguinityData(vacas, stages, result)
        }

        // Sums 0.5^(g1 + g2 + 1) over every pair of paths to a shared ancestor
        // whose intermediaries avoid the excluded ids.
        private fun similarity(
            map1: Map<String, List<Pair<Int, Set<String>>>>,
            map2: Map<String, List<Pair<Int, Set<String>>>>,
            excluded: Set<String>
        ): Float = map1.keys.intersect(map2.keys).sumOf { id ->
            val paths1 = map1.getValue(id).filter { path -> path.second.none { excluded.contains(it) } }
            val paths2 = map2.getValue(id).filter { path -> path.second.none { excluded.contains(it) } }
            // If the male is the female's father, he sits at generation 1 for her and at 0 for
            // himself, giving 0.5^(1+0+1) = 0.25.
            paths1.sumOf { (g1, _) -> paths2.sumOf { (g2, _) -> 0.5.pow(g1 + g2 + 1) } }
        }.toFloat()

        private fun collectPaths(
            eventId: String,
            vacas: Map<String, Pair<String?, String?>>,
            limitGenerations: Int
        ): Map<String, MutableList<Pair<Int, Set<String>>>> {
            val result = mutableMapOf<String, MutableList<Pair<Int, Set<String>>>>()
            // The animal itself enters at generation 0 with no intermediaries, so a direct
            // ancestor can match this key.
            result.getOrPut(eventId) { mutableListOf() }.add(0 to emptySet())

            walkPaths(limitGenerations, vacas, result, eventId, 1, listOf(eventId))
            return result
        }

        // Records, for each known ancestor, its generation and the intermediaries on the path to it.
        private fun walkPaths(
            limitGenerations: Int,
            vacas: Map<String, Pair<String?, String?>>,
            result: MutableMap<String, MutableList<Pair<Int, Set<String>>>>,
            eventId: String, generation: Int, path: List<String>
        ) {
            // With limitGenerations 0, only the self entry exists, and the limit also bounds
            // recursion on looping parent data.
            if (generation > limitGenerations) return
            val (mother, father) = vacas[eventId] ?: return
            for (parent in listOfNotNull(mother, father)) {
                if (!vacas.containsKey(parent)) continue
                // path starts with the animal itself, so dropping it leaves only the ancestors in
                // between. An ancestor reached by several routes gets one entry per route.
                val intermediaries = path.drop(1).toSet()
                result.getOrPut(parent) { mutableListOf() }.add(generation to intermediaries)
                walkPaths(limitGenerations, vacas, result, parent, generation + 1, path + parent)
            }
        }
    }
}

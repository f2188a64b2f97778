package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.Vaca

/**
 * Calcula els camins entre dues vaques i els seus avantpassats comuns, a partir
 * dels pares de cada vaca de tota la base de dades.
 */
class RelationFinder(private val vacaDao: VacaDao) {

    companion object{
        private const val MAX_DEPTH = 10
    }

    fun observeRelation(
        vaca1Id: String,
        vaca2Id: String
    ): Flow<ConsanguinityPathData?> =
        RelationFlow(vacaDao.observeAll(), vaca1Id, vaca2Id)

    private inner class RelationFlow(
        private val vacaFlow: Flow<List<Vaca>>,
        private val vaca1Id: String,
        private val vaca2Id: String
    ) : Flow<ConsanguinityPathData?> {

        override suspend fun collect(collector: FlowCollector<ConsanguinityPathData?>) {
            // Recomputes from the full list on every emission, so any change to a cow updates the
            // relation.
            vacaFlow.collect { vaques ->
                collector.emit(computeRelation(vaca1Id, vaca2Id, vaques))
            }
        }
    }

    // --- Càlcul de la relació entre dues vaques ---

    fun computeRelation(
        vaca1Id: String,
        vaca2Id: String,
        allVacas: List<Vaca>
    ): ConsanguinityPathData? {
        val byId = allVacas.associateBy { it.id }
        val parentsMap: Map<String, Pair<String?, String?>> = allVacas.associate { vaca ->
            vaca.id to Pair(vaca.motherId, vaca.fatherId)
        }
        // Null when either id is not in the list. An empty paths list means there is no common
        // ancestor within reach.
        val vaca1 = byId[vaca1Id] ?: return null
        val vaca2 = byId[vaca2Id] ?: return null

        val ancestors1 = findReachableAncestors(vaca1Id, parentsMap, MAX_DEPTH)
        val ancestors2 = findReachableAncestors(vaca2Id, parentsMap, MAX_DEPTH)

        // Each ancestor map contains its own origin, so a cow that is an ancestor of the other
        // lands in the intersection (the female as the bull's mother as well as the bull as her
        // father): her path is then only herself, which the path screen draws with no cards above.
        val commonIds = ancestors1.keys.intersect(ancestors2.keys)

        val sparsePaths = commonIds
            .mapNotNull { ancestorId ->
                val ancestorVaca = byId[ancestorId] ?: return@mapNotNull null
                val path1 = ancestors1[ancestorId] ?: return@mapNotNull null
                val path2 = ancestors2[ancestorId] ?: return@mapNotNull null

                // Validacions d'integritat del camí
                val path1Vacas = path1.mapNotNull { byId[it] }.also { if (it.size != path1.size) return@mapNotNull null }
                val path2Vacas = path2.mapNotNull { byId[it] }.also { if (it.size != path2.size) return@mapNotNull null }

                // Drops ancestors reached through another common ancestor. If common mother M has
                // mother G, G's paths run through M, so only M is kept.
                val innerNodes = path1.drop(1).dropLast(1) + path2.drop(1).dropLast(1)
                if (innerNodes.any { it in commonIds }) return@mapNotNull null
                CommonAncestorPaths(
                    ancestor = ancestorVaca,
                    femalePath = path1Vacas,
                    malePath = path2Vacas
                )
            }
            .sortedWith(RelationLengthComparator())

        return ConsanguinityPathData(
            female = vaca1,
            male = vaca2,
            commonAncestors = sparsePaths
        )
    }


    // Recorregut en amplada dels avantpassats; per a cadascun guarda el camí des de l'origen
    private fun findReachableAncestors(
        vacaId: String,
        parentsMap: Map<String, Pair<String?, String?>>,
        maxDepth: Int
    ): Map<String, List<String>> {
        val result        = mutableMapOf<String, List<String>>()
        result[vacaId]    = listOf(vacaId)
        val queue         = ArrayDeque<Pair<String, List<String>>>()
        queue.add(vacaId to listOf(vacaId))

        while (queue.isNotEmpty()) {
            val (currentId, path) = queue.removeFirst()
            // The path holds the origin, so a node is expanded only while its path is at most
            // maxDepth + 1 ids long.
            if (path.size > maxDepth + 1) continue // +1 perquè el path inclou l'origen
            // Ids with no entry in parentsMap are treated as having no known parents.
            val (motherId, fatherId) = parentsMap[currentId] ?: continue

            for (parentId in listOfNotNull(motherId, fatherId)) {
                // Breadth-first order makes the first path found a shortest one. Skipping known
                // ids keeps that path and stops loops.
                if (!result.containsKey(parentId)) {
                    val newPath = path + parentId
                    result[parentId]  = newPath
                    queue.add(parentId to newPath)
                }
            }
        }
        return result
    }

    class RelationLengthComparator : Comparator<CommonAncestorPaths> {
        override fun compare(o1: CommonAncestorPaths?, o2: CommonAncestorPaths?): Int {
            // Counts cows on both paths, each holding its own end and the ancestor. Half siblings
            // through a mother give 2 + 2 = 4 and sort first.
            val normes1: Int = o1!!.femalePath.size + o1.malePath.size
            val normes2: Int = o2!!.femalePath.size + o2.malePath.size
            return normes1.compareTo(normes2)
        }
    }


}

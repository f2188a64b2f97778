/*
 * Builds a live pedigree tree for one animal. It loads each mother and father recursively from
 * local animal rows, and where a local parent link is missing it uses the parents of the linked
 * consolidated record instead. Each level re-subscribes through transformLatest when its row
 * changes, so a change anywhere in the ancestry emits the tree again. The tree is then combined
 * with the editing flag, the display depth and the add-parent form state into one screen state,
 * whose callbacks lead back to the methods here and to the add-parent form.
 */
package net.zalvitro.ui.animal.familytree

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.data.room.ConsolidatedAnimalDao
import net.zalvitro.data.room.RaceDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.animal.AnimalDestinations
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.base.toStateFlow
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class AnimalTreeViewModel(
    val animalId: String,
    val animalDao: VacaDao,
    val raceDao: RaceDao,
    val consolidatedDao: ConsolidatedAnimalDao,
    val repository: VacaRepository,
    sessionController: SessionController,
    val navigator: NavigationEventQueue,
    val preferences: UseCaseLauncher,
    saveUseCase: AnimalSaveUseCase,
) : BaseViewModel(), Navigable by navigator {

    private val editing = MutableStateFlow(false)
    /**
     * Depth only for display, starting at 4 generations; loading always goes to the fixed level 10
     * passed in state, whatever this value is.
     */
    private val depth = MutableStateFlow(4)

    /**
     * Its state flows into the combined screen state, and its startNewForm is handed to the screen
     * as onAddParent.
     */
    private val treeActions = AddParentViewModel(
        raceDao = raceDao,
        vacaDao = animalDao,
        repository = saveUseCase,
        navigator = preferences,
    )

    /**
     * Level counts the generations still to load: the root starts at 10, so parents get 9, and
     * nodes at level 1 get null parents at 0, giving at most 10 generations. A local id wins over
     * a consolidated id when both are given.
     */
    private fun loadAnimalNode(vacaId: String?, consolidatedId: String?, level: Int): Flow<AnimalTreeNode?> {
        if (level == 0) return flowOf(null)
        return when {
            vacaId != null -> loadAnimalById(vacaId, level)
            consolidatedId != null -> loadConsolidatedById(consolidatedId, level)
            else -> flowOf(null)
        }
    }

    private fun loadAnimalById(vacaId: String, level: Int): Flow<AnimalTreeNode?> =
        animalDao.observeById(vacaId).transformLatest { detail ->
            val nodes = if (detail == null) {
                flowOf(null)
            } else {
                val vaca = detail.vaca
                val local = AnimalSource.LocalSource(vaca, detail.race)
                val cId = vaca.consolidatedAnimalId
                // Example: motherId "m1", fatherId null, consolidatedAnimalId "c1" observes c1, so
                // the mother loads from local "m1" and the father from c1's fatherId. With both
                // local parents present, or no link, a single null stands in and both effective
                // ids stay null.
                val needsConsolidated = (vaca.motherId == null || vaca.fatherId == null) && cId != null
                val consolidatedFlow = if (needsConsolidated) {
                    consolidatedDao.observeById(cId!!)
                } else {
                    flowOf(null)
                }
                consolidatedFlow.transformLatest { consolidated ->
                    // Missing local parents fall back to the consolidated record's parents
                    val effectiveMotherId = if (vaca.motherId == null) consolidated?.motherId else null
                    val effectiveFatherId = if (vaca.fatherId == null) consolidated?.fatherId else null
                    // Combine emits a node only after both parent flows have emitted at least
                    // once, then again on every change in either subtree.
                    emitAll(
                        combine(
                            loadAnimalNode(vaca.motherId, effectiveMotherId, level - 1),
                            loadAnimalNode(vaca.fatherId, effectiveFatherId, level - 1),
                        ) { mother, father ->
                            AnimalTreeNode(local, mother, father)
                        }
                    )
                }
            }
            // Because transformLatest cancels the previous block, a new row emission drops the old
            // parent subscriptions before the new subtree is built.
            emitAll(nodes)
        }

    private fun loadConsolidatedById(consolidatedId: String, level: Int): Flow<AnimalTreeNode?> =
        consolidatedDao.observeById(consolidatedId).transformLatest { consolidated ->
            val nodes = if (consolidated == null) {
                flowOf(null)
            } else {
                // A missing raceId or race still yields a node, with a null race.
                val raceFlow = consolidated.raceId?.let { raceDao.getRaceById(it) } ?: flowOf(null)
                raceFlow.transformLatest { race ->
                    val consolidatedEntity = AnimalSource.ConsolidatedSource(consolidated, race)
                    emitAll(
                        combine(
                            loadAnimalNode(null, consolidated.motherId, level - 1),
                            loadAnimalNode(null, consolidated.fatherId, level - 1),
                        ) { mother, father ->
                            AnimalTreeNode(consolidatedEntity, mother, father)
                        }
                    )
                }
            }
            emitAll(nodes)
        }

    /**
     * Starts as empty until the first full tree is built, and falls back to empty whenever the
     * root animal is null.
     */
    val state: StateFlow<LoadAndBackState<FamilyTreeState>> = toStateFlow(
        combine(
            loadAnimalNode(animalId, null, level = 10),
            editing,
            depth,
            treeActions.state,
        ) { root, isEditing, maxDepth, addParentState ->
            if (root != null) {
                LoadAndBackStates.fromValue(
                    FamilyTreeState(
                        root = root,
                        isEditing = isEditing,
                        maxDepth = maxDepth,
                        onToggleEditing = this::toggleEditing,
                        onShowEntity = this::onShowEntity,
                        onAddParent = treeActions::startNewForm,
                        onIncreaseDepth = this::onIncreaseDepth,
                        onDecreaseDepth = this::onDecreaseDepth,
                        treeParentState = addParentState,
                    ),
                    ::navigateUp
                )
            } else {
                LoadAndBackStates.empty(::navigateUp)
            }
        },
        LoadAndBackStates.empty(::navigateUp)
    )

    /**
     * Remote sources open the same consolidated show screen as consolidated ones, keyed by the
     * node's label.
     */
    fun onShowEntity(node: AnimalSource) {
        when (node) {
            is AnimalSource.LocalSource -> navigator.navigateTo(
                AnimalDestinations.AnimalShowScreen(node.label)
            )
            is AnimalSource.ConsolidatedSource -> navigator.navigateTo(
                AnimalDestinations.ConsolidatedAnimalShow(node.label)
            )
            is AnimalSource.RemoteSource -> navigator.navigateTo(
                AnimalDestinations.ConsolidatedAnimalShow(node.label)
            )
        }
    }

    fun toggleEditing() { editing.value = !editing.value }

    fun onIncreaseDepth() { depth.value++ }

    /**
     * Depth never goes below 1; increasing has no upper bound.
     */
    fun onDecreaseDepth() { if (depth.value > 1) depth.value-- }

}

/** The animal with its relations, emitted anew whenever the animal's row changes. */
private fun VacaDao.observeById(id: String): Flow<AnimalDetail?> =
    flowVacasByIds(listOf(id)).map { findDetailById(id) }

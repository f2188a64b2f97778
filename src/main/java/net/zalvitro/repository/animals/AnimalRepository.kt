/*
 * Keeps the animal-to-herd links stored as TagEntry rows through AnimalDao and exposes herd animal
 * data as flows. Selecting an animal builds its links first; for herd ids containing "move_herd"
 * it also links the calf's mother or the animal's related ids from VacaDao.findIds. After linking,
 * an ineligible mother or a non-empty result from selectLinks is logged and sent to Sentry, not
 * thrown. Observation methods map DAO flows into AnimalSelectionData or grouped counts.
 */
package net.zalvitro.repository.animals

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import net.zalvitro.AlreadySelectedException
import net.zalvitro.MessageException
import net.zalvitro.data.room.VacaDao
import net.zalvitro.data.room.relations.AnimalCategoryCount
import net.zalvitro.data.room.relations.AnimalCountWithVaca
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.data.room.relations.VacaRecord
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.models.AnimalSelectionData
import net.zalvitro.repository.models.filters.AnimalListFilter

class AnimalRepository(
    var animalDao: AnimalDao,
    var herdRepository: VacaRepository,
    var database: VacaDao,
) {
    suspend fun insertHerdAnimals(herdId: String, names: List<String>) {
        // resetHerd runs before the insert; an empty names list still resets and then passes an
        // empty list to insertTags.
        animalDao.resetHerd(herdId)
        val entries = names.map { name ->
            TagEntry(herdId, name)
        }
        animalDao.insertTags(entries)
    }

    suspend fun updateSelection(herdId: String, selectedVaca: VacaRecord) {
        val entries = buildAnimalLinks(herdId, selectedVaca)
        animalDao.updateSelection(entries)
    }

    suspend fun selectAnimals(herdId: String, selectedVaca: VacaRecord, propagateException: Boolean = true) {
        val entries = buildAnimalLinks(herdId, selectedVaca)
        val insertedRowIds = animalDao.selectLinks(entries)

        // This check runs after selectLinks, so reporting never blocks or undoes the links just
        // written.
        val hasValidMother = hasEligibleMother(selectedVaca)
        // The mother problem is reported only for move_herd ids, where the mother's links were
        // added by buildAnimalLinks.
        if (hasValidMother && isMoveHerdEvent(herdId)) {
            val exception = MessageException(
                "Mother ${selectedVaca.vaca.motherId} of calf ${selectedVaca.vaca.id} has gender " +
                        "${selectedVaca.parentVaca?.gender} and stage ${selectedVaca.parentVaca?.stage}"
            )
            AppLogger.logger.e(exception) { "Invalid mother on animal selection" }
            Sentry.captureException(exception)
        }

        // The error is logged and captured but never thrown, so callers carry on even when
        // propagateException is true.
        if (insertedRowIds.isNotEmpty() && propagateException && !hasValidMother) {
            val exception = AlreadySelectedException(insertedRowIds)
            AppLogger.logger.e(exception) { "Trying to select already selected animals" }
            Sentry.captureException(exception)
        }
    }

    /**
     * Example: herdId "a_move_herd", calf c1 with active mother m1, and findIds(m1) returning [c1,
     * c2] gives [c1, m1, c1, c2], which distinct reduces to three entries for c1, m1 and c2.
     */
    private suspend fun buildAnimalLinks(herdId: String, selectedVaca: VacaRecord): List<TagEntry> {
        val animals = buildList {
            add(selectedVaca.vaca.id)
            if (isMoveHerdEvent(herdId)) {
                addAll(findMotherIds(selectedVaca))
            }
        }

        return animals
            .distinct()
            .map { TagEntry(herdId, it) }
    }

    /**
     * Returns an empty list for a calf without motherId or an active parent, and for a non-calf
     * that is not active.
     */
    private suspend fun findMotherIds(selectedVaca: VacaRecord): List<String> = buildList {
        val vaca = selectedVaca.vaca
        val motherId = vaca.motherId

        // A calf with an active mother links the mother and the ids found for her;
        // any other active animal links the ids found for itself
        if (vaca.stage == Stage.CALF && motherId != null &&
            selectedVaca.parentVaca?.state == VacaState.ACTIVE) {
            add(motherId)
            addAll(database.findIds(motherId))
        } else if (vaca.stage != Stage.CALF && selectedVaca.isActive) {
            addAll(database.findIds(selectedVaca.vaca.id))
        }
    }

    private fun hasEligibleMother(selectedVaca: VacaRecord): Boolean {
        val parentVaca = selectedVaca.parentVaca ?: return false
        // True means the calf's parent is active but is not an adult female, for example a male or
        // a young female; a null parent gives false.
        return selectedVaca.vaca.stage == Stage.CALF && parentVaca.state == VacaState.ACTIVE &&
                (parentVaca.gender != Gender.FEMALE || parentVaca.stage != Stage.ADULT)
    }

    /**
     * Case-sensitive substring match, so "x_move_herd_2" also counts.
     */
    private fun isMoveHerdEvent(herdId: String) = herdId.contains("move_herd")

    fun observeAnimal(herdId: String): Flow<GroupedCattleCount> =
        animalDao.observeAnimalCategories(herdId).map { AnimalCategoryCount.toGroupedCount(it) }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeFilteredAnimals(herdId: String, filters: Flow<AnimalListFilter>): Flow<AnimalSelectionData> {
        // flatMapLatest drops the query for the previous filter whenever a new filter arrives, so
        // only the newest filter's rows are emitted.
        return filters.flatMapLatest { filter ->
            database.observeAnimals(
                state = VacaState.ACTIVE,
                herdId = herdId,
                filters = filter
            )
        }.map { it.toModel() }
    }

    fun observeAnimalList(herdId: String): Flow<AnimalSelectionData> {
        // An AnimalListFilter built with its defaults is passed, limited to ACTIVE animals.
        return database.observeAnimals(VacaState.ACTIVE, herdId, AnimalListFilter())
            .map { it.toModel() }
    }

    suspend fun getAnimalsByType(type: VacaState, herdId: String) =
        animalDao.getAnimalsByType(type, herdId)

    suspend fun getHerdEntries(herdId: String) =
        animalDao.getHerdEntries(herdId).let { entries ->
            val vacas = database.getVacasByIds(entries.map { it.vacaId }).associateBy { it.id }
            // Entries whose vacaId has no matching vaca are dropped; output keeps the order of the
            // entries.
            entries.mapNotNull { entry -> vacas[entry.vacaId]?.let { AnimalCountWithVaca(entry, it) } }
        }

    suspend fun getAnimalTypes(herdId: String) =
        animalDao.getAnimalTypes(herdId)

    suspend fun getExploitations(herdId: String) =
        animalDao.getExploitations(herdId)

    suspend fun insertAnimals(entries: List<TagEntry>) {
        animalDao.insertTags(entries)
    }

    suspend fun deleteAnimalsByHerd(herdId: String) {
        animalDao.deleteByHerd(herdId)
    }

    private fun observeHerdIds(herdId: String): Flow<List<String>> =
        if (herdId == "fakeHerd_noHerdId") {
            herdRepository.observeTagNames()
        } else {
            herdRepository.observeTagsFor(herdId)
        }

    private fun List<AnimalListDataWithSelection>.toModel() = AnimalSelectionData(this)
}

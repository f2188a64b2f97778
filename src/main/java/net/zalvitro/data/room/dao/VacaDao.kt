/*
 * Declares Room access to the vaca table of animals: the base operations keyed by id and
 * dirtyStatus, plus list, count, lineage and tag queries for the app's screens. Room re-runs
 * queries that return Flow whenever a table they read changes, while suspend queries read once.
 * The list queries take many positional filter arguments. The default methods near the end build
 * those arguments from an AnimalListFilter or reorder a caller's arguments, and alias methods
 * expose the same queries under other callers' names. Parent links are the motherId and fatherId
 * columns, and tag links go through VacaTag.
 */
package net.zalvitro.data.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.models.Vaca
import androidx.room.RoomRawQuery
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.map
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.relations.AnimalWithBirth
import net.zalvitro.data.room.relations.AnimalWithWeight
import net.zalvitro.data.room.relations.MotherAndChildWithWeight
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter

/**
 * Extends BaseDao<Vaca>, so the overrides at the top fill that shared contract for this table; the
 * members after them are specific to animals.
 */
@Dao
interface VacaDao : BaseDao<Vaca> {
    @Query("SELECT * FROM vaca")
    override suspend fun getAll(): List<Vaca>

    /**
     * Equality on id with LIMIT 1 gives at most one animal, and null when none matches.
     */
    @Query("SELECT * FROM vaca WHERE id == :id LIMIT 1")
    override suspend fun getById(id: String): Vaca?

    @Query("SELECT * FROM vaca WHERE dirtyStatus == :dirtyStatus")
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Vaca>

    /**
     * Room's default insert conflict strategy aborts, so a duplicate id throws instead of
     * overwriting the row.
     */
    @Insert
    override suspend fun insert(item: Vaca)

    @Update
    override suspend fun update(item: Vaca)

    @Delete
    override suspend fun delete(item: Vaca)

    @Insert
    override suspend fun insertAll(items: List<Vaca>)

    @Update
    override suspend fun updateAll(items: List<Vaca>)

    /**
     * As in the other DAOs, 0 counts as clean and any nonzero dirtyStatus as dirty; ids that are
     * not stored appear neither here nor in findDirtyIds.
     */
    @Query("SELECT id FROM Vaca WHERE id IN (:ids) AND dirtyStatus=0")
    override suspend fun findCleanIds(ids: List<String>): List<String>

    @Query("SELECT id FROM Vaca WHERE id IN (:ids) AND dirtyStatus!=0")
    override suspend fun findDirtyIds(ids: List<String>): List<String>

    /**
     * Scans the whole table and returns the ids of rows whose dirtyStatus is anything other than
     * 2.
     */
    @Query("SELECT id FROM Vaca WHERE dirtyStatus!=2")
    override suspend fun getUnsyncedIds(): List<String>

    @Query("DELETE FROM Vaca WHERE id IN (:ids)")
    override suspend fun deleteByIds(ids: List<String>)

    /**
     * getAnimalListByText and observeAllAnimals call this with VacaState.DEFAULT;
     * findAnimalsByName and observeAnimalsInHerd reach it through observeAllAnimals.
     */
    fun observeVacaList(state: VacaState, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    fun observeVacaListByStage(state: VacaState, stage: Stage, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    fun observeVacaListByGenderAndStage(state: VacaState, gender: Gender, stage: Stage, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    fun observeVacaListBySick(state: VacaState, sick: Boolean, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    fun observeVacaListByMissingEartag(state: VacaState, missingEartag: Boolean, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    fun observeVacaRows(state: VacaState, stage: Stage, searchText: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    fun observeVacaRowsByLevel(state: VacaState, gender: Gender, stage: Stage, searchText: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    fun observeVacaRowsByFlag(state: VacaState, gender: Gender, stage: Stage, fucked: Boolean, searchText: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    fun observeVacaRowsByFlags(state: VacaState, gender: Gender, stage: Stage, fucked: Boolean, pregnant: Boolean, searchText: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>>
    /** Every animal, again on each change of the table. */
    @Query("SELECT * FROM vaca")
    fun observeAll(): Flow<List<Vaca>>
    /**
     * observeVaca calls this with a one-element list and keeps only the first row.
     */
    fun flowVacasByIds(ids: Collection<String>): Flow<List<Vaca>>
    suspend fun getVacasByIds(ids: List<String>): List<Vaca>
    suspend fun getChildIdsByMotherId(motherId: String): List<String>
    suspend fun getVacasBySpecies(species: Species): List<AnimalDetail>
    fun observeVacasBySpecies(species: Species): Flow<List<AnimalDetail>>
    suspend fun getVacasBySpeciesAndStates(species: Species, states: Array<VacaState>): List<AnimalDetail>
    fun observeVacasBySpeciesAndStates(species: Species, states: List<VacaState>): Flow<List<AnimalDetail>>
    fun flowBirthEvents(): Flow<List<AnimalWithBirth>>
    suspend fun getVacaByBirthDateAndMotherCode(birthDate: LocalDate, motherCode: String): Vaca?
    fun observeVacaRowsByGenderStage(status: VacaState, gender: Gender, stage: Stage, tagId: String?, code: String?, tagFilter: String?, raceId: String?): Flow<List<AnimalListData>>
    /**
     * observeAnimalsByStages reaches this after dropping null stages from its list.
     */
    fun observeVacaListByStages(status: VacaState, tagId: String?, code: String?, tagFilter: String?, raceId: String?, stages: List<Stage>): Flow<List<AnimalListData>>
    fun flowWeightEvents(): Flow<List<AnimalWithWeight>>
    fun flowChildWeightEvents(): Flow<List<MotherAndChildWithWeight>>
    fun observeVacasByTypeAndStages(eventType: EventType, gender: Gender, stages: List<Stage>): Flow<List<AnimalDetail>>
    fun flowVacasWithMothers(): Flow<List<Vaca>>
    /**
     * getAnimalListByFilter fills these arguments from an AnimalListFilter, passing the search
     * text twice, as saveSearcher and as text.
     */
    fun observeFilteredVacaList(states: List<VacaState>, moded: Boolean, stageOptions: Set<Stage>, gender: Gender?, saveSearcher: String?, race: String?, exploitation: String?, herd: String?, text: String?, tags: String?, sick: Boolean?, missingEarTag: Boolean?, fucked: Boolean?, pregnant: Boolean?, nursing: Boolean?, archivedListMode: Boolean, uniqueListMode: Boolean?): Flow<List<AnimalListData>>
    /**
     * getAnimalListByType fills this, using the filter's empty stage set as filterByCustomText.
     */
    fun observeSelectedVacaList(selector: VacaState, selectionTag: String, filterByCustomText: Boolean, stageFilter: Set<Stage>, gender: Gender?, race: String?, exploitation: String?, herd: String?, textSearch: String?, tagFilter: String?, sick: Boolean?, missingEarTag: Boolean?, fucked: Boolean?, pregnant: Boolean?, nursing: Boolean?, uniqueListMode: Boolean): Flow<List<AnimalListDataWithSelection>>
    /**
     * getAnimalListByTypeOnly fills this, setting anyStage when the filter's stage set is empty.
     */
    fun observeFilteredVacas(state: VacaState, anyStage: Boolean, stages: Set<Stage>, gender: Gender?, searchText: String?, raceId: String?, exploitationId: String?, tagId: String?, herdId: String?, sick: Boolean?, missingEarTag: Boolean?, fucked: Boolean?, pregnant: Boolean?, nursing: Boolean?): Flow<List<AnimalListDataWithSelection>>
    suspend fun findVacaByIdAndTag(vacaId: String, tagId: String?): AnimalListData?
    suspend fun deleteVacas(ids: List<String>)
    suspend fun runRawQuery(query: RoomRawQuery): Int
    suspend fun upsert(vaca: Vaca)
    suspend fun upsertAll(vacas: List<Vaca>)

    /**
     * Reorders the caller's (text, race, herd, tag) into the query's (search, race, tag, herd)
     * order and fixes the state to VacaState.DEFAULT; swapping the last two arguments would filter
     * herd ids against tags.
     */
    fun getAnimalListByText(text: String?, raceId: String?, herdId: String?, tagId: String?): Flow<List<AnimalListData>> =
        observeVacaList(VacaState.DEFAULT, text, raceId, tagId, herdId)

    /**
     * moded is true when no stage is chosen. A null pregnancyStatus gives null for fucked,
     * pregnant and nursing alike; otherwise each flag comes from its own toAttrs() call.
     * includeNullState fills archivedListMode and [active] fills uniqueListMode.
     */
    fun getAnimalListByFilter(filter: AnimalListFilter, groupId: Species?, active: Boolean?): Flow<List<AnimalListData>> =
        observeFilteredVacaList(filter.states, filter.stages.isEmpty(), filter.stages, filter.gender, filter.text.text,
            filter.raceId, filter.exploitationId, filter.herdId, filter.text.text, filter.tagId, filter.sick, filter.missingEarTag,
            filter.pregnancyStatus?.toAttrs()?.fucked, filter.pregnancyStatus?.toAttrs()?.pregnant, filter.pregnancyStatus?.toAttrs()?.nursing,
            filter.includeNullState, active)

    // As above, in the query's order: search text, race, farm, tag, herd; no stage chosen means any stage; the last
    // flag keeps the list to the custom-filtered animals.
    fun getAnimalListByType(vacaState: VacaState, groupId: String, filter: AnimalListFilter): Flow<List<AnimalListDataWithSelection>> =
        observeSelectedVacaList(vacaState, groupId, filter.stages.isEmpty(), filter.stages, filter.gender, filter.text.text,
            filter.raceId, filter.exploitationId, filter.tagId, filter.herdId, filter.sick, filter.missingEarTag,
            filter.pregnancyStatus?.toAttrs()?.fucked, filter.pregnancyStatus?.toAttrs()?.pregnant, filter.pregnancyStatus?.toAttrs()?.nursing, filter.useCustomFilteredAnimals)

    /**
     * Uses the same translation as getAnimalListByType, but without a selection tag or
     * custom-filter flag: anyStage is true for an empty stage set, and a null pregnancyStatus
     * leaves all three pregnancy flags null.
     */
    fun getAnimalListByTypeOnly(vacaState: VacaState, filter: AnimalListFilter): Flow<List<AnimalListDataWithSelection>> =
        observeFilteredVacas(vacaState, filter.stages.isEmpty(), filter.stages, filter.gender, filter.text.text, filter.raceId,
            filter.exploitationId, filter.tagId, filter.herdId, filter.sick, filter.missingEarTag,
            filter.pregnancyStatus?.toAttrs()?.fucked, filter.pregnancyStatus?.toAttrs()?.pregnant, filter.pregnancyStatus?.toAttrs()?.nursing)

    // Queries its callers name that stood nowhere, each over its own SQL.

    /** The animals of [state] and [stage] whose mother is [motherId]. */
    @Query("SELECT * FROM vaca WHERE motherId = :motherId AND state = :state AND stage = :stage")
    suspend fun findVacasForParent(motherId: String, state: VacaState, stage: Stage): List<Vaca>

    /**
     * Counts only rows in exactly [state], and yields 0 when none match.
     */
    @Query("SELECT COUNT(*) FROM vaca WHERE state = :state")
    suspend fun countByState(state: VacaState): Int

    /** Whether the farm has any animal yet (imported, seeded for the demo, bought or born). */
    @Query("SELECT EXISTS(SELECT 1 FROM Vaca)")
    fun observeAnyImported(): Flow<Boolean>

    /** The import welcome's name for [observeAnyImported]. */
    fun observeSettings(): Flow<Boolean> = observeAnyImported()

    /**
     * The drawer's counts for the species selected in the drawer (the first species entry): the
     * active animals, adult females, adult males, calves, weaned animals, the animals that have
     * left the farm or disappeared (the History list's states) and the active feeders.
     */
    @Query(
        "SELECT COUNT(CASE WHEN state = :active THEN 1 END) AS total, " +
            "COUNT(CASE WHEN state = :active AND gender = :female AND stage = :adult THEN 1 END) AS mothers, " +
            "COUNT(CASE WHEN state = :active AND gender = :male AND stage = :adult THEN 1 END) AS fathers, " +
            "COUNT(CASE WHEN state = :active AND stage = :calf THEN 1 END) AS child, " +
            "COUNT(CASE WHEN state = :active AND stage = :weaned THEN 1 END) AS weaned, " +
            "COUNT(CASE WHEN state IN (:sold, :dead, :transferred, :inactive) THEN 1 END) AS replacements, " +
            "COUNT(CASE WHEN state = :active AND stage = :feeder THEN 1 END) AS feeder " +
            "FROM vaca WHERE species = (SELECT species FROM selectedspecie LIMIT 1)"
    )
    /**
     * Each COUNT(CASE ...) counts only the rows whose CASE yields 1, because a CASE with no ELSE
     * gives NULL and COUNT skips NULLs. For example, three rows of the selected species, two of
     * them active adult females and one sold, give total 2, mothers 2 and replacements 1. The
     * defaults bind the enum constants, so callers usually pass nothing. If selectedspecie is
     * empty, the subquery yields NULL, species = NULL is never true and every count is 0.
     */
    fun observeAnimalCount(
        active: VacaState = VacaState.ACTIVE, female: Gender = Gender.FEMALE, male: Gender = Gender.MALE,
        adult: Stage = Stage.ADULT, calf: Stage = Stage.CALF, weaned: Stage = Stage.WEANED, feeder: Stage = Stage.FEEDER,
        sold: VacaState = VacaState.SOLD, dead: VacaState = VacaState.DEAD, transferred: VacaState = VacaState.TRANSFERRED,
        inactive: VacaState = VacaState.INACTIVE,
    ): Flow<net.zalvitro.data.room.relations.AnimalCount>

    /**
     * Returns every animal with that mother, in any state and stage, unlike findVacasForParent,
     * which filters by both.
     */
    @Query("SELECT * FROM vaca WHERE motherId = :motherId")
    suspend fun findByMotherId(motherId: String): List<Vaca>

    /**
     * Gives an empty list when no animal names [fatherId].
     */
    @Query("SELECT * FROM vaca WHERE fatherId = :fatherId")
    suspend fun findByFatherId(fatherId: String): List<Vaca>

    /** The animals whose mother or father is [parentId]. */
    @Query("SELECT * FROM vaca WHERE motherId = :parentId OR fatherId = :parentId")
    fun getChildren(parentId: String): Flow<List<Vaca>>

    /**
     * The query has no ORDER BY, so when several animals share a code, the row that LIMIT 1
     * returns is not fixed; no match gives null.
     */
    @Query("SELECT * FROM vaca WHERE code = :code LIMIT 1")
    suspend fun findByCode(code: String): Vaca?

    @Query("SELECT * FROM vaca WHERE id = :id LIMIT 1")
    suspend fun findDetailById(id: String): AnimalDetail?

    @Query("SELECT name FROM Tag ORDER BY name")
    fun observeTagNames(): Flow<List<String>>

    /**
     * Joins through VacaTag, so the flow re-emits when Tag or VacaTag changes; a tag linked twice
     * to one animal appears twice.
     */
    @Query("SELECT Tag.name FROM Tag INNER JOIN VacaTag ON VacaTag.tagId = Tag.id WHERE VacaTag.vacaId = :vacaId ORDER BY Tag.name")
    fun observeTagNamesFor(vacaId: String): Flow<List<String>>

    /**
     * May return several animals in different states; findByPoultryNumber picks the first of them
     * that has the requested state.
     */
    @Query("SELECT * FROM vaca WHERE poultryNumber = :poultryNumber")
    suspend fun findAllByPoultryNumber(poultryNumber: String): List<Vaca>

    /** An animal of [state] with [poultryNumber], if any. */
    suspend fun findByPoultryNumber(poultryNumber: String, state: VacaState): Vaca? =
        findAllByPoultryNumber(poultryNumber).firstOrNull { it.state == state }

    // The names other callers use for the queries above.
    suspend fun findById(id: String): Vaca? = getById(id)
    /**
     * Behaves like findById and getById: at most one row, and null when the id is absent.
     */
    suspend fun getVaca(id: String): Vaca? = getById(id)
    suspend fun findByIds(ids: List<String>): List<Vaca> = getVacasByIds(ids)
    suspend fun getAnimalDetail(id: String): AnimalDetail? = findDetailById(id)
    /**
     * Passes both arguments to getVacaByBirthDateAndMotherCode in the same order.
     */
    suspend fun findByBirthDateAndCode(birthDate: LocalDate, motherCode: String): Vaca? =
        getVacaByBirthDateAndMotherCode(birthDate, motherCode)
    /**
     * mapNotNull drops emissions in which no row matched, so while the animal is absent or after
     * it is deleted the flow stays silent rather than emitting null.
     */
    fun observeVaca(id: String): Flow<Vaca> = flowVacasByIds(listOf(id)).mapNotNull { it.firstOrNull() }
    /**
     * species and archive pass through to getAnimalListByFilter in the same positions.
     */
    fun observeFiltered(filter: AnimalListFilter, species: Species?, archive: Boolean?): Flow<List<AnimalListData>> =
        getAnimalListByFilter(filter, species, archive)
    /**
     * categoryId goes into the herdId position of observeVacaListByGenderAndStage.
     */
    fun observeAnimalsFiltered(state: VacaState, gender: Gender, stage: Stage, searchQuery: String?, raceId: String?, tagId: String?, categoryId: String?): Flow<List<AnimalListData>> =
        observeVacaListByGenderAndStage(state, gender, stage, searchQuery, raceId, tagId, categoryId)
    /**
     * filterNotNull drops null entries before the call, so [CALF, null] becomes [CALF] and an
     * all-null list becomes empty.
     */
    fun observeAnimalsByStages(state: VacaState, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?, stages: List<Stage?>): Flow<List<AnimalListData>> =
        observeVacaListByStages(state, searchQuery, raceId, tagId, herdId, stages.filterNotNull())
    /**
     * Fixed to VacaState.DEFAULT, with the four filters passed in the order the underlying query
     * declares them.
     */
    fun observeAllAnimals(searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>> =
        observeVacaList(VacaState.DEFAULT, searchQuery, raceId, tagId, herdId)
    /**
     * first() waits for the first emission and then cancels collection, giving a one-time snapshot
     * instead of a live list.
     */
    suspend fun findAnimalsByName(searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): List<AnimalListData> =
        observeAllAnimals(searchQuery, raceId, tagId, herdId).first()
    suspend fun findIds(motherId: String): List<String> = getChildIdsByMotherId(motherId)
    /** The animals of herd [herdId] in the default state; the herd change form leaves the other filters null. */
    fun observeAnimalsInHerd(speciesId: String?, category: String?, operation: String?, herdId: String?): Flow<List<Vaca>> =
        observeAllAnimals(null, null, null, herdId).map { rows -> rows.map { it.vaca } }
    /**
     * [herdId] becomes getAnimalListByType's groupId, which that method passes on as
     * observeSelectedVacaList's selectionTag.
     */
    fun observeAnimals(state: VacaState, herdId: String, filters: AnimalListFilter): Flow<List<AnimalListDataWithSelection>> =
        getAnimalListByType(state, herdId, filters)
    /** The animals of [state] through [filters], those with a pending weight (WeightedAnimal) marked selected. */
    fun observeAnimals(state: VacaState, filters: AnimalListFilter): Flow<List<AnimalListDataWithSelection>> =
        getAnimalListByTypeOnly(state, filters)
}

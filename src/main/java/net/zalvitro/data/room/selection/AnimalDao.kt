package net.zalvitro.data.room.selection

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.AnimalCategoryCount
import net.zalvitro.data.room.relations.AnimalCountWithVaca
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.VacaState

/** The animals picked for a screen, stored under the screen's tag in AnimalSelection. */
@Dao
interface AnimalDao {
    @Insert
    suspend fun insert(entry: TagEntry)

    @Insert
    suspend fun insertAll(entries: List<TagEntry>)

    @Delete
    suspend fun delete(entry: TagEntry)

    @Query("DELETE FROM AnimalSelection WHERE tag = :tag")
    suspend fun deleteByTag(tag: String)

    @Query("SELECT * FROM AnimalSelection WHERE tag = :tag")
    suspend fun getByTag(tag: String): List<TagEntry>

    @Query("SELECT * FROM AnimalSelection WHERE tag = :tag")
    fun observeByTag(tag: String): Flow<List<TagEntry>>

    // The names callers use for the same operations.
    suspend fun clearSelection(tag: String) = deleteByTag(tag)
    suspend fun clearByKey(tag: String) = deleteByTag(tag)
    suspend fun removeSelection(tag: String) = deleteByTag(tag)
    suspend fun insertSelection(entries: List<TagEntry>) = insertAll(entries)

    /** The selected animals of [tag] counted per stage and gender. */
    @Query("SELECT vaca.stage AS stage, COUNT(*) AS count, vaca.gender AS gender FROM AnimalSelection INNER JOIN vaca ON vaca.id = AnimalSelection.vacaId WHERE AnimalSelection.tag = :tag GROUP BY vaca.stage, vaca.gender")
    fun observeAnimalCategories(tag: String): Flow<List<AnimalCategoryCount>>

    @Query("SELECT vaca.stage AS stage, COUNT(*) AS count, vaca.gender AS gender FROM AnimalSelection INNER JOIN vaca ON vaca.id = AnimalSelection.vacaId WHERE AnimalSelection.tag = :tag GROUP BY vaca.stage, vaca.gender")
    suspend fun getAnimalTypes(tag: String): List<AnimalCategoryCount>

    /** The ids of the selected animals of [tag] that are in [state]. */
    @Query("SELECT AnimalSelection.vacaId FROM AnimalSelection INNER JOIN vaca ON vaca.id = AnimalSelection.vacaId WHERE AnimalSelection.tag = :tag AND vaca.state = :state")
    suspend fun getAnimalsByType(state: VacaState, tag: String): List<String>

    /** The farms the selected animals of [tag] belong to. */
    @Query("SELECT DISTINCT vaca.exploitationId FROM AnimalSelection INNER JOIN vaca ON vaca.id = AnimalSelection.vacaId WHERE AnimalSelection.tag = :tag AND vaca.exploitationId IS NOT NULL")
    suspend fun getExploitations(tag: String): List<String>

    suspend fun resetHerd(tag: String) = deleteByTag(tag)
    suspend fun deleteByHerd(tag: String) = deleteByTag(tag)
    suspend fun insertTags(entries: List<TagEntry>) = insertAll(entries)
    suspend fun getHerdEntries(tag: String) = getByTag(tag)

    /** The animals selected under [tag] that are in [state], each with its record. */
    suspend fun getSelectedVacas(state: VacaState, tag: String): List<AnimalCountWithVaca>

    /** [getSelectedVacas], again on each change of the selection or of the animals. */
    fun observeSelectedVacas(state: VacaState, tag: String): Flow<List<AnimalCountWithVaca>>

    // The names the movement forms use.
    suspend fun getAnimalsBySync(state: VacaState, tag: String) = getSelectedVacas(state, tag)
    fun observeByStateAndTag(state: VacaState, tag: String) = observeSelectedVacas(state, tag)
    suspend fun clearSync(tag: String) = deleteByTag(tag)
    suspend fun deleteDrafts(tag: String) = deleteByTag(tag)

    /** The animals selected under [tag] that are in [state], with their details. */
    fun observeSelectedDetails(state: VacaState, tag: String): Flow<List<AnimalDetail>>
    fun observeDrafts(state: VacaState, tag: String) = observeSelectedDetails(state, tag)

    /** Stores the entries, replacing any of the same tag and animal. */
    suspend fun updateSelection(entries: List<TagEntry>) {
        entries.forEach { delete(it) }
        insertAll(entries)
    }

    /** Adds the entries not yet selected; returns those that already were. */
    suspend fun selectLinks(entries: List<TagEntry>): List<TagEntry> {
        val alreadySelected = entries.map { it.tag }.distinct()
            .flatMap { tag -> getByTag(tag).map { it.vacaId to tag } }.toSet()
        val (selected, fresh) = entries.partition { (it.vacaId to it.tag) in alreadySelected }
        insertAll(fresh)
        return selected
    }

    companion object AnimalQueries {
        /** The selection key of the animals moved out of herd [herdId]; it names a move_herd selection. */
        fun toHerdKey(herdId: String) = "move_herd_$herdId"

        /** The selection key of the animals marked as seen in herd [herdId]. */
        fun herdSelectionId(herdId: String) = "seen_herd_$herdId"

        /** The selection key of the animals ticked as seen in the checklist of movement [movementId]. */
        fun groupTitleFor(movementId: String) = "movement_checklist_$movementId"
    }
}

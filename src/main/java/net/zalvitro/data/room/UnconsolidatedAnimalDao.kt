/*
 * Room queries that list and count vaca rows lacking a validated consolidated record, in two
 * views: incomplete births and animals whose code starts with FR. The companion's SQL fragments
 * are spliced into each list query and its count, so both share the same WHERE conditions, except
 * that the counts take no tag. The list queries join herd, race, nursing and last-seen data into
 * AnimalListData and return Flows that re-emit when the read tables change.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.enums.VacaState

@Dao
interface UnconsolidatedAnimalDao {
    companion object {
        /**
         * Requires at least one event row with eventType 15 for the animal.
         */
        const val HAS_EVENT_CLAUSE =
            "EXISTS (SELECT 1 FROM event WHERE event.vacaId = vaca.id AND event.eventType = 15)"
        /**
         * An animal qualifies only with no consolidated link and a NULL or empty code, or a NULL
         * father or gender.
         */
        const val UNCONSOLIDATED_INCOMPLETE_CLAUSE = "vaca.consolidatedAnimalId IS NULL AND (vaca.code IS NULL OR vaca.code = '' OR vaca.fatherId IS NULL OR vaca.gender IS NULL)"
        const val FRENCH_CODE_CLAUSE = "UPPER(TRIM(vaca.code)) LIKE 'FR%'"
        /**
         * A link to a row whose validation is NULL, or to a missing ConsolidatedAnimal row, makes
         * the EXISTS false and drops the animal.
         */
        const val NOT_CONSOLIDATED_CLAUSE =
            "(vaca.consolidatedAnimalId IS NULL OR EXISTS (SELECT 1 FROM ConsolidatedAnimal ca WHERE ca.id = vaca.consolidatedAnimalId AND ca.validation <> 1))"
        // Both parents, when set, must belong to a validated consolidated animal
        const val UNCONSOLIDATED_BIRTH_CLAUSE = "vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
                " AND $UNCONSOLIDATED_INCOMPLETE_CLAUSE" +
                " AND  ((:raceId IS NULL) OR vaca.raceId = :raceId) " +
                " AND  (vaca.motherId IS NULL OR EXISTS (SELECT 1 FROM vaca parent JOIN ConsolidatedAnimal ca ON parent.consolidatedAnimalId = ca.id WHERE parent.id = vaca.motherId AND ca.validation = 1)) AND " +
                "(vaca.fatherId IS NULL OR EXISTS (SELECT 1 FROM vaca parent JOIN ConsolidatedAnimal ca ON parent.consolidatedAnimalId = ca.id WHERE parent.id = vaca.fatherId AND ca.validation = 1)) " +
                " AND $HAS_EVENT_CLAUSE"
        /**
         * A NULL state binding keeps every state, and codes are trimmed and upper-cased first, so
         * " fr12" matches.
         */
        const val FRENCH_STATE_CLAUSE = "vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
                " AND $NOT_CONSOLIDATED_CLAUSE" +
                " AND  ((:raceId IS NULL) OR vaca.raceId = :raceId) " +
                " AND $FRENCH_CODE_CLAUSE" +
                " AND (:state IS NULL OR vaca.state = :state)"
    }

    /**
     * DISTINCT in nursedChild keeps one row per mother, so a cow with several matching calves is
     * listed once; nursing is 1 only for gender 0, stage 3 rows that mother a vaca with state 0
     * and stage 0. The VacaTag join fires only when a tag is given, and the WHERE then keeps
     * animals that matched it. lastSeenInstant is the latest type-28 event date, or NULL without
     * one, and the race with the fixed id yields a NULL raceName.
     */
    @Transaction
    @Query(
        "SELECT Vaca.* , herd.location AS herdLocation " +
                ", (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName " +
                ", (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, " +
                "lastSeenEvent.lastSeenDate as lastSeenInstant  " +
                " FROM vaca vaca" +
                " LEFT JOIN vaca moth ON vaca.motherId == moth.id" +
                " LEFT JOIN Herd herd on vaca.herdId = herd.id " +
                " LEFT JOIN Race race on vaca.raceId = race.id " +
                " LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3 " +
                " LEFT JOIN VacaTag ON (:tagId IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = :tagId " +
                " LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id " +
                " WHERE $UNCONSOLIDATED_BIRTH_CLAUSE" +
                " AND (:tagId IS NULL OR VacaTag.vacaId IS NOT NULL)" +
                " ORDER BY vaca.birthDate DESC"
    )
    /**
     * With the default null tagId, all matching animals are listed.
     */
    fun unconsolidatedBirthsWithMissingData(tagId: String? = null, raceId: String): Flow<List<AnimalListData>>

    /**
     * Uses the same clause but no tag, so with a tag set on the list this count can exceed its
     * length.
     */
    @Query(
        "SELECT COUNT(*) FROM vaca vaca" +
                " WHERE $UNCONSOLIDATED_BIRTH_CLAUSE"
    )
    fun countUnconsolidatedBirthsWithMissingData(raceId: String): Flow<Int>

    /**
     * The joins match the birth list, but the filter is FRENCH_STATE_CLAUSE and rows are sorted by
     * code ascending instead of newest birth first.
     */
    @Transaction
    @Query(
        "SELECT Vaca.* , herd.location AS herdLocation " +
                ", (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName " +
                ", (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, " +
                "lastSeenEvent.lastSeenDate as lastSeenInstant  " +
                " FROM vaca vaca" +
                " LEFT JOIN vaca moth ON vaca.motherId == moth.id" +
                " LEFT JOIN Herd herd on vaca.herdId = herd.id " +
                " LEFT JOIN Race race on vaca.raceId = race.id " +
                " LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3 " +
                " LEFT JOIN VacaTag ON (:tagId IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = :tagId " +
                " LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id " +
                " WHERE $FRENCH_STATE_CLAUSE" +
                " AND (:tagId IS NULL OR VacaTag.vacaId IS NOT NULL)" +
                " ORDER BY vaca.code ASC"
    )
    fun unconsolidatedFrenchAnimals(tagId: String? = null, raceId: String, state: VacaState?): Flow<List<AnimalListData>>

    @Query(
        "SELECT COUNT(*) FROM vaca vaca" +
                " WHERE $FRENCH_STATE_CLAUSE"
    )
    /**
     * Counts the FRENCH_STATE_CLAUSE set with the same race and state bindings but without a tag
     * filter.
     */
    fun countUnconsolidatedFrenchAnimals(raceId: String, state: VacaState?): Flow<Int>
}

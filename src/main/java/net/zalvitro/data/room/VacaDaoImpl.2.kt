package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

// Flow-returning queries that observe vaca rows for different filter combinations; each flow
// re-runs its query inside a transaction whenever one of the listed tables changes.
class VacaDaoImpl(
	__db: RoomDatabase,
) : VacaDao {
    private val __db: RoomDatabase

    init {
        this.__db = __db
    }

    /**
     * Null raceId, tagId or herdId turns that filter off. With tagId set, only animals carrying
     * that tag remain. With tagId null the VacaTag join matches nothing, so each animal appears
     * once.
     */
    override fun observeVacaRows(
        state: VacaState,
        stage: Stage,
        searchText: String?,
        raceId: String?,
        tagId: String?,
        herdId: String?,
    ): Flow<List<AnimalListData>> {
        val _sql: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? AND vaca.stage = ?  ORDER BY  CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN  CAST(moth.poultryNumber AS INTEGER)  WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN CAST(vaca.poultryNumber AS INTEGER) ELSE 999999999 END, CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber IS NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE \"zzzzzzzzzzzzzzz\" END, CASE WHEN vaca.stage == 0 THEN  moth.code WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, vaca.stage DESC, vaca.code"
        // true runs the query inside a transaction. Any write to a listed table makes the flow
        // re-run and emit a new list, even when the result does not change.
        return createFlow(
            __db,
            true,
            arrayOf(
                "Vaca",
                "VacaTag",
                "Tag",
                "vaca",
                "Herd",
                "Race",
                "Event",
                "selectedspecie"
            )
        ) { _connection ->
            queryAnimals(
                _sql,
                tagId,
                searchText,
                raceId,
                herdId,
                state,
                stage,
                this,
                _connection
            )
        }
    }

    /**
     * This is observeVacaRows with an added gender filter.
     */
    override fun observeVacaRowsByLevel(
        state: VacaState,
        gender: Gender,
        stage: Stage,
        searchText: String?,
        raceId: String?,
        tagId: String?,
        herdId: String?,
    ): Flow<List<AnimalListData>> {
        // Sorting puts stage 0 rows by the mother's poultryNumber and stage 3 and 4 rows by their
        // own. A number without letters sorts numerically, so "12" comes before "100". Other
        // stages and null numbers get 999999999 and sort after those. Ties fall to the number
        // text, then the code, then stage descending, then the code.
        val _sql: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? AND vaca.gender = ? AND vaca.stage = ?  ORDER BY  CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN  CAST(moth.poultryNumber AS INTEGER)  WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN CAST(vaca.poultryNumber AS INTEGER) ELSE 999999999 END, CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber IS NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE \"zzzzzzzzzzzzzzz\" END, CASE WHEN vaca.stage == 0 THEN  moth.code WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, vaca.stage DESC, vaca.code"
        // The invalidation tables match observeVacaRows because the joins are the same.
        return createFlow(
            __db,
            true,
            arrayOf(
                "Vaca",
                "VacaTag",
                "Tag",
                "vaca",
                "Herd",
                "Race",
                "Event",
                "selectedspecie"
            )
        ) { _connection ->
            queryVacaRelations(
                _sql,
                tagId,
                searchText,
                raceId,
                herdId,
                state,
                gender,
                stage,
                this,
                _connection
            )
        }
    }

    /**
     * This is observeVacaRowsByLevel with an added filter on the fucked column.
     */
    override fun observeVacaRowsByFlag(
        state: VacaState,
        gender: Gender,
        stage: Stage,
        fucked: Boolean,
        searchText: String?,
        raceId: String?,
        tagId: String?,
        herdId: String?,
    ): Flow<List<AnimalListData>> {
        // This is the observeVacaRowsByLevel SQL plus "vaca.fucked = ?". That placeholder binds
        // last, after stage.
        val _sql: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? AND vaca.gender = ? AND vaca.stage = ?  AND vaca.fucked = ? ORDER BY  CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN  CAST(moth.poultryNumber AS INTEGER)  WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN CAST(vaca.poultryNumber AS INTEGER) ELSE 999999999 END, CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber IS NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE \"zzzzzzzzzzzzzzz\" END, CASE WHEN vaca.stage == 0 THEN  moth.code WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, vaca.stage DESC, vaca.code"
        // The argument order mirrors the placeholders, with fucked after stage.
        return createFlow(
            __db,
            true,
            arrayOf(
                "Vaca",
                "VacaTag",
                "Tag",
                "vaca",
                "Herd",
                "Race",
                "Event",
                "selectedspecie"
            )
        ) { _connection ->
            queryVacaDetails(
                _sql,
                tagId,
                searchText,
                raceId,
                herdId,
                state,
                gender,
                stage,
                fucked,
                this,
                _connection
            )
        }
    }

    /**
     * This is observeVacaRowsByFlag with an added filter on the pregnant column.
     */
    override fun observeVacaRowsByFlags(
        state: VacaState,
        gender: Gender,
        stage: Stage,
        fucked: Boolean,
        pregnant: Boolean,
        searchText: String?,
        raceId: String?,
        tagId: String?,
        herdId: String?,
    ): Flow<List<AnimalListData>> {
        // fucked and then pregnant bind after stage, in that order.
        val _sql: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? AND vaca.gender = ? AND vaca.stage = ?  AND vaca.fucked = ? AND vaca.pregnant = ?  ORDER BY  CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN  CAST(moth.poultryNumber AS INTEGER)  WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN CAST(vaca.poultryNumber AS INTEGER) ELSE 999999999 END, CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber IS NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE \"zzzzzzzzzzzzzzz\" END, CASE WHEN vaca.stage == 0 THEN  moth.code WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, vaca.stage DESC, vaca.code"
        // The argument order mirrors the placeholders, with pregnant last.
        return createFlow(
            __db,
            true,
            arrayOf(
                "Vaca",
                "VacaTag",
                "Tag",
                "vaca",
                "Herd",
                "Race",
                "Event",
                "selectedspecie"
            )
        ) { _connection ->
            queryVacaRows(
                _sql,
                tagId,
                searchText,
                raceId,
                herdId,
                state,
                gender,
                stage,
                fucked,
                pregnant,
                this,
                _connection
            )
        }
    }
}

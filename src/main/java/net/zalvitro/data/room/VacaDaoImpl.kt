package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Every query here shares one SELECT and filter block and differs only in its trailing filters and
 * ordering. nursing is 1 only for a gender 0, stage 3 animal with at least one state 0, stage 0
 * animal naming it as mother. DISTINCT keeps a mother with several such young to one row.
 * lastSeenInstant is the latest type 28 Event date for the animal, or null if it has none.
 * raceName is null for the race with the fixed id in the CASE.
 */
class VacaDaoImpl (private val database: RoomDatabase) : VacaDao {

    // Observes all vacas of the given state, ordered by birth date
    override fun observeVacaList(state: VacaState, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>> {
        // Placeholders are positional: tagId twice in the VacaTag join, searchQuery eleven times,
        // raceId twice, herdId three times, tagId twice, then state, 21 in all. Keep any SQL edit
        // in step with the argument order below. A null or empty searchQuery matches every row.
        // Otherwise matching ignores case: description anywhere, code, poultryNumber and
        // transponderCode as a prefix, nfcTagId exactly. A query with no ASCII letters also
        // matches the end of code: the last five characters for species 2 and 3, the last four for
        // others. So "67" finds code "DE0123456789" outside species 2 and 3. A herdId of
        // 'fakeHerd_noHerdId' selects animals with no herd. A null tagId leaves the VacaTag join
        // empty and passes the tag filter. Only species listed in selectedspecie are returned, so
        // an empty selectedspecie gives an empty list.
        val sql = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? ORDER BY birthDate "
        // The flow re-runs the query when any listed table changes. A table added to the SQL must
        // be listed here too, or its changes won't refresh the list.
        return createFlow(database, true, arrayOf("Vaca", "VacaTag", "Tag", "vaca", "Herd", "Race", "Event", "selectedspecie")) { connection ->
            loadVacaRecords(sql, tagId, searchQuery, raceId, herdId, state, this, connection)
        }
    }

    override fun observeVacaListByStage(state: VacaState, stage: Stage, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>> {
        // Same query as observeVacaList plus a stage filter, which adds a 22nd placeholder after
        // state.
        val sql = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? AND vaca.stage = ?  ORDER BY birthDate "
        return createFlow(database, true, arrayOf("Vaca", "VacaTag", "Tag", "vaca", "Herd", "Race", "Event", "selectedspecie")) { connection ->
            queryAnimals(sql, tagId, searchQuery, raceId, herdId, state, stage, this, connection)
        }
    }

    override fun observeVacaListByGenderAndStage(state: VacaState, gender: Gender, stage: Stage, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>> {
        // Gender and then stage follow state, 23 placeholders in all.
        val sql = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? AND vaca.gender = ? AND vaca.stage = ?  ORDER BY birthDate "
        return createFlow(database, true, arrayOf("Vaca", "VacaTag", "Tag", "vaca", "Herd", "Race", "Event", "selectedspecie")) { connection ->
            queryVacaRelations(sql, tagId, searchQuery, raceId, herdId, state, gender, stage, this, connection)
        }
    }

    // Ordered by the poultry number of the mother (for calves) or of the vaca itself
    override fun observeVacaListBySick(state: VacaState, sick: Boolean, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>> {
        // The first key sorts numeric poultry numbers as integers, so "9" comes before "12"
        // instead of after it as text. Stage 0 animals use the mother's number, and stage 3 and 4
        // use their own. Other stages, or a number containing letters, get 999999999 and sort
        // after. Ties fall to the poultry number as text, then the mother's or own code, then
        // stage descending, then code. The trailing sick filter adds a 22nd placeholder.
        val sql = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? AND vaca.sick = ?  ORDER BY  CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN  CAST(moth.poultryNumber AS INTEGER)  WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN CAST(vaca.poultryNumber AS INTEGER) ELSE 999999999 END, CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber IS NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE \"zzzzzzzzzzzzzzz\" END, CASE WHEN vaca.stage == 0 THEN  moth.code WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, vaca.stage DESC, vaca.code"
        return createFlow(database, true, arrayOf("Vaca", "VacaTag", "Tag", "vaca", "Herd", "Race", "Event", "selectedspecie")) { connection ->
            loadVacaRelations(sql, tagId, searchQuery, raceId, herdId, state, sick, this, connection)
        }
    }

    // Ordered by the poultry number of the mother (for calves) or of the vaca itself
    override fun observeVacaListByMissingEartag(state: VacaState, missingEartag: Boolean, searchQuery: String?, raceId: String?, tagId: String?, herdId: String?): Flow<List<AnimalListData>> {
        // Same query and ordering as observeVacaListBySick, with missingEartag as the last
        // placeholder in place of sick.
        val sql = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND  ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.description) LIKE '%' || UPPER(?) || '%'  OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(?) || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(?) || '%'  OR UPPER(vaca.nfcTagId) = UPPER(?)  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.herdId = ? OR (? == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((? IS NULL) OR VacaTag.tagId = ?)  AND vaca.state == ? AND vaca.missingEartag = ?  ORDER BY  CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN  CAST(moth.poultryNumber AS INTEGER)  WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN CAST(vaca.poultryNumber AS INTEGER) ELSE 999999999 END, CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber IS NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE \"zzzzzzzzzzzzzzz\" END, CASE WHEN vaca.stage == 0 THEN  moth.code WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, vaca.stage DESC, vaca.code"
        return createFlow(database, true, arrayOf("Vaca", "VacaTag", "Tag", "vaca", "Herd", "Race", "Event", "selectedspecie")) { connection ->
            queryVacaDetails(sql, tagId, searchQuery, raceId, herdId, state, missingEartag, this, connection)
        }
    }

}

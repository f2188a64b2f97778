package net.zalvitro.data.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Room DAO whose two list queries are assembled as strings at call time, because the stage and
 * state filters need one "?" per element. Every "?" is positional, so adding, dropping or moving
 * one shifts every binding after it.
 */
@StabilityInferred(parameters = 0)
internal class VacaDaoImpl(
    private val database: RoomDatabase
) : VacaDao {

    override fun observeFilteredVacaList(
        states: List<VacaState>,
        moded: Boolean,
        stageOptions: Set<Stage>,
        gender: Gender?,
        saveSearcher: String?,
        race: String?,
        exploitation: String?,
        herd: String?,
        text: String?,
        tags: String?,
        sick: Boolean?,
        missingEarTag: Boolean?,
        fucked: Boolean?,
        pregnant: Boolean?,
        nursing: Boolean?,
        archivedListMode: Boolean,
        uniqueListMode: Boolean?,
    ): Flow<List<AnimalListData>> {
        // Sizes are taken once so the number of placeholders written matches the number of values
        // bound for the same call. For example, three stages give "?,?,?".
        val _stmtCnt1: Int = stageOptions.size
        val _stmtCntStates: Int = states.size
        val _sql: String = buildString {
            append("SELECT ")
            append("Vaca")
            append(".* , ")
            // Rows whose race is this one fixed id get a null raceName rather than the race's
            // name.
            append(
                "herd.location AS herdLocation , (CASE WHEN race.id != " +
                        "'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) " +
                        "as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 " +
                        "END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant "
            )
            // The subquery is DISTINCT so a mother with several qualifying calves still joins to
            // one row. It applies only to rows with gender 0 and stage 3; for all others nursing
            // is 0.
            append("  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id " +
                    "LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on " +
                    "vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca " +
                    "WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = " +
                    "nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN " +
                    "VacaTag ON (")
            append("?")
            append(" IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ")
            append("?")
            // Grouping by vacaId keeps one lastSeenDate per animal, so the join cannot duplicate
            // rows.
            append("  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE " +
                    "eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id ")
            append("  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) ")
            append(" AND ((")
            append(" ((")
            append("?")
            append(" IS NULL) OR (length(")
            append("?")
            // Description matches anywhere in the text, code, poultryNumber and transponderCode
            // match by prefix, and nfcTagId must match whole. All of these ignore case.
            append(")=0 OR UPPER(vaca.description) LIKE '%' || UPPER(")
            append("?")
            append(") || '%'  OR UPPER(vaca.code) LIKE UPPER(")
            append("?")
            append(") || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(")
            append("?")
            append(") || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(")
            append("?")
            append(") || '%'  OR UPPER(vaca.nfcTagId) = UPPER(")
            append("?")
            append(") ")
            append(" OR  ( ((")
            append("?")
            // Digit-only searches also match the tail of the code: the last five characters for
            // species 2 and 3, the last four otherwise. For example, code "AB123456" with search
            // "34" matches on "3456" in the last-four case.
            append(" NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ")
            append("?")
            append(" || '%' AND vaca.species IN (2, 3)) ")
            append(" OR  ((")
            append("?")
            append(" NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ")
            append("?")
            append(" || '%' AND vaca.species NOT IN (2, 3)) ")
            // An exact code match on this value admits the row even when the text search above
            // rejects it.
            append(") "); append(")) ) "); append("OR ( (" +
                    "(")
            append("?")
            append(" IS NOT NULL) AND (vaca.code = ")
            append("?")
            append(")) ")
            append("))")
            append(" AND ")
            append(" ((")
            append("?")
            append(" IS NULL) OR vaca.raceId = ")
            append("?")
            append(") ")
            append(" AND ")
            append(" ((")
            append("?")
            append(" IS NULL) OR vaca.exploitationId = ")
            append("?")
            append(") ")
            append(" AND ")
            append(" ((")
            append("?")
            append(" IS NULL) OR vaca.herdId = ")
            append("?")
            append(" OR (")
            append("?")
            // This sentinel herd value selects animals with no herd instead of matching a herd id.
            append(" == 'fakeHerd_noHerdId' AND ")
            append("vaca.herdId IS NULL)) ")
            append(" AND ")
            append(" ((")
            append("?")
            append(" IS NULL) OR VacaTag.tagId = ")
            append("?")
            append(") ")
            append(" AND ")
            append("((")
            append("?")
            append(" IS NULL) OR vaca.sick = ")
            append("?")
            append(") ")
            append("AND ")
            append("((")
            append("?")
            append(" IS NULL) OR vaca.missingEartag = ")
            append("?")
            append(") ")
            append("AND ")
            append("((")
            append("?")
            append(" IS NULL) OR vaca.gender = ")
            append("?")
            append(") ")
            append("AND ")
            // With all three flags null this filter passes. Otherwise a row passes if any true
            // flag holds for it, or if all three flags equal the row's values. For example, with
            // all three false, only animals that are neither pregnant, fucked nor nursing pass. A
            // null flag makes the equality branch null, so that branch counts only when all three
            // are set.
            append("((")
            append("?")
            append(" IS NULL AND ")
            append("?")
            append(" IS NULL AND ")
            append("?")
            append(" IS NULL) OR (")
            append("?")
            append(" AND vaca.fucked) OR (")
            append("?")
            append(" AND vaca.pregnant) OR (")
            append("?")
            append(" AND (nursedChild.motherId IS NOT NULL)) OR (")
            append("?")
            append(" == vaca.pregnant AND ")
            append("?")
            append(" == vaca.fucked AND ")
            append("?")
            append(" == (nursedChild.motherId IS NOT NULL))) ")

            // A true first value skips the stage filter. With an empty stage set the IN list is
            // empty and matches nothing, so only that first value can admit rows.
            append("AND ((")
            append("?")
            append(") OR ")
            append("vaca.stage IN (")
            appendPlaceholders(this, _stmtCnt1)
            append(") ) ")

            // An empty states list matches nothing. The extra flag additionally admits rows whose
            // state is null.
            append("AND (vaca.state IN (")
            appendPlaceholders(
                this,
                _stmtCntStates
            )
            append(") OR (")
            append("?")
            append(" AND vaca.state IS NULL)) ")

            append(" ORDER BY ")
            // When the value is set, rows with an archive event sort before rows without one,
            // since false sorts before true. The event type is picked from vaca.state; any other
            // state yields no date.
            append("CASE WHEN ")
            append("?")
            append(" IS NOT NULL THEN (SELECT MAX(archiveEvent.date) FROM Event archiveEvent WHERE " +
                    "archiveEvent.vacaId = vaca.id AND archiveEvent.eventType = CASE vaca.state " +
                    "WHEN 1 THEN 8 WHEN 2 THEN 7 WHEN 4 THEN 22 END) IS NULL END, ")
            append("CASE WHEN ")
            append("?")
            append(" = 1 THEN (SELECT MAX(archiveEvent.date) FROM Event archiveEvent WHERE " +
                    "archiveEvent.vacaId = vaca.id AND archiveEvent.eventType = CASE vaca.state " +
                    "WHEN 1 THEN 8 WHEN 2 THEN 7 WHEN 4 THEN 22 END) END ASC, ")
            append("CASE WHEN ")
            append("?")
            append(" = 0 THEN (SELECT MAX(archiveEvent.date) FROM Event archiveEvent WHERE " +
                    "archiveEvent.vacaId = vaca.id AND archiveEvent.eventType = CASE vaca.state " +
                    "WHEN 1 THEN 8 WHEN 2 THEN 7 WHEN 4 THEN 22 END) END DESC, " +
                    "CASE WHEN ")
            append("?")
            append(" IS NOT NULL THEN vaca.code END " +
                    "ASC, "
            )
            // Stage 0 rows sort by their mother's poultryNumber, stage 3 and 4 rows by their own.
            // Digit-only values sort numerically, so "12" comes before "100". Anything else gets
            // 999999999 and falls after them.
            append(" CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*' ")
            append(" THEN  CAST(moth.poultryNumber AS INTEGER) "); append(" WHEN ")
            append(" ( vaca.stage == 3 OR vaca.stage == 4 ) ")
            append(" AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*' "); append(" THEN CAST(vaca" +
                    ".poultryNumber AS INTEGER)")
            // Ties then sort by the same number as text, then by code. Missing values get the
            // "zzzzzzzzzzzzzzz" fallback, which places them after the typical values.
            append(" ELSE 999999999 END"); append(", "); append("CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN ")
            append(" ( vaca.stage == 3 OR vaca.stage == 4 ) "); append(" AND vaca.poultryNumber IS" +
                    " NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE " +
                    "\"zzzzzzzzzzzzzzz\" END, "); append("CASE WHEN vaca.stage == 0 THEN  moth"
                    + ".code "); append("WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, ")
            // Stage and code come last so that rows tied on every earlier key still get a fixed
            // order.
            append("vaca.stage DESC, "); append("vaca.code")
        }

        // The flow re-runs the query whenever one of these tables changes.
        return createFlow(
            db = database,
            inTransaction = true,
            tableNames = arrayOf(
                "Vaca",
                "VacaTag",
                "Tag", "vaca",
                "Herd",
                "Race", "Event", "selectedspecie")
        ) { it: SQLiteConnection ->
            queryVacasWithRelations(
                _sql,
                text,
                saveSearcher,
                race,
                exploitation,
                herd,
                tags,
                sick,
                missingEarTag,
                gender,
                fucked,
                pregnant,
                nursing,
                moded,
                stageOptions,
                _stmtCnt1,
                states,
                _stmtCntStates,
                archivedListMode,
                uniqueListMode,
                this,
                it
            )
        }

    }


    /**
     * Same filters as the filtered list, plus a selected flag for selectionTag. Rows already
     * selected under that tag bypass every filter except species, the custom-filter check and
     * state.
     */
    override fun observeSelectedVacaList(
        selector: VacaState,
        selectionTag: String,
        filterByCustomText: Boolean,
        stageFilter: Set<Stage>,
        gender: Gender?,
        race: String?,
        exploitation: String?,
        herd: String?,
        textSearch: String?,
        tagFilter: String?,
        sick: Boolean?,
        missingEarTag: Boolean?,
        fucked: Boolean?,
        pregnant: Boolean?,
        nursing: Boolean?,
        uniqueListMode: Boolean,
    ): Flow<List<AnimalListDataWithSelection>> {
        val _stmtCnt1: Int = stageFilter.size
        val _sql: String = buildString {
            append("SELECT ")
            append("Vaca")
            append(".* , ")
            append(
                "herd.location AS herdLocation , (CASE WHEN race.id != " +
                        "'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) " +
                        "as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 " +
                        "END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant "
            )
            // selected is 1 only when the row joins an AnimalSelection entry with the given tag.
            append(" , (CASE WHEN animalselection.tag IS NULL THEN 0 ELSE 1 END) AS selected ")
            append("  FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (")
            append("?")
            append(" IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ")
            append("?")
            append("  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE " +
                    "eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id ")
            // The join is limited to the one tag, so the selected flag reflects only that tag.
            append("  LEFT JOIN AnimalSelection animalselection ON animalselection.vacaId == vaca.id AND animalSelection.tag = ")
            append("?")
            append(" ")
            append("  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) ")
            append("  AND ")
            // When the first value is false, the CustomFilteredAnimal restriction is skipped.
            append("((NOT ")
            append("?")
            append(") OR (vaca.id IN (SELECT animalId FROM CustomFilteredAnimal))) AND ")
            // Selected rows pass here regardless of the search and attribute filters that follow.
            append("(animalselection.tag IS NOT NULL OR ( ")
            append("((")
            append("?")
            append(" IS NULL) OR (length(")
            append("?")
            append(")=0 OR UPPER(vaca.description) LIKE '%' || UPPER(")
            append("?")
            append(") || '%'")
            append("  OR UPPER(vaca.code) LIKE UPPER(")
            append("?")
            append(") || '%'  ")
            append("OR UPPER(vaca.poultryNumber) LIKE UPPER(")
            append("?")
            append(") || '%'  ")
            append("OR UPPER(vaca.transponderCode) LIKE UPPER(")
            append("?")
            append(") || '%'  ")
            append("OR UPPER(vaca.nfcTagId) = UPPER(")
            append("?")
            append(") ")
            append(" OR  ( ((")
            append("?")
            append(" NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ")
            append("?")
            append(" || '%' AND vaca.species IN (2, 3)) ")
            append(" OR  ((")
            append("?")
            append(" NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ")
            append("?")
            append(" || '%' AND vaca.species NOT IN (2, 3)) ")
            append(") "); append("))  "); append("AND")
            append(" ")
            append(" ((")
            append("?")
            append(" IS NULL) OR vaca.raceId = ")
            append("?")
            append(") ")
            append(" AND ")
            append(" ((")
            append("?")
            append(" IS NULL) OR vaca.exploitationId = ")
            append("?")
            append(") ")
            append(" AND ")
            append(" ((")
            append("?")
            append(" IS NULL) OR vaca.herdId = ")
            append("?")
            append(" OR (")
            append("?")
            append(" == 'fakeHerd_noHerdId' AND ")
            append("vaca.herdId IS NULL)) ")
            append(" AND ")
            append(" ((")
            append("?")
            append(" IS NULL) OR VacaTag.tagId = ")
            append("?")
            append(") ")
            append(" AND ")
            append("((")
            append("?")
            append(" IS NULL) OR vaca.sick = ")
            append("?")
            append(") ")
            append("AND ")
            append("((")
            append("?")
            append(" IS NULL) OR vaca.missingEartag = ")
            append("?")
            append(") ")
            append("AND ")
            append("((")
            append("?")
            append(" IS NULL) OR vaca.gender = ")
            append("?")
            append(") ")
            append("AND ")

            append("((")
            append("?")
            append(") OR ")
            append("vaca.stage IN (")
            appendPlaceholders(this, _stmtCnt1)
            append(") ) ")
            append("AND ")
            append("((")
            append("?")
            append(" IS NULL AND ")
            append("?")
            append(" IS NULL AND ")
            append("?")
            append(" IS NULL) OR (")
            append("?")
            append(" AND vaca.fucked) OR (")
            append("?")
            append(" AND vaca.pregnant) OR (")
            append("?")
            append(" AND (nursedChild.motherId IS NOT NULL)) OR (")
            append("?")
            append(" == vaca.pregnant AND ")
            append("?")
            append(" == vaca.fucked AND ")
            append("?")
            append(" == (nursedChild.motherId IS NOT NULL)))))")

            // Unlike the filtered list, state must equal one value, and null states never match.
            append(" AND vaca.state == ")
            append("?")
            append(" ")

            append(" ORDER BY ")
            // Unselected rows have a null selection date, which SQLite sorts before any date.
            append("animalselection.date")
            append(", "); append(" CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*' ")
            append(" THEN  CAST(moth.poultryNumber AS INTEGER) "); append(" WHEN ")
            append(" ( vaca.stage == 3 OR vaca.stage == 4 ) ")
            append(" AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*' "); append(" THEN CAST(vaca" +
                    ".poultryNumber AS INTEGER)")
            append(" ELSE 999999999 END"); append(", "); append("CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN ")
            append(" ( vaca.stage == 3 OR vaca.stage == 4 ) "); append(" AND vaca.poultryNumber IS" +
                    " NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE " +
                    "\"zzzzzzzzzzzzzzz\" END, "); append("CASE WHEN vaca.stage == 0 THEN  moth"
                    + ".code "); append("WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, ")
            append("vaca.stage DESC, "); append("vaca.code")
        }
        // The flow re-runs the query whenever one of these tables changes.
        return createFlow(
            db = database,
            inTransaction = true,
            tableNames = arrayOf(
                "Vaca",
                "VacaTag",
                "Tag", "vaca",
                "Herd",
                "Race", "Event", "AnimalSelection", "selectedspecie", "CustomFilteredAnimal")
        ) { it: SQLiteConnection ->
            queryVacas(
                _sql,
                textSearch,
                selectionTag,
                uniqueListMode,
                race,
                exploitation,
                herd,
                tagFilter,
                sick,
                missingEarTag,
                gender,
                filterByCustomText,
                stageFilter,
                _stmtCnt1,
                fucked,
                pregnant,
                nursing,
                selector,
                this,
                it
            )
        }
    }
}

package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

class VacaDaoImpl(private val db: RoomDatabase) : VacaDao {
    override fun observeFilteredVacas(
        state: VacaState, anyStage: Boolean, stages: Set<Stage>, gender: Gender?,
        searchText: String?, raceId: String?, exploitationId: String?, tagId: String?,
        herdId: String?, sick: Boolean?, missingEarTag: Boolean?, fucked: Boolean?,
        pregnant: Boolean?, nursing: Boolean?
    ): Flow<List<AnimalListDataWithSelection>> {
        val _stringBuilder = StringBuilder()
        // The VacaTag join only fires when the tag placeholder is non-null, so without a tag
        // filter each animal yields one row instead of one per tag. The nursing column is 1 only
        // for a row with gender 0 and stage 3 that some state-0, stage-0 row names as its mother.
        // DISTINCT keeps a mother with several such children to a single row.
        _stringBuilder.append("SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant  , (CASE WHEN weightedanimal.animalId IS NULL THEN 0 ELSE 1 END) AS selected   FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ")
        _stringBuilder.append("?")
        // Rows present in WeightedAnimal bypass every filter inside this OR. They still need a
        // selected species and a matching state, so the animals already picked stay listed
        // whatever the search, herd, tag or flag filters say.
        _stringBuilder.append("  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id   LEFT JOIN WeightedAnimal weightedanimal ON weightedanimal.animalId == vaca.id   WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND (weightedanimal.animalId IS NOT NULL OR ( ((")
        _stringBuilder.append("?")
        // An empty search string passes like a null one. Otherwise description is a
        // case-insensitive substring match, code, poultry number and transponder code are prefix
        // matches, and the NFC tag id must match exactly, ignoring case.
        _stringBuilder.append(" IS NULL) OR (length(")
        _stringBuilder.append("?")
        _stringBuilder.append(")=0 OR UPPER(vaca.description) LIKE '%' || UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") || '%'  OR UPPER(vaca.code) LIKE UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") || '%'  OR UPPER(vaca.poultryNumber) LIKE UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") || '%'  OR UPPER(vaca.transponderCode) LIKE UPPER(")
        _stringBuilder.append("?")
        _stringBuilder.append(") || '%'  OR UPPER(vaca.nfcTagId) = UPPER(")
        _stringBuilder.append("?")
        // A search with no ASCII letters also matches the start of the code's trailing digits. It
        // uses the last 5 characters for species 2 and 3 and the last 4 otherwise. For example,
        // "1234" matches code "ES0123451234" for species 1, because the tail is "1234", but not
        // for species 2, because the tail is "51234".
        _stringBuilder.append(")  OR  ( ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ")
        _stringBuilder.append("?")
        _stringBuilder.append(" || '%' AND vaca.species IN (2, 3))  OR  ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ")
        _stringBuilder.append("?")
        _stringBuilder.append(" || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR vaca.raceId = ")
        _stringBuilder.append("?")
        _stringBuilder.append(")  AND  ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR vaca.exploitationId = ")
        _stringBuilder.append("?")
        _stringBuilder.append(")  AND  ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR vaca.herdId = ")
        _stringBuilder.append("?")
        _stringBuilder.append(" OR (")
        _stringBuilder.append("?")
        // The literal 'fakeHerd_noHerdId' passed as the herd filter selects animals whose herdId
        // is NULL instead of a real herd.
        _stringBuilder.append(" == 'fakeHerd_noHerdId' AND vaca.herdId IS NULL))  AND  ((")
        _stringBuilder.append("?")
        // Given a tag, this WHERE test turns the conditional LEFT JOIN into an inner match for the
        // animals it filters. Without a tag, VacaTag columns are NULL and the test passes through
        // the IS NULL branch.
        _stringBuilder.append(" IS NULL) OR VacaTag.tagId = ")
        _stringBuilder.append("?")
        _stringBuilder.append(")  AND ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR vaca.sick = ")
        _stringBuilder.append("?")
        _stringBuilder.append(") AND ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR vaca.missingEartag = ")
        _stringBuilder.append("?")
        _stringBuilder.append(") AND ((")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR vaca.gender = ")
        _stringBuilder.append("?")
        _stringBuilder.append(") AND ((")
        // A true anyStage skips the stage list entirely. When it is false, only the bound stages
        // match.
        _stringBuilder.append("?")
        _stringBuilder.append(") OR vaca.stage IN (")
        val _inputSize = stages.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") ) AND ((")
        // Three-flag filter. A row passes if all three parameters are null, or if any parameter is
        // true and the matching row flag is set. It also passes if all three equal the row's flags
        // exactly, so passing all false keeps only rows where none of the three is set.
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL AND ")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL AND ")
        _stringBuilder.append("?")
        _stringBuilder.append(" IS NULL) OR (")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND vaca.fucked) OR (")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND vaca.pregnant) OR (")
        _stringBuilder.append("?")
        _stringBuilder.append(" AND (nursedChild.motherId IS NOT NULL)) OR (")
        _stringBuilder.append("?")
        _stringBuilder.append(" == vaca.pregnant AND ")
        _stringBuilder.append("?")
        _stringBuilder.append(" == vaca.fucked AND ")
        _stringBuilder.append("?")
        _stringBuilder.append(" == (nursedChild.motherId IS NOT NULL))))) AND vaca.state == ")
        // The statement has 37 fixed placeholders plus one per stage. They must be bound in the
        // order they appear: tag twice, search text eleven times, race, exploitation, herd three
        // times, tag, sick, missing ear tag, gender, anyStage, the stages, the three flags three
        // times each, and then state.
        _stringBuilder.append("?")
        // Rows with no WeightedAnimal entry have a NULL date, which SQLite sorts before any date.
        // Next comes a numeric poultry number: the mother's for stage 0 and the animal's own for
        // stages 3 and 4, so "0042" sorts as 42. Rows without one fall back to 999999999, which
        // sends them after every numbered row. Then come the text poultry number, the same
        // mother-or-own code, stage descending, and code.
        _stringBuilder.append("  ORDER BY weightedanimal.date,  CASE WHEN vaca.stage == 0 AND moth.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN  CAST(moth.poultryNumber AS INTEGER)  WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber NOT GLOB '*[A-Za-z]*'  THEN CAST(vaca.poultryNumber AS INTEGER) ELSE 999999999 END, CASE WHEN vaca.stage == 0 AND moth.poultryNumber!= '' AND moth.poultryNumber IS NOT NULL THEN  moth.poultryNumber WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  AND vaca.poultryNumber IS NOT NULL AND vaca.poultryNumber!= '' THEN vaca.poultryNumber ELSE \"zzzzzzzzzzzzzzz\" END, CASE WHEN vaca.stage == 0 THEN  moth.code WHEN  ( vaca.stage == 3 OR vaca.stage == 4 )  THEN vaca.code ELSE \"zzzzzzzzzzzzzzz\" END, vaca.stage DESC, vaca.code")
        val _sql = _stringBuilder.toString()
        // The flow re-queries whenever one of these tables is invalidated. A table added to the
        // SQL above has to be listed here as well, or changes to it will not refresh the list.
        return createFlow(db, true, arrayOf("Vaca", "VacaTag", "Tag", "vaca", "Herd", "Race", "Event", "WeightedAnimal", "selectedspecie")) { _connection ->
            queryFilteredVacas(_sql, tagId, searchText, raceId, exploitationId, herdId, sick, missingEarTag, gender, anyStage, stages, _inputSize, fucked, pregnant, nursing, state, this, _connection)
        }
    }

    override suspend fun findVacaByIdAndTag(vacaId: String, tagId: String?): AnimalListData? {
        // This is the same projection as the filtered list, without the selection column or the
        // ordering, and narrowed to one id. The tag placeholder controls the VacaTag join the same
        // way.
        val _sql = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant   FROM vaca vaca LEFT JOIN vaca moth ON vaca.motherId == moth.id LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN VacaTag ON (? IS NOT NULL) AND vaca.id = VacaTag.vacaId AND VacaTag.tagId = ?  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.id = ?"
        return performSuspending(db, true, true) { _connection ->
            queryVacaByIdAndTag(_sql, tagId, vacaId, this, _connection)
        }
    }

    override suspend fun deleteVacas(ids: List<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Vaca WHERE id IN (")
        appendPlaceholders(_stringBuilder, ids.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        // The delete runs as a writable transaction, so every listed id is removed in a single
        // statement and commit.
        performSuspending(db, false, true) { _connection ->
            deleteVacasByIds(_sql, ids, _connection)
        }
    }

    override suspend fun runRawQuery(query: RoomRawQuery): Int {
        val _sql = query.sql
        return performSuspending(db, true, false) { _connection ->
            runRawCount(_sql, query, _connection)
        }
    }

    private fun loadVacas(connection: SQLiteConnection, map: MutableMap<String, Vaca>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // More than 999 keys are split into chunks by recursiveFetchMap. This keeps each IN list
        // within SQLite's traditional limit of 999 bound parameters per statement.
        if (map.size > 999) {
            recursiveFetchMap(map, false) { _tmpMap ->
                fetchVacasChunk(this, connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
        appendPlaceholders(_stringBuilder, keys.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val stmt = connection.prepare(_sql)
        // SQLite parameters are 1-based. Keys are bound in the set's iteration order, one per
        // placeholder appended above.
        var _argIndex = 1
        for (_item in keys) {
            stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _stmtIdx = getColumnIndex(stmt, "id")
            // Without an id column there is nothing to key rows on, so the map is left as it was.
            if (_stmtIdx == -1) {
                return
            }
            // These indexes mirror the column order of the SELECT above. Reordering that list
            // requires renumbering here.
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfPoultryNumber = 2
            val _columnIndexOfCode = 3
            val _columnIndexOfBirthDate = 4
            val _columnIndexOfGender = 5
            val _columnIndexOfRaceId = 6
            val _columnIndexOfBornPlace = 7
            val _columnIndexOfExploitationId = 8
            val _columnIndexOfMotherId = 9
            val _columnIndexOfFatherId = 10
            val _columnIndexOfState = 11
            val _columnIndexOfDescription = 12
            val _columnIndexOfFucked = 13
            val _columnIndexOfPregnant = 14
            val _columnIndexOfSick = 15
            val _columnIndexOfMissingEarTag = 16
            val _columnIndexOfNfcTagId = 17
            val _columnIndexOfHerdId = 18
            val _columnIndexOfOfficialBirthDate = 19
            val _columnIndexOfColorTag = 20
            val _columnIndexOfStage = 21
            val _columnIndexOfSpecies = 22
            val _columnIndexOfCoatColor = 23
            val _columnIndexOfTransponderCode = 24
            val _columnIndexOfConsolidatedAnimalId = 25
            while (stmt.step()) {
                val _tmpKey: String
                _tmpKey = stmt.getText(_stmtIdx)
                // Only ids requested in the map are stored. A requested id with no row keeps
                // whatever value the map already held.
                if (map.containsKey(_tmpKey)) {
                    val _item_1: Vaca
                    val _tmpId: String
                    _tmpId = stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpPoultryNumber: String?
                    if (stmt.isNull(_columnIndexOfPoultryNumber)) {
                        _tmpPoultryNumber = null
                    } else {
                        _tmpPoultryNumber = stmt.getText(_columnIndexOfPoultryNumber)
                    }
                    val _tmpCode: String?
                    if (stmt.isNull(_columnIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = stmt.getText(_columnIndexOfCode)
                    }
                    val _tmp: String?
                    if (stmt.isNull(_columnIndexOfBirthDate)) {
                        _tmp = null
                    } else {
                        _tmp = stmt.getText(_columnIndexOfBirthDate)
                    }
                    val _tmpBirthDate: LocalDate
                    _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                    val _tmpGender: Gender?
                    val _tmp_1: Int?
                    if (stmt.isNull(_columnIndexOfGender)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = stmt.getLong(_columnIndexOfGender).toInt()
                    }
                    _tmpGender = _tmp_1?.let { ModelConverters.toGender(it) }
                    val _tmpRaceId: String?
                    if (stmt.isNull(_columnIndexOfRaceId)) {
                        _tmpRaceId = null
                    } else {
                        _tmpRaceId = stmt.getText(_columnIndexOfRaceId)
                    }
                    val _tmpBornPlace: String?
                    if (stmt.isNull(_columnIndexOfBornPlace)) {
                        _tmpBornPlace = null
                    } else {
                        _tmpBornPlace = stmt.getText(_columnIndexOfBornPlace)
                    }
                    val _tmpExploitationId: String?
                    if (stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = stmt.getText(_columnIndexOfExploitationId)
                    }
                    val _tmpMotherId: String?
                    if (stmt.isNull(_columnIndexOfMotherId)) {
                        _tmpMotherId = null
                    } else {
                        _tmpMotherId = stmt.getText(_columnIndexOfMotherId)
                    }
                    val _tmpFatherId: String?
                    if (stmt.isNull(_columnIndexOfFatherId)) {
                        _tmpFatherId = null
                    } else {
                        _tmpFatherId = stmt.getText(_columnIndexOfFatherId)
                    }
                    val _tmpState: VacaState?
                    val _tmp_2: Int?
                    if (stmt.isNull(_columnIndexOfState)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = stmt.getLong(_columnIndexOfState).toInt()
                    }
                    _tmpState = _tmp_2?.let { ModelConverters.toVacaState(it) }
                    val _tmpDescription: String?
                    if (stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpFucked: Boolean?
                    val _tmp_3: Int?
                    if (stmt.isNull(_columnIndexOfFucked)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = stmt.getLong(_columnIndexOfFucked).toInt()
                    }
                    // Stored integers map to booleans as nonzero = true, and a NULL column stays
                    // null rather than false.
                    _tmpFucked = _tmp_3?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmp_4: Int?
                    if (stmt.isNull(_columnIndexOfPregnant)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = stmt.getLong(_columnIndexOfPregnant).toInt()
                    }
                    _tmpPregnant = _tmp_4?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmp_5: Int?
                    if (stmt.isNull(_columnIndexOfSick)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = stmt.getLong(_columnIndexOfSick).toInt()
                    }
                    _tmpSick = _tmp_5?.let { it != 0 }
                    val _tmpMissingEartag: Boolean?
                    val _tmp_6: Int?
                    if (stmt.isNull(_columnIndexOfMissingEarTag)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = stmt.getLong(_columnIndexOfMissingEarTag).toInt()
                    }
                    _tmpMissingEartag = _tmp_6?.let { it != 0 }
                    val _tmpNfcTagId: String?
                    if (stmt.isNull(_columnIndexOfNfcTagId)) {
                        _tmpNfcTagId = null
                    } else {
                        _tmpNfcTagId = stmt.getText(_columnIndexOfNfcTagId)
                    }
                    val _tmpHerdId: String?
                    if (stmt.isNull(_columnIndexOfHerdId)) {
                        _tmpHerdId = null
                    } else {
                        _tmpHerdId = stmt.getText(_columnIndexOfHerdId)
                    }
                    val _tmp_7: String?
                    if (stmt.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = stmt.getText(_columnIndexOfOfficialBirthDate)
                    }
                    val _tmpOfficialBirthDate: LocalDate
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
                    val _tmpColorTag: Int?
                    if (stmt.isNull(_columnIndexOfColorTag)) {
                        _tmpColorTag = null
                    } else {
                        _tmpColorTag = stmt.getLong(_columnIndexOfColorTag).toInt()
                    }
                    val _tmpStage: Stage?
                    val _tmp_8: Int?
                    if (stmt.isNull(_columnIndexOfStage)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = stmt.getLong(_columnIndexOfStage).toInt()
                    }
                    _tmpStage = _tmp_8?.let { ModelConverters.toStage(it) }
                    val _tmpSpecies: Species
                    val _tmp_9: Int
                    _tmp_9 = stmt.getLong(_columnIndexOfSpecies).toInt()
                    _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
                    val _tmpCoatColor: CoatColor?
                    val _tmp_10: Int?
                    if (stmt.isNull(_columnIndexOfCoatColor)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = stmt.getLong(_columnIndexOfCoatColor).toInt()
                    }
                    _tmpCoatColor = _tmp_10?.let { ModelConverters.toCoatColor(it) }
                    val _tmpTransponderCode: String?
                    if (stmt.isNull(_columnIndexOfTransponderCode)) {
                        _tmpTransponderCode = null
                    } else {
                        _tmpTransponderCode = stmt.getText(_columnIndexOfTransponderCode)
                    }
                    val _tmpConsolidatedAnimalId: String?
                    if (stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
                        _tmpConsolidatedAnimalId = null
                    } else {
                        _tmpConsolidatedAnimalId = stmt.getText(_columnIndexOfConsolidatedAnimalId)
                    }
                    _item_1 =
                        Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEartag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
                    // The value for an existing key is replaced. Each id appears once in Vaca, so
                    // each key is written at most once.
                    map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            stmt.close()
        }
    }

    private fun loadTagsForVacas(connection: SQLiteConnection, map: MutableMap<String, MutableList<Tag>>) {
        val keys = map.keys
        if (keys.isEmpty()) {
            return
        }
        // The true flag tells recursiveFetchMap that the values are lists, so chunks append to the
        // caller's lists instead of replacing entries.
        if (map.size > 999) {
            recursiveFetchMap(map, true) { _tmpMap ->
                fetchTagsChunk(this, connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`) WHERE _junction.`vacaId` IN (")
        appendPlaceholders(_stringBuilder, keys.size)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keys) {
            stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // vacaId is selected last, after the four Tag columns. These indexes must follow that
            // order.
            val _columnIndexOfVacaId = 4
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfName = 2
            val _columnIndexOfColor = 3
            while (stmt.step()) {
                val _tmpKey: String
                _tmpKey = stmt.getText(_columnIndexOfVacaId)
                // The caller must pre-create a list for every requested id. Rows for ids without a
                // list are skipped, and each matching tag is appended, so an animal with three
                // tags gains three entries.
                val _tmpRelation: MutableList<Tag>? = map.get(_tmpKey)
                if (_tmpRelation != null) {
                    val _item_1: Tag
                    val _tmpId: String
                    _tmpId = stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpName: String
                    _tmpName = stmt.getText(_columnIndexOfName)
                    val _tmpColor: Int
                    _tmpColor = stmt.getLong(_columnIndexOfColor).toInt()
                    _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            stmt.close()
        }
    }
}

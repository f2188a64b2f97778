package net.zalvitro.data.room

import androidx.room.util.RelationUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.room.util.StringUtil
import androidx.sqlite.SQLiteConnection
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.types.ConsolidatedAnimalValidator
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.types.Origin
import net.zalvitro.models.enums.Species
import net.zalvitro.models.types.Validation

// Private helpers that fill maps of herds, races, exploitations, farms and consolidated animal
// records from an open SQLite connection.
class VacaDaoImpl : VacaDao {

    /**
     * Replaces each value in map with the Herd row whose id equals its key, using one IN query per
     * batch of keys.
     */
    private fun fillHerds(
        connection: SQLiteConnection,
        map: MutableMap<String, Herd>,
    ) {
        // An empty key set would produce "IN ()" with nothing to bind, so return early and leave
        // the map untouched.
        if (map.keys.isEmpty()) {
            return
        }
        // The 999 cap keeps the IN list within SQLite's long-standing default limit on bound
        // parameters per statement. Larger maps go to RelationUtil.recursiveFetchMap, which calls
        // this function again on smaller sub-maps. Each call therefore binds at most 999 keys; for
        // example, 2,500 ids become three batches.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(
                map = map,
                isRelationCollection = false,
                fetchBlock = { tmpMap -> fillHerds(connection, tmpMap) },
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
        val _inputSize = map.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        // SQLite parameters are numbered from 1, so the n-th key in iteration order binds to
        // placeholder n. The placeholder count equals map.size, so every slot is filled exactly
        // once. Map keys are unique, so no id is bound twice.
        var _argIndex = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _keyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            // If the result had no id column, no row could be matched back to a key, so the map is
            // returned as passed in.
            if (_keyIndex == -1) {
                return
            }
            // These fixed positions mirror the order of the SELECT list. Adding, removing or
            // reordering a column in the query requires renumbering them.
            val _cursorIndexOfId = 0
            val _cursorIndexOfDirtyStatus = 1
            val _cursorIndexOfLocation = 2
            val _cursorIndexOfColor = 3
            val _cursorIndexOfLocationType = 4
            val _cursorIndexOfArchived = 5
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_keyIndex)
                // Only rows whose id was requested are stored. put replaces the value already held
                // under that key, and keys with no matching row keep their earlier value.
                if (_tmpKey in map) {
                    val _item_1: Herd
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    // toInt keeps only the low 32 bits of the stored long, so the value must fit
                    // an Int; for example, 4294967297 would read as 1.
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpLocation: String
                    _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
                    val _tmpColor: Int?
                    if (_stmt.isNull(_cursorIndexOfColor)) {
                        _tmpColor = null
                    } else {
                        _tmpColor = _stmt.getLong(_cursorIndexOfColor).toInt()
                    }
                    val _tmp: Int?
                    if (_stmt.isNull(_cursorIndexOfLocationType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfLocationType).toInt()
                    }
                    val _tmpLocationType: LocationType?
                    if (_tmp == null) {
                        _tmpLocationType = null
                    } else {
                        _tmpLocationType = ModelConverters.toLocationType(_tmp)
                    }
                    val _tmpArchived: Boolean
                    // Booleans are stored as integers: 0 reads as false and any other value, such
                    // as 2, reads as true.
                    _tmpArchived = _stmt.getLong(_cursorIndexOfArchived).toInt() != 0
                    _item_1 =
                        Herd(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            location = _tmpLocation,
                            color = _tmpColor,
                            locationType = _tmpLocationType,
                            archived = _tmpArchived,
                        )
                    map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            // Closing here covers every path once the try is entered, including the early return
            // above and exceptions thrown by the converters.
            _stmt.close()
        }
    }

    /**
     * Replaces each value in map with the Race row whose id equals its key, using one IN query per
     * batch of keys.
     */
    private fun fillRaces(
        connection: SQLiteConnection,
        map: MutableMap<String, Race>,
    ) {
        // Without keys there is nothing to query, and an empty IN list would be invalid.
        if (map.keys.isEmpty()) {
            return
        }
        // Same 999-parameter split as fillHerds; each recursive call receives a sub-map of at most
        // 999 keys.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(
                map = map,
                isRelationCollection = false,
                fetchBlock = { tmpMap -> fillRaces(connection, tmpMap) },
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
        val _inputSize = map.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _keyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            if (_keyIndex == -1) {
                return
            }
            // Positions follow the SELECT order above, from id (0) through species (6).
            val _cursorIndexOfId = 0
            val _cursorIndexOfDirtyStatus = 1
            val _cursorIndexOfName = 2
            val _cursorIndexOfDibCode = 3
            val _cursorIndexOfCodeFr = 4
            val _cursorIndexOfTextFr = 5
            val _cursorIndexOfSpecies = 6
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_keyIndex)
                if (_tmpKey in map) {
                    val _item_1: Race
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_cursorIndexOfName)
                    val _tmpDibCode: String?
                    if (_stmt.isNull(_cursorIndexOfDibCode)) {
                        _tmpDibCode = null
                    } else {
                        _tmpDibCode = _stmt.getText(_cursorIndexOfDibCode)
                    }
                    val _tmpCodeFr: String?
                    if (_stmt.isNull(_cursorIndexOfCodeFr)) {
                        _tmpCodeFr = null
                    } else {
                        _tmpCodeFr = _stmt.getText(_cursorIndexOfCodeFr)
                    }
                    val _tmpTextFr: String?
                    if (_stmt.isNull(_cursorIndexOfTextFr)) {
                        _tmpTextFr = null
                    } else {
                        _tmpTextFr = _stmt.getText(_cursorIndexOfTextFr)
                    }
                    val _tmp: Int?
                    if (_stmt.isNull(_cursorIndexOfSpecies)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_cursorIndexOfSpecies).toInt()
                    }
                    val _tmpSpecies: Species?
                    if (_tmp == null) {
                        _tmpSpecies = null
                    } else {
                        _tmpSpecies = ModelConverters.toSpecies(_tmp)
                    }
                    _item_1 =
                        Race(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            name = _tmpName,
                            dibCode = _tmpDibCode,
                            codeFr = _tmpCodeFr,
                            textFr = _tmpTextFr,
                            species = _tmpSpecies,
                        )
                    map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces each value in map with the Exploitation row whose id equals its key. Rows for ids
     * absent from the table leave their entries unchanged.
     */
    private fun loadExploitations(
        connection: SQLiteConnection,
        map: MutableMap<String, Exploitation>,
    ) {
        if (map.keys.isEmpty()) {
            return
        }
        // Same 999-parameter split as the other helpers, recursing on smaller sub-maps.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(
                map = map,
                isRelationCollection = false,
                fetchBlock = { tmpMap -> loadExploitations(connection, tmpMap) },
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
        val _inputSize = map.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _keyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            if (_keyIndex == -1) {
                return
            }
            // The fifteen positions 0 to 14 match the SELECT list one for one.
            val _cursorIndexOfId = 0
            val _cursorIndexOfDirtyStatus = 1
            val _cursorIndexOfCode = 2
            val _cursorIndexOfShortCode = 3
            val _cursorIndexOfName = 4
            val _cursorIndexOfOwned = 5
            val _cursorIndexOfExternal = 6
            val _cursorIndexOfLastImport = 7
            val _cursorIndexOfImportFinished = 8
            val _cursorIndexOfHorseLastImport = 9
            val _cursorIndexOfHorseImportFinished = 10
            val _cursorIndexOfSheepLastImport = 11
            val _cursorIndexOfSheepImportFinished = 12
            val _cursorIndexOfGoatLastImport = 13
            val _cursorIndexOfGoatImportFinished = 14
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_keyIndex)
                if (_tmpKey in map) {
                    val _item_1: Exploitation
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_cursorIndexOfCode)
                    val _tmpShortCode: String?
                    if (_stmt.isNull(_cursorIndexOfShortCode)) {
                        _tmpShortCode = null
                    } else {
                        _tmpShortCode = _stmt.getText(_cursorIndexOfShortCode)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName)
                    }
                    val _tmpOwned: Boolean
                    // owned and external are non-null: 0 is false and any other stored value is
                    // true.
                    _tmpOwned = _stmt.getLong(_cursorIndexOfOwned).toInt() != 0
                    val _tmpExternal: Boolean
                    _tmpExternal = _stmt.getLong(_cursorIndexOfExternal).toInt() != 0
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfLastImport)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfLastImport)
                    }
                    val _tmpLastImport: Instant?
                    _tmpLastImport = TimeConverters.parseInstant(_tmp)
                    val _tmp_1: Int?
                    if (_stmt.isNull(_cursorIndexOfImportFinished)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_cursorIndexOfImportFinished).toInt()
                    }
                    val _tmpImportFinished: Boolean?
                    _tmpImportFinished = _tmp_1?.let { it != 0 }
                    val _tmp_2: String?
                    if (_stmt.isNull(_cursorIndexOfHorseLastImport)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_cursorIndexOfHorseLastImport)
                    }
                    val _tmpHorseLastImport: Instant?
                    _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_2)
                    val _tmp_3: Int?
                    if (_stmt.isNull(_cursorIndexOfHorseImportFinished)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_cursorIndexOfHorseImportFinished).toInt()
                    }
                    val _tmpHorseImportFinished: Boolean?
                    _tmpHorseImportFinished = _tmp_3?.let { it != 0 }
                    val _tmp_4: String?
                    if (_stmt.isNull(_cursorIndexOfSheepLastImport)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_cursorIndexOfSheepLastImport)
                    }
                    val _tmpSheepLastImport: Instant?
                    _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_4)
                    val _tmp_5: Int?
                    if (_stmt.isNull(_cursorIndexOfSheepImportFinished)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_cursorIndexOfSheepImportFinished).toInt()
                    }
                    val _tmpSheepImportFinished: Boolean?
                    _tmpSheepImportFinished = _tmp_5?.let { it != 0 }
                    val _tmp_6: String?
                    if (_stmt.isNull(_cursorIndexOfGoatLastImport)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_cursorIndexOfGoatLastImport)
                    }
                    val _tmpGoatLastImport: Instant?
                    _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_6)
                    val _tmp_7: Int?
                    if (_stmt.isNull(_cursorIndexOfGoatImportFinished)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_cursorIndexOfGoatImportFinished).toInt()
                    }
                    val _tmpGoatImportFinished: Boolean?
                    _tmpGoatImportFinished = _tmp_7?.let { it != 0 }
                    _item_1 =
                        Exploitation(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            code = _tmpCode,
                            shortCode = _tmpShortCode,
                            name = _tmpName,
                            owned = _tmpOwned,
                            external = _tmpExternal,
                            lastImport = _tmpLastImport,
                            importFinished = _tmpImportFinished,
                            horseLastImport = _tmpHorseLastImport,
                            horseImportFinished = _tmpHorseImportFinished,
                            sheepLastImport = _tmpSheepLastImport,
                            sheepImportFinished = _tmpSheepImportFinished,
                            goatLastImport = _tmpGoatLastImport,
                            goatImportFinished = _tmpGoatImportFinished,
                        )
                    map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces each value in map with the ConsolidatedFarm row whose id equals its key.
     */
    private fun fillFarms(
        connection: SQLiteConnection,
        map: MutableMap<String, ConsolidatedFarm>,
    ) {
        if (map.keys.isEmpty()) {
            return
        }
        // Same 999-parameter split, recursing on sub-maps of at most 999 keys.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(
                map = map,
                isRelationCollection = false,
                fetchBlock = { tmpMap -> fillFarms(connection, tmpMap) },
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`farmerAssociationId`,`code`,`name`,`shortCode` FROM `ConsolidatedFarm` WHERE `id` IN (")
        val _inputSize = map.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _keyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            if (_keyIndex == -1) {
                return
            }
            val _cursorIndexOfId = 0
            val _cursorIndexOfDirtyStatus = 1
            val _cursorIndexOfFarmerAssociationId = 2
            val _cursorIndexOfCode = 3
            val _cursorIndexOfName = 4
            val _cursorIndexOfShortCode = 5
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_keyIndex)
                if (_tmpKey in map) {
                    val _item_1: ConsolidatedFarm
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpFarmerAssociationId: String
                    // farmerAssociationId is read without a null check because the model declares
                    // it as a non-null String.
                    _tmpFarmerAssociationId = _stmt.getText(_cursorIndexOfFarmerAssociationId)
                    val _tmpCode: String?
                    if (_stmt.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = _stmt.getText(_cursorIndexOfCode)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName)
                    }
                    val _tmpShortCode: String?
                    if (_stmt.isNull(_cursorIndexOfShortCode)) {
                        _tmpShortCode = null
                    } else {
                        _tmpShortCode = _stmt.getText(_cursorIndexOfShortCode)
                    }
                    _item_1 =
                        ConsolidatedFarm(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            farmerAssociationId = _tmpFarmerAssociationId,
                            code = _tmpCode,
                            name = _tmpName,
                            shortCode = _tmpShortCode,
                        )
                    map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Adds to each key's list every ConsolidatedAnimalScore whose animalId equals that key. A key
     * with no score rows keeps its list unchanged.
     */
    private fun fillAnimalScores(
        connection: SQLiteConnection,
        map: MutableMap<String, MutableList<ConsolidatedAnimalScore>>,
    ) {
        if (map.keys.isEmpty()) {
            return
        }
        if (map.size > 999) {
            // Unlike the other helpers, this one passes isRelationCollection = true because each
            // value is a list that collects many rows, not a single row that replaces the value.
            RelationUtil.recursiveFetchMap(
                map = map,
                isRelationCollection = true,
                fetchBlock = { tmpMap -> fillAnimalScores(connection, tmpMap) },
            )
            return
        }
        val _stringBuilder = StringBuilder()
        // The filter is on animalId, not id, so the bound keys must be animal ids.
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`animalId`,`date`,`score` FROM `ConsolidatedAnimalScore` WHERE `animalId` IN (")
        val _inputSize = map.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Rows are matched back to map keys through animalId, because that is the column the
            // IN list filters on.
            val _keyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "animalId")
            if (_keyIndex == -1) {
                return
            }
            val _cursorIndexOfId = 0
            val _cursorIndexOfDirtyStatus = 1
            val _cursorIndexOfAnimalId = 2
            val _cursorIndexOfDate = 3
            val _cursorIndexOfScore = 4
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_keyIndex)
                // Rows are stored only when their animalId has a list in the map. Lists are
                // appended to, never replaced.
                val _tmpRelation = map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: ConsolidatedAnimalScore
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpAnimalId: String
                    _tmpAnimalId = _stmt.getText(_cursorIndexOfAnimalId)
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfDate)
                    }
                    val _tmpDate: Instant?
                    _tmpDate = TimeConverters.parseInstant(_tmp)
                    // A null date throws IllegalStateException, which aborts the whole fill
                    // partway through. Lists already appended to keep their earlier rows, and the
                    // finally block still closes the statement.
                    if (_tmpDate == null) {
                        error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                    } else {
                        val _tmpScore: Int
                        _tmpScore = _stmt.getLong(_cursorIndexOfScore).toInt()
                        _item_1 =
                            ConsolidatedAnimalScore(
                                id = _tmpId,
                                dirtyStatus = _tmpDirtyStatus,
                                animalId = _tmpAnimalId,
                                date = _tmpDate,
                                score = _tmpScore,
                            )
                        // Every score row for the same animal appends to that animal's list. Item
                        // order follows SQLite's row order, which this query does not fix because
                        // it has no ORDER BY.
                        _tmpRelation.add(_item_1)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces each value in map with the ConsolidatedAnimal row whose id equals its key. Keys
     * without a row keep their earlier value.
     */
    private fun fillAnimals(
        connection: SQLiteConnection,
        map: MutableMap<String, ConsolidatedAnimal>,
    ) {
        if (map.keys.isEmpty()) {
            return
        }
        // Same 999-parameter split, recursing on sub-maps of at most 999 keys.
        if (map.size > 999) {
            RelationUtil.recursiveFetchMap(
                map = map,
                isRelationCollection = false,
                fetchBlock = { tmpMap -> fillAnimals(connection, tmpMap) },
            )
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
        val _inputSize = map.size
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in map.keys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _keyIndex = SQLiteStatementUtil.getColumnIndex(_stmt, "id")
            if (_keyIndex == -1) {
                return
            }
            // The twenty positions 0 to 19 match the SELECT list order. Renumber them whenever the
            // query changes.
            val _cursorIndexOfId = 0
            val _cursorIndexOfDirtyStatus = 1
            val _cursorIndexOfCode = 2
            val _cursorIndexOfName = 3
            val _cursorIndexOfBirthDate = 4
            val _cursorIndexOfRaceId = 5
            val _cursorIndexOfFarmerAssociationId = 6
            val _cursorIndexOfConsolidatedAnimalValidator = 7
            val _cursorIndexOfFarmId = 8
            val _cursorIndexOfRacePoints = 9
            val _cursorIndexOfCalvingIntervalDays = 10
            val _cursorIndexOfCalvingEase = 11
            val _cursorIndexOfMotherId = 12
            val _cursorIndexOfFatherId = 13
            val _cursorIndexOfDnaTested = 14
            val _cursorIndexOfGender = 15
            val _cursorIndexOfSpecies = 16
            val _cursorIndexOfCurrentAnimalId = 17
            val _cursorIndexOfConsolidationOrigin = 18
            val _cursorIndexOfValidation = 19
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_keyIndex)
                if (_tmpKey in map) {
                    val _item_1: ConsolidatedAnimal
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_cursorIndexOfCode)
                    val _tmpName: String?
                    if (_stmt.isNull(_cursorIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_cursorIndexOfName)
                    }
                    val _tmp: String?
                    if (_stmt.isNull(_cursorIndexOfBirthDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_cursorIndexOfBirthDate)
                    }
                    val _tmpBirthDate: LocalDate?
                    _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                    val _tmpRaceId: String?
                    if (_stmt.isNull(_cursorIndexOfRaceId)) {
                        _tmpRaceId = null
                    } else {
                        _tmpRaceId = _stmt.getText(_cursorIndexOfRaceId)
                    }
                    val _tmpFarmerAssociationId: String
                    _tmpFarmerAssociationId = _stmt.getText(_cursorIndexOfFarmerAssociationId)
                    val _tmp_1: Int
                    // The validator, gender, species, origin and validation columns are read with
                    // no null check, because their model types are non-null. An SQL NULL read
                    // through getLong comes back as 0 before conversion.
                    _tmp_1 = _stmt.getLong(_cursorIndexOfConsolidatedAnimalValidator).toInt()
                    val _tmpConsolidatedAnimalValidator: ConsolidatedAnimalValidator
                    _tmpConsolidatedAnimalValidator = ModelConverters.toConsolidatedAnimalValidator(_tmp_1)
                    val _tmpFarmId: String?
                    if (_stmt.isNull(_cursorIndexOfFarmId)) {
                        _tmpFarmId = null
                    } else {
                        _tmpFarmId = _stmt.getText(_cursorIndexOfFarmId)
                    }
                    val _tmpRacePoints: Int?
                    if (_stmt.isNull(_cursorIndexOfRacePoints)) {
                        _tmpRacePoints = null
                    } else {
                        _tmpRacePoints = _stmt.getLong(_cursorIndexOfRacePoints).toInt()
                    }
                    val _tmpCalvingIntervalDays: Int?
                    if (_stmt.isNull(_cursorIndexOfCalvingIntervalDays)) {
                        _tmpCalvingIntervalDays = null
                    } else {
                        _tmpCalvingIntervalDays = _stmt.getLong(_cursorIndexOfCalvingIntervalDays).toInt()
                    }
                    val _tmpCalvingEase: Int?
                    if (_stmt.isNull(_cursorIndexOfCalvingEase)) {
                        _tmpCalvingEase = null
                    } else {
                        _tmpCalvingEase = _stmt.getLong(_cursorIndexOfCalvingEase).toInt()
                    }
                    val _tmpMotherId: String?
                    if (_stmt.isNull(_cursorIndexOfMotherId)) {
                        _tmpMotherId = null
                    } else {
                        _tmpMotherId = _stmt.getText(_cursorIndexOfMotherId)
                    }
                    val _tmpFatherId: String?
                    if (_stmt.isNull(_cursorIndexOfFatherId)) {
                        _tmpFatherId = null
                    } else {
                        _tmpFatherId = _stmt.getText(_cursorIndexOfFatherId)
                    }
                    val _tmp_2: Int?
                    if (_stmt.isNull(_cursorIndexOfDnaTested)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_cursorIndexOfDnaTested).toInt()
                    }
                    val _tmpDnaTested: Boolean?
                    _tmpDnaTested = _tmp_2?.let { it != 0 }
                    val _tmp_3: Int
                    _tmp_3 = _stmt.getLong(_cursorIndexOfGender).toInt()
                    val _tmpGender: Gender
                    _tmpGender = ModelConverters.toGender(_tmp_3)
                    val _tmp_4: Int
                    _tmp_4 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
                    val _tmpSpecies: Species
                    // Species is non-null here, unlike the nullable species on Race.
                    _tmpSpecies = ModelConverters.toSpecies(_tmp_4)
                    val _tmpCurrentAnimalId: String?
                    if (_stmt.isNull(_cursorIndexOfCurrentAnimalId)) {
                        _tmpCurrentAnimalId = null
                    } else {
                        _tmpCurrentAnimalId = _stmt.getText(_cursorIndexOfCurrentAnimalId)
                    }
                    val _tmp_5: Int
                    _tmp_5 = _stmt.getLong(_cursorIndexOfConsolidationOrigin).toInt()
                    val _tmpConsolidationOrigin: Origin
                    _tmpConsolidationOrigin = ModelConverters.toOrigin(_tmp_5)
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_cursorIndexOfValidation).toInt()
                    val _tmpValidation: Validation
                    _tmpValidation = ModelConverters.toValidation(_tmp_6)
                    _item_1 =
                        ConsolidatedAnimal(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            code = _tmpCode,
                            name = _tmpName,
                            birthDate = _tmpBirthDate,
                            raceId = _tmpRaceId,
                            farmerAssociationId = _tmpFarmerAssociationId,
                            consolidatedAnimalValidator = _tmpConsolidatedAnimalValidator,
                            farmId = _tmpFarmId,
                            racePoints = _tmpRacePoints,
                            calvingIntervalDays = _tmpCalvingIntervalDays,
                            calvingEase = _tmpCalvingEase,
                            motherId = _tmpMotherId,
                            fatherId = _tmpFatherId,
                            dnaTested = _tmpDnaTested,
                            gender = _tmpGender,
                            species = _tmpSpecies,
                            currentAnimalId = _tmpCurrentAnimalId,
                            consolidationOrigin = _tmpConsolidationOrigin,
                            validation = _tmpValidation,
                        )
                    map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }
}

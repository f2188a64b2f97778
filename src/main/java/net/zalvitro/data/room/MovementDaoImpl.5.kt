package net.zalvitro.data.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.MovementWithData
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Movement
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.TransportType
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

/**
 * Each loader below fills a caller-owned map in place: the keys are the ids to look up, and one IN
 * query per batch writes the matching rows into the values. An empty map runs no query, and keys
 * with no matching row keep the value they came in with.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
@StabilityInferred(parameters = 0)
public class MovementDaoImpl(
) : MovementDao {

  // Loads the exploitations whose ids are the keys of [map] and stores each one as the key's value.
  private fun loadExploitations2(_connection: SQLiteConnection, map: MutableMap<String,
      Exploitation?>) {
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch the map in smaller chunks.
    if (map.size > 999) {
      // The 999 cap keeps each statement within SQLite's usual default limit on bound parameters.
      // The false flag matches this map's single, nullable value per key, where the list loaders
      // pass true. For example, 2500 keys are loaded through smaller maps, each under the cap.
      recursiveFetchMap<String, Exploitation?>(map, false) { _tmpMap ->
        loadExploitations2(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
    val _inputSize: Int = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The statement is already prepared here, so an early return still passes through the
      // finally block and closes it.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions must follow the column order of the SELECT above. Reordering or
      // adding a column there means renumbering these.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfCode: Int = 2
      val _cursorIndexOfShortCode: Int = 3
      val _cursorIndexOfName: Int = 4
      val _cursorIndexOfOwned: Int = 5
      val _cursorIndexOfExternal: Int = 6
      val _cursorIndexOfLastImport: Int = 7
      val _cursorIndexOfImportFinished: Int = 8
      val _cursorIndexOfHorseLastImport: Int = 9
      val _cursorIndexOfHorseImportFinished: Int = 10
      val _cursorIndexOfSheepLastImport: Int = 11
      val _cursorIndexOfSheepImportFinished: Int = 12
      val _cursorIndexOfGoatLastImport: Int = 13
      val _cursorIndexOfGoatImportFinished: Int = 14
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The values arrive as null placeholders, so containsKey is the membership test here. A
        // get-and-null check would skip every row.
        if (map.containsKey(_tmpKey)) {
          val _item_1: Exploitation?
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
          val _tmp: Int
          // Any nonzero integer reads as true, so a stored 2 gives true and only 0 gives false.
          _tmp = _stmt.getLong(_cursorIndexOfOwned).toInt()
          _tmpOwned = _tmp != 0
          val _tmpExternal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfExternal).toInt()
          _tmpExternal = _tmp_1 != 0
          val _tmpLastImport: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_cursorIndexOfLastImport)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_cursorIndexOfLastImport)
          }
          _tmpLastImport = TimeConverters.parseInstant(_tmp_2)
          val _tmpImportFinished: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_cursorIndexOfImportFinished)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfImportFinished).toInt()
          }
          // A NULL column stays null rather than becoming false, keeping "unknown" distinct from
          // "not finished".
          _tmpImportFinished = _tmp_3?.let { it != 0 }
          val _tmpHorseLastImport: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_cursorIndexOfHorseLastImport)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_cursorIndexOfHorseLastImport)
          }
          _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_4)
          val _tmpHorseImportFinished: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_cursorIndexOfHorseImportFinished)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfHorseImportFinished).toInt()
          }
          _tmpHorseImportFinished = _tmp_5?.let { it != 0 }
          val _tmpSheepLastImport: Instant?
          val _tmp_6: String?
          if (_stmt.isNull(_cursorIndexOfSheepLastImport)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_cursorIndexOfSheepLastImport)
          }
          _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_6)
          val _tmpSheepImportFinished: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_cursorIndexOfSheepImportFinished)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_cursorIndexOfSheepImportFinished).toInt()
          }
          _tmpSheepImportFinished = _tmp_7?.let { it != 0 }
          val _tmpGoatLastImport: Instant?
          val _tmp_8: String?
          if (_stmt.isNull(_cursorIndexOfGoatLastImport)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_cursorIndexOfGoatLastImport)
          }
          _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_8)
          val _tmpGoatImportFinished: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_cursorIndexOfGoatImportFinished)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_cursorIndexOfGoatImportFinished).toInt()
          }
          _tmpGoatImportFinished = _tmp_9?.let { it != 0 }
          _item_1 = Exploitation(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpShortCode,_tmpName,_tmpOwned,_tmpExternal,_tmpLastImport,_tmpImportFinished,_tmpHorseLastImport,_tmpHorseImportFinished,_tmpSheepLastImport,_tmpSheepImportFinished,_tmpGoatLastImport,_tmpGoatImportFinished)
          // The placeholder is overwritten in place. Ids that match no row are left null for the
          // caller to detect.
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      // Runs on normal exit, on the early return above, and on exceptions from row decoding.
      _stmt.close()
    }
  }

  // Loads the movements whose ids are the keys of [map], together with their origin and
  // destination exploitations, and adds them to the key's list.
  private fun loadMovements(_connection: SQLiteConnection,
      map: MutableMap<String, MutableList<MovementWithData>>) {
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch the map in smaller chunks.
    if (map.size > 999) {
      // List-valued map, hence true. Each smaller batch goes back through this function and is
      // again capped at 999 keys.
      recursiveFetchMap<String, MutableList<MovementWithData>>(map, true) { _tmpMap ->
        loadMovements(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`temporal`,`departure`,`arrival`,`carrierCode`,`carrierName`,`transportType`,`vehicleLicensePlate`,`driverPersonalId`,`driverName`,`originExploitationId`,`destinationExploitationId`,`exploitationCodePIF`,`appliedToEventGroup`,`gtrMobilitat` FROM `Movement` WHERE `id` IN (")
    val _inputSize: Int = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      // SQLite parameter indexes start at 1, and the keys are bound in the map's iteration order,
      // one per placeholder.
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfTemporal: Int = 2
      val _cursorIndexOfDeparture: Int = 3
      val _cursorIndexOfArrival: Int = 4
      val _cursorIndexOfCarrierCode: Int = 5
      val _cursorIndexOfCarrierName: Int = 6
      val _cursorIndexOfTransportType: Int = 7
      val _cursorIndexOfVehicleLicensePlate: Int = 8
      val _cursorIndexOfDriverPersonalId: Int = 9
      val _cursorIndexOfDriverName: Int = 10
      val _cursorIndexOfOriginExploitationId: Int = 11
      val _cursorIndexOfDestinationExploitationId: Int = 12
      val _cursorIndexOfExploitationCodePIF: Int = 13
      val _cursorIndexOfAppliedToEventGroup: Int = 14
      val _cursorIndexOfGtrMobilitat: Int = 15
      // Keying by exploitation id removes duplicates. For example, ten movements that share one
      // origin give a single origin key.
      val map_destinationExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
      val map_originExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
      // First pass collects the related exploitation ids, second pass builds the rows.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_cursorIndexOfDestinationExploitationId)
        map_destinationExploitation.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_cursorIndexOfOriginExploitationId)
        map_originExploitation.put(_tmpKey_1, null)
      }
      // Rewinds the same statement, keeping its bound ids, so the rows can be read a second time
      // without preparing the query again.
      _stmt.reset()
      // These nested loads prepare their own statements on the same connection while this one
      // stays open but is not stepping.
      loadExploitations2(_connection, map_destinationExploitation)
      loadExploitations2(_connection, map_originExploitation)
      while (_stmt.step()) {
        val _tmpKey_2: String?
        _tmpKey_2 = _stmt.getText(_itemKeyIndex)
        // Rows whose id is not a key are skipped. Otherwise the movement is appended to the
        // caller's list rather than replacing it.
        val _tmpRelation: MutableList<MovementWithData>? = map[_tmpKey_2]
        if (_tmpRelation == null) {
          continue
        }
        val _item_1: MovementWithData
        val _tmpMovement: Movement
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
        val _tmpTemporal: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_cursorIndexOfTemporal).toInt()
        _tmpTemporal = _tmp != 0
        val _tmpDeparture: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_cursorIndexOfDeparture)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfDeparture)
        }
        val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
        // A NULL departure, or one that parseInstant turns into null, throws an
        // IllegalStateException and aborts the whole load, because the field is non-null.
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpDeparture = _tmp_2
        }
        val _tmpArrival: Instant
        val _tmp_3: String?
        if (_stmt.isNull(_cursorIndexOfArrival)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_cursorIndexOfArrival)
        }
        val _tmp_4: Instant? = TimeConverters.parseInstant(_tmp_3)
        if (_tmp_4 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpArrival = _tmp_4
        }
        val _tmpCarrierCode: String?
        if (_stmt.isNull(_cursorIndexOfCarrierCode)) {
          _tmpCarrierCode = null
        } else {
          _tmpCarrierCode = _stmt.getText(_cursorIndexOfCarrierCode)
        }
        val _tmpCarrierName: String?
        if (_stmt.isNull(_cursorIndexOfCarrierName)) {
          _tmpCarrierName = null
        } else {
          _tmpCarrierName = _stmt.getText(_cursorIndexOfCarrierName)
        }
        val _tmpTransportType: TransportType?
        val _tmp_5: Int?
        if (_stmt.isNull(_cursorIndexOfTransportType)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_cursorIndexOfTransportType).toInt()
        }
        // The converter only runs on non-null values, so a NULL transport type stays null.
        _tmpTransportType = _tmp_5?.let { ModelConverters.toTransportType(it) }
        val _tmpVehicleLicensePlate: String?
        if (_stmt.isNull(_cursorIndexOfVehicleLicensePlate)) {
          _tmpVehicleLicensePlate = null
        } else {
          _tmpVehicleLicensePlate = _stmt.getText(_cursorIndexOfVehicleLicensePlate)
        }
        val _tmpDriverPersonalId: String?
        if (_stmt.isNull(_cursorIndexOfDriverPersonalId)) {
          _tmpDriverPersonalId = null
        } else {
          _tmpDriverPersonalId = _stmt.getText(_cursorIndexOfDriverPersonalId)
        }
        val _tmpDriverName: String?
        if (_stmt.isNull(_cursorIndexOfDriverName)) {
          _tmpDriverName = null
        } else {
          _tmpDriverName = _stmt.getText(_cursorIndexOfDriverName)
        }
        val _tmpOriginExploitationId: String
        _tmpOriginExploitationId = _stmt.getText(_cursorIndexOfOriginExploitationId)
        val _tmpDestinationExploitationId: String
        _tmpDestinationExploitationId =
            _stmt.getText(_cursorIndexOfDestinationExploitationId)
        val _tmpExploitationCodePIF: String?
        if (_stmt.isNull(_cursorIndexOfExploitationCodePIF)) {
          _tmpExploitationCodePIF = null
        } else {
          _tmpExploitationCodePIF = _stmt.getText(_cursorIndexOfExploitationCodePIF)
        }
        val _tmpAppliedToEventGroup: Boolean
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_cursorIndexOfAppliedToEventGroup).toInt()
        _tmpAppliedToEventGroup = _tmp_6 != 0
        val _tmpGtrMobilitat: Boolean
        val _tmp_7: Int
        _tmp_7 = _stmt.getLong(_cursorIndexOfGtrMobilitat).toInt()
        _tmpGtrMobilitat = _tmp_7 != 0
        _tmpMovement = Movement(_tmpId,_tmpDirtyStatus,_tmpTemporal,_tmpDeparture,_tmpArrival,_tmpCarrierCode,_tmpCarrierName,_tmpTransportType,_tmpVehicleLicensePlate,_tmpDriverPersonalId,_tmpDriverName,_tmpOriginExploitationId,_tmpDestinationExploitationId,_tmpExploitationCodePIF,_tmpAppliedToEventGroup,_tmpGtrMobilitat)
        val _tmpDestinationExploitationKey: String
        _tmpDestinationExploitationKey = _stmt.getText(_cursorIndexOfDestinationExploitationId)
        val _tmpDestinationExploitationRelation: Exploitation? =
            map_destinationExploitation[_tmpDestinationExploitationKey]
        // Throws when the movement references an exploitation id with no Exploitation row. One
        // such movement fails the whole batch rather than being skipped.
        if (_tmpDestinationExploitationRelation == null) {
          error("Relationship item 'destinationExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'destinationExploitationId' and entityColumn named 'id'.")
        }
        val _tmpOriginExploitationKey: String
        _tmpOriginExploitationKey = _stmt.getText(_cursorIndexOfOriginExploitationId)
        val _tmpOriginExploitationRelation: Exploitation? =
            map_originExploitation[_tmpOriginExploitationKey]
        if (_tmpOriginExploitationRelation == null) {
          error("Relationship item 'originExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'originExploitationId' and entityColumn named 'id'.")
        }
        _item_1 = MovementWithData(_tmpMovement,_tmpDestinationExploitationRelation,_tmpOriginExploitationRelation)
        _tmpRelation.add(_item_1)
      }
    } finally {
      _stmt.close()
    }
  }

  // Loads the tasks whose event group ids are the keys of [map] and adds them to the key's list.
  private fun loadTasks(_connection: SQLiteConnection, map: MutableMap<String, MutableList<Task>>) {
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch the map in smaller chunks.
    if (map.size > 999) {
      recursiveFetchMap<String, MutableList<Task>>(map, true) { _tmpMap ->
        loadTasks(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,`vacaId`,`eventId`,`eventGroupId`,`taskType`,`status`,`requiredById`,`species`,`lastSentError`,`exploitationId` FROM `TasksTask` WHERE `eventGroupId` IN (")
    val _inputSize: Int = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Tasks are matched on eventGroupId, not their own id, so one key can collect many tasks.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "eventGroupId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfCreationTime: Int = 2
      val _cursorIndexOfStartTime: Int = 3
      val _cursorIndexOfDoneTime: Int = 4
      val _cursorIndexOfDueDate: Int = 5
      val _cursorIndexOfVacaId: Int = 6
      val _cursorIndexOfEventId: Int = 7
      val _cursorIndexOfEventGroupId: Int = 8
      val _cursorIndexOfTaskType: Int = 9
      val _cursorIndexOfStatus: Int = 10
      val _cursorIndexOfRequiredById: Int = 11
      val _cursorIndexOfSpecies: Int = 12
      val _cursorIndexOfLastSentError: Int = 13
      val _cursorIndexOfExploitationId: Int = 14
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_itemKeyIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_itemKeyIndex)
        }
        if (_tmpKey == null) {
          continue
        }
        val _tmpRelation: MutableList<Task>? = map[_tmpKey]
        if (_tmpRelation == null) {
          continue
        }
        val _item_1: Task
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
        val _tmpCreationTime: Instant
        val _tmp: String?
        if (_stmt.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_cursorIndexOfCreationTime)
        }
        val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
        // A NULL or unparsable creation time throws, because Task requires it. The start, done and
        // due times below may stay null.
        if (_tmp_1 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpCreationTime = _tmp_1
        }
        val _tmpStartTime: Instant?
        val _tmp_2: String?
        if (_stmt.isNull(_cursorIndexOfStartTime)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_cursorIndexOfStartTime)
        }
        _tmpStartTime = TimeConverters.parseInstant(_tmp_2)
        val _tmpDoneTime: Instant?
        val _tmp_3: String?
        if (_stmt.isNull(_cursorIndexOfDoneTime)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_cursorIndexOfDoneTime)
        }
        _tmpDoneTime = TimeConverters.parseInstant(_tmp_3)
        val _tmpDueDate: Instant?
        val _tmp_4: String?
        if (_stmt.isNull(_cursorIndexOfDueDate)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_cursorIndexOfDueDate)
        }
        _tmpDueDate = TimeConverters.parseInstant(_tmp_4)
        val _tmpVacaId: String?
        if (_stmt.isNull(_cursorIndexOfVacaId)) {
          _tmpVacaId = null
        } else {
          _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
        }
        val _tmpEventId: String?
        if (_stmt.isNull(_cursorIndexOfEventId)) {
          _tmpEventId = null
        } else {
          _tmpEventId = _stmt.getText(_cursorIndexOfEventId)
        }
        val _tmpEventGroupId: String?
        if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
          _tmpEventGroupId = null
        } else {
          _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
        }
        val _tmpTaskType: TaskType
        val _tmp_5: Int
        _tmp_5 = _stmt.getLong(_cursorIndexOfTaskType).toInt()
        // Task type and status are read as non-null integers, so a NULL column reads as 0 before
        // conversion.
        _tmpTaskType = ModelConverters.toTaskType(_tmp_5)
        val _tmpStatus: TaskStatus
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_cursorIndexOfStatus).toInt()
        _tmpStatus = ModelConverters.toTaskStatus(_tmp_6)
        val _tmpRequiredById: String?
        if (_stmt.isNull(_cursorIndexOfRequiredById)) {
          _tmpRequiredById = null
        } else {
          _tmpRequiredById = _stmt.getText(_cursorIndexOfRequiredById)
        }
        val _tmpSpecies: Species?
        val _tmp_7: Int?
        if (_stmt.isNull(_cursorIndexOfSpecies)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
        }
        _tmpSpecies = _tmp_7?.let { ModelConverters.toSpecies(it) }
        val _tmpLastSentError: String?
        if (_stmt.isNull(_cursorIndexOfLastSentError)) {
          _tmpLastSentError = null
        } else {
          _tmpLastSentError = _stmt.getText(_cursorIndexOfLastSentError)
        }
        val _tmpExploitationId: String?
        if (_stmt.isNull(_cursorIndexOfExploitationId)) {
          _tmpExploitationId = null
        } else {
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
        }
        _item_1 = Task(_tmpId,_tmpDirtyStatus,_tmpCreationTime,_tmpStartTime,_tmpDoneTime,_tmpDueDate,_tmpVacaId,_tmpEventId,_tmpEventGroupId,_tmpTaskType,_tmpStatus,_tmpRequiredById,_tmpSpecies,_tmpLastSentError,_tmpExploitationId)
        _tmpRelation.add(_item_1)
      }
    } finally {
      _stmt.close()
    }
  }

  // Loads the herds whose ids are the keys of [map] and adds them to the key's list.
  private fun loadHerds(_connection: SQLiteConnection, map: MutableMap<String, MutableList<Herd>>) {
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch the map in smaller chunks.
    if (map.size > 999) {
      recursiveFetchMap<String, MutableList<Herd>>(map, true) { _tmpMap ->
        loadHerds(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
    val _inputSize: Int = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfLocation: Int = 2
      val _cursorIndexOfColor: Int = 3
      val _cursorIndexOfLocationType: Int = 4
      val _cursorIndexOfArchived: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Matching herds are appended to the existing list for the key, and herd ids absent from
        // the table leave that list unchanged.
        val _tmpRelation: MutableList<Herd>? = map[_tmpKey]
        if (_tmpRelation == null) {
          continue
        }
        val _item_1: Herd
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
        val _tmpLocation: String
        _tmpLocation = _stmt.getText(_cursorIndexOfLocation)
        val _tmpColor: Int?
        val _tmp: Int?
        if (_stmt.isNull(_cursorIndexOfColor)) {
          _tmp = null
        } else {
          // toInt keeps only the low 32 bits of the stored long. For example, 4294967296 reads
          // back as 0.
          _tmp = _stmt.getLong(_cursorIndexOfColor).toInt()
        }
        _tmpColor = _tmp
        val _tmpLocationType: LocationType?
        val _tmp_1: Int?
        if (_stmt.isNull(_cursorIndexOfLocationType)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfLocationType).toInt()
        }
        _tmpLocationType = _tmp_1?.let { ModelConverters.toLocationType(it) }
        val _tmpArchived: Boolean
        val _tmp_2: Int
        // A NULL archived column reads as 0 and so gives false.
        _tmp_2 = _stmt.getLong(_cursorIndexOfArchived).toInt()
        _tmpArchived = _tmp_2 != 0
        _item_1 = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
        _tmpRelation.add(_item_1)
      }
    } finally {
      _stmt.close()
    }
  }

}

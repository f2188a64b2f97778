package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Movement
import net.zalvitro.models.Tag
import net.zalvitro.models.enums.TransportType

/**
 * Room-style DAO over the Movement table and the VacaTag junction. Each read prepares a statement
 * on the given connection and always closes it in a finally block, so a converter or getter that
 * throws does not leak the statement.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantNullableReturnType")
@OptIn(ExperimentalTime::class)
public class MovementDaoImpl(
  private val __db: RoomDatabase,
) : MovementDao {
  private val __insertAdapterOfMovement: EntityInsertAdapter<Movement>

  private val __movementDeleteAdapterOfMovement: EntityDeleteOrUpdateAdapter<Movement>

  private val __movementUpdateAdapterOfMovement: EntityDeleteOrUpdateAdapter<Movement>

  private fun __fetchRelationVacaTagAsnetZalvitroModelsTag(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Tag>>) {
    // An empty map means there are no keys to look up, so no query is issued and an empty IN list
    // is never built.
    if (_map.isEmpty()) {
      return
    }
    // SQLite caps bound parameters per statement (999 by default on older builds). Larger maps are
    // split into sub-maps by recursiveFetchMap and fetched through recursive calls, so one IN list
    // never exceeds the cap.
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationVacaTagAsnetZalvitroModelsTag(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The junction's vacaId is selected as the fifth column so each row can be routed back to its
    // owning key. A Tag linked to several keys comes back once per key and is added to each of
    // their lists.
    _stringBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`) WHERE _junction.`vacaId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Keys are bound in map iteration order starting at index 1. Order does not matter for an IN
    // list, but the count must equal the placeholders appended above.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.vacaId
      val _itemKeyIndex: Int = 4
      // These indexes follow the column order of the SELECT above rather than name lookup.
      // Reordering or inserting columns there means updating every index here, including the key
      // index 4.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfColor: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Results are written into the caller's lists in place. A key must already map to a list
        // to receive tags, and a row whose vacaId is not a map key is silently skipped.
        val _tmpRelation: MutableList<Tag>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Tag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // Integer columns are read as Long and narrowed with toInt(), so a stored value outside
          // the Int range wraps instead of failing.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Inserts through the insert adapter, so what happens when the id already exists depends on that
   * adapter's conflict handling.
   */
  private fun __upsertMovement(movement: Movement, _connection: SQLiteConnection): Unit {
    __insertAdapterOfMovement.insert(_connection, movement)
  }

  /**
   * The whole list goes through one adapter call on the same connection.
   */
  private fun __upsertMovements(movements: List<Movement>, _connection: SQLiteConnection): Unit {
    __insertAdapterOfMovement.insert(_connection, movements)
  }

  /**
   * The delete adapter matches the row by the entity's key fields.
   */
  private fun __deleteMovement(movement: Movement, _connection: SQLiteConnection): Unit {
    __movementDeleteAdapterOfMovement.handle(_connection, movement)
  }

  private fun __updateMovement(movement: Movement, _connection: SQLiteConnection): Unit {
    __movementUpdateAdapterOfMovement.handle(_connection, movement)
  }

  /**
   * Applies the update adapter to each movement in the list on this connection.
   */
  private fun __updateMovements(movements: List<Movement>, _connection: SQLiteConnection): Unit {
    __movementUpdateAdapterOfMovement.handleMultiple(_connection, movements)
  }

  /**
   * Reads at most one row: the first row becomes the result, any later rows are ignored, and no
   * row gives null. _sql must contain exactly one placeholder, bound to id.
   */
  private fun __queryMovementById(_sql: String, id: String, _connection: SQLiteConnection): Movement? {
    // prepare runs before try, so if it throws there is no statement to close.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
      // Columns are found by name, so the SELECT order is free, but all sixteen columns must be
      // present or this throws before any row is read.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _columnIndexOfTemporal: Int = getColumnIndexOrThrow(_stmt, "temporal")
      val _columnIndexOfDeparture: Int = getColumnIndexOrThrow(_stmt, "departure")
      val _columnIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
      val _columnIndexOfCarrierCode: Int = getColumnIndexOrThrow(_stmt, "carrierCode")
      val _columnIndexOfCarrierName: Int = getColumnIndexOrThrow(_stmt, "carrierName")
      val _columnIndexOfTransportType: Int = getColumnIndexOrThrow(_stmt, "transportType")
      val _columnIndexOfVehicleLicensePlate: Int = getColumnIndexOrThrow(_stmt, "vehicleLicensePlate")
      val _columnIndexOfDriverPersonalId: Int = getColumnIndexOrThrow(_stmt, "driverPersonalId")
      val _columnIndexOfDriverName: Int = getColumnIndexOrThrow(_stmt, "driverName")
      val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt, "originExploitationId")
      val _columnIndexOfDestinationExploitationId: Int = getColumnIndexOrThrow(_stmt,
          "destinationExploitationId")
      val _columnIndexOfExploitationCodePIF: Int = getColumnIndexOrThrow(_stmt, "exploitationCodePIF")
      val _columnIndexOfAppliedToEventGroup: Int = getColumnIndexOrThrow(_stmt, "appliedToEventGroup")
      val _columnIndexOfGtrMobilitat: Int = getColumnIndexOrThrow(_stmt, "gtrMobilitat")
      val _result: Movement?
      if (_stmt.step()) {
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
        val _tmpTemporal: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfTemporal).toInt()
        // Booleans are stored as integers: 0 is false and any other value, e.g. 2, is true.
        _tmpTemporal = _tmp != 0
        val _tmpDeparture: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfDeparture)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfDeparture)
        }
        // A NULL column is passed on as null. If parseInstant yields null, the read fails with
        // IllegalStateException instead of skipping the row; in the list queries this aborts the
        // whole result.
        val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpDeparture = _tmp_2
        }
        val _tmpArrival: Instant
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfArrival)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfArrival)
        }
        val _tmp_4: Instant? = TimeConverters.parseInstant(_tmp_3)
        if (_tmp_4 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpArrival = _tmp_4
        }
        val _tmpCarrierCode: String?
        if (_stmt.isNull(_columnIndexOfCarrierCode)) {
          _tmpCarrierCode = null
        } else {
          _tmpCarrierCode = _stmt.getText(_columnIndexOfCarrierCode)
        }
        val _tmpCarrierName: String?
        if (_stmt.isNull(_columnIndexOfCarrierName)) {
          _tmpCarrierName = null
        } else {
          _tmpCarrierName = _stmt.getText(_columnIndexOfCarrierName)
        }
        val _tmpTransportType: TransportType?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfTransportType)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfTransportType).toInt()
        }
        // A NULL transportType stays null without reaching the converter. Only non-null integers
        // are mapped through ModelConverters.toTransportType.
        val _tmp_6: TransportType? = if (_tmp_5 == null) null else ModelConverters.toTransportType(_tmp_5)
        _tmpTransportType = _tmp_6
        val _tmpVehicleLicensePlate: String?
        if (_stmt.isNull(_columnIndexOfVehicleLicensePlate)) {
          _tmpVehicleLicensePlate = null
        } else {
          _tmpVehicleLicensePlate = _stmt.getText(_columnIndexOfVehicleLicensePlate)
        }
        val _tmpDriverPersonalId: String?
        if (_stmt.isNull(_columnIndexOfDriverPersonalId)) {
          _tmpDriverPersonalId = null
        } else {
          _tmpDriverPersonalId = _stmt.getText(_columnIndexOfDriverPersonalId)
        }
        val _tmpDriverName: String?
        if (_stmt.isNull(_columnIndexOfDriverName)) {
          _tmpDriverName = null
        } else {
          _tmpDriverName = _stmt.getText(_columnIndexOfDriverName)
        }
        val _tmpOriginExploitationId: String
        // The origin and destination ids are read without an isNull check, unlike the optional
        // text columns around them, so they are treated as required.
        _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
        val _tmpDestinationExploitationId: String
        _tmpDestinationExploitationId = _stmt.getText(_columnIndexOfDestinationExploitationId)
        val _tmpExploitationCodePIF: String?
        if (_stmt.isNull(_columnIndexOfExploitationCodePIF)) {
          _tmpExploitationCodePIF = null
        } else {
          _tmpExploitationCodePIF = _stmt.getText(_columnIndexOfExploitationCodePIF)
        }
        val _tmpAppliedToEventGroup: Boolean
        val _tmp_11: Int
        _tmp_11 = _stmt.getLong(_columnIndexOfAppliedToEventGroup).toInt()
        _tmpAppliedToEventGroup = _tmp_11 != 0
        val _tmpGtrMobilitat: Boolean
        val _tmp_12: Int
        _tmp_12 = _stmt.getLong(_columnIndexOfGtrMobilitat).toInt()
        _tmpGtrMobilitat = _tmp_12 != 0
        // Arguments are positional and must match the Movement constructor order, which differs
        // from the order the indexes were looked up in.
        _result = Movement(_tmpId,_tmpDirtyStatus,_tmpTemporal,_tmpDeparture,_tmpArrival,_tmpCarrierCode,_tmpCarrierName,_tmpTransportType,_tmpVehicleLicensePlate,_tmpDriverPersonalId,_tmpDriverName,_tmpOriginExploitationId,_tmpDestinationExploitationId,_tmpExploitationCodePIF,_tmpAppliedToEventGroup,_tmpGtrMobilitat)
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same row mapping as the single-row query, applied to every row. No rows gives an empty list,
   * and _sql must take no parameters.
   */
  private fun __queryMovements(_sql: String, _connection: SQLiteConnection): List<Movement> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _columnIndexOfTemporal: Int = getColumnIndexOrThrow(_stmt, "temporal")
      val _columnIndexOfDeparture: Int = getColumnIndexOrThrow(_stmt, "departure")
      val _columnIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
      val _columnIndexOfCarrierCode: Int = getColumnIndexOrThrow(_stmt, "carrierCode")
      val _columnIndexOfCarrierName: Int = getColumnIndexOrThrow(_stmt, "carrierName")
      val _columnIndexOfTransportType: Int = getColumnIndexOrThrow(_stmt, "transportType")
      val _columnIndexOfVehicleLicensePlate: Int = getColumnIndexOrThrow(_stmt, "vehicleLicensePlate")
      val _columnIndexOfDriverPersonalId: Int = getColumnIndexOrThrow(_stmt, "driverPersonalId")
      val _columnIndexOfDriverName: Int = getColumnIndexOrThrow(_stmt, "driverName")
      val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt, "originExploitationId")
      val _columnIndexOfDestinationExploitationId: Int = getColumnIndexOrThrow(_stmt,
          "destinationExploitationId")
      val _columnIndexOfExploitationCodePIF: Int = getColumnIndexOrThrow(_stmt, "exploitationCodePIF")
      val _columnIndexOfAppliedToEventGroup: Int = getColumnIndexOrThrow(_stmt, "appliedToEventGroup")
      val _columnIndexOfGtrMobilitat: Int = getColumnIndexOrThrow(_stmt, "gtrMobilitat")
      // The list is filled in cursor order, so any ordering comes only from an ORDER BY in _sql.
      val _result: MutableList<Movement> = ArrayList()
      while (_stmt.step()) {
        val _item: Movement
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
        val _tmpTemporal: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfTemporal).toInt()
        _tmpTemporal = _tmp != 0
        val _tmpDeparture: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfDeparture)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfDeparture)
        }
        val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpDeparture = _tmp_2
        }
        val _tmpArrival: Instant
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfArrival)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfArrival)
        }
        val _tmp_4: Instant? = TimeConverters.parseInstant(_tmp_3)
        if (_tmp_4 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpArrival = _tmp_4
        }
        val _tmpCarrierCode: String?
        if (_stmt.isNull(_columnIndexOfCarrierCode)) {
          _tmpCarrierCode = null
        } else {
          _tmpCarrierCode = _stmt.getText(_columnIndexOfCarrierCode)
        }
        val _tmpCarrierName: String?
        if (_stmt.isNull(_columnIndexOfCarrierName)) {
          _tmpCarrierName = null
        } else {
          _tmpCarrierName = _stmt.getText(_columnIndexOfCarrierName)
        }
        val _tmpTransportType: TransportType?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfTransportType)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfTransportType).toInt()
        }
        val _tmp_6: TransportType? = if (_tmp_5 == null) null else ModelConverters.toTransportType(_tmp_5)
        _tmpTransportType = _tmp_6
        val _tmpVehicleLicensePlate: String?
        if (_stmt.isNull(_columnIndexOfVehicleLicensePlate)) {
          _tmpVehicleLicensePlate = null
        } else {
          _tmpVehicleLicensePlate = _stmt.getText(_columnIndexOfVehicleLicensePlate)
        }
        val _tmpDriverPersonalId: String?
        if (_stmt.isNull(_columnIndexOfDriverPersonalId)) {
          _tmpDriverPersonalId = null
        } else {
          _tmpDriverPersonalId = _stmt.getText(_columnIndexOfDriverPersonalId)
        }
        val _tmpDriverName: String?
        if (_stmt.isNull(_columnIndexOfDriverName)) {
          _tmpDriverName = null
        } else {
          _tmpDriverName = _stmt.getText(_columnIndexOfDriverName)
        }
        val _tmpOriginExploitationId: String
        _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
        val _tmpDestinationExploitationId: String
        _tmpDestinationExploitationId = _stmt.getText(_columnIndexOfDestinationExploitationId)
        val _tmpExploitationCodePIF: String?
        if (_stmt.isNull(_columnIndexOfExploitationCodePIF)) {
          _tmpExploitationCodePIF = null
        } else {
          _tmpExploitationCodePIF = _stmt.getText(_columnIndexOfExploitationCodePIF)
        }
        val _tmpAppliedToEventGroup: Boolean
        val _tmp_11: Int
        _tmp_11 = _stmt.getLong(_columnIndexOfAppliedToEventGroup).toInt()
        _tmpAppliedToEventGroup = _tmp_11 != 0
        val _tmpGtrMobilitat: Boolean
        val _tmp_12: Int
        _tmp_12 = _stmt.getLong(_columnIndexOfGtrMobilitat).toInt()
        _tmpGtrMobilitat = _tmp_12 != 0
        _item = Movement(_tmpId,_tmpDirtyStatus,_tmpTemporal,_tmpDeparture,_tmpArrival,_tmpCarrierCode,_tmpCarrierName,_tmpTransportType,_tmpVehicleLicensePlate,_tmpDriverPersonalId,_tmpDriverName,_tmpOriginExploitationId,_tmpDestinationExploitationId,_tmpExploitationCodePIF,_tmpAppliedToEventGroup,_tmpGtrMobilitat)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The Int argument is widened to Long and bound to the first placeholder, so _sql must have
   * exactly one.
   */
  private fun __queryMovementsWithIntArg(_sql: String, _arg: Int, _connection: SQLiteConnection): List<Movement> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex: Int = 1
      _stmt.bindLong(_argIndex, _arg.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _columnIndexOfTemporal: Int = getColumnIndexOrThrow(_stmt, "temporal")
      val _columnIndexOfDeparture: Int = getColumnIndexOrThrow(_stmt, "departure")
      val _columnIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
      val _columnIndexOfCarrierCode: Int = getColumnIndexOrThrow(_stmt, "carrierCode")
      val _columnIndexOfCarrierName: Int = getColumnIndexOrThrow(_stmt, "carrierName")
      val _columnIndexOfTransportType: Int = getColumnIndexOrThrow(_stmt, "transportType")
      val _columnIndexOfVehicleLicensePlate: Int = getColumnIndexOrThrow(_stmt, "vehicleLicensePlate")
      val _columnIndexOfDriverPersonalId: Int = getColumnIndexOrThrow(_stmt, "driverPersonalId")
      val _columnIndexOfDriverName: Int = getColumnIndexOrThrow(_stmt, "driverName")
      val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt, "originExploitationId")
      val _columnIndexOfDestinationExploitationId: Int = getColumnIndexOrThrow(_stmt,
          "destinationExploitationId")
      val _columnIndexOfExploitationCodePIF: Int = getColumnIndexOrThrow(_stmt, "exploitationCodePIF")
      val _columnIndexOfAppliedToEventGroup: Int = getColumnIndexOrThrow(_stmt, "appliedToEventGroup")
      val _columnIndexOfGtrMobilitat: Int = getColumnIndexOrThrow(_stmt, "gtrMobilitat")
      val _result: MutableList<Movement> = ArrayList()
      while (_stmt.step()) {
        val _item: Movement
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
        val _tmpTemporal: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfTemporal).toInt()
        _tmpTemporal = _tmp != 0
        val _tmpDeparture: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfDeparture)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfDeparture)
        }
        val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpDeparture = _tmp_2
        }
        val _tmpArrival: Instant
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfArrival)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfArrival)
        }
        val _tmp_4: Instant? = TimeConverters.parseInstant(_tmp_3)
        if (_tmp_4 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpArrival = _tmp_4
        }
        val _tmpCarrierCode: String?
        if (_stmt.isNull(_columnIndexOfCarrierCode)) {
          _tmpCarrierCode = null
        } else {
          _tmpCarrierCode = _stmt.getText(_columnIndexOfCarrierCode)
        }
        val _tmpCarrierName: String?
        if (_stmt.isNull(_columnIndexOfCarrierName)) {
          _tmpCarrierName = null
        } else {
          _tmpCarrierName = _stmt.getText(_columnIndexOfCarrierName)
        }
        val _tmpTransportType: TransportType?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfTransportType)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfTransportType).toInt()
        }
        val _tmp_6: TransportType? = if (_tmp_5 == null) null else ModelConverters.toTransportType(_tmp_5)
        _tmpTransportType = _tmp_6
        val _tmpVehicleLicensePlate: String?
        if (_stmt.isNull(_columnIndexOfVehicleLicensePlate)) {
          _tmpVehicleLicensePlate = null
        } else {
          _tmpVehicleLicensePlate = _stmt.getText(_columnIndexOfVehicleLicensePlate)
        }
        val _tmpDriverPersonalId: String?
        if (_stmt.isNull(_columnIndexOfDriverPersonalId)) {
          _tmpDriverPersonalId = null
        } else {
          _tmpDriverPersonalId = _stmt.getText(_columnIndexOfDriverPersonalId)
        }
        val _tmpDriverName: String?
        if (_stmt.isNull(_columnIndexOfDriverName)) {
          _tmpDriverName = null
        } else {
          _tmpDriverName = _stmt.getText(_columnIndexOfDriverName)
        }
        val _tmpOriginExploitationId: String
        _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
        val _tmpDestinationExploitationId: String
        _tmpDestinationExploitationId = _stmt.getText(_columnIndexOfDestinationExploitationId)
        val _tmpExploitationCodePIF: String?
        if (_stmt.isNull(_columnIndexOfExploitationCodePIF)) {
          _tmpExploitationCodePIF = null
        } else {
          _tmpExploitationCodePIF = _stmt.getText(_columnIndexOfExploitationCodePIF)
        }
        val _tmpAppliedToEventGroup: Boolean
        val _tmp_11: Int
        _tmp_11 = _stmt.getLong(_columnIndexOfAppliedToEventGroup).toInt()
        _tmpAppliedToEventGroup = _tmp_11 != 0
        val _tmpGtrMobilitat: Boolean
        val _tmp_12: Int
        _tmp_12 = _stmt.getLong(_columnIndexOfGtrMobilitat).toInt()
        _tmpGtrMobilitat = _tmp_12 != 0
        _item = Movement(_tmpId,_tmpDirtyStatus,_tmpTemporal,_tmpDeparture,_tmpArrival,_tmpCarrierCode,_tmpCarrierName,_tmpTransportType,_tmpVehicleLicensePlate,_tmpDriverPersonalId,_tmpDriverName,_tmpOriginExploitationId,_tmpDestinationExploitationId,_tmpExploitationCodePIF,_tmpAppliedToEventGroup,_tmpGtrMobilitat)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  // Binds each argument in order and collects the first column of every row.
  private fun __queryFirstColumnTexts(_sql: String, _args: List<String>, _connection: SQLiteConnection): List<String> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in _args) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _result: MutableList<String> = ArrayList()
      while (_stmt.step()) {
        val _item_1: String
        // Reads column 0 by position without checking its name, so whatever the query selects
        // first is returned as text for each row.
        _item_1 = _stmt.getText(0)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The converters used here are objects called directly, so no converter instances need to be
   * supplied and the list is always empty.
   */
  public companion object {
    @JvmStatic
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

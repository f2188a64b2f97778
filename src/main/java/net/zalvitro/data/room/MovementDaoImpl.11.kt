package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Movement
import net.zalvitro.models.enums.TransportType

/**
 * Implements MovementDao on the given RoomDatabase. The row readers live in the companion and take
 * this instance back as an argument to reach the relation loaders.
 */
class MovementDaoImpl(
  private val __db: RoomDatabase,
) : MovementDao {

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Steps through the rows twice: first to collect the relation keys, then to build the results.
    private fun selectMovements(
      __query: String,
      __db: MovementDaoImpl,
      _connection: SQLiteConnection,
    ): List<MovementFullData> {
      val _stmt: SQLiteStatement = _connection.prepare(__query)
      try {
        // Each lookup throws if the query does not return a column with this name. Any query
        // passed in must select all of these columns, even though their order can vary.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTemporal: Int = getColumnIndexOrThrow(_stmt, "temporal")
        val _columnIndexOfDeparture: Int = getColumnIndexOrThrow(_stmt, "departure")
        val _columnIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
        val _columnIndexOfCarrierCode: Int = getColumnIndexOrThrow(_stmt, "carrierCode")
        val _columnIndexOfCarrierName: Int = getColumnIndexOrThrow(_stmt, "carrierName")
        val _columnIndexOfTransportType: Int = getColumnIndexOrThrow(_stmt, "transportType")
        val _columnIndexOfVehicleLicensePlate: Int = getColumnIndexOrThrow(_stmt,
            "vehicleLicensePlate")
        val _columnIndexOfDriverPersonalId: Int = getColumnIndexOrThrow(_stmt, "driverPersonalId")
        val _columnIndexOfDriverName: Int = getColumnIndexOrThrow(_stmt, "driverName")
        val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "originExploitationId")
        val _columnIndexOfDestinationExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "destinationExploitationId")
        val _columnIndexOfExploitationCodePIF: Int = getColumnIndexOrThrow(_stmt,
            "exploitationCodePIF")
        val _columnIndexOfAppliedToEventGroup: Int = getColumnIndexOrThrow(_stmt,
            "appliedToEventGroup")
        val _columnIndexOfGtrMobilitat: Int = getColumnIndexOrThrow(_stmt, "gtrMobilitat")
        val _collectionEventGroup: MutableMap<String, MutableList<EventGroupWithDetails>> =
            mutableMapOf()
        val _collectionOriginExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
        val _collectionDestinationExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          // Every movement id gets an empty list up front, so a movement with no event groups ends
          // up with an empty list, and getValue in the second pass never fails on a missing key.
          if (!_collectionEventGroup.containsKey(_tmpKey)) {
            _collectionEventGroup.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfOriginExploitationId)
          // Only the key matters here; the map drops duplicate ids, so an exploitation shared by
          // many rows is loaded once. The null value stays in place if the loader finds no row for
          // the id.
          _collectionOriginExploitation.put(_tmpKey_1, null)
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfDestinationExploitationId)
          _collectionDestinationExploitation.put(_tmpKey_2, null)
        }
        // Rewinds to the first row for the second pass. Any value bound with bindText keeps its
        // value across reset, so the second pass runs the same query.
        _stmt.reset()
        // The loaders fill the maps in place. They must run before the second pass because each
        // row looks up its relations in these maps and never queries them itself.
        __db.loadMovementEventGroups(_connection, _collectionEventGroup)
        __db.loadExploitations2(_connection, _collectionOriginExploitation)
        __db.loadExploitations2(_connection, _collectionDestinationExploitation)
        val _result: MutableList<MovementFullData> = mutableListOf()
        while (_stmt.step()) {
          val _item: Movement
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // toInt keeps only the low 32 bits, so a stored value outside the Int range wraps
          // instead of failing.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpTemporal: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfTemporal).toInt()
          // Stored as an integer; any nonzero value reads as true, not only 1.
          _tmpTemporal = _tmp != 0
          val _tmpDeparture: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfDeparture)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfDeparture)
          }
          val _tmp_2: Instant?
          _tmp_2 = TimeConverters.parseInstant(_tmp_1)
          // A NULL column, or a null from parseInstant, is not allowed for departure. error()
          // throws IllegalStateException and ends the call.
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
          val _tmp_4: Instant?
          _tmp_4 = TimeConverters.parseInstant(_tmp_3)
          // Arrival follows the same non-null rule as departure.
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
          val _tmp_6: TransportType?
          if (_tmp_5 == null) {
            _tmp_6 = null
          } else {
            _tmp_6 = ModelConverters.toTransportType(_tmp_5)
          }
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
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfAppliedToEventGroup).toInt()
          _tmpAppliedToEventGroup = _tmp_7 != 0
          val _tmpGtrMobilitat: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfGtrMobilitat).toInt()
          // Same integer-to-boolean rule as temporal: any nonzero value is true.
          _tmpGtrMobilitat = _tmp_8 != 0
          _item =
              Movement(_tmpId,_tmpDirtyStatus,_tmpTemporal,_tmpDeparture,_tmpArrival,_tmpCarrierCode,_tmpCarrierName,_tmpTransportType,_tmpVehicleLicensePlate,_tmpDriverPersonalId,_tmpDriverName,_tmpOriginExploitationId,_tmpDestinationExploitationId,_tmpExploitationCodePIF,_tmpAppliedToEventGroup,_tmpGtrMobilitat)
          val _tmpEventGroup: List<EventGroupWithDetails>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          _tmpEventGroup = _collectionEventGroup.getValue(_tmpKey_3)
          val _tmpOriginExploitation: Exploitation
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfOriginExploitationId)
          // A null here means the loader found no exploitation for this id. The whole call then
          // throws IllegalStateException, and no rows are returned even if others were fine.
          _tmpOriginExploitation = _collectionOriginExploitation.get(_tmpKey_4) ?:
              error("Relationship item 'originExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'originExploitationId' and entityColumn named 'id'.")
          val _tmpDestinationExploitation: Exploitation
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfDestinationExploitationId)
          // Same rule as the origin: an unmatched destination id fails the whole query.
          _tmpDestinationExploitation = _collectionDestinationExploitation.get(_tmpKey_5) ?:
              error("Relationship item 'destinationExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'destinationExploitationId' and entityColumn named 'id'.")
          _result.add(MovementFullData(_item,_tmpEventGroup,_tmpOriginExploitation,_tmpDestinationExploitation))
        }
        return _result
      } finally {
        // Runs on both the normal return and any error() above, so the statement is always
        // released.
        _stmt.close()
      }
    }

    /**
     * Single-row form of selectMovements: binds id to the query's only parameter and returns the
     * first row, or null when the query returns no rows.
     */
    private fun selectMovement(
      __query: String,
      id: String,
      __db: MovementDaoImpl,
      _connection: SQLiteConnection,
    ): MovementFullData? {
      val _stmt: SQLiteStatement = _connection.prepare(__query)
      try {
        // SQLite parameter indexes start at 1, not 0.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfTemporal: Int = getColumnIndexOrThrow(_stmt, "temporal")
        val _columnIndexOfDeparture: Int = getColumnIndexOrThrow(_stmt, "departure")
        val _columnIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
        val _columnIndexOfCarrierCode: Int = getColumnIndexOrThrow(_stmt, "carrierCode")
        val _columnIndexOfCarrierName: Int = getColumnIndexOrThrow(_stmt, "carrierName")
        val _columnIndexOfTransportType: Int = getColumnIndexOrThrow(_stmt, "transportType")
        val _columnIndexOfVehicleLicensePlate: Int = getColumnIndexOrThrow(_stmt,
            "vehicleLicensePlate")
        val _columnIndexOfDriverPersonalId: Int = getColumnIndexOrThrow(_stmt, "driverPersonalId")
        val _columnIndexOfDriverName: Int = getColumnIndexOrThrow(_stmt, "driverName")
        val _columnIndexOfOriginExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "originExploitationId")
        val _columnIndexOfDestinationExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "destinationExploitationId")
        val _columnIndexOfExploitationCodePIF: Int = getColumnIndexOrThrow(_stmt,
            "exploitationCodePIF")
        val _columnIndexOfAppliedToEventGroup: Int = getColumnIndexOrThrow(_stmt,
            "appliedToEventGroup")
        val _columnIndexOfGtrMobilitat: Int = getColumnIndexOrThrow(_stmt, "gtrMobilitat")
        val _collectionEventGroup: MutableMap<String, MutableList<EventGroupWithDetails>> =
            mutableMapOf()
        val _collectionOriginExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
        val _collectionDestinationExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
        // The first pass reads every row, not just the first, so relations are loaded for all
        // matching rows even though only one is returned.
        while (_stmt.step()) {
          val _tmpKey: String
          _tmpKey = _stmt.getText(_columnIndexOfId)
          if (!_collectionEventGroup.containsKey(_tmpKey)) {
            _collectionEventGroup.put(_tmpKey, mutableListOf())
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfOriginExploitationId)
          _collectionOriginExploitation.put(_tmpKey_1, null)
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfDestinationExploitationId)
          _collectionDestinationExploitation.put(_tmpKey_2, null)
        }
        _stmt.reset()
        // The relation maps must be filled before the second pass because each row reads its
        // relations straight from them. With no rows, all three maps are empty when passed to the
        // loaders.
        __db.loadMovementEventGroups(_connection, _collectionEventGroup)
        __db.loadExploitations2(_connection, _collectionOriginExploitation)
        __db.loadExploitations2(_connection, _collectionDestinationExploitation)
        val _result: MovementFullData?
        if (_stmt.step()) {
          val _tmpItem: Movement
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
          val _tmp_2: Instant?
          _tmp_2 = TimeConverters.parseInstant(_tmp_1)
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
          val _tmp_4: Instant?
          _tmp_4 = TimeConverters.parseInstant(_tmp_3)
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
          val _tmp_6: TransportType?
          if (_tmp_5 == null) {
            _tmp_6 = null
          } else {
            _tmp_6 = ModelConverters.toTransportType(_tmp_5)
          }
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
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_columnIndexOfAppliedToEventGroup).toInt()
          _tmpAppliedToEventGroup = _tmp_7 != 0
          val _tmpGtrMobilitat: Boolean
          val _tmp_8: Int
          _tmp_8 = _stmt.getLong(_columnIndexOfGtrMobilitat).toInt()
          _tmpGtrMobilitat = _tmp_8 != 0
          _tmpItem =
              Movement(_tmpId,_tmpDirtyStatus,_tmpTemporal,_tmpDeparture,_tmpArrival,_tmpCarrierCode,_tmpCarrierName,_tmpTransportType,_tmpVehicleLicensePlate,_tmpDriverPersonalId,_tmpDriverName,_tmpOriginExploitationId,_tmpDestinationExploitationId,_tmpExploitationCodePIF,_tmpAppliedToEventGroup,_tmpGtrMobilitat)
          val _tmpEventGroup: List<EventGroupWithDetails>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          // Cannot fail, because the first pass added an entry for every id the statement returns.
          _tmpEventGroup = _collectionEventGroup.getValue(_tmpKey_3)
          val _tmpOriginExploitation: Exploitation
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfOriginExploitationId)
          _tmpOriginExploitation = _collectionOriginExploitation.get(_tmpKey_4) ?:
              error("Relationship item 'originExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'originExploitationId' and entityColumn named 'id'.")
          val _tmpDestinationExploitation: Exploitation
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfDestinationExploitationId)
          _tmpDestinationExploitation = _collectionDestinationExploitation.get(_tmpKey_5) ?:
              error("Relationship item 'destinationExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'destinationExploitationId' and entityColumn named 'id'.")
          _result = MovementFullData(_tmpItem,_tmpEventGroup,_tmpOriginExploitation,_tmpDestinationExploitation)
        } else {
          _result = null
        }
        // Null only when the query returned no rows. A row whose relations are missing throws
        // rather than returning null.
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}

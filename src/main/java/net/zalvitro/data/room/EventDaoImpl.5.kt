package net.zalvitro.data.room

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.InternalSaleWithData
import net.zalvitro.data.room.relations.MovementWithData
import net.zalvitro.models.Exploitation
import net.zalvitro.models.InternalSale
import net.zalvitro.models.Movement
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.types.TransportMeans

/**
 * Each loader fills a map the caller passes in, keyed by the value matched in the IN clause.
 * Results are written into that map in place. Keys with no matching row keep whatever value they
 * already had.
 */
internal class EventDaoImpl : EventDao {
    /**
     * Appends one InternalSaleWithData per InternalSale row to the list stored under that sale's
     * id. An empty map returns at once without touching the connection.
     */
    private fun loadInternalSalesWithExploitations(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<InternalSaleWithData>>) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks to stay within SQLite's bound-variable limit.
        if(_map.size > 999) {
            // The flag is true for the list-valued maps and false in loadExploitationsById, whose
            // values are single items. Each chunk recurses back into this method, so the size
            // check runs again on it.
            recursiveFetchMap(_map, true) { _tmpMap ->
                loadInternalSalesWithExploitations(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`targetExploitationId`,`date` FROM `InternalSale` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        // One placeholder per key, so three keys produce "IN (?,?,?)". The count must match the
        // number of bind calls that follow.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite bind positions start at 1. Keys are bound in the map's iteration order, matching
        // the placeholders one to one.
        var _argIndex: Int = 1
        for (pk_0 in _map.keys) {
            _stmt.bindText(_argIndex, pk_0)
            _argIndex++
        }
        // Closing in finally also covers the error() calls below. A single bad row throws out of
        // the loop, and the statement must not stay open.
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            // With no id column the map is left as it was. The finally block still closes the
            // statement.
            if (_itemKeyIndex == -1) {
                return
            }
            // These fixed positions must follow the SELECT column order above. Reordering or
            // inserting a column in the query means renumbering them.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfTargetExploitationId: Int = 2
            val _columnIndexOfDate: Int = 3
            // First pass collects the referenced exploitations; the statement is then rewound to build the items.
            val _map_1: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
            while(_stmt.step()) {
                val _key_1: String = _stmt.getText(_columnIndexOfTargetExploitationId)
                // Only the key matters here; the null is a slot to be filled later. Repeated
                // exploitation ids collapse into one entry, so each is fetched once.
                _map_1.put(_key_1, null)
            }
            // The rows are stepped a second time with the same bound keys. The first pass only
            // gathers exploitation ids, so the exploitations are loaded before any InternalSale is
            // built.
            _stmt.reset()
            fillExploitations(_connection, _map_1)
            while(_stmt.step()) {
                val _key_0: String = _stmt.getText(_itemKeyIndex)
                // Only rows whose id is a key in the map produce an item. Others are ignored
                // without error.
                val _tmpRelation: MutableList<InternalSaleWithData>? = _map[_key_0]
                if (_tmpRelation != null) {
                    val _item_1: InternalSale
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // The column is read as a Long and narrowed with toInt(). Values outside the
                    // Int range wrap around rather than fail.
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpTargetExploitationId: String
                    _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfDate)
                    }
                    val _tmp_1: LocalDate? = TimeConverters.parseLocalDate(_tmp)
                    // A null result aborts the whole load, not just this row. Sales already added
                    // to lists for earlier rows stay in the caller's map.
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    } else {
                        _tmpDate = _tmp_1
                    }
                    _item_1 =
                        InternalSale(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            targetExploitationId = _tmpTargetExploitationId,
                            date = _tmpDate,
                        )
                    // The exploitation may be null here when no row exists for
                    // targetExploitationId. InternalSaleWithData takes it as nullable, so the sale
                    // is still added.
                    val _tmpKey: Exploitation? = _map_1.get(_stmt.getText(_columnIndexOfTargetExploitationId))
                    val _item: InternalSaleWithData
                    val _tmpInternalSale: InternalSale
                    _tmpInternalSale = _item_1
                    _item = InternalSaleWithData(_tmpInternalSale,_tmpKey)
                    _tmpRelation.add(_item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Replaces the value for each id that has an Exploitation row. Ids without a row keep their
     * existing value, which is null when the map came from the first pass of a loader.
     */
    private fun loadExploitationsById(_connection: SQLiteConnection, _map: MutableMap<String, Exploitation?>) {
        if (_map.isEmpty()) {
            return
        }
        if(_map.size > 999) {
            recursiveFetchMap(_map, false) { _tmpMap ->
                loadExploitationsById(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (pk_0 in _map.keys) {
            _stmt.bindText(_argIndex, pk_0)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfCode: Int = 2
            val _columnIndexOfShortCode: Int = 3
            val _columnIndexOfName: Int = 4
            val _columnIndexOfOwned: Int = 5
            val _columnIndexOfExternal: Int = 6
            val _columnIndexOfLastImport: Int = 7
            val _columnIndexOfImportFinished: Int = 8
            val _columnIndexOfHorseLastImport: Int = 9
            val _columnIndexOfHorseImportFinished: Int = 10
            val _columnIndexOfSheepLastImport: Int = 11
            val _columnIndexOfSheepImportFinished: Int = 12
            val _columnIndexOfGoatLastImport: Int = 13
            val _columnIndexOfGoatImportFinished: Int = 14
            while(_stmt.step()) {
                val _key_0: String = _stmt.getText(_itemKeyIndex)
                // A row is kept only if its id is already a key, so this never adds keys to the
                // map.
                if (_key_0 in _map) {
                    val _item: Exploitation
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpShortCode: String?
                    if (_stmt.isNull(_columnIndexOfShortCode)) {
                        _tmpShortCode = null
                    } else {
                        _tmpShortCode = _stmt.getText(_columnIndexOfShortCode)
                    }
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    val _tmpOwned: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfOwned).toInt()
                    // Stored as an integer. Any nonzero value reads as true, so 2 gives true and
                    // only 0 gives false.
                    _tmpOwned = _tmp != 0
                    val _tmpExternal: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfExternal).toInt()
                    _tmpExternal = _tmp_1 != 0
                    val _tmpLastImport: Instant?
                    val _tmp_2: String?
                    if (_stmt.isNull(_columnIndexOfLastImport)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getText(_columnIndexOfLastImport)
                    }
                    // A NULL column passes null to parseInstant. Whatever it returns is stored
                    // unchanged, because lastImport is nullable.
                    _tmpLastImport = TimeConverters.parseInstant(_tmp_2)
                    val _tmpImportFinished: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfImportFinished)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
                    }
                    // Three states are kept: NULL gives null, 0 gives false, and any other value
                    // gives true.
                    _tmpImportFinished = _tmp_3?.let { it != 0 }
                    val _tmpHorseLastImport: Instant?
                    val _tmp_4: String?
                    if (_stmt.isNull(_columnIndexOfHorseLastImport)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getText(_columnIndexOfHorseLastImport)
                    }
                    _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_4)
                    val _tmpHorseImportFinished: Boolean?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfHorseImportFinished)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfHorseImportFinished).toInt()
                    }
                    _tmpHorseImportFinished = _tmp_5?.let { it != 0 }
                    val _tmpSheepLastImport: Instant?
                    val _tmp_6: String?
                    if (_stmt.isNull(_columnIndexOfSheepLastImport)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getText(_columnIndexOfSheepLastImport)
                    }
                    _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_6)
                    val _tmpSheepImportFinished: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfSheepImportFinished)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfSheepImportFinished).toInt()
                    }
                    _tmpSheepImportFinished = _tmp_7?.let { it != 0 }
                    val _tmpGoatLastImport: Instant?
                    val _tmp_8: String?
                    if (_stmt.isNull(_columnIndexOfGoatLastImport)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getText(_columnIndexOfGoatLastImport)
                    }
                    _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_8)
                    val _tmpGoatImportFinished: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfGoatImportFinished)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfGoatImportFinished).toInt()
                    }
                    _tmpGoatImportFinished = _tmp_9?.let { it != 0 }
                    _item =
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
                    // Overwrites the existing entry for this id. The key set does not change, only
                    // the value.
                    _map[_key_0] = _item
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Appends one MovementWithData per Movement row to the list under its id. Both the origin and
     * destination exploitations must exist, or the load fails.
     */
    private fun loadMovementsWithExploitations(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<MovementWithData>>) {
        if (_map.isEmpty()) {
            return
        }
        if(_map.size > 999) {
            recursiveFetchMap(_map, true) { _tmpMap ->
                loadMovementsWithExploitations(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`temporal`,`departure`,`arrival`,`carrierCode`,`carrierName`,`transportType`,`vehicleLicensePlate`,`driverPersonalId`,`driverName`,`originExploitationId`,`destinationExploitationId`,`exploitationCodePIF`,`appliedToEventGroup`,`gtrMobilitat` FROM `Movement` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (pk_0 in _map.keys) {
            _stmt.bindText(_argIndex, pk_0)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfTemporal: Int = 2
            val _columnIndexOfDeparture: Int = 3
            val _columnIndexOfArrival: Int = 4
            val _columnIndexOfCarrierCode: Int = 5
            val _columnIndexOfCarrierName: Int = 6
            val _columnIndexOfTransportType: Int = 7
            val _columnIndexOfVehicleLicensePlate: Int = 8
            val _columnIndexOfDriverPersonalId: Int = 9
            val _columnIndexOfDriverName: Int = 10
            val _columnIndexOfOriginExploitationId: Int = 11
            val _columnIndexOfDestinationExploitationId: Int = 12
            val _columnIndexOfExploitationCodePIF: Int = 13
            val _columnIndexOfAppliedToEventGroup: Int = 14
            val _columnIndexOfGtrMobilitat: Int = 15
            // _map_1 holds destination ids and _map_2 holds origin ids. They are kept separate, so
            // an id that is both an origin and a destination is fetched once for each map.
            val _map_1: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
            val _map_2: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
            while(_stmt.step()) {
                val _key_1: String = _stmt.getText(_columnIndexOfDestinationExploitationId)
                _map_1.put(_key_1, null)
                val _key_2: String = _stmt.getText(_columnIndexOfOriginExploitationId)
                _map_2.put(_key_2, null)
            }
            _stmt.reset()
            // Both exploitation maps must be filled before the second pass, because the lookups
            // below read them and throw when an entry is still null.
            loadExploitationsById(_connection, _map_1)
            loadExploitationsById(_connection, _map_2)
            while(_stmt.step()) {
                val _key_0: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<MovementWithData>? = _map[_key_0]
                if (_tmpRelation != null) {
                    val _item_1: Movement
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
                    // Departure and arrival are both required. A NULL column or a null parse
                    // result throws, the same as for the InternalSale date.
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
                    val _tmpTransportType: TransportMeans?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfTransportType)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfTransportType).toInt()
                    }
                    // The converter is called only for a non-NULL column. NULL maps straight to a
                    // null transportType.
                    _tmpTransportType = _tmp_5?.let { ModelConverters.toTransportMeans(it) }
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
                    val _tmp_6: Int
                    _tmp_6 = _stmt.getLong(_columnIndexOfAppliedToEventGroup).toInt()
                    _tmpAppliedToEventGroup = _tmp_6 != 0
                    val _tmpGtrMobilitat: Boolean
                    val _tmp_7: Int
                    _tmp_7 = _stmt.getLong(_columnIndexOfGtrMobilitat).toInt()
                    _tmpGtrMobilitat = _tmp_7 != 0
                    _item_1 =
                        Movement(
                            id = _tmpId,
                            dirtyStatus = _tmpDirtyStatus,
                            temporal = _tmpTemporal,
                            departure = _tmpDeparture,
                            arrival = _tmpArrival,
                            carrierCode = _tmpCarrierCode,
                            carrierName = _tmpCarrierName,
                            transportType = _tmpTransportType,
                            vehicleLicensePlate = _tmpVehicleLicensePlate,
                            driverPersonalId = _tmpDriverPersonalId,
                            driverName = _tmpDriverName,
                            originExploitationId = _tmpOriginExploitationId,
                            destinationExploitationId = _tmpDestinationExploitationId,
                            exploitationCodePIF = _tmpExploitationCodePIF,
                            appliedToEventGroup = _tmpAppliedToEventGroup,
                            gtrMobilitat = _tmpGtrMobilitat,
                        )
                    val _tmpKey: Exploitation? = _map_1.get(_stmt.getText(_columnIndexOfDestinationExploitationId))
                    val _tmpKey_1: Exploitation? = _map_2.get(_stmt.getText(_columnIndexOfOriginExploitationId))
                    val _item: MovementWithData
                    val _tmpMovement: Movement
                    _tmpMovement = _item_1
                    val _tmpDestinationExploitation: Exploitation
                    // A Movement whose origin or destination exploitation has no row aborts the
                    // whole load with IllegalStateException. An InternalSale without its
                    // exploitation is still kept, with a null exploitation.
                    if (_tmpKey == null) {
                        error("Relationship item 'destinationExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'destinationExploitationId' and entityColumn named 'id'.")
                    } else {
                        _tmpDestinationExploitation = _tmpKey
                    }
                    val _tmpOriginExploitation: Exploitation
                    if (_tmpKey_1 == null) {
                        error("Relationship item 'originExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'originExploitationId' and entityColumn named 'id'.")
                    } else {
                        _tmpOriginExploitation = _tmpKey_1
                    }
                    _item = MovementWithData(_tmpMovement,_tmpDestinationExploitation,_tmpOriginExploitation)
                    // Each row adds one entry. The list under an id gains an item every time this
                    // method runs for that id.
                    _tmpRelation.add(_item)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Keyed by eventGroupId, not by task id, so one key collects every task in that group. For
     * example, three tasks sharing a group end up in one list.
     */
    private fun loadTasksByEventGroup(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Task>>) {
        if (_map.isEmpty()) {
            return
        }
        if(_map.size > 999) {
            recursiveFetchMap(_map, true) { _tmpMap ->
                loadTasksByEventGroup(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`creationTime`,`startTime`,`doneTime`,`dueDate`,`vacaId`,`eventId`,`eventGroupId`,`taskType`,`status`,`requiredById`,`species`,`lastSentError`,`exploitationId` FROM `TasksTask` WHERE `eventGroupId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (pk_0 in _map.keys) {
            _stmt.bindText(_argIndex, pk_0)
            _argIndex++
        }
        try {
            // The key column is found by name while the other indexes are positional. eventGroupId
            // is read both ways: here as the key and at index 8 as a field.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "eventGroupId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfCreationTime: Int = 2
            val _columnIndexOfStartTime: Int = 3
            val _columnIndexOfDoneTime: Int = 4
            val _columnIndexOfDueDate: Int = 5
            val _columnIndexOfVacaId: Int = 6
            val _columnIndexOfEventId: Int = 7
            val _columnIndexOfEventGroupId: Int = 8
            // The SQL column is taskType and index 11 reads requiredById. The shorter variable
            // names here refer to those columns.
            val _columnIndexOfType: Int = 9
            val _columnIndexOfStatus: Int = 10
            val _columnIndexOfRequiredBy: Int = 11
            val _columnIndexOfSpecies: Int = 12
            val _columnIndexOfLastSentError: Int = 13
            val _columnIndexOfExploitationId: Int = 14
            while(_stmt.step()) {
                val _tmpKey_0: String?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_0 = null
                } else {
                    _tmpKey_0 = _stmt.getText(_itemKeyIndex)
                }
                if (_tmpKey_0 != null) {
                    val _tmpRelation: MutableList<Task>? = _map[_tmpKey_0]
                    if (_tmpRelation != null) {
                        val _item: Task
                        val _tmpId: String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpDirtyStatus: Int
                        _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                        val _tmpCreationTime: Instant
                        val _tmp: String?
                        if (_stmt.isNull(_columnIndexOfCreationTime)) {
                            _tmp = null
                        } else {
                            _tmp = _stmt.getText(_columnIndexOfCreationTime)
                        }
                        val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
                        if (_tmp_1 == null) {
                            // creationTime is the only required timestamp on Task. The start, done
                            // and due times below stay null when the column is NULL.
                            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                        } else {
                            _tmpCreationTime = _tmp_1
                        }
                        val _tmpStartTime: Instant?
                        val _tmp_2: String?
                        if (_stmt.isNull(_columnIndexOfStartTime)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = _stmt.getText(_columnIndexOfStartTime)
                        }
                        _tmpStartTime = TimeConverters.parseInstant(_tmp_2)
                        val _tmpDoneTime: Instant?
                        val _tmp_3: String?
                        if (_stmt.isNull(_columnIndexOfDoneTime)) {
                            _tmp_3 = null
                        } else {
                            _tmp_3 = _stmt.getText(_columnIndexOfDoneTime)
                        }
                        _tmpDoneTime = TimeConverters.parseInstant(_tmp_3)
                        val _tmpDueDate: Instant?
                        val _tmp_4: String?
                        if (_stmt.isNull(_columnIndexOfDueDate)) {
                            _tmp_4 = null
                        } else {
                            _tmp_4 = _stmt.getText(_columnIndexOfDueDate)
                        }
                        _tmpDueDate = TimeConverters.parseInstant(_tmp_4)
                        val _tmpVacaId: String?
                        if (_stmt.isNull(_columnIndexOfVacaId)) {
                            _tmpVacaId = null
                        } else {
                            _tmpVacaId = _stmt.getText(_columnIndexOfVacaId)
                        }
                        val _tmpEventId: String?
                        if (_stmt.isNull(_columnIndexOfEventId)) {
                            _tmpEventId = null
                        } else {
                            _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                        }
                        val _tmpEventGroupId: String?
                        if (_stmt.isNull(_columnIndexOfEventGroupId)) {
                            _tmpEventGroupId = null
                        } else {
                            _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                        }
                        val _tmpType: TaskType
                        val _tmp_5: Int
                        _tmp_5 = _stmt.getLong(_columnIndexOfType).toInt()
                        // taskType and status have no NULL check and always go through their
                        // converters.
                        _tmpType = ModelConverters.toTaskType(_tmp_5)
                        val _tmpStatus: TaskStatus
                        val _tmp_6: Int
                        _tmp_6 = _stmt.getLong(_columnIndexOfStatus).toInt()
                        _tmpStatus = ModelConverters.toTaskStatus(_tmp_6)
                        val _tmpRequiredBy: String?
                        if (_stmt.isNull(_columnIndexOfRequiredBy)) {
                            _tmpRequiredBy = null
                        } else {
                            _tmpRequiredBy = _stmt.getText(_columnIndexOfRequiredBy)
                        }
                        val _tmpSpecies: Species?
                        val _tmp_7: Int?
                        if (_stmt.isNull(_columnIndexOfSpecies)) {
                            _tmp_7 = null
                        } else {
                            _tmp_7 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                        }
                        // Species is optional. A NULL column stays null and never reaches
                        // toSpecies.
                        _tmpSpecies = _tmp_7?.let { ModelConverters.toSpecies(it) }
                        val _tmpLastSentError: String?
                        if (_stmt.isNull(_columnIndexOfLastSentError)) {
                            _tmpLastSentError = null
                        } else {
                            _tmpLastSentError = _stmt.getText(_columnIndexOfLastSentError)
                        }
                        val _tmpExploitationId: String?
                        if (_stmt.isNull(_columnIndexOfExploitationId)) {
                            _tmpExploitationId = null
                        } else {
                            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                        }
                        _item =
                            Task(
                                id = _tmpId,
                                dirtyStatus = _tmpDirtyStatus,
                                creationTime = _tmpCreationTime,
                                startTime = _tmpStartTime,
                                doneTime = _tmpDoneTime,
                                dueDate = _tmpDueDate,
                                vacaId = _tmpVacaId,
                                eventId = _tmpEventId,
                                eventGroupId = _tmpEventGroupId,
                                taskType = _tmpType,
                                status = _tmpStatus,
                                requiredById = _tmpRequiredBy,
                                species = _tmpSpecies,
                                lastSentError = _tmpLastSentError,
                                exploitationId = _tmpExploitationId,
                            )
                        // There is no ORDER BY, so tasks within a group appear in whatever order
                        // SQLite returns the rows.
                        _tmpRelation.add(_item)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }
}

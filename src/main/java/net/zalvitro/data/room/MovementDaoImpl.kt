package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Movement
import net.zalvitro.models.MovementStatus
import net.zalvitro.models.OfficialDocument

/** Room implementation of [MovementDao]. */
class MovementDaoImpl(
    private val __db: RoomDatabase
) : MovementDao {
    private val insertAdapter: EntityInsertAdapter<Movement> = MovementInsertAdapter()
    private val movementUpdateAdapter: EntityDeleteOrUpdateAdapter<Movement> = MovementUpdateAdapter()
    private val movementDeleteAdapter: EntityDeleteOrUpdateAdapter<Movement> = MovementDeleteAdapter()
    override suspend fun insertOne(movement: Movement) {
        // Every write runs in its own transaction, so a failure part-way through a batch leaves
        // none of it applied.
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.insertMovement(this, movement, _connection)
        }
    }

    override suspend fun insertAll(movements: List<Movement>) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.insertMovements(this, movements, _connection)
        }
    }

    override suspend fun deleteOne(movement: Movement) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.deleteMovement(this, movement, _connection)
        }
    }

    override suspend fun updateOne(movement: Movement) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.updateMovement(this, movement, _connection)
        }
    }

    override suspend fun updateAll(movements: List<Movement>) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.updateMovements(this, movements, _connection)
        }
    }

    override suspend fun getById(id: String): Movement? {
        // `==` is SQLite's equality operator, the same as `=`. LIMIT 1 means one matching row at
        // most is mapped.
        val _sql: String = "SELECT * FROM movement WHERE id == ? LIMIT 1"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: Movement? = queryMovement(_sql, id, _connection)
            _stmtAndReturn
        }
    }

    override suspend fun getAll(): List<Movement> {
        val _sql: String = "SELECT * FROM movement"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<Movement> = queryMovements(_sql, _connection)
            _stmtAndReturn
        }
    }

    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Movement> {
        val _sql: String = "SELECT * FROM movement WHERE dirtyStatus == ?"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<Movement> = queryMovementsByKey(_sql, dirtyStatus, _connection)
            _stmtAndReturn
        }
    }

    /**
     * An empty ids list builds `IN ()`, which SQLite accepts and which matches nothing, so the
     * result is empty. The placeholder count grows with ids.size.
     */
    override suspend fun findCleanIds(ids: List<String>): List<String> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Movement WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        // dirtyStatus 0 counts as clean here. findDirtyIds uses the opposite test, so any existing
        // id lands in exactly one of the two results.
        _stringBuilder.append(") AND dirtyStatus=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<String> = queryMovementIds(_sql, ids, _connection)
            _stmtAndReturn
        }
    }

    override suspend fun findDirtyIds(ids: List<String>): List<String> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Movement WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus!=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<String> = queryTextsWithArgs(_sql, ids, _connection)
            _stmtAndReturn
        }
    }

    override suspend fun getUnsyncedIds(): List<String> {
        // This differs from the clean/dirty split: every row except those with dirtyStatus 2 is
        // returned, including clean rows with status 0.
        val _sql: String = "SELECT id FROM Movement WHERE dirtyStatus!=2"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<String> = queryTexts(_sql, _connection)
            _stmtAndReturn
        }
    }

    override suspend fun getEventGroupsByMovement(movementId: String): List<EventGroupWithDetails> {
        val _sql: String = "SELECT * FROM eventgroup WHERE eventgroup.movementId = ?"
        // Relations are loaded with several queries, and the transaction keeps the parent and
        // child reads on the same snapshot.
        return performSuspending(__db, isReadOnly = true, inTransaction = true) { _connection ->
            val _stmtAndReturn: List<EventGroupWithDetails> = loadMovementsWithRelations(_sql, movementId, this, _connection)
            _stmtAndReturn
        }
    }

    override fun observeEventGroupsByMovement(movementId: String): Flow<List<EventGroupWithDetails>> {
        val _sql: String = "SELECT * FROM eventgroup WHERE eventgroup.movementId = ?"
        // The flow re-runs its query whenever any of these tables is written. The list covers the
        // tables behind the nested relations, not only eventgroup, so a change in, say, Vet also
        // re-emits.
        return createFlow(__db, true, arrayOf(
            "OfficialDocument",
            "Exploitation",
            "Vaca",
            "Event",
            "Insemination",
            "Birth",
            "Drug",
            "Vet",
            "MedicineProvider",
            "VetTreatment",
            "Death",
            "Purchase",
            "Sale",
            "InternalSale",
            "Movement",
            "TasksTask",
            "Herd",
            "HerdChange",
            "eventgroup"
        )) { _connection ->
            val _stmtAndReturn: List<EventGroupWithDetails> = loadEventGroupsByMovement(_sql, movementId, this, _connection)
            _stmtAndReturn
        }
    }

    override fun observeMovementsWithSelectedSpecies(): Flow<List<MovementFullData>> {
        // A movement is returned only if at least one of its event groups has an event for a vaca
        // whose species is in selectedspecie. An empty selectedspecie table therefore yields an
        // empty list.
        val _sql: String =
                "SELECT * FROM movement movement WHERE EXISTS (SELECT eventgroup.id FROM eventgroup  JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND movement.id = eventgroup.movementId )"
        // SQLite table names ignore case, so pairs like "Movement" and "movement" name the same
        // table. Both spellings are listed as they appear in the queries and relations.
        return createFlow(__db, true, arrayOf(
            "OfficialDocument",
            "Exploitation",
            "Vaca",
            "Event",
            "Insemination",
            "Birth",
            "Drug",
            "Vet",
            "MedicineProvider",
            "VetTreatment",
            "Death",
            "Purchase",
            "Sale",
            "InternalSale",
            "Movement",
            "TasksTask",
            "Herd",
            "HerdChange",
            "EventGroup",
            "movement",
            "eventgroup",
            "vaca",
            "selectedspecie"
        )) { _connection ->
            val _stmtAndReturn: List<MovementFullData> = selectMovements(_sql, this, _connection)
            _stmtAndReturn
        }
    }

    override fun observeMovementById(movementId: String): Flow<MovementFullData> {
        val _sql: String = "SELECT * FROM movement movement WHERE id = ? LIMIT 1"
        return createFlow(__db, true, arrayOf(
            "OfficialDocument",
            "Exploitation",
            "Vaca",
            "Event",
            "Insemination",
            "Birth",
            "Drug",
            "Vet",
            "MedicineProvider",
            "VetTreatment",
            "Death",
            "Purchase",
            "Sale",
            "InternalSale",
            "Movement",
            "TasksTask",
            "Herd",
            "HerdChange",
            "EventGroup",
            "movement"
        )) { _connection ->
            val _stmtAndReturn: MovementFullData = selectMovement(_sql, movementId, this, _connection)
            _stmtAndReturn
        }
    }

    override suspend fun getVacasByMovement(movementId: String): List<AnimalDetail> {
        val _sql: String =
                "SELECT * FROM vaca vaca WHERE vaca.id IN (SELECT vaca.id FROM vaca vaca JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId WHERE eventGroup.movementId = ?)"
        return performSuspending(__db, isReadOnly = true, inTransaction = true) { _connection ->
            val _stmtAndReturn: List<AnimalDetail> = loadVacas(_sql, movementId, this, _connection)
            _stmtAndReturn
        }
    }

    /**
     * The ids are bound one placeholder each, and an empty list deletes nothing.
     */
    override suspend fun deleteByIds(ids: List<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Movement WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            executeWithTexts(_sql, ids, _connection)
        }
    }
    companion object {
        /**
         * Converters are called directly on the converter objects, so none has to be supplied to
         * the database builder.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    private fun __fetchRelationshipOfficialDocumentAsnetZalvitroModelsOfficialDocument(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<OfficialDocument>>) {
        if (_map.isEmpty()) return
        // SQLite has long capped a single statement at 999 bound parameters by default, so larger
        // key sets are split by recursiveFetchMap into smaller maps and this method runs once per
        // piece, filling the caller's lists through the shared list objects.
        if (_map.size > 999) {
            recursiveFetchMap(_map, true) { _tmpMap ->
                this.__fetchRelationshipOfficialDocumentAsnetZalvitroModelsOfficialDocument(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        // The fixed column indexes below follow this SELECT order, so adding, removing or
        // reordering a column here means renumbering them.
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventGroupId`,`exploitationId`,`code`,`movementStatus` FROM `OfficialDocument` WHERE `eventGroupId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        // SQLite parameters are 1-based, and the keys are bound in the map's iteration order, one
        // per placeholder.
        var _argIndex: Int = 1
        for (_key in _map.keys) {
            _stmt.bindText(_argIndex, _key)
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "eventGroupId")
            // If the key column is missing from the result, nothing is filled, every list stays as
            // the caller passed it, and the finally block still closes the statement.
            if (_itemKeyIndex == -1) {
                return
            }
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfEventGroupId: Int = 2
            val _columnIndexOfExploitationId: Int = 3
            val _columnIndexOfCode: Int = 4
            val _columnIndexOfMovementStatus: Int = 5
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<OfficialDocument>? = _map[_tmpKey]
                // Rows whose key is not in the map are skipped. Rows are appended in result order,
                // so a group with three documents ends up with a three-element list.
                if (_tmpRelation != null) {
                    val _item_1: OfficialDocument
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpEventGroupId: String
                    _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId)
                    val _tmpExploitationId: String
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                    val _tmpCode: String?
                    if (_stmt.isNull(_columnIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = _stmt.getText(_columnIndexOfCode)
                    }
                    val _tmpMovementStatus: MovementStatus?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfMovementStatus)) {
                        _tmp = null
                    } else {
                        // Stored integers are narrowed with toInt(), and only non-null values
                        // reach ModelConverters. A null column stays a null status.
                        _tmp = _stmt.getLong(_columnIndexOfMovementStatus).toInt()
                    }
                    _tmpMovementStatus = _tmp?.let { ModelConverters.toMovementStatus(it) }
                    _item_1 = OfficialDocument(_tmpId,_tmpDirtyStatus,_tmpEventGroupId,_tmpExploitationId,_tmpCode,_tmpMovementStatus)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    private fun __fetchRelationshipExploitationAsnetZalvitroModelsExploitation(_connection: SQLiteConnection, _map: MutableMap<String, Exploitation>) {
        if (_map.isEmpty()) return
        if (_map.size > 999) {
            // Same 999-parameter split as the document fetch; each piece is written back into the
            // caller's map when it completes.
            recursiveFetchMap(_map, false) { _tmpMap ->
                this.__fetchRelationshipExploitationAsnetZalvitroModelsExploitation(_connection, _tmpMap)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_key in _map.keys) {
            _stmt.bindText(_argIndex, _key)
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
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // This is one-to-one: the fetched row replaces the map value for its id, so if two
                // rows share an id, the later one wins.
                if(_map.containsKey(_tmpKey)) {
                    val _item_1: Exploitation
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
                    // Booleans are stored as integers, and any non-zero value reads as true, so 2
                    // gives true and only 0 gives false.
                    _tmpOwned = _tmp != 0
                    val _tmpExternal: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfExternal).toInt()
                    _tmpExternal = _tmp_1 != 0
                    val _tmpLastImport: Instant?
                    val _tmpText: String?
                    if (_stmt.isNull(_columnIndexOfLastImport)) {
                        _tmpText = null
                    } else {
                        _tmpText = _stmt.getText(_columnIndexOfLastImport)
                    }
                    // The text is passed to TimeConverters even when it is null, so the null
                    // handling for the time columns is up to that converter.
                    _tmpLastImport = TimeConverters.parseInstant(_tmpText)
                    val _tmpImportFinished: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfImportFinished)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
                    }
                    // The nullable flags keep three states: null column gives null, 0 gives false,
                    // and anything else gives true.
                    _tmpImportFinished = _tmp_2?.let { it != 0 }
                    val _tmpHorseLastImport: Instant?
                    val _tmpText_1: String?
                    if (_stmt.isNull(_columnIndexOfHorseLastImport)) {
                        _tmpText_1 = null
                    } else {
                        _tmpText_1 = _stmt.getText(_columnIndexOfHorseLastImport)
                    }
                    _tmpHorseLastImport = TimeConverters.parseInstant(_tmpText_1)
                    val _tmpHorseImportFinished: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_columnIndexOfHorseImportFinished)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_columnIndexOfHorseImportFinished).toInt()
                    }
                    _tmpHorseImportFinished = _tmp_3?.let { it != 0 }
                    val _tmpSheepLastImport: Instant?
                    val _tmpText_2: String?
                    if (_stmt.isNull(_columnIndexOfSheepLastImport)) {
                        _tmpText_2 = null
                    } else {
                        _tmpText_2 = _stmt.getText(_columnIndexOfSheepLastImport)
                    }
                    _tmpSheepLastImport = TimeConverters.parseInstant(_tmpText_2)
                    val _tmpSheepImportFinished: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_columnIndexOfSheepImportFinished)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_columnIndexOfSheepImportFinished).toInt()
                    }
                    _tmpSheepImportFinished = _tmp_4?.let { it != 0 }
                    val _tmpGoatLastImport: Instant?
                    val _tmpText_3: String?
                    if (_stmt.isNull(_columnIndexOfGoatLastImport)) {
                        _tmpText_3 = null
                    } else {
                        _tmpText_3 = _stmt.getText(_columnIndexOfGoatLastImport)
                    }
                    _tmpGoatLastImport = TimeConverters.parseInstant(_tmpText_3)
                    val _tmpGoatImportFinished: Boolean?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfGoatImportFinished)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfGoatImportFinished).toInt()
                    }
                    _tmpGoatImportFinished = _tmp_5?.let { it != 0 }
                    _item_1 = Exploitation(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpShortCode,_tmpName,_tmpOwned,_tmpExternal,_tmpLastImport,_tmpImportFinished,_tmpHorseLastImport,_tmpHorseImportFinished,_tmpSheepLastImport,_tmpSheepImportFinished,_tmpGoatLastImport,_tmpGoatImportFinished)
                    _map[_tmpKey] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }
}

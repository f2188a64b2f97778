/*
 * Reads and writes Movement rows in a Room database and assembles them, with the event groups,
 * animals and records linked to them, into nested read models. Writes go through entity adapters,
 * each call in its own write transaction. Plain reads prepare a statement, map each row column by
 * column and close the statement in a finally block. Nested reads step through the parent rows
 * once to gather related ids into maps, reset the statement, run one batched IN query per related
 * kind, then step through again to build each parent from those maps. Flow methods re-run the
 * whole load whenever a listed table changes.
 */
package net.zalvitro.data.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.recursiveFetchMap
import androidx.room.util.getColumnIndex
import androidx.room.util.appendPlaceholders
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.EventWithVacas
import net.zalvitro.data.room.relations.HerdChangeWithHerds
import net.zalvitro.data.room.relations.InseminationWithFather
import net.zalvitro.data.room.relations.InternalSaleWithData
import net.zalvitro.data.room.relations.MovementWithData
import net.zalvitro.data.room.relations.PurchaseWithData
import net.zalvitro.data.room.relations.VetTreatmentWithRelations
import net.zalvitro.models.Birth
import net.zalvitro.models.Death
import net.zalvitro.models.Drug
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.HerdChange
import net.zalvitro.models.Insemination
import net.zalvitro.models.InternalSale
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Movement
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.Purchase
import net.zalvitro.models.Race
import net.zalvitro.models.Sale
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.Vet
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.TransportType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.enums.ValidationStatus as Validation
import net.zalvitro.models.enums.AnimalValidator as Validator
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.enums.Administration
import net.zalvitro.models.enums.VacaState as State


/** Room implementation of [MovementDao]. */
class MovementDaoImpl(
    private val __db: RoomDatabase
) : MovementDao {

    /**
     * Insert adapter for Movement entities. insert, insertAll and upsert all reach it through the
     * __insertAdapterOfMovement getter, so they share this one instance and the conflict handling
     * it defines. Replacing it here changes the behaviour of all three entry points at once.
     */
    private val insertAdapter: EntityInsertAdapter<Movement> = MovementInsertAdapter()
    /**
     * Update adapter behind update and updateAll. The __updateAdapterOfMovement,
     * __movementUpdateAdapter and __movementUpdateAdapterOfMovement getters all return this same
     * instance. The update helpers call it through __movementUpdateAdapterOfMovement, so swapping
     * this field is enough to change how every update is written.
     */
    private val movementUpdateAdapter: EntityDeleteOrUpdateAdapter<Movement> = MovementUpdateAdapter()
    /**
     * Delete adapter behind delete, reached through the __movementDeleteAdapterOfMovement getter.
     * deleteMovement does not use this field; it goes through the separate __movementDeleteAdapter
     * object further down, which matches on id alone. The two delete paths therefore depend on two
     * different adapter definitions.
     */
    private val movementDeleteAdapter: EntityDeleteOrUpdateAdapter<Movement> = MovementDeleteAdapter()
    /**
     * Runs the single insert on a write connection inside a transaction. If the adapter throws,
     * the transaction is rolled back and the exception reaches the caller, so this call either
     * stores the row or leaves the table unchanged.
     */
    override suspend fun insert(movement: Movement) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.__upsertMovement(movement, _connection)
        }
    }

    /**
     * Hands the whole list to the adapter in one transaction. If any element fails, the exception
     * rolls back the rows already inserted by this call, so the batch is stored completely or not
     * at all. An empty list opens and commits a transaction that writes nothing.
     */
    override suspend fun insertAll(movements: List<Movement>) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.__upsertMovements(movements, _connection)
        }
    }

    /**
     * Deletes through the delete adapter inside a write transaction. A movement whose row is
     * already gone produces a statement that changes no rows, which is not treated as an error.
     */
    override suspend fun delete(movement: Movement) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.__deleteMovement(movement, _connection)
        }
    }

    /**
     * Updates the stored row that matches the given movement through the update adapter, in its
     * own write transaction. A movement with no stored row changes nothing and raises no error.
     */
    override suspend fun update(movement: Movement) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.__updateMovement(movement, _connection)
        }
    }

    /**
     * Updates every movement of the list on one connection. Because the block runs in a single
     * transaction, a failure part way through rolls back the earlier updates of the same call. An
     * empty list commits without writing anything.
     */
    override suspend fun updateAll(movements: List<Movement>) {
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            this.__updateMovements(movements, _connection)
        }
    }

    /**
     * Looks up one movement by primary id. The id is bound to the single placeholder, and LIMIT 1
     * stops SQLite after the first match. The result is null when no row has that id, and the same
     * null is passed back to the caller unchanged.
     */
    override suspend fun getById(id: String): Movement? {
        val _sql: String = "SELECT * FROM movement WHERE id == ? LIMIT 1"
        // Read-only and outside a transaction: the lookup is a single SELECT, so it needs no
        // atomicity with other statements.
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: Movement? = __queryMovementById(_sql, id, _connection)
            _stmtAndReturn
        }
    }

    /**
     * Returns every movement. The SQL has no ORDER BY, so the list order is whatever SQLite yields
     * and should not be relied on. An empty table gives an empty list.
     */
    override suspend fun getAll(): List<Movement> {
        val _sql: String = "SELECT * FROM movement"
        // A single statement again, so no transaction is opened; __queryMovements prepares, maps
        // and closes it.
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<Movement> = __queryMovements(_sql, _connection)
            _stmtAndReturn
        }
    }

    /**
     * Filters on the exact dirtyStatus value, bound as a long. For example, passing 1 returns only
     * rows stored with 1, never rows stored with 0 or 2. A status that no row has gives an empty
     * list.
     */
    override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Movement> {
        val _sql: String = "SELECT * FROM movement WHERE dirtyStatus == ?"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<Movement> = __queryMovementsWithIntArg(_sql, dirtyStatus, _connection)
            _stmtAndReturn
        }
    }

    /**
     * Builds `id IN (?,?,…)` with one placeholder per input id and keeps only rows with
     * dirtyStatus 0. With ids [a, b, c], where a has status 0, b has 1 and c has no row, the
     * result is [a]. Ids with no row never appear. Duplicate inputs each get their own
     * placeholder, but a matching row is still returned once.
     */
    override suspend fun findCleanIds(ids: List<String>): List<String> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Movement WHERE id IN (")
        val _inputSize: Int = ids.size
        // appendPlaceholders writes exactly _inputSize comma-separated question marks, so the
        // number bound later in __queryFirstColumnTexts matches the number in the SQL. With an
        // empty list the IN list is empty, and SQLite then matches no rows.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus=0")
        val _sql: String = _stringBuilder.toString()
        // Read-only and outside a transaction: the ids are checked in one statement.
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<String> = __queryFirstColumnTexts(_sql, ids, _connection)
            _stmtAndReturn
        }
    }

    /**
     * Complement of findCleanIds over existing rows: the same IN list, but keeping any dirtyStatus
     * other than 0. For the example ids [a, b, c] it returns [b]. An id with no row appears in
     * neither result, so the two lists together cover only the ids that exist.
     */
    override suspend fun findDirtyIds(ids: List<String>): List<String> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Movement WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus!=0")
        val _sql: String = _stringBuilder.toString()
        // queryTextsWithArgs binds the ids and reads column 0 exactly as __queryFirstColumnTexts
        // does for findCleanIds.
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<String> = queryTextsWithArgs(_sql, ids, _connection)
            _stmtAndReturn
        }
    }

    /**
     * Returns the ids of every row whose dirtyStatus is anything but 2, so rows stored with 0 and
     * with 1 are both included. No argument is bound, and no ORDER BY is given, so the id order is
     * not fixed.
     */
    override suspend fun getUnsyncedIds(): List<String> {
        val _sql: String = "SELECT id FROM Movement WHERE dirtyStatus!=2"
        return performSuspending(__db, isReadOnly = true, inTransaction = false) { _connection ->
            val _stmtAndReturn: List<String> = queryTexts(_sql, _connection)
            _stmtAndReturn
        }
    }

    /**
     * Loads the event groups of one movement with all their nested relations through loadVacas.
     * The read runs inside a transaction so that the parent query and the batched relation queries
     * after it all see one consistent state of the database. A write from elsewhere cannot land
     * between them.
     */
    override suspend fun getEventGroupsByMovement(movementId: String): List<EventGroupWithDetails> {
        val _sql: String = "SELECT * FROM eventgroup WHERE eventgroup.movementId = ?"
        return performSuspending(__db, isReadOnly = true, inTransaction = true) { _connection ->
            val _stmtAndReturn: List<EventGroupWithDetails> = loadVacas(_sql, movementId, this, _connection)
            _stmtAndReturn
        }
    }

    /**
     * Same query and result shape as getEventGroupsByMovement, delivered as a Flow built by
     * queryEventGroupsWithDetails. The table array is the invalidation set: a write to any listed
     * table re-runs the whole load and emits a new list, even when the change concerns a different
     * movement.
     */
    override fun observeEventGroupsByMovement(movementId: String): Flow<List<EventGroupWithDetails>> {
        val _sql: String = "SELECT * FROM eventgroup WHERE eventgroup.movementId = ?"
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
            val _stmtAndReturn: List<EventGroupWithDetails> = queryEventGroupsWithDetails(_sql, movementId, _connection)
            // Each emission is a freshly built list; no state is kept between runs of the block.
            _stmtAndReturn
        }
    }

    /**
     * The EXISTS subquery keeps a movement when at least one of its event groups holds an event on
     * a vaca whose species appears in selectedspecie. A movement with animals of several species
     * still appears once, since EXISTS only tests for a match. If selectedspecie is empty, no
     * movement matches and the flow emits an empty list.
     */
    override fun observeMovementsWithSelectedSpecies(): Flow<List<MovementFullData>> {
        val _sql: String =
                "SELECT * FROM movement movement WHERE EXISTS (SELECT eventgroup.id FROM eventgroup  JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND movement.id = eventgroup.movementId )"
        // movement, eventgroup, vaca and selectedspecie are listed besides the tables read by the
        // nested loaders, so changing the species selection also triggers a new emission.
        // selectMovements lives in the companion and is handed this DAO so it can call the
        // instance loaders.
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

    /**
     * Emits one movement with its event groups and both exploitations each time a listed table
     * changes. The `!!` on the result means a missing id makes the flow fail with a
     * NullPointerException instead of emitting null. The same happens when the observed row is
     * deleted while the flow is being collected.
     */
    override fun observeMovementById(movementId: String): Flow<MovementFullData> {
        // The alias repeats the table name; selectMovement binds the id to the one placeholder,
        // and LIMIT 1 bounds the result to one row.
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
            val _stmtAndReturn: MovementFullData = selectMovement(_sql, movementId, this, _connection)!!
            _stmtAndReturn
        }
    }

    /**
     * The inner query joins vaca to event to eventgroup on the movement id. Wrapping it in
     * `vaca.id IN (...)` returns each vaca once, even when it has several events in that movement.
     * queryAnimalDetails then loads the related records in batches, inside this transaction.
     */
    override suspend fun getVacasByMovement(movementId: String): List<AnimalDetail> {
        val _sql: String =
                "SELECT * FROM vaca vaca WHERE vaca.id IN (SELECT vaca.id FROM vaca vaca JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId WHERE eventGroup.movementId = ?)"
        return performSuspending(__db, isReadOnly = true, inTransaction = true) { _connection ->
            val _stmtAndReturn: List<AnimalDetail> = queryAnimalDetails(_sql, movementId, _connection)
            _stmtAndReturn
        }
    }

    /**
     * Deletes every listed id with one statement. Ids with no row are ignored, and an empty list
     * gives an empty IN list that deletes nothing. The delete runs in a write transaction through
     * executeWithTexts.
     */
    override suspend fun deleteByIds(ids: List<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Movement WHERE id IN (")
        val _inputSize: Int = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The transaction makes the multi-row delete atomic: either all listed rows go or, on
        // failure, none do.
        performSuspending(__db, isReadOnly = false, inTransaction = true) { _connection ->
            executeWithTexts(_sql, ids, _connection)
        }
    }

    // Binds the texts in list order to ?1, ?2, … and runs the statement once.
    private fun executeWithTexts(_sql: String, texts: List<String>, _connection: SQLiteConnection) {
        // The statement is prepared before the try, so a failure in prepare leaves nothing to
        // close. Once it is prepared, the finally block closes it even if a bind or the step
        // throws. Binding starts at 1 because SQLite parameter indexes are 1-based.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            for (_item: String in texts) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // A DELETE returns no rows, so one step executes it completely and its return value is
            // not needed.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    // Reads the ids of the vacas the query returns, loads those vacas, then their parents, herd,
    // race, exploitation, consolidated animal and tags in one batch per kind, and joins them in
    // query order.
    @Suppress("UNCHECKED_CAST")
    private fun queryAnimalDetails(_sql: String, movementId: String, _connection: SQLiteConnection): List<AnimalDetail> {
        // _ids keeps the query's row order; that is the order of the returned AnimalDetail list.
        val _ids: MutableList<String> = mutableListOf()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // The movement id fills the one placeholder in the subquery of getVacasByMovement.
            _stmt.bindText(1, movementId)
            // getColumnIndexOrThrow fails at once if the result has no id column, before any row
            // is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            while (_stmt.step()) {
                _ids.add(_stmt.getText(_columnIndexOfId))
            }
        } finally {
            _stmt.close()
        }
        // A LinkedHashMap with each id mapped to null. loadVacas2 replaces each value with the
        // vaca row it finds, and ids with no row keep null. The linked map keeps insertion order,
        // although the order of the result comes from _ids below.
        val _collectionVaca: MutableMap<String, Vaca?> = _ids.associateWithTo(LinkedHashMap()) { null }
        loadVacas2(_connection, _collectionVaca)
        // mapNotNull drops ids whose vaca row was not found, so the result can be shorter than
        // _ids. The order is still the query order.
        val _vacas: List<Vaca> = _ids.mapNotNull { _collectionVaca[it] }
        // Father and mother ids share one map, so a parent that appears in both roles, or is
        // shared by siblings, is loaded once. Example: vaca A with father F and mother M, and vaca
        // B with father F, give parent keys {F, M} and one query with two placeholders.
        val _collectionParent: MutableMap<String, Vaca?> = mutableMapOf()
        val _collectionHerd: MutableMap<String, Herd?> = mutableMapOf()
        val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
        val _collectionExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
        val _collectionConsolidated: MutableMap<String, ConsolidatedAnimalDetail?> = mutableMapOf()
        val _collectionTags: MutableMap<String, MutableList<Tag>> = mutableMapOf()
        // Each related id is seeded with null; a null foreign key on the vaca adds nothing to that
        // map.
        for (_vaca in _vacas) {
            _vaca.fatherId?.let { _collectionParent[it] = null }
            _vaca.motherId?.let { _collectionParent[it] = null }
            _vaca.herdId?.let { _collectionHerd[it] = null }
            _vaca.raceId?.let { _collectionRace[it] = null }
            _vaca.exploitationId?.let { _collectionExploitation[it] = null }
            _vaca.consolidatedAnimalId?.let { _collectionConsolidated[it] = null }
            // Every vaca gets an empty tag list up front. A vaca without tags therefore ends with
            // an empty list rather than a missing key.
            _collectionTags[_vaca.id] = mutableListOf()
        }
        // Each kind is loaded with one batched query per at most 999 keys. The maps are filled in
        // place, and keys with no matching row keep null.
        loadVacas2(_connection, _collectionParent)
        writeHerds(_connection, _collectionHerd)
        writeRaces(_connection, _collectionRace)
        loadExploitations2(_connection, _collectionExploitation)
        // The cast only changes the declared value type, so fetchAnimalDetails can store details
        // in this map. Keys whose consolidated animal has no row keep their null, and that null is
        // read back as the consolidated relation below.
        writeAnimalRecords(_connection, _collectionConsolidated as MutableMap<String, ConsolidatedAnimalDetail>)
        writeTags(_connection, _collectionTags)
        // Each detail looks its relations up by the ids on the vaca. A null id gives a null
        // relation, and an id with no stored row gives null as well.
        return _vacas.map { _vaca ->
            AnimalDetail(
                _vaca,
                _vaca.fatherId?.let { _collectionParent[it] },
                _vaca.motherId?.let { _collectionParent[it] },
                _vaca.herdId?.let { _collectionHerd[it] },
                _vaca.raceId?.let { _collectionRace[it] },
                _vaca.exploitationId?.let { _collectionExploitation[it] },
                _vaca.consolidatedAnimalId?.let { _collectionConsolidated[it] },
                _collectionTags[_vaca.id] ?: mutableListOf(),
            )
        }
    }


    /**
     * Groups official documents by event group: keys are event group ids, and each list receives
     * every document whose eventGroupId matches. Several documents for one group are appended in
     * row order. A group with no documents keeps the empty list it was given.
     */
    private fun __fetchRelationshipOfficialDocumentAsnetZalvitroModelsOfficialDocument(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<OfficialDocument>>) {
        // An empty map returns before any SQL is built, so callers can pass maps that ended up
        // with no keys.
        if (_map.isEmpty()) return
        // With more than 999 keys, recursiveFetchMap splits the map into chunks of at most 999 and
        // calls this method once per chunk. For example, 2,500 keys are fetched as 999, 999 and
        // 502. The true flag marks the values as lists; each chunk holds the same list objects, so
        // rows appended there show up in the full map.
        if (_map.size > 999) {
            recursiveFetchMap(_map, true) { _tmpMap ->
                this.__fetchRelationshipOfficialDocumentAsnetZalvitroModelsOfficialDocument(_connection, _tmpMap)
            }
            return
        }
        // The SELECT lists the six OfficialDocument columns in constructor order; the fixed
        // indexes below depend on that order.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventGroupId`,`exploitationId`,`code`,`movementStatus` FROM `OfficialDocument` WHERE `eventGroupId` IN (")
        val _inputSize: Int = _map.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Keys are bound in map iteration order; their number equals the placeholder count written
        // by appendPlaceholders.
        for (_key in _map.keys) {
            _stmt.bindText(_argIndex, _key)
            _argIndex++
        }
        try {
            // getColumnIndex returns -1 when the column is absent from the result. The method then
            // returns early and leaves every list as it was.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "eventGroupId")
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed positions 0 to 5 follow the SELECT list above. Reordering that list requires
            // changing these numbers to match.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfDirtyStatus: Int = 1
            val _columnIndexOfEventGroupId: Int = 2
            val _columnIndexOfExploitationId: Int = 3
            val _columnIndexOfCode: Int = 4
            val _columnIndexOfMovementStatus: Int = 5
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                val _tmpRelation: MutableList<OfficialDocument>? = _map[_tmpKey]
                // A row is added only when its eventGroupId is one of the requested keys.
                if (_tmpRelation != null) {
                    val _item_1: OfficialDocument
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // The stored integer is read as a long and narrowed to the Int field.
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
                    val _tmpMovementStatus: ApprobationStatus?
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfMovementStatus)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfMovementStatus).toInt()
                    }
                    // A NULL movementStatus stays null. Only a stored number goes through
                    // ModelConverters.toApprobationStatus.
                    _tmpMovementStatus = _tmp?.let { ModelConverters.toApprobationStatus(it) }
                    _item_1 = OfficialDocument(_tmpId,_tmpDirtyStatus,_tmpEventGroupId,_tmpExploitationId,_tmpCode,_tmpMovementStatus)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            // Closing in finally releases the statement even if a conversion or constructor throws
            // part way through the rows.
            _stmt.close()
        }
    }

    /**
     * Fills a map of exploitation id to exploitation. The value type is non-null, so each key
     * already holds a value. A found row replaces that value, and a key with no row keeps what it
     * had. Values are replaced, never appended.
     */
    private fun __fetchRelationshipExploitationAsnetZalvitroModelsExploitation(_connection: SQLiteConnection, _map: MutableMap<String, Exploitation>) {
        if (_map.isEmpty()) return
        if (_map.size > 999) {
            // The false flag tells recursiveFetchMap that values are single items. It then copies
            // each chunk's loaded values back into the full map.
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
            // The key index is found by name; the data columns use fixed positions that follow the
            // SELECT list.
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
                // Presence of the key, not a null value, marks a requested id, because the values
                // here are whole entities that get replaced.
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
                    // owned and external are non-null flags: 0 reads as false and any other stored
                    // number as true, so 1 and 2 both read as true.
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
                    // lastImport is nullable, so no error is raised here whatever parseInstant
                    // returns for the stored text.
                    _tmpLastImport = TimeConverters.parseInstant(_tmpText)
                    val _tmpImportFinished: Boolean?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfImportFinished)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
                    }
                    // Nullable flags keep three states: a NULL column gives null, 0 gives false
                    // and any other number gives true.
                    _tmpImportFinished = _tmp_2?.let { it != 0 }
                    // The horse, sheep and goat columns repeat the lastImport and importFinished
                    // pair for each species and are decoded in the same way.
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
                    // Replaces the key's previous value with the loaded row.
                    _map[_tmpKey] = _item_1
                }
            }
        } finally {
            _stmt.close()
        }
    }

@Suppress("UNCHECKED_CAST", "DEPRECATION")




    private val __updateAdapterOfMovement: EntityDeleteOrUpdateAdapter<Movement> get() = movementUpdateAdapter






    /**
     * Loads vacas into lists keyed by vaca id; the event loader uses it so each event can carry
     * the vaca rows for its vacaId. A list receives every row whose id equals its key. A key with
     * no row keeps its empty list.
     */
    private fun __fetchRelationshipvacaAsnetZalvitroModelsVaca(_connection: SQLiteConnection,
            _map: MutableMap<String, MutableList<Vaca>>) {
        // The key set is read once and used both for the placeholder count and for binding, so
        // both stay in step.
        val _tmpIndexMapKeys: Set<String> = _map.keys
        if (_tmpIndexMapKeys.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (_map.size > 999) {
            recursiveFetchMap(_map, true) { _tmpMap ->
                __fetchRelationshipvacaAsnetZalvitroModelsVaca(_connection, _tmpMap)
            }
            return
        }
        val _stmtBuilder: StringBuilder = StringBuilder()
        // Selects the 26 Vaca columns in constructor order; the fixed indexes below depend on this
        // order.
        _stmtBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
        val _inputSize: Int = _tmpIndexMapKeys.size
        appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _tmpIndexMapKeys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // Only the key column is looked up by name. A -1 result ends the method with every
            // list left as it was.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfDirtyStatus: Int = 1
            val _cursorIndexOfPoultryNumber: Int = 2
            val _cursorIndexOfCode: Int = 3
            val _cursorIndexOfBirthDate: Int = 4
            val _cursorIndexOfGender: Int = 5
            val _cursorIndexOfRaceId: Int = 6
            val _cursorIndexOfBornPlace: Int = 7
            val _cursorIndexOfExploitationId: Int = 8
            val _cursorIndexOfMotherId: Int = 9
            val _cursorIndexOfFatherId: Int = 10
            val _cursorIndexOfState: Int = 11
            val _cursorIndexOfDescription: Int = 12
            val _cursorIndexOfFucked: Int = 13
            val _cursorIndexOfPregnant: Int = 14
            val _cursorIndexOfSick: Int = 15
            val _cursorIndexOfMissingEarTag: Int = 16
            val _cursorIndexOfNfcTagId: Int = 17
            val _cursorIndexOfHerdId: Int = 18
            val _cursorIndexOfOfficialBirthDate: Int = 19
            val _cursorIndexOfColorTag: Int = 20
            val _cursorIndexOfStage: Int = 21
            val _cursorIndexOfSpecies: Int = 22
            val _cursorIndexOfCoatColor: Int = 23
            val _cursorIndexOfTransponderCode: Int = 24
            val _cursorIndexOfConsolidatedAnimalId: Int = 25
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_itemKeyIndex)
                // A row is kept only when its id has a list in the map; otherwise it is skipped.
                val _tmpRelation: MutableList<Vaca>? = _map[_tmpKey]
                if (_tmpRelation != null) {
                    val _item_1: Vaca
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpPoultryNumber: String?
                    if (_stmt.isNull(_cursorIndexOfPoultryNumber)) {
                        _tmpPoultryNumber = null
                    } else {
                        _tmpPoultryNumber = _stmt.getText(_cursorIndexOfPoultryNumber)
                    }
                    val _tmpCode: String?
                    if (_stmt.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = _stmt.getText(_cursorIndexOfCode)
                    }
                    val _tmpBirthDate: String?
                    if (_stmt.isNull(_cursorIndexOfBirthDate)) {
                        _tmpBirthDate = null
                    } else {
                        _tmpBirthDate = _stmt.getText(_cursorIndexOfBirthDate)
                    }
                    val _tmp: LocalDate?
                    _tmp = TimeConverters.parseLocalDate(_tmpBirthDate)
                    val _tmpGender: Gender?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_cursorIndexOfGender)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_cursorIndexOfGender).toInt()
                    }
                    // Enum columns follow one rule: a NULL column stays null, and a stored number
                    // goes through the matching ModelConverters function.
                    if (_tmp_1 == null) {
                        _tmpGender = null
                    } else {
                        _tmpGender = ModelConverters.toGender(_tmp_1)
                    }
                    val _tmpRaceId: String?
                    if (_stmt.isNull(_cursorIndexOfRaceId)) {
                        _tmpRaceId = null
                    } else {
                        _tmpRaceId = _stmt.getText(_cursorIndexOfRaceId)
                    }
                    val _tmpBornPlace: String?
                    if (_stmt.isNull(_cursorIndexOfBornPlace)) {
                        _tmpBornPlace = null
                    } else {
                        _tmpBornPlace = _stmt.getText(_cursorIndexOfBornPlace)
                    }
                    val _tmpExploitationId: String?
                    if (_stmt.isNull(_cursorIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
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
                    val _tmpState: State?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_cursorIndexOfState)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_cursorIndexOfState).toInt()
                    }
                    if (_tmp_2 == null) {
                        _tmpState = null
                    } else {
                        _tmpState = ModelConverters.toState(_tmp_2)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                    }
                    val _tmpFucked: Boolean?
                    val _tmp_3: Int?
                    if (_stmt.isNull(_cursorIndexOfFucked)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = _stmt.getLong(_cursorIndexOfFucked).toInt()
                    }
                    // Nullable flags: a NULL column gives null, 0 gives false and any other number
                    // gives true.
                    _tmpFucked = _tmp_3?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmp_4: Int?
                    if (_stmt.isNull(_cursorIndexOfPregnant)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = _stmt.getLong(_cursorIndexOfPregnant).toInt()
                    }
                    _tmpPregnant = _tmp_4?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_cursorIndexOfSick)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_cursorIndexOfSick).toInt()
                    }
                    _tmpSick = _tmp_5?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmp_6: Int?
                    if (_stmt.isNull(_cursorIndexOfMissingEarTag)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = _stmt.getLong(_cursorIndexOfMissingEarTag).toInt()
                    }
                    _tmpMissingEarTag = _tmp_6?.let { it != 0 }
                    val _tmpNfcTagId: String?
                    if (_stmt.isNull(_cursorIndexOfNfcTagId)) {
                        _tmpNfcTagId = null
                    } else {
                        _tmpNfcTagId = _stmt.getText(_cursorIndexOfNfcTagId)
                    }
                    val _tmpHerdId: String?
                    if (_stmt.isNull(_cursorIndexOfHerdId)) {
                        _tmpHerdId = null
                    } else {
                        _tmpHerdId = _stmt.getText(_cursorIndexOfHerdId)
                    }
                    val _tmpOfficialBirthDate: String?
                    if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) {
                        _tmpOfficialBirthDate = null
                    } else {
                        _tmpOfficialBirthDate = _stmt.getText(_cursorIndexOfOfficialBirthDate)
                    }
                    val _tmp_7: LocalDate?
                    _tmp_7 = TimeConverters.parseLocalDate(_tmpOfficialBirthDate)
                    val _tmpColorTag: Int?
                    if (_stmt.isNull(_cursorIndexOfColorTag)) {
                        _tmpColorTag = null
                    } else {
                        _tmpColorTag = _stmt.getLong(_cursorIndexOfColorTag).toInt()
                    }
                    val _tmpStage: Stage?
                    val _tmp_8: Int?
                    if (_stmt.isNull(_cursorIndexOfStage)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = _stmt.getLong(_cursorIndexOfStage).toInt()
                    }
                    if (_tmp_8 == null) {
                        _tmpStage = null
                    } else {
                        _tmpStage = ModelConverters.toStage(_tmp_8)
                    }
                    val _tmpSpecies: Species
                    // species is read without a NULL check because it is non-null on Vaca. A NULL
                    // column reads as 0 through getLong and would go to toSpecies as 0.
                    _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(_cursorIndexOfSpecies).toInt())
                    val _tmpCoatColor: CoatColor?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_cursorIndexOfCoatColor)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
                    }
                    if (_tmp_9 == null) {
                        _tmpCoatColor = null
                    } else {
                        _tmpCoatColor = ModelConverters.toCoatColor(_tmp_9)
                    }
                    val _tmpTransponderCode: String?
                    if (_stmt.isNull(_cursorIndexOfTransponderCode)) {
                        _tmpTransponderCode = null
                    } else {
                        _tmpTransponderCode = _stmt.getText(_cursorIndexOfTransponderCode)
                    }
                    val _tmpConsolidatedAnimalId: String?
                    if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) {
                        _tmpConsolidatedAnimalId = null
                    } else {
                        _tmpConsolidatedAnimalId = _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
                    }
                    // The arguments follow Vaca's constructor order, with the parsed dates in
                    // place of the raw text.
                    _item_1 = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmp,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmp_7,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
                    _tmpRelation.add(_item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads events for event groups: keys are event group ids, and each list receives the group's
     * events, each paired with the vaca list for its vacaId. Events are added in the order the
     * query returns them. A group with no events keeps its empty list.
     */
    private fun __fetchRelationshipEventAsnetZalvitroDataRoomRelationsEventWithVacas(_connection:
            SQLiteConnection, _map: MutableMap<String, MutableList<EventWithVacas>>) {
        val _tmpIndexMapKeys: Set<String> = _map.keys
        if (_tmpIndexMapKeys.isEmpty()) {
            return
        }
        // Large key sets are fetched in chunks
        if (_map.size > 999) {
            recursiveFetchMap(_map, true) { _tmpMap ->
                __fetchRelationshipEventAsnetZalvitroDataRoomRelationsEventWithVacas(_connection,
                        _tmpMap)
            }
            return
        }
        val _stmtBuilder: StringBuilder = StringBuilder()
        // The Event columns are selected in constructor order, and the rows are filtered on
        // eventGroupId rather than on the event's own id.
        _stmtBuilder.append("SELECT `id`,`dirtyStatus`,`date`,`eventType`,`comments`,`vacaId`,`eventGroupId`,`exploitationId` FROM `Event` WHERE `eventGroupId` IN (")
        val _inputSize: Int = _tmpIndexMapKeys.size
        appendPlaceholders(_stmtBuilder, _inputSize)
        _stmtBuilder.append(")")
        val _sql: String = _stmtBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        for (_item: String in _tmpIndexMapKeys) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The key index is found by name; a -1 result returns early with every list unchanged.
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "eventGroupId")
            if (_itemKeyIndex == -1) {
                return
            }
            val _cursorIndexOfId: Int = 0
            val _cursorIndexOfDirtyStatus: Int = 1
            val _cursorIndexOfDate: Int = 2
            val _cursorIndexOfEventType: Int = 3
            val _cursorIndexOfComments: Int = 4
            val _cursorIndexOfVacaId: Int = 5
            val _cursorIndexOfEventGroupId: Int = 6
            val _cursorIndexOfExploitationId: Int = 7
            // First pass collects the vaca ids so their rows can be loaded before the events are built
            val _collectionVaca: MutableMap<String, MutableList<Vaca>> = mutableMapOf<String,
                    MutableList<Vaca>>()
            while (_stmt.step()) {
                val _tmpKey: String = _stmt.getText(_cursorIndexOfVacaId)
                // Each distinct vacaId gets one list, so several events on the same vaca lead to a
                // single vaca lookup.
                if (!_collectionVaca.containsKey(_tmpKey)) {
                    _collectionVaca[_tmpKey] = mutableListOf<Vaca>()
                }
            }
            // reset rewinds the statement so it can be stepped again from the first row. The bound
            // group ids are kept, so the second pass sees the same rows.
            _stmt.reset()
            // Loading the vacas before the second pass lets each event pick up its vaca list
            // directly. This nested call prepares and closes its own statement on the same
            // connection while this one stays reset.
            __fetchRelationshipvacaAsnetZalvitroModelsVaca(_connection, _collectionVaca)
            while (_stmt.step()) {
                val _tmpKey_1: String?
                if (_stmt.isNull(_itemKeyIndex)) {
                    _tmpKey_1 = null
                } else {
                    _tmpKey_1 = _stmt.getText(_itemKeyIndex)
                }
                // A row whose eventGroupId is NULL cannot belong to a requested group and is
                // skipped.
                if (_tmpKey_1 != null) {
                    val _tmpRelation: MutableList<EventWithVacas>? = _map[_tmpKey_1]
                    if (_tmpRelation != null) {
                        val _item_1: EventWithVacas
                        val _tmpEvent: Event
                        val _tmpId: String
                        _tmpId = _stmt.getText(_cursorIndexOfId)
                        val _tmpDirtyStatus: Int
                        _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                        val _tmpDate: String?
                        if (_stmt.isNull(_cursorIndexOfDate)) {
                            _tmpDate = null
                        } else {
                            _tmpDate = _stmt.getText(_cursorIndexOfDate)
                        }
                        val _tmp: Instant?
                        _tmp = TimeConverters.parseInstant(_tmpDate)
                        // date is required on Event. A NULL column, or any text that parseInstant
                        // turns into null, throws IllegalStateException from error() and stops the
                        // whole load.
                        if (_tmp == null) {
                            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                        }
                        val _tmpEventType: EventType
                        // eventType is non-null and is converted without a NULL check.
                        _tmpEventType = ModelConverters.toEventType(_stmt.getLong(_cursorIndexOfEventType).toInt())
                        val _tmpComments: String?
                        if (_stmt.isNull(_cursorIndexOfComments)) {
                            _tmpComments = null
                        } else {
                            _tmpComments = _stmt.getText(_cursorIndexOfComments)
                        }
                        val _tmpVacaId: String
                        _tmpVacaId = _stmt.getText(_cursorIndexOfVacaId)
                        val _tmpEventGroupId: String?
                        if (_stmt.isNull(_cursorIndexOfEventGroupId)) {
                            _tmpEventGroupId = null
                        } else {
                            _tmpEventGroupId = _stmt.getText(_cursorIndexOfEventGroupId)
                        }
                        val _tmpExploitationId: String?
                        if (_stmt.isNull(_cursorIndexOfExploitationId)) {
                            _tmpExploitationId = null
                        } else {
                            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
                        }
                        _tmpEvent =
                                Event(_tmpId,_tmpDirtyStatus,_tmp,_tmpEventType,_tmpComments,_tmpVacaId,_tmpEventGroupId,_tmpExploitationId)
                        val _tmpVacas: MutableList<Vaca>
                        val _tmpKey_2: String
                        _tmpKey_2 = _stmt.getText(_cursorIndexOfVacaId)
                        // getValue cannot miss here, because the first pass added every vacaId.
                        // Events with the same vacaId receive the same list instance, so a change
                        // to one event's list is seen by the others.
                        _tmpVacas = _collectionVaca.getValue(_tmpKey_2)
                        _item_1 = EventWithVacas(_tmpEvent, _tmpVacas)
                        _tmpRelation.add(_item_1)
                    }
                }
            }
        } finally {
            _stmt.close()
        }
    }


// Loaders that fill related records (vacas, inseminations, births, drugs, vets and medicine providers)
// for a set of keys; key sets larger than 999 are fetched in chunks.


  // The Movement table has the columns of MovementInsertAdapter and MovementUpdateAdapter; these
  // two use the same adapters the class holds.
  private val __insertAdapterOfMovement: EntityInsertAdapter<Movement> get() = insertAdapter

  /**
   * Returns the same instance as movementUpdateAdapter.
   */
  private val __movementUpdateAdapter: EntityDeleteOrUpdateAdapter<Movement> get() = movementUpdateAdapter

  /**
   * Delete adapter used by deleteMovement. It matches on id alone, so every other field of the
   * movement passed in is ignored.
   */
  private val __movementDeleteAdapter: EntityDeleteOrUpdateAdapter<Movement> = object :
      EntityDeleteOrUpdateAdapter<Movement>() {
    // One placeholder for the id; no other column takes part in the match.
    protected override fun createQuery(): String = "DELETE FROM `Movement` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
      // Binds the entity's id to that placeholder. A movement whose id has no row deletes nothing.
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Fills a map of vaca id to vaca, replacing each key's null with the row that has that id. Keys
   * with no row keep null. It serves the vacas of a movement, their parents and the fathers of
   * inseminations.
   */
  private fun loadVacas2(_connection: SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    // An empty map returns at once; queryAnimalDetails calls this for parents even when no vaca
    // has a parent.
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // false: values are single vacas, and recursiveFetchMap copies each chunk's results back
      // into the full map.
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVacas2(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Here the index found by name and the fixed index 0 both point at the id column.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfPoultryNumber: Int = 2
      val _cursorIndexOfCode: Int = 3
      val _cursorIndexOfBirthDate: Int = 4
      val _cursorIndexOfGender: Int = 5
      val _cursorIndexOfRaceId: Int = 6
      val _cursorIndexOfBornPlace: Int = 7
      val _cursorIndexOfExploitationId: Int = 8
      val _cursorIndexOfMotherId: Int = 9
      val _cursorIndexOfFatherId: Int = 10
      val _cursorIndexOfState: Int = 11
      val _cursorIndexOfDescription: Int = 12
      val _cursorIndexOfFucked: Int = 13
      val _cursorIndexOfPregnant: Int = 14
      val _cursorIndexOfSick: Int = 15
      val _cursorIndexOfMissingEarTag: Int = 16
      val _cursorIndexOfNfcTagId: Int = 17
      val _cursorIndexOfHerdId: Int = 18
      val _cursorIndexOfOfficialBirthDate: Int = 19
      val _cursorIndexOfColorTag: Int = 20
      val _cursorIndexOfStage: Int = 21
      val _cursorIndexOfSpecies: Int = 22
      val _cursorIndexOfCoatColor: Int = 23
      val _cursorIndexOfTransponderCode: Int = 24
      val _cursorIndexOfConsolidatedAnimalId: Int = 25
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Presence is tested with containsKey, since every requested key maps to null until it is
        // filled.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Vaca?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_stmt.isNull(_cursorIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _stmt.getText(_cursorIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_cursorIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_cursorIndexOfCode)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfBirthDate)
          }
          // The birth date text goes through TimeConverters.parseLocalDate; a NULL column passes
          // null.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_cursorIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfGender).toInt()
          }
          _tmpGender = if (_tmp_1 == null) null else ModelConverters.toGender(_tmp_1)
          val _tmpRaceId: String?
          if (_stmt.isNull(_cursorIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_cursorIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_cursorIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_cursorIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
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
          val _tmpState: VacaState?
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfState).toInt()
          }
          // state is converted with ModelConverters.toVacaState; a NULL column stays null.
          _tmpState = if (_tmp_2 == null) null else ModelConverters.toVacaState(_tmp_2)
          val _tmpDescription: String?
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_cursorIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp_3?.let { _tmp_4 -> _tmp_4 != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_cursorIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let { _tmp_5 -> _tmp_5 != 0 }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_cursorIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let { _tmp_6 -> _tmp_6 != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_cursorIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let { _tmp_7 -> _tmp_7 != 0 }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_cursorIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_cursorIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_cursorIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_cursorIndexOfHerdId)
          }
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_7: String?
          if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_cursorIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_cursorIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_cursorIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_8: Int?
          if (_stmt.isNull(_cursorIndexOfStage)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_cursorIndexOfStage).toInt()
          }
          _tmpStage = if (_tmp_8 == null) null else ModelConverters.toStage(_tmp_8)
          val _tmpSpecies: Species
          val _tmp_9: Int
          // species is non-null on Vaca and read without a NULL check.
          _tmp_9 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_cursorIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = if (_tmp_10 == null) null else ModelConverters.toCoatColor(_tmp_10)
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_cursorIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_cursorIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
          }
          _item_1 =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // put replaces the seeded null. After the call, each key maps either to its vaca or
          // still to null.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads inseminations by id into lists, each paired with its father vaca. The first pass
   * collects the distinct non-null fatherIds, loadVacas2 fetches them, and the second pass builds
   * each InseminationWithFather.
   */
  private fun loadInseminations(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<InseminationWithFather>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadInseminations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`dateTime`,`inseminationType`,`fatherId` FROM `Insemination` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfDateTime: Int = 2
      val _cursorIndexOfInseminationType: Int = 3
      val _cursorIndexOfFatherId: Int = 4
      // Map of father id to vaca, seeded with null. An insemination without a father adds nothing
      // to it.
      val _collectionVaca: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_cursorIndexOfFatherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfFatherId)
        }
        if (_tmpKey != null) {
          _collectionVaca.put(_tmpKey, null)
        }
      }
      // The reset replays the same bound rows for the second pass, after the fathers have been
      // loaded.
      _stmt.reset()
      loadVacas2(_connection, _collectionVaca)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        // Rows whose id has no list in the map are skipped.
        val _tmpRelation: MutableList<InseminationWithFather>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: Insemination
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpDateTime: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfDateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfDateTime)
          }
          val _tmp_2: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          // dateTime must parse to a LocalDate; otherwise error() throws and the whole read fails.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDateTime = _tmp_2
          }
          val _tmpInseminationType: InseminationType
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfInseminationType).toInt()
          // inseminationType is non-null and converted directly from the stored number.
          _tmpInseminationType = ModelConverters.toInseminationType(_tmp_1)
          val _tmpFatherId: String?
          if (_stmt.isNull(_cursorIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_cursorIndexOfFatherId)
          }
          _item_1 =
              Insemination(_tmpId,_tmpDirtyStatus,_tmpDateTime,_tmpInseminationType,_tmpFatherId)
          val _item_2: Vaca?
          val _tmpKey_2: String?
          if (_stmt.isNull(_cursorIndexOfFatherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfFatherId)
          }
          // A father id whose vaca row is missing gives a null father rather than an error.
          if (_tmpKey_2 != null) {
            _item_2 = _collectionVaca[_tmpKey_2]
          } else {
            _item_2 = null
          }
          _tmpRelation.add(InseminationWithFather(_item_1, _item_2))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads births by id into the key's list. difficultyOfBirth may be null, while date may not.
   */
  private fun loadBirths(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Birth>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadBirths(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`difficultyOfBirth`,`date` FROM `Birth` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfDifficultyOfBirth: Int = 2
      val _cursorIndexOfDate: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        val _tmpRelation: MutableList<Birth>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Birth
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpDifficultyOfBirth: BirthDifficulty?
          val _tmp: Int?
          if (_stmt.isNull(_cursorIndexOfDifficultyOfBirth)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfDifficultyOfBirth).toInt()
          }
          // A NULL difficulty stays null; a stored number goes through toBirthDifficulty.
          _tmpDifficultyOfBirth = if (_tmp == null) null else ModelConverters.toBirthDifficulty(_tmp)
          val _tmpDate: LocalDate
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfDate)
          }
          val _tmp_2: LocalDate? = TimeConverters.parseLocalDate(_tmp_1)
          // A NULL or unparsable date throws IllegalStateException and aborts the read.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          _item_1 = Birth(_tmpId,_tmpDirtyStatus,_tmpDifficultyOfBirth,_tmpDate)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a drug id to drug map; keys with no row keep null. name is non-null on Drug and is read
   * without a NULL check.
   */
  private fun loadDrugs(_connection: SQLiteConnection, _map: MutableMap<String, Drug?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // false: values are single drugs, copied back into the full map chunk by chunk.
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadDrugs(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name` FROM `Drug` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Drug?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          _item_1 = Drug(_tmpId,_tmpDirtyStatus,_tmpName)
          // put replaces the seeded null for this id.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a vet id to vet map; professionalNumber and vetAssociation may be null, and name is read
   * as non-null. Keys with no row keep null.
   */
  private fun loadVets(_connection: SQLiteConnection, _map: MutableMap<String, Vet?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVets(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`professionalNumber`,`vetAssociation` FROM `Vet` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfProfessionalNumber: Int = 3
      val _cursorIndexOfVetAssociation: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Vet?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpProfessionalNumber: String?
          if (_stmt.isNull(_cursorIndexOfProfessionalNumber)) {
            _tmpProfessionalNumber = null
          } else {
            _tmpProfessionalNumber = _stmt.getText(_cursorIndexOfProfessionalNumber)
          }
          val _tmpVetAssociation: String?
          if (_stmt.isNull(_cursorIndexOfVetAssociation)) {
            _tmpVetAssociation = null
          } else {
            _tmpVetAssociation = _stmt.getText(_cursorIndexOfVetAssociation)
          }
          _item_1 =
              Vet(_tmpId,_tmpDirtyStatus,_tmpName,_tmpProfessionalNumber,_tmpVetAssociation)
          // put replaces the seeded null for this id.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a medicine provider id to provider map; keys with no row keep null. The table column is
   * spelled `adress`; it is read into the provider's fourth constructor argument.
   */
  private fun loadMedicineProviders(_connection: SQLiteConnection,
      _map: MutableMap<String, MedicineProvider?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadMedicineProviders(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`adress` FROM `MedicineProvider` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfAddress: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: MedicineProvider?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          _item_1 = MedicineProvider(_tmpId,_tmpDirtyStatus,_tmpName,_tmpAddress)
          // put replaces the seeded null for this id.
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }


// Relation loaders: each key of a map is an id, each value the list that receives the rows with that id.



    private fun loadVetTreatments(connection: SQLiteConnection, map: MutableMap<String, MutableList<VetTreatmentWithRelations>>) {
        // Loads vet treatments by id into lists, each joined with its drug, vet and medicine
        // provider. The first pass gathers the three id sets, one batched query per set fills
        // them, and the second pass joins them to each treatment by id.
        val keySet = map.keys
        if (keySet.isEmpty()) return
        // A map of more than 999 keys is loaded in chunks; true marks the values as lists.
        if (map.size > 999) {
            recursiveFetchMap(map, true) {
                loadVetTreatments(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`prescriptionDate`,`administrationDate`,`administration`,`drugId`,`dosage`,`treatedCondition`,`treatmentDuration`,`waitTimeMilk`,`waitTimeMeat`,`vetId`,`medicineProviderId` FROM `VetTreatment` WHERE `id` IN (")
        val _inputSize = keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            // The key index is found by name; a -1 result returns early with every list unchanged.
            val _itemKeyIndex = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfPrescriptionDate = 2
            val _columnIndexOfAdministrationDate = 3
            val _columnIndexOfAdministration = 4
            val _columnIndexOfDrugId = 5
            val _columnIndexOfDosage = 6
            val _columnIndexOfTreatedCondition = 7
            val _columnIndexOfTreatmentDuration = 8
            val _columnIndexOfWaitTimeMilk = 9
            val _columnIndexOfWaitTimeMeat = 10
            val _columnIndexOfVetId = 11
            val _columnIndexOfMedicineProviderId = 12
            val _collectionDrug = mutableMapOf<String, Drug?>()
            val _collectionVet = mutableMapOf<String, Vet?>()
            val _collectionMedicineProvider = mutableMapOf<String, MedicineProvider?>()
            while (_stmt.step()) {
                // Only non-null ids are collected. A treatment without a drug, vet or provider
                // adds nothing to that set.
                val _key: String?
                _key = if (_stmt.isNull(_columnIndexOfDrugId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfDrugId)
                }
                if (_key != null) {
                    _collectionDrug[_key] = null
                }
                val _key_1: String?
                _key_1 = if (_stmt.isNull(_columnIndexOfVetId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfVetId)
                }
                if (_key_1 != null) {
                    _collectionVet[_key_1] = null
                }
                val _key_2: String?
                _key_2 = if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfMedicineProviderId)
                }
                if (_key_2 != null) {
                    _collectionMedicineProvider[_key_2] = null
                }
            }
            // Reset before the nested loads; each of them opens and closes its own statement on
            // the same connection.
            _stmt.reset()
            loadDrugs(connection, _collectionDrug)
            loadVets(connection, _collectionVet)
            loadMedicineProviders(connection, _collectionMedicineProvider)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpPrescriptionDate: LocalDate?
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfPrescriptionDate)) null else _stmt.getText(_columnIndexOfPrescriptionDate)
                    _tmpPrescriptionDate = TimeConverters.parseLocalDate(_tmp)
                    val _tmpAdministrationDate: LocalDate?
                    val _tmp_1: String?
                    _tmp_1 = if (_stmt.isNull(_columnIndexOfAdministrationDate)) null else _stmt.getText(_columnIndexOfAdministrationDate)
                    _tmpAdministrationDate = TimeConverters.parseLocalDate(_tmp_1)
                    val _tmpAdministration: Administration?
                    val _tmp_2: Int?
                    _tmp_2 = if (_stmt.isNull(_columnIndexOfAdministration)) null else _stmt.getLong(_columnIndexOfAdministration).toInt()
                    // administration is optional: NULL stays null, otherwise toAdministration
                    // converts the stored number.
                    _tmpAdministration = _tmp_2?.let { ModelConverters.toAdministration(it) }
                    val _tmpDrugId: String?
                    if (_stmt.isNull(_columnIndexOfDrugId)) {
                        _tmpDrugId = null
                    } else {
                        _tmpDrugId = _stmt.getText(_columnIndexOfDrugId)
                    }
                    val _tmpDosage: Double?
                    if (_stmt.isNull(_columnIndexOfDosage)) {
                        _tmpDosage = null
                    } else {
                        // dosage is read with getDouble; a NULL column stays null.
                        _tmpDosage = _stmt.getDouble(_columnIndexOfDosage)
                    }
                    val _tmpTreatedCondition: String?
                    if (_stmt.isNull(_columnIndexOfTreatedCondition)) {
                        _tmpTreatedCondition = null
                    } else {
                        _tmpTreatedCondition = _stmt.getText(_columnIndexOfTreatedCondition)
                    }
                    val _tmpTreatmentDuration: Int?
                    if (_stmt.isNull(_columnIndexOfTreatmentDuration)) {
                        _tmpTreatmentDuration = null
                    } else {
                        _tmpTreatmentDuration = _stmt.getLong(_columnIndexOfTreatmentDuration).toInt()
                    }
                    val _tmpWaitTimeMilk: Int?
                    if (_stmt.isNull(_columnIndexOfWaitTimeMilk)) {
                        _tmpWaitTimeMilk = null
                    } else {
                        _tmpWaitTimeMilk = _stmt.getLong(_columnIndexOfWaitTimeMilk).toInt()
                    }
                    val _tmpWaitTimeMeat: Int?
                    if (_stmt.isNull(_columnIndexOfWaitTimeMeat)) {
                        _tmpWaitTimeMeat = null
                    } else {
                        _tmpWaitTimeMeat = _stmt.getLong(_columnIndexOfWaitTimeMeat).toInt()
                    }
                    val _tmpVetId: String?
                    if (_stmt.isNull(_columnIndexOfVetId)) {
                        _tmpVetId = null
                    } else {
                        _tmpVetId = _stmt.getText(_columnIndexOfVetId)
                    }
                    val _tmpMedicineProviderId: String?
                    if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
                        _tmpMedicineProviderId = null
                    } else {
                        _tmpMedicineProviderId = _stmt.getText(_columnIndexOfMedicineProviderId)
                    }
                    val _tmpVetTreatment: VetTreatment
                    // The treatment keeps the raw ids; the related objects are attached beside it
                    // in VetTreatmentWithRelations.
                    _tmpVetTreatment = VetTreatment(_tmpId,_tmpDirtyStatus,_tmpPrescriptionDate,_tmpAdministrationDate,_tmpAdministration,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
                    val _tmpDrug: Drug?
                    val _tmpKey_3: String?
                    _tmpKey_3 = if (_stmt.isNull(_columnIndexOfDrugId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfDrugId)
                    }
                    // A drug id with no drug row yields null here. Only a NULL drugId skips the
                    // lookup altogether.
                    _tmpDrug = if (_tmpKey_3 != null) {
                        _collectionDrug[_tmpKey_3]
                    } else {
                        null
                    }
                    val _tmpVet: Vet?
                    val _tmpKey_4: String?
                    _tmpKey_4 = if (_stmt.isNull(_columnIndexOfVetId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfVetId)
                    }
                    _tmpVet = if (_tmpKey_4 != null) {
                        _collectionVet[_tmpKey_4]
                    } else {
                        null
                    }
                    val _tmpMedicineProvider: MedicineProvider?
                    val _tmpKey_5: String?
                    _tmpKey_5 = if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfMedicineProviderId)
                    }
                    _tmpMedicineProvider = if (_tmpKey_5 != null) {
                        _collectionMedicineProvider[_tmpKey_5]
                    } else {
                        null
                    }
                    // One VetTreatmentWithRelations is appended per row, in row order.
                    _item_1.add(
                        VetTreatmentWithRelations(
                        _tmpVetTreatment,
                        _tmpDrug,
                        _tmpVet,
                        _tmpMedicineProvider,
                    ))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads deaths by id into lists. date is required; cause, latitude and longitude may be null,
     * and inaccessible is a non-null flag.
     */
    private fun loadDeaths(connection: SQLiteConnection, map: MutableMap<String, MutableList<Death>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        if (map.size > 999) {
            recursiveFetchMap(map, true) {
                loadDeaths(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`date`,`cause`,`inaccessible`,`latitude`,`longitude` FROM `Death` WHERE `id` IN (")
        val _inputSize = keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfDate = 2
            val _columnIndexOfCause = 3
            val _columnIndexOfInaccessible = 4
            val _columnIndexOfLatitude = 5
            val _columnIndexOfLongitude = 6
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    // The elvis form throws the same error as the other loaders when date is NULL
                    // or does not parse.
                    _tmpDate = TimeConverters.parseLocalDate(_tmp)
                        ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    val _tmpCause: String?
                    if (_stmt.isNull(_columnIndexOfCause)) {
                        _tmpCause = null
                    } else {
                        _tmpCause = _stmt.getText(_columnIndexOfCause)
                    }
                    val _tmpInaccessible: Boolean
                    // Any non-zero stored value reads as true and 0 as false.
                    _tmpInaccessible = _stmt.getLong(_columnIndexOfInaccessible).toInt() != 0
                    val _tmpLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfLatitude)) {
                        _tmpLatitude = null
                    } else {
                        // latitude and longitude are read with getDouble; NULL stays null.
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                    }
                    val _tmpLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfLongitude)) {
                        _tmpLongitude = null
                    } else {
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                    }
                    _item_1.add(Death(
                        _tmpId,_tmpDirtyStatus,_tmpDate,_tmpCause,_tmpInaccessible,_tmpLatitude,_tmpLongitude,
                    ))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Loads purchases by id with their origin exploitation. The first pass collects the non-null
     * originExploitationIds, loadExploitations2 fills them, and the second pass pairs each
     * purchase with its exploitation or null.
     */
    private fun loadPurchases(connection: SQLiteConnection, map: MutableMap<String, MutableList<PurchaseWithData>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        if (map.size > 999) {
            recursiveFetchMap(map, true) {
                loadPurchases(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`originExploitationId`,`date` FROM `Purchase` WHERE `id` IN (")
        val _inputSize = keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfOriginExploitationId = 2
            val _columnIndexOfDate = 3
            val _collectionOriginExploitation = mutableMapOf<String, Exploitation?>()
            while (_stmt.step()) {
                val _key: String?
                _key = if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfOriginExploitationId)
                }
                if (_key != null) {
                    _collectionOriginExploitation[_key] = null
                }
            }
            // The rewind keeps the bound purchase ids, so the second pass sees the same rows after
            // the exploitations are loaded.
            _stmt.reset()
            loadExploitations2(connection, _collectionOriginExploitation)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpOriginExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
                        _tmpOriginExploitationId = null
                    } else {
                        _tmpOriginExploitationId = _stmt.getText(_columnIndexOfOriginExploitationId)
                    }
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    _tmpDate = TimeConverters.parseLocalDate(_tmp)
                        ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    val _tmpPurchase: Purchase
                    _tmpPurchase = Purchase(_tmpId,_tmpDirtyStatus,_tmpOriginExploitationId,_tmpDate)
                    val _tmpOriginExploitation: Exploitation?
                    val _tmpKey_1: String?
                    _tmpKey_1 = if (_stmt.isNull(_columnIndexOfOriginExploitationId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfOriginExploitationId)
                    }
                    // A purchase with no origin id, or whose origin has no row, gets a null
                    // exploitation.
                    _tmpOriginExploitation = if (_tmpKey_1 != null) {
                        _collectionOriginExploitation[_tmpKey_1]
                    } else {
                        null
                    }
                    _item_1.add(PurchaseWithData(_tmpPurchase,_tmpOriginExploitation))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Same two-pass shape as loadPurchases, keyed by sale id and joined on targetExploitationId.
     */
    private fun loadSales(connection: SQLiteConnection, map: MutableMap<String, MutableList<SaleWithData>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        if (map.size > 999) {
            recursiveFetchMap(map, true) {
                loadSales(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`targetExploitationId`,`date` FROM `Sale` WHERE `id` IN (")
        val _inputSize = keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfTargetExploitationId = 2
            val _columnIndexOfDate = 3
            val _collectionTargetExploitation = mutableMapOf<String, Exploitation?>()
            while (_stmt.step()) {
                val _key: String?
                _key = if (_stmt.isNull(_columnIndexOfTargetExploitationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfTargetExploitationId)
                }
                if (_key != null) {
                    _collectionTargetExploitation[_key] = null
                }
            }
            // The rewind keeps the bound sale ids for the second pass.
            _stmt.reset()
            loadExploitations2(connection, _collectionTargetExploitation)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpTargetExploitationId: String?
                    if (_stmt.isNull(_columnIndexOfTargetExploitationId)) {
                        _tmpTargetExploitationId = null
                    } else {
                        _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
                    }
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    _tmpDate = TimeConverters.parseLocalDate(_tmp)
                        ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    val _tmpSale: Sale
                    _tmpSale = Sale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate)
                    val _tmpTargetExploitation: Exploitation?
                    val _tmpKey_1: String?
                    _tmpKey_1 = if (_stmt.isNull(_columnIndexOfTargetExploitationId)) {
                        null
                    } else {
                        _stmt.getText(_columnIndexOfTargetExploitationId)
                    }
                    // A sale with no target id, or whose target has no row, gets a null
                    // exploitation.
                    _tmpTargetExploitation = if (_tmpKey_1 != null) {
                        _collectionTargetExploitation[_tmpKey_1]
                    } else {
                        null
                    }
                    _item_1.add(SaleWithData(_tmpSale,_tmpTargetExploitation))
                }
            }
        } finally {
            _stmt.close()
        }
    }

    /**
     * Like loadSales, but targetExploitationId is read without a NULL check because InternalSale
     * holds it as non-null, so every row adds its target to the set.
     */
    private fun loadInternalSales(connection: SQLiteConnection, map: MutableMap<String, MutableList<InternalSaleWithData>>) {
        val keySet = map.keys
        if (keySet.isEmpty()) return
        if (map.size > 999) {
            recursiveFetchMap(map, true) {
                loadInternalSales(connection, it)
            }
            return
        }
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`dirtyStatus`,`targetExploitationId`,`date` FROM `InternalSale` WHERE `id` IN (")
        val _inputSize = keySet.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _stmt = connection.prepare(_sql)
        var _argIndex = 1
        for (_item in keySet) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
        }
        try {
            val _itemKeyIndex = getColumnIndex(_stmt, "id")
            if (_itemKeyIndex == -1) return
            val _columnIndexOfId = 0
            val _columnIndexOfDirtyStatus = 1
            val _columnIndexOfTargetExploitationId = 2
            val _columnIndexOfDate = 3
            val _collectionTargetExploitation = mutableMapOf<String, Exploitation?>()
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_columnIndexOfTargetExploitationId)
                _collectionTargetExploitation[_key] = null
            }
            // The rewind keeps the bound internal sale ids for the second pass.
            _stmt.reset()
            loadExploitations2(connection, _collectionTargetExploitation)
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(_itemKeyIndex)
                val _item_1 = map[_tmpKey]
                if (_item_1 != null) {
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpTargetExploitationId: String
                    _tmpTargetExploitationId = _stmt.getText(_columnIndexOfTargetExploitationId)
                    val _tmpDate: LocalDate
                    val _tmp: String?
                    _tmp = if (_stmt.isNull(_columnIndexOfDate)) null else _stmt.getText(_columnIndexOfDate)
                    _tmpDate = TimeConverters.parseLocalDate(_tmp)
                        ?: error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
                    val _tmpInternalSale: InternalSale
                    _tmpInternalSale = InternalSale(_tmpId,_tmpDirtyStatus,_tmpTargetExploitationId,_tmpDate)
                    val _tmpTargetExploitation: Exploitation?
                    val _tmpKey_1: String
                    _tmpKey_1 = _stmt.getText(_columnIndexOfTargetExploitationId)
                    // A target id with no exploitation row yields a null exploitation here; no
                    // error is raised.
                    _tmpTargetExploitation = _collectionTargetExploitation[_tmpKey_1]
                    _item_1.add(InternalSaleWithData(_tmpInternalSale,_tmpTargetExploitation))
                }
            }
        } finally {
            _stmt.close()
        }
    }

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])



  // Loads the exploitations whose ids are the keys of [map] and stores each one as the key's value.
  private fun loadExploitations2(_connection: SQLiteConnection, map: MutableMap<String,
      Exploitation?>) {
    // An empty map returns at once, so callers can pass maps that ended up with no keys without
    // running a query.
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch the map in smaller chunks.
    if (map.size > 999) {
      // false: each value is one exploitation, and recursiveFetchMap copies each chunk's loaded
      // values back into the full map.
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
      // The key index is found by name; a -1 result returns with every value left null.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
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
        // Keys map to null until a row fills them, so presence is tested with containsKey.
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
          _tmp = _stmt.getLong(_cursorIndexOfOwned).toInt()
          // owned and external are non-null; any non-zero stored value reads as true.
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
          // Nullable import flags: a NULL column gives null, 0 gives false and any other number
          // gives true.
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
          // Replaces the seeded null. Ids without a row keep null; callers either accept that or
          // turn it into an error.
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  // Loads the movements whose ids are the keys of [map], together with their origin and
  // destination exploitations, and adds them to the key's list.
  private fun loadMovements(_connection: SQLiteConnection,
      map: MutableMap<String, MutableList<MovementWithData>>) {
    // An empty map returns before any SQL is built.
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch the map in smaller chunks.
    if (map.size > 999) {
      // true: values are lists of MovementWithData that rows are appended to per key.
      recursiveFetchMap<String, MutableList<MovementWithData>>(map, true) { _tmpMap ->
        loadMovements(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Sixteen Movement columns in constructor order; the fixed indexes below follow this list.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`temporal`,`departure`,`arrival`,`carrierCode`,`carrierName`,`transportType`,`vehicleLicensePlate`,`driverPersonalId`,`driverName`,`originExploitationId`,`destinationExploitationId`,`exploitationCodePIF`,`appliedToEventGroup`,`gtrMobilitat` FROM `Movement` WHERE `id` IN (")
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
      val map_destinationExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
      val map_originExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
      // First pass collects the related exploitation ids, second pass builds the rows.
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_cursorIndexOfDestinationExploitationId)
        // Origin and destination ids are read without NULL checks and always added, because
        // Movement requires both.
        map_destinationExploitation.put(_tmpKey, null)
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_cursorIndexOfOriginExploitationId)
        map_originExploitation.put(_tmpKey_1, null)
      }
      // reset replays the same rows for the second pass after both exploitation maps are filled.
      _stmt.reset()
      // The two roles use separate maps, so an exploitation that is both an origin and a
      // destination is queried once per map.
      loadExploitations2(_connection, map_destinationExploitation)
      loadExploitations2(_connection, map_originExploitation)
      while (_stmt.step()) {
        val _tmpKey_2: String?
        _tmpKey_2 = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<MovementWithData>? = map[_tmpKey_2]
        // Rows whose id was not requested are skipped, and the loop moves to the next row.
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
        if (_tmp_2 == null) {
          // departure and arrival are required Instants; a NULL or unparsable value throws and
          // aborts the load.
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
        // transportType is optional; only a stored number is converted.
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
        // appliedToEventGroup and gtrMobilitat are non-null flags; any non-zero value reads as
        // true.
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
        // Both exploitations are required. If either id has no Exploitation row, error() throws
        // with the relation name and the whole read fails.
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
        // The constructor takes the destination exploitation before the origin.
        _item_1 = MovementWithData(_tmpMovement,_tmpDestinationExploitationRelation,_tmpOriginExploitationRelation)
        _tmpRelation.add(_item_1)
      }
    } finally {
      _stmt.close()
    }
  }

  // Loads the tasks whose event group ids are the keys of [map] and adds them to the key's list.
  private fun loadTasks(_connection: SQLiteConnection, map: MutableMap<String, MutableList<Task>>) {
    // Tasks are matched on eventGroupId rather than their own id, so one key can collect many
    // tasks. An empty map returns at once.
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
      // The key is looked up by name; the fixed index 8 below points at the same column.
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
        // A NULL eventGroupId cannot match a requested key and is skipped.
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
        if (_tmp_1 == null) {
          // creationTime is required and throws when missing; startTime, doneTime and dueDate stay
          // null when absent.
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
        // taskType and status are non-null and converted without a NULL check, while species is
        // optional.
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
        // Each task is appended to its group's list in row order.
        _tmpRelation.add(_item_1)
      }
    } finally {
      _stmt.close()
    }
  }

  // Loads the herds whose ids are the keys of [map] and adds them to the key's list.
  private fun loadHerds(_connection: SQLiteConnection, map: MutableMap<String, MutableList<Herd>>) {
    // Loads herds by id into lists; the herd change loader uses it with destination herd ids as
    // keys.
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
          _tmp = _stmt.getLong(_cursorIndexOfColor).toInt()
        }
        // color stays the raw stored Int or null; it is not converted.
        _tmpColor = _tmp
        val _tmpLocationType: LocationType?
        val _tmp_1: Int?
        if (_stmt.isNull(_cursorIndexOfLocationType)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_cursorIndexOfLocationType).toInt()
        }
        // locationType is optional; only a stored number goes through toLocationType.
        _tmpLocationType = _tmp_1?.let { ModelConverters.toLocationType(it) }
        val _tmpArchived: Boolean
        val _tmp_2: Int
        _tmp_2 = _stmt.getLong(_cursorIndexOfArchived).toInt()
        // archived is non-null; any non-zero value reads as true.
        _tmpArchived = _tmp_2 != 0
        _item_1 = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
        _tmpRelation.add(_item_1)
      }
    } finally {
      _stmt.close()
    }
  }






  /**
   * Loads the full EventGroupWithDetails for movements: keys are movement ids, and each list
   * receives every event group whose movementId matches, with all its relations. It is the nested
   * layer used by selectMovements and selectMovement.
   */
  private fun __fetchRelationshipEventGroupAsnetVacappmodelsEventGroup(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<EventGroupWithDetails>>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationshipEventGroupAsnetVacappmodelsEventGroup(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // Fifteen EventGroup columns; the fixed indexes below follow this order.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,`purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,`inseminationId`,`deathId`,`movementId`,`herdChangeId` FROM `EventGroup` WHERE `movementId` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val statement = _connection.prepare(_sql)
    var _argIndex = 1
    for (_key in _keySet) {
      statement.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      // The key is movementId, so one movement can collect many groups.
      val _itemKeyIndex = getColumnIndex(statement, "movementId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId = 0
      val _columnIndexOfDirtyStatus = 1
      val _columnIndexOfEventType = 2
      val _columnIndexOfDate = 3
      val _columnIndexOfComments = 4
      val _columnIndexOfExploitationId = 5
      val _columnIndexOfPurchaseId = 6
      val _columnIndexOfSaleId = 7
      val _columnIndexOfVetTreatmentId = 8
      val _columnIndexOfInternalSaleId = 9
      val _columnIndexOfBirthId = 10
      val _columnIndexOfInseminationId = 11
      val _columnIndexOfDeathId = 12
      val _columnIndexOfMovementId = 13
      val _columnIndexOfHerdChangeId = 14
      // One map per related kind. Keys taken from the group's own id (documents, events, tasks)
      // always exist; keys from optional foreign-key columns are added only when non-null.
      val _collectionOfficialDocuments = mutableMapOf<String, MutableList<OfficialDocument>>()
      val _collectionExploitation = mutableMapOf<String, Exploitation?>()
      val _collectionEvents = mutableMapOf<String, MutableList<EventWithVacas>>()
      val _collectionInseminations = mutableMapOf<String, MutableList<InseminationWithFather>>()
      val _collectionBirths = mutableMapOf<String, MutableList<Birth>>()
      val _collectionVetTreatments = mutableMapOf<String, MutableList<VetTreatmentWithRelations>>()
      val _collectionDeaths = mutableMapOf<String, MutableList<Death>>()
      val _collectionPurchases = mutableMapOf<String, MutableList<PurchaseWithData>>()
      val _collectionSales = mutableMapOf<String, MutableList<SaleWithData>>()
      val _collectionInternalSales = mutableMapOf<String, MutableList<InternalSaleWithData>>()
      val _collectionMovements = mutableMapOf<String, MutableList<MovementWithData>>()
      val _collectionTasks = mutableMapOf<String, MutableList<Task>>()
      val _collectionHerdChange = mutableMapOf<String, MutableList<HerdChangeWithHerds>>()
      // First pass collects the keys of the nested relations
      while (statement.step()) {
        val _tmpKey = statement.getText(_columnIndexOfId)
        // Only the first occurrence of a key creates a list, so two groups pointing at the same
        // record share one list.
        if (!_collectionOfficialDocuments.containsKey(_tmpKey)) {
          _collectionOfficialDocuments[_tmpKey] = mutableListOf<OfficialDocument>()
        }
        val _tmpKey_1 = if (statement.isNull(_columnIndexOfExploitationId)) null else statement.getText(_columnIndexOfExploitationId)
        if (_tmpKey_1 != null) {
          _collectionExploitation[_tmpKey_1] = null
        }
        val _tmpKey_2 = statement.getText(_columnIndexOfId)
        if (!_collectionEvents.containsKey(_tmpKey_2)) {
          _collectionEvents[_tmpKey_2] = mutableListOf<EventWithVacas>()
        }
        val _tmpKey_3 = if (statement.isNull(_columnIndexOfInseminationId)) null else statement.getText(_columnIndexOfInseminationId)
        // Groups sharing an inseminationId get one key, and later the same list instance.
        if (_tmpKey_3 != null && !_collectionInseminations.containsKey(_tmpKey_3)) {
          _collectionInseminations[_tmpKey_3] = mutableListOf<InseminationWithFather>()
        }
        val _tmpKey_4 = if (statement.isNull(_columnIndexOfBirthId)) null else statement.getText(_columnIndexOfBirthId)
        if (_tmpKey_4 != null && !_collectionBirths.containsKey(_tmpKey_4)) {
          _collectionBirths[_tmpKey_4] = mutableListOf<Birth>()
        }
        val _tmpKey_5 = if (statement.isNull(_columnIndexOfVetTreatmentId)) null else statement.getText(_columnIndexOfVetTreatmentId)
        if (_tmpKey_5 != null && !_collectionVetTreatments.containsKey(_tmpKey_5)) {
          _collectionVetTreatments[_tmpKey_5] = mutableListOf<VetTreatmentWithRelations>()
        }
        val _tmpKey_6 = if (statement.isNull(_columnIndexOfDeathId)) null else statement.getText(_columnIndexOfDeathId)
        if (_tmpKey_6 != null && !_collectionDeaths.containsKey(_tmpKey_6)) {
          _collectionDeaths[_tmpKey_6] = mutableListOf<Death>()
        }
        val _tmpKey_7 = if (statement.isNull(_columnIndexOfPurchaseId)) null else statement.getText(_columnIndexOfPurchaseId)
        if (_tmpKey_7 != null && !_collectionPurchases.containsKey(_tmpKey_7)) {
          _collectionPurchases[_tmpKey_7] = mutableListOf<PurchaseWithData>()
        }
        val _tmpKey_8 = if (statement.isNull(_columnIndexOfSaleId)) null else statement.getText(_columnIndexOfSaleId)
        if (_tmpKey_8 != null && !_collectionSales.containsKey(_tmpKey_8)) {
          _collectionSales[_tmpKey_8] = mutableListOf<SaleWithData>()
        }
        val _tmpKey_9 = if (statement.isNull(_columnIndexOfInternalSaleId)) null else statement.getText(_columnIndexOfInternalSaleId)
        if (_tmpKey_9 != null && !_collectionInternalSales.containsKey(_tmpKey_9)) {
          _collectionInternalSales[_tmpKey_9] = mutableListOf<InternalSaleWithData>()
        }
        val _tmpKey_10 = if (statement.isNull(_columnIndexOfMovementId)) null else statement.getText(_columnIndexOfMovementId)
        if (_tmpKey_10 != null && !_collectionMovements.containsKey(_tmpKey_10)) {
          _collectionMovements[_tmpKey_10] = mutableListOf<MovementWithData>()
        }
        val _tmpKey_11 = statement.getText(_columnIndexOfId)
        if (!_collectionTasks.containsKey(_tmpKey_11)) {
          _collectionTasks[_tmpKey_11] = mutableListOf<Task>()
        }
        val _tmpKey_12 = if (statement.isNull(_columnIndexOfHerdChangeId)) null else statement.getText(_columnIndexOfHerdChangeId)
        if (_tmpKey_12 != null && !_collectionHerdChange.containsKey(_tmpKey_12)) {
          _collectionHerdChange[_tmpKey_12] = mutableListOf<HerdChangeWithHerds>()
        }
      }
      // After the reset, each loader runs its own batched queries to fill the maps that the second
      // pass reads by key.
      statement.reset()
      // Loaders with nested relations of their own (events with vacas, treatments, purchases,
      // sales, movements, herd changes) run further batched queries inside.
      __fetchRelationshipOfficialDocumentAsnetZalvitroModelsOfficialDocument(_connection, _collectionOfficialDocuments)
      loadExploitations2(_connection, _collectionExploitation)
      __fetchRelationshipEventAsnetZalvitroDataRoomRelationsEventWithVacas(_connection, _collectionEvents)
      loadInseminations(_connection, _collectionInseminations)
      loadBirths(_connection, _collectionBirths)
      loadVetTreatments(_connection, _collectionVetTreatments)
      loadDeaths(_connection, _collectionDeaths)
      loadPurchases(_connection, _collectionPurchases)
      loadSales(_connection, _collectionSales)
      loadInternalSales(_connection, _collectionInternalSales)
      loadMovements(_connection, _collectionMovements)
      loadTasks(_connection, _collectionTasks)
      __fetchRelationshipHerdChangeAsnetVacappdataroomrelationsHerdChangeWithHerds(_connection, _collectionHerdChange)
      while (statement.step()) {
        // Group rows with a NULL movementId, or with one not in _map, are skipped.
        val _tmpKey_13 = if (statement.isNull(_itemKeyIndex)) null else statement.getText(_itemKeyIndex)
        if (_tmpKey_13 == null) {
          continue
        }
        val _tmpRelation = _map[_tmpKey_13] ?: continue
        val _item: EventGroupWithDetails
        val _tmp: EventGroup
        val _tmpId = statement.getText(_columnIndexOfId)
        val _tmpDirtyStatus = statement.getLong(_columnIndexOfDirtyStatus).toInt()
        val _tmpEventType = statement.getLong(_columnIndexOfEventType).toInt()
        val _tmpEventType_1 = ModelConverters.toEventType(_tmpEventType)
        val _tmpDate = if (statement.isNull(_columnIndexOfDate)) null else statement.getText(_columnIndexOfDate)
        // date is required; a null from TimeConverters.toInstant throws and stops the load.
        val _tmpDate_1 = TimeConverters.toInstant(_tmpDate) ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        val _tmpComments = if (statement.isNull(_columnIndexOfComments)) null else statement.getText(_columnIndexOfComments)
        val _tmpExploitationId = if (statement.isNull(_columnIndexOfExploitationId)) null else statement.getText(_columnIndexOfExploitationId)
        val _tmpPurchaseId = if (statement.isNull(_columnIndexOfPurchaseId)) null else statement.getText(_columnIndexOfPurchaseId)
        val _tmpSaleId = if (statement.isNull(_columnIndexOfSaleId)) null else statement.getText(_columnIndexOfSaleId)
        val _tmpVetTreatmentId = if (statement.isNull(_columnIndexOfVetTreatmentId)) null else statement.getText(_columnIndexOfVetTreatmentId)
        val _tmpInternalSaleId = if (statement.isNull(_columnIndexOfInternalSaleId)) null else statement.getText(_columnIndexOfInternalSaleId)
        val _tmpBirthId = if (statement.isNull(_columnIndexOfBirthId)) null else statement.getText(_columnIndexOfBirthId)
        val _tmpInseminationId = if (statement.isNull(_columnIndexOfInseminationId)) null else statement.getText(_columnIndexOfInseminationId)
        val _tmpDeathId = if (statement.isNull(_columnIndexOfDeathId)) null else statement.getText(_columnIndexOfDeathId)
        val _tmpMovementId = if (statement.isNull(_columnIndexOfMovementId)) null else statement.getText(_columnIndexOfMovementId)
        val _tmpHerdChangeId = if (statement.isNull(_columnIndexOfHerdChangeId)) null else statement.getText(_columnIndexOfHerdChangeId)
        _tmp = EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType_1,_tmpDate_1,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
        // getValue cannot miss for the maps keyed by group id, because the first pass added every
        // group id.
        val _tmpOfficialDocumentsCollection = _collectionOfficialDocuments.getValue(statement.getText(_columnIndexOfId))
        val _tmpExploitationRelation: Exploitation?
        val _tmpKey_14 = if (statement.isNull(_columnIndexOfExploitationId)) null else statement.getText(_columnIndexOfExploitationId)
        if (_tmpKey_14 != null) {
          _tmpExploitationRelation = _collectionExploitation[_tmpKey_14]
        } else {
          _tmpExploitationRelation = null
        }
        val _tmpEventsCollection = _collectionEvents.getValue(statement.getText(_columnIndexOfId))
        val _tmpInseminationRelation: MutableList<InseminationWithFather>
        // Optional relation: a null id gives a fresh empty list, otherwise the loaded list for
        // that id, which is empty if no row was found.
        if (_tmpInseminationId != null) {
          _tmpInseminationRelation = _collectionInseminations.getValue(_tmpInseminationId)
        } else {
          _tmpInseminationRelation = mutableListOf<InseminationWithFather>()
        }
        val _tmpBirthCollection: MutableList<Birth>
        if (_tmpBirthId != null) {
          _tmpBirthCollection = _collectionBirths.getValue(_tmpBirthId)
        } else {
          _tmpBirthCollection = mutableListOf<Birth>()
        }
        val _tmpVetTreatmentRelation: MutableList<VetTreatmentWithRelations>
        if (_tmpVetTreatmentId != null) {
          _tmpVetTreatmentRelation = _collectionVetTreatments.getValue(_tmpVetTreatmentId)
        } else {
          _tmpVetTreatmentRelation = mutableListOf<VetTreatmentWithRelations>()
        }
        val _tmpDeathRelation: MutableList<Death>
        if (_tmpDeathId != null) {
          _tmpDeathRelation = _collectionDeaths.getValue(_tmpDeathId)
        } else {
          _tmpDeathRelation = mutableListOf<Death>()
        }
        val _tmpPurchaseRelation: MutableList<PurchaseWithData>
        if (_tmpPurchaseId != null) {
          _tmpPurchaseRelation = _collectionPurchases.getValue(_tmpPurchaseId)
        } else {
          _tmpPurchaseRelation = mutableListOf<PurchaseWithData>()
        }
        val _tmpSaleCollection: MutableList<SaleWithData>
        if (_tmpSaleId != null) {
          _tmpSaleCollection = _collectionSales.getValue(_tmpSaleId)
        } else {
          _tmpSaleCollection = mutableListOf<SaleWithData>()
        }
        val _tmpInternalSaleRelation: MutableList<InternalSaleWithData>
        if (_tmpInternalSaleId != null) {
          _tmpInternalSaleRelation = _collectionInternalSales.getValue(_tmpInternalSaleId)
        } else {
          _tmpInternalSaleRelation = mutableListOf<InternalSaleWithData>()
        }
        val _tmpMovementCollection: MutableList<MovementWithData>
        if (_tmpMovementId != null) {
          _tmpMovementCollection = _collectionMovements.getValue(_tmpMovementId)
        } else {
          _tmpMovementCollection = mutableListOf<MovementWithData>()
        }
        val _tmpTasksCollection = _collectionTasks.getValue(statement.getText(_columnIndexOfId))
        val _tmpHerdsCollection: MutableList<HerdChangeWithHerds>
        if (_tmpHerdChangeId != null) {
          _tmpHerdsCollection = _collectionHerdChange.getValue(_tmpHerdChangeId)
        } else {
          _tmpHerdsCollection = mutableListOf<HerdChangeWithHerds>()
        }
        // Constructor order: group, documents, exploitation, events, insemination, birth,
        // treatment, death, purchase, sale, internal sale, movement, tasks, herd changes.
        _item = EventGroupWithDetails(_tmp,_tmpOfficialDocumentsCollection,_tmpExploitationRelation,_tmpEventsCollection,_tmpInseminationRelation,_tmpBirthCollection,_tmpVetTreatmentRelation,_tmpDeathRelation,_tmpPurchaseRelation,_tmpSaleCollection,_tmpInternalSaleRelation,_tmpMovementCollection,_tmpTasksCollection,_tmpHerdsCollection)
        _tmpRelation.add(_item)
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Loads herd changes by id into lists, each paired with the list of herds whose id equals its
   * destinationHerdId.
   */
  private fun __fetchRelationshipHerdChangeAsnetVacappdataroomrelationsHerdChangeWithHerds(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<HerdChangeWithHerds>>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationshipHerdChangeAsnetVacappdataroomrelationsHerdChangeWithHerds(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`date`,`destinationHerdId` FROM `HerdChange` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val statement = _connection.prepare(_sql)
    var _argIndex = 1
    for (_key in _keySet) {
      statement.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(statement, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId = 0
      val _columnIndexOfDirtyStatus = 1
      val _columnIndexOfDate = 2
      val _columnIndexOfDestinationHerdId = 3
      val _collectionHerds = mutableMapOf<String, MutableList<Herd>>()
      while (statement.step()) {
        // Only non-null destination ids are collected; each distinct id gets one list.
        val _tmpKey = if (statement.isNull(_columnIndexOfDestinationHerdId)) null else statement.getText(_columnIndexOfDestinationHerdId)
        if (_tmpKey != null && !_collectionHerds.containsKey(_tmpKey)) {
          _collectionHerds[_tmpKey] = mutableListOf<Herd>()
        }
      }
      statement.reset()
      // loadHerds appends the matching Herd rows to those lists before the second pass reads them.
      loadHerds(_connection, _collectionHerds)
      while (statement.step()) {
        val _tmpKey_1 = statement.getText(_itemKeyIndex)
        val _tmpRelation = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item: HerdChangeWithHerds
          val _tmp: HerdChange
          val _tmpId: String
          _tmpId = statement.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = statement.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpDate: LocalDate
          val _tmp_1: String?
          if (statement.isNull(_columnIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = statement.getText(_columnIndexOfDate)
          }
          // date is required; a null from TimeConverters.toLocalDate throws.
          val _tmp_2 = TimeConverters.toLocalDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          val _tmpDestinationHerd: String?
          if (statement.isNull(_columnIndexOfDestinationHerdId)) {
            _tmpDestinationHerd = null
          } else {
            _tmpDestinationHerd = statement.getText(_columnIndexOfDestinationHerdId)
          }
          _tmp = HerdChange(_tmpId,_tmpDirtyStatus,_tmpDate,_tmpDestinationHerd)
          val _tmpHerdsCollection: MutableList<Herd>
          val _tmpKey_2 = if (statement.isNull(_columnIndexOfDestinationHerdId)) null else statement.getText(_columnIndexOfDestinationHerdId)
          if (_tmpKey_2 != null) {
            // Changes sharing a destination herd receive the same list instance.
            _tmpHerdsCollection = _collectionHerds.getValue(_tmpKey_2)
          } else {
            _tmpHerdsCollection = mutableListOf<Herd>()
          }
          _item = HerdChangeWithHerds(_tmp,_tmpHerdsCollection)
          _tmpRelation.add(_item)
        }
      }
    } finally {
      statement.close()
    }
  }

  /**
   * Fills herd id to herd for the vaca details; keys without a row keep null.
   */
  private fun __fetchRelationshipHerdAsnetVacappmodelsHerd(_connection: SQLiteConnection, _map: MutableMap<String, Herd?>) {
    val _keySet = _map.keys
    if (_keySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in batches
    if (_map.size > 999) {
      // false: values are single herds, copied back into the full map per chunk.
      recursiveFetchMap(_map, false) { _tmpMap ->
        __fetchRelationshipHerdAsnetVacappmodelsHerd(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
    appendPlaceholders(_stringBuilder, _keySet.size)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val statement = _connection.prepare(_sql)
    var _argIndex = 1
    for (_key in _keySet) {
      statement.bindText(_argIndex, _key)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(statement, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId = 0
      val _columnIndexOfDirtyStatus = 1
      val _columnIndexOfLocation = 2
      val _columnIndexOfColor = 3
      val _columnIndexOfLocationType = 4
      val _columnIndexOfArchived = 5
      while (statement.step()) {
        val _tmpKey = statement.getText(_itemKeyIndex)
        // The `in` operator tests key presence, like containsKey in the other single-value
        // loaders.
        if (_tmpKey in _map) {
          val _item: Herd
          val _tmpId: String
          _tmpId = statement.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = statement.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          _tmpLocation = statement.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (statement.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = statement.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmp: Int?
          if (statement.isNull(_columnIndexOfLocationType)) {
            _tmp = null
          } else {
            _tmp = statement.getLong(_columnIndexOfLocationType).toInt()
          }
          _tmpLocationType = _tmp?.let { ModelConverters.toLocationType(it) }
          val _tmpArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = statement.getLong(_columnIndexOfArchived).toInt()
          _tmpArchived = _tmp_1 != 0
          _item = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          // Replaces the seeded null with the loaded herd.
          _map[_tmpKey] = _item
        }
      }
    } finally {
      statement.close()
    }
  }






  // Fills the given map with the races whose ids are its keys; large key sets are fetched in chunks.
  private fun fetchRaces(connection: SQLiteConnection, map: MutableMap<String, Race?>): Unit {
    // Race columns are read at fixed positions 0 to 6 matching the SELECT list; only the key
    // column is looked up by name.
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _tmpMap_1 ->
        fetchRaces(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (map.containsKey(_tmpKey)) {
          val _tmpValue: Race?
          val _tmpId: String
          // Position 0 is id; the literal indexes in this loop must follow the SELECT order above.
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpDibCode: String?
          if (_stmt.isNull(3)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(3)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(4)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(4)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(5)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(5)
          }
          // species on Race is optional: NULL stays null.
          val _tmpSpecies: Species?
          if (_stmt.isNull(6)) {
            _tmpSpecies = null
          } else {
            _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(6).toInt())
          }
          _tmpValue = Race(_tmpId, _tmpDirtyStatus, _tmpName, _tmpDibCode, _tmpCodeFr, _tmpTextFr,
              _tmpSpecies)
          map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      _stmt.close()
    }
  }

  // Fills the given map with the consolidated farms whose ids are its keys.
  private fun fetchConsolidatedFarms(connection: SQLiteConnection, map: MutableMap<String, ConsolidatedFarm?>): Unit {
    // farmerAssociationId is required, while code, name and shortCode are optional. Keys without a
    // row keep null.
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _tmpMap_1 ->
        fetchConsolidatedFarms(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`farmerAssociationId`,`code`,`name`,`shortCode` FROM `ConsolidatedFarm` WHERE `id` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (map.containsKey(_tmpKey)) {
          val _tmpValue: ConsolidatedFarm?
          val _tmpId: String
          // Positions 0 to 5 follow the SELECT list of ConsolidatedFarm columns.
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(2)
          val _tmpCode: String?
          if (_stmt.isNull(3)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(3)
          }
          val _tmpName: String?
          if (_stmt.isNull(4)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(4)
          }
          val _tmpShortCode: String?
          if (_stmt.isNull(5)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(5)
          }
          _tmpValue = ConsolidatedFarm(_tmpId, _tmpDirtyStatus, _tmpFarmerAssociationId, _tmpCode,
              _tmpName, _tmpShortCode)
          map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      _stmt.close()
    }
  }

  // Appends to each list the scores of the animal whose id is the list's key.
  private fun fetchAnimalScores(connection: SQLiteConnection,
      map: MutableMap<String, MutableList<ConsolidatedAnimalScore>>): Unit {
    // Matched on animalId, so one animal collects all its score rows in query order. Animals
    // without scores keep their empty list.
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchMap(map, true) { _tmpMap_1 ->
        fetchAnimalScores(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`animalId`,`date`,`score` FROM `ConsolidatedAnimalScore` WHERE `animalId` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key is found by name on animalId; a -1 result returns with every list unchanged.
      val _itemKeyIndex = getColumnIndex(_stmt, "animalId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<ConsolidatedAnimalScore>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ConsolidatedAnimalScore
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(2)
          val _tmpDate: String?
          if (_stmt.isNull(3)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(3)
          }
          val _tmpDate_1: Instant
          val _tmpParsedDate: Instant? = TimeConverters.parseInstant(_tmpDate)
          if (_tmpParsedDate == null) {
            // date is required; a NULL or unparsable value throws.
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate_1 = _tmpParsedDate
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(4).toInt()
          _item_1 = ConsolidatedAnimalScore(_tmpId, _tmpDirtyStatus, _tmpAnimalId, _tmpDate_1,
              _tmpScore)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  // Fills the given map with the consolidated animals whose ids are its keys.
  private fun fetchConsolidatedAnimals(connection: SQLiteConnection,
      map: MutableMap<String, ConsolidatedAnimal?>): Unit {
    // fetchAnimalDetails calls this twice, once for mothers and once for fathers, each with its
    // own map.
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _tmpMap_1 ->
        fetchConsolidatedAnimals(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (map.containsKey(_tmpKey)) {
          val _tmpValue: ConsolidatedAnimal?
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(2)
          val _tmpName: String?
          if (_stmt.isNull(3)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(3)
          }
          val _tmpBirthDate: String?
          if (_stmt.isNull(4)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(4)
          }
          val _tmpBirthDate_1: LocalDate?
          _tmpBirthDate_1 = TimeConverters.parseLocalDate(_tmpBirthDate)
          val _tmpRaceId: String?
          if (_stmt.isNull(5)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(5)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(6)
          val _tmpConsolidatedAnimalValidator: Validator?
          _tmpConsolidatedAnimalValidator = ModelConverters.toValidator(_stmt.getLong(7).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(8)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(8)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(9)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(9).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(10)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(10).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(11)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(11).toInt()
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(12)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(12)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(13)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(13)
          }
          val _tmpDnaTested: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(14)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(14).toInt()
          }
          _tmpDnaTested = _tmp?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.toGender(_stmt.getLong(15).toInt())
          val _tmpSpecies: Species?
          _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(16).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(17)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(17)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin?
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(_stmt.getLong(18).toInt())
          val _tmpValidation: Validation?
          _tmpValidation = ModelConverters.toValidation(_stmt.getLong(19).toInt())
          _tmpValue = ConsolidatedAnimal(_tmpId, _tmpDirtyStatus, _tmpCode, _tmpName,
              _tmpBirthDate_1, _tmpRaceId, _tmpFarmerAssociationId,
              _tmpConsolidatedAnimalValidator, _tmpFarmId, _tmpRacePoints, _tmpCalvingIntervalDays,
              _tmpCalvingEase, _tmpMotherId, _tmpFatherId, _tmpDnaTested, _tmpGender, _tmpSpecies,
              _tmpCurrentAnimalId, _tmpConsolidationOrigin, _tmpValidation)
          // Replaces the seeded null with the loaded animal.
          map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      _stmt.close()
    }
  }

  // Fills the given map with animal details. A first pass over the rows collects the keys of
  // the related races, farms, scores, mothers and fathers; after loading those, a second pass
  // builds each detail from them.
  private fun fetchAnimalDetails(connection: SQLiteConnection,
      map: MutableMap<String, ConsolidatedAnimalDetail>): Unit {
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _tmpMap_1 ->
        fetchAnimalDetails(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      // Races, farms, mothers and fathers hold one item per id, while scores hold a list per
      // animal id.
      val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
      val _collectionFarm: MutableMap<String, ConsolidatedFarm?> = mutableMapOf()
      val _collectionAnimalScores: MutableMap<String, MutableList<ConsolidatedAnimalScore>> = mutableMapOf()
      val _collectionMother: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
      val _collectionFather: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
      // In this first pass the foreign keys are read at positions 5 (raceId), 8 (farmId), 12
      // (motherId) and 13 (fatherId), and the own id at 0.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(5)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(5)
        }
        if (_tmpKey != null) {
          _collectionRace.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(8)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(8)
        }
        if (_tmpKey_1 != null) {
          _collectionFarm.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(0)
        if (!_collectionAnimalScores.containsKey(_tmpKey_2)) {
          _collectionAnimalScores.put(_tmpKey_2, mutableListOf())
        }
        val _tmpKey_3: String?
        if (_stmt.isNull(12)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getText(12)
        }
        if (_tmpKey_3 != null) {
          _collectionMother.put(_tmpKey_3, null)
        }
        val _tmpKey_4: String?
        if (_stmt.isNull(13)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getText(13)
        }
        if (_tmpKey_4 != null) {
          _collectionFather.put(_tmpKey_4, null)
        }
      }
      // Reset, then one batched query per relation; fetchConsolidatedAnimals runs once for mothers
      // and once for fathers.
      _stmt.reset()
      fetchRaces(connection, _collectionRace)
      fetchConsolidatedFarms(connection, _collectionFarm)
      fetchAnimalScores(connection, _collectionAnimalScores)
      fetchConsolidatedAnimals(connection, _collectionMother)
      fetchConsolidatedAnimals(connection, _collectionFather)
      while (_stmt.step()) {
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_columnIndexOfId)
        if (map.containsKey(_tmpKey_5)) {
          val _tmpValue: ConsolidatedAnimalDetail
          val _tmpAnimal: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(2)
          val _tmpName: String?
          if (_stmt.isNull(3)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(3)
          }
          val _tmpBirthDate: String?
          if (_stmt.isNull(4)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(4)
          }
          val _tmpBirthDate_1: LocalDate?
          _tmpBirthDate_1 = TimeConverters.parseLocalDate(_tmpBirthDate)
          val _tmpRaceId: String?
          if (_stmt.isNull(5)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(5)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(6)
          val _tmpConsolidatedAnimalValidator: Validator?
          _tmpConsolidatedAnimalValidator = ModelConverters.toValidator(_stmt.getLong(7).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(8)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(8)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(9)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(9).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(10)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(10).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(11)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(11).toInt()
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(12)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(12)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(13)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(13)
          }
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(14)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(14).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.toGender(_stmt.getLong(15).toInt())
          val _tmpSpecies: Species?
          _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(16).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(17)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(17)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin?
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(_stmt.getLong(18).toInt())
          val _tmpValidation: Validation?
          _tmpValidation = ModelConverters.toValidation(_stmt.getLong(19).toInt())
          _tmpAnimal = ConsolidatedAnimal(_tmpId, _tmpDirtyStatus, _tmpCode, _tmpName,
              _tmpBirthDate_1, _tmpRaceId, _tmpFarmerAssociationId,
              _tmpConsolidatedAnimalValidator, _tmpFarmId, _tmpRacePoints, _tmpCalvingIntervalDays,
              _tmpCalvingEase, _tmpMotherId, _tmpFatherId, _tmpDnaTested, _tmpGender, _tmpSpecies,
              _tmpCurrentAnimalId, _tmpConsolidationOrigin, _tmpValidation)
          val _tmpRaceId_1: String?
          if (_stmt.isNull(5)) {
            _tmpRaceId_1 = null
          } else {
            _tmpRaceId_1 = _stmt.getText(5)
          }
          val _tmpRaceRelation: Race?
          if (_tmpRaceId_1 == null) {
            _tmpRaceRelation = null
          } else {
            // A race id with no row, like a NULL raceId, gives a null race.
            _tmpRaceRelation = _collectionRace.get(_tmpRaceId_1)
          }
          val _tmpFarmId_1: String?
          if (_stmt.isNull(8)) {
            _tmpFarmId_1 = null
          } else {
            _tmpFarmId_1 = _stmt.getText(8)
          }
          val _tmpFarmRelation: ConsolidatedFarm?
          if (_tmpFarmId_1 == null) {
            _tmpFarmRelation = null
          } else {
            _tmpFarmRelation = _collectionFarm.get(_tmpFarmId_1)
          }
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(0)
          val _tmpAnimalScoresCollection: MutableList<ConsolidatedAnimalScore>
          // getValue cannot miss, because the first pass added every animal id to the score map.
          _tmpAnimalScoresCollection = _collectionAnimalScores.getValue(_tmpId_1)
          val _tmpMotherId_1: String?
          if (_stmt.isNull(12)) {
            _tmpMotherId_1 = null
          } else {
            _tmpMotherId_1 = _stmt.getText(12)
          }
          val _tmpMotherRelation: ConsolidatedAnimal?
          if (_tmpMotherId_1 == null) {
            _tmpMotherRelation = null
          } else {
            _tmpMotherRelation = _collectionMother.get(_tmpMotherId_1)
          }
          val _tmpFatherId_1: String?
          if (_stmt.isNull(13)) {
            _tmpFatherId_1 = null
          } else {
            _tmpFatherId_1 = _stmt.getText(13)
          }
          val _tmpFatherRelation: ConsolidatedAnimal?
          if (_tmpFatherId_1 == null) {
            _tmpFatherRelation = null
          } else {
            _tmpFatherRelation = _collectionFather.get(_tmpFatherId_1)
          }
          _tmpValue = ConsolidatedAnimalDetail(_tmpAnimal, _tmpRaceRelation, _tmpFarmRelation,
              _tmpAnimalScoresCollection, _tmpMotherRelation, _tmpFatherRelation)
          // Replaces the key's seeded value with the built detail.
          map[_tmpKey_5] = _tmpValue
        }
      }
    } finally {
      _stmt.close()
    }
  }

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RedundantNullableReturnType")
@OptIn(ExperimentalTime::class)



  private val __movementDeleteAdapterOfMovement: EntityDeleteOrUpdateAdapter<Movement> get() = movementDeleteAdapter

  private val __movementUpdateAdapterOfMovement: EntityDeleteOrUpdateAdapter<Movement> get() = movementUpdateAdapter

  /**
   * Loads tags through the VacaTag junction: each junction row for a requested vacaId adds the
   * joined Tag to that vaca's list. A tag linked to several vacas is built once per link.
   */
  private fun __fetchRelationVacaTagAsnetZalvitroModelsTag(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Tag>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationVacaTagAsnetZalvitroModelsTag(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`) WHERE _junction.`vacaId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // _junction.vacaId
      val _itemKeyIndex: Int = 4
      // The tag columns come first, aliased to their own names at positions 0 to 3, and the key
      // follows them.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfColor: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<Tag>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Tag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          // color is a non-null Int on Tag.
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
   * Forwards one movement to the insert adapter on the transaction's connection.
   */
  private fun __upsertMovement(movement: Movement, _connection: SQLiteConnection): Unit {
    __insertAdapterOfMovement.insert(_connection, movement)
  }

  /**
   * The list overload of insert runs the adapter once per element on the same connection.
   */
  private fun __upsertMovements(movements: List<Movement>, _connection: SQLiteConnection): Unit {
    __insertAdapterOfMovement.insert(_connection, movements)
  }

  /**
   * handle runs the delete statement once for this movement.
   */
  private fun __deleteMovement(movement: Movement, _connection: SQLiteConnection): Unit {
    __movementDeleteAdapterOfMovement.handle(_connection, movement)
  }

  /**
   * handle runs the update statement once for this movement.
   */
  private fun __updateMovement(movement: Movement, _connection: SQLiteConnection): Unit {
    __movementUpdateAdapterOfMovement.handle(_connection, movement)
  }

  /**
   * handleMultiple runs the update once per element on the same connection.
   */
  private fun __updateMovements(movements: List<Movement>, _connection: SQLiteConnection): Unit {
    __movementUpdateAdapterOfMovement.handleMultiple(_connection, movements)
  }

  /**
   * Column indexes are resolved by name with getColumnIndexOrThrow, so the SELECT * result may
   * list columns in any order. A missing column throws before any row is read.
   */
  private fun __queryMovementById(_sql: String, id: String, _connection: SQLiteConnection): Movement? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _argIndex: Int = 1
      _stmt.bindText(_argIndex, id)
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
      // Only the first row is read; LIMIT 1 in the SQL means there is at most one.
      val _result: Movement?
      if (_stmt.step()) {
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
        // departure is required; a NULL or unparsable value throws.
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
        // transportType is optional; only a stored number is converted.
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
        // The arguments follow Movement's constructor order.
        _result = Movement(_tmpId,_tmpDirtyStatus,_tmpTemporal,_tmpDeparture,_tmpArrival,_tmpCarrierCode,_tmpCarrierName,_tmpTransportType,_tmpVehicleLicensePlate,_tmpDriverPersonalId,_tmpDriverName,_tmpOriginExploitationId,_tmpDestinationExploitationId,_tmpExploitationCodePIF,_tmpAppliedToEventGroup,_tmpGtrMobilitat)
      } else {
        // With no row the result is null, which getById returns as is.
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same column mapping as __queryMovementById, repeated for every row. A row that fails a
   * required-date check stops the whole list with an error.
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
      // Rows are added in the order SQLite returns them.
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
   * Binds the Int argument as a long to the one placeholder, then maps rows as __queryMovements
   * does.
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
      // Rows are added in the order SQLite returns them.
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
    // Reads column 0 by position, so the SQL must select the wanted column first; findCleanIds
    // selects only id.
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
        _item_1 = _stmt.getText(0)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }



@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")





    public suspend fun upsert(mov: Movement) {
        // Inserts through the same adapter as insert, with the positional flags meaning not
        // read-only and inside a transaction.
        performSuspending(this.__db, false, true) { _connection ->
            this.__insertAdapterOfMovement.insert(_connection, mov)
        }
    }

    /**
     * Deletes by id through the __movementDeleteAdapter object, not the movementDeleteAdapter
     * field, in its own write transaction.
     */
    public suspend fun deleteMovement(mov: Movement) {
        performSuspending(this.__db, false, true) { _connection ->
            this.__movementDeleteAdapter.handle(_connection, mov)
        }
    }

    // Binds every id in order and reads the first column of each row as text.
    private fun queryTextsWithArgs(_sql: String, ids: List<String>, _connection: SQLiteConnection): List<String> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            for (_item: String in ids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // Results keep row order; findDirtyIds returns them as they come.
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: String
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    // Reads the first column of each row as text.
    private fun queryTexts(_sql: String, _connection: SQLiteConnection): List<String> {
        // Used by getUnsyncedIds; no parameters are bound.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item: String
                _item = _stmt.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs the eventgroup query for one movement and assembles EventGroupWithDetails in row order,
     * with the same two-pass loading as loadVacas. observeEventGroupsByMovement re-runs it on each
     * invalidation.
     */
    internal fun queryEventGroupsWithDetails(_sql: String, id: String, _connection: SQLiteConnection): List<EventGroupWithDetails> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
            val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
            val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt,
                "exploitationId")
            val _columnIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchaseId")
            val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
            val _columnIndexOfVetTreatmentId: Int = getColumnIndexOrThrow(_stmt, "vetTreatmentId")
            val _columnIndexOfInternalSaleId: Int = getColumnIndexOrThrow(_stmt, "internalSaleId")
            val _columnIndexOfBirthId: Int = getColumnIndexOrThrow(_stmt, "birthId")
            val _columnIndexOfInseminationId: Int = getColumnIndexOrThrow(_stmt, "inseminationId")
            val _columnIndexOfDeathId: Int = getColumnIndexOrThrow(_stmt, "deathId")
            val _columnIndexOfMovementId: Int = getColumnIndexOrThrow(_stmt, "movementId")
            val _columnIndexOfHerdChangeId: Int = getColumnIndexOrThrow(_stmt, "herdChangeId")
            // _map1 to _map13 hold, in order, documents, exploitation, events, inseminations,
            // births, treatments, deaths, purchases, sales, internal sales, movements, tasks and
            // herd changes, matching EventGroupWithDetails' constructor order.
            val _map1: MutableMap<String, MutableList<OfficialDocument>> =
                mutableMapOf<String, MutableList<OfficialDocument>>()
            val _map2: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
            val _map3: MutableMap<String, MutableList<EventWithVacas>> =
                mutableMapOf<String, MutableList<EventWithVacas>>()
            val _map4: MutableMap<String, MutableList<InseminationWithFather>> =
                mutableMapOf<String, MutableList<InseminationWithFather>>()
            val _map5: MutableMap<String, MutableList<Birth>> = mutableMapOf<String, MutableList<Birth>>()
            val _map6: MutableMap<String, MutableList<VetTreatmentWithRelations>> =
                mutableMapOf<String, MutableList<VetTreatmentWithRelations>>()
            val _map7: MutableMap<String, MutableList<Death>> = mutableMapOf<String, MutableList<Death>>()
            val _map8: MutableMap<String, MutableList<PurchaseWithData>> =
                mutableMapOf<String, MutableList<PurchaseWithData>>()
            val _map9: MutableMap<String, MutableList<SaleWithData>> =
                mutableMapOf<String, MutableList<SaleWithData>>()
            val _map10: MutableMap<String, MutableList<InternalSaleWithData>> =
                mutableMapOf<String, MutableList<InternalSaleWithData>>()
            val _map11: MutableMap<String, MutableList<MovementWithData>> =
                mutableMapOf<String, MutableList<MovementWithData>>()
            val _map12: MutableMap<String, MutableList<Task>> = mutableMapOf<String, MutableList<Task>>()
            val _map13: MutableMap<String, MutableList<HerdChangeWithHerds>> =
                mutableMapOf<String, MutableList<HerdChangeWithHerds>>()
            // First pass: collect the keys of every relation so each one is loaded in bulk.
            while (_stmt.step()) {
                val _key: String
                _key = _stmt.getText(_columnIndexOfId)
                // Only the first occurrence of a group id creates its list.
                if (!_map1.containsKey(_key)) {
                    _map1.put(_key, mutableListOf())
                }
                val _key_1: String?
                _key_1 = if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfExploitationId)
                }
                if (_key_1 != null) {
                    _map2.put(_key_1, null)
                }
                val _key_2: String
                _key_2 = _stmt.getText(_columnIndexOfId)
                if (!_map3.containsKey(_key_2)) {
                    _map3.put(_key_2, mutableListOf())
                }
                val _key_3: String?
                _key_3 = if (_stmt.isNull(_columnIndexOfInseminationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfInseminationId)
                }
                if (_key_3 != null && !_map4.containsKey(_key_3)) {
                    _map4.put(_key_3, mutableListOf())
                }
                val _key_4: String?
                _key_4 = if (_stmt.isNull(_columnIndexOfBirthId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfBirthId)
                }
                if (_key_4 != null && !_map5.containsKey(_key_4)) {
                    _map5.put(_key_4, mutableListOf())
                }
                val _key_5: String?
                _key_5 = if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfVetTreatmentId)
                }
                if (_key_5 != null && !_map6.containsKey(_key_5)) {
                    _map6.put(_key_5, mutableListOf())
                }
                val _key_6: String?
                _key_6 = if (_stmt.isNull(_columnIndexOfDeathId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfDeathId)
                }
                if (_key_6 != null && !_map7.containsKey(_key_6)) {
                    _map7.put(_key_6, mutableListOf())
                }
                val _key_7: String?
                _key_7 = if (_stmt.isNull(_columnIndexOfPurchaseId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfPurchaseId)
                }
                if (_key_7 != null && !_map8.containsKey(_key_7)) {
                    _map8.put(_key_7, mutableListOf())
                }
                val _key_8: String?
                _key_8 = if (_stmt.isNull(_columnIndexOfSaleId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfSaleId)
                }
                if (_key_8 != null && !_map9.containsKey(_key_8)) {
                    _map9.put(_key_8, mutableListOf())
                }
                val _key_9: String?
                _key_9 = if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfInternalSaleId)
                }
                if (_key_9 != null && !_map10.containsKey(_key_9)) {
                    _map10.put(_key_9, mutableListOf())
                }
                val _key_10: String?
                _key_10 = if (_stmt.isNull(_columnIndexOfMovementId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfMovementId)
                }
                if (_key_10 != null && !_map11.containsKey(_key_10)) {
                    _map11.put(_key_10, mutableListOf())
                }
                val _key_11: String
                _key_11 = _stmt.getText(_columnIndexOfId)
                if (!_map12.containsKey(_key_11)) {
                    _map12.put(_key_11, mutableListOf())
                }
                val _key_12: String?
                _key_12 = if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfHerdChangeId)
                }
                if (_key_12 != null && !_map13.containsKey(_key_12)) {
                    _map13.put(_key_12, mutableListOf())
                }
            }
            // The rewind keeps the bound movement id; the nested loaders below fill every map
            // before the second pass.
            _stmt.reset()
            __fetchRelationshipOfficialDocumentAsnetZalvitroModelsOfficialDocument(_connection,
                _map1)
            loadExploitations2(_connection, _map2)
            __fetchRelationshipEventAsnetZalvitroDataRoomRelationsEventWithVacas(_connection,
                _map3)
            loadInseminations(_connection,
                _map4)
            loadBirths(_connection, _map5)
            loadVetTreatments(_connection,
                _map6)
            loadDeaths(_connection, _map7)
            loadPurchases(_connection,
                _map8)
            loadSales(_connection, _map9)
            loadInternalSales(_connection,
                _map10)
            loadMovements(_connection,
                _map11)
            loadTasks(_connection, _map12)
            __fetchRelationshipHerdChangeAsnetVacappdataroomrelationsHerdChangeWithHerds(_connection,
                _map13)
            val _result: MutableList<EventGroupWithDetails> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: EventGroupWithDetails
                val _tmpRelation: EventGroup
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpEventType: EventType?
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfEventType).toInt()
                _tmpEventType = ModelConverters.fromCodeK(_tmp)
                val _tmpDate: Instant?
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfDate)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_columnIndexOfDate)
                }
                _tmpDate = TimeConverters.parseInstant(_tmp_1)
                // After this check, Kotlin smart-casts _tmpDate to non-null for the constructor.
                if (_tmpDate == null) {
                    error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
                }
                val _tmpComments: String?
                if (_stmt.isNull(_columnIndexOfComments)) {
                    _tmpComments = null
                } else {
                    _tmpComments = _stmt.getText(_columnIndexOfComments)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
                }
                val _tmpPurchaseId: String?
                if (_stmt.isNull(_columnIndexOfPurchaseId)) {
                    _tmpPurchaseId = null
                } else {
                    _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
                }
                val _tmpSaleId: String?
                if (_stmt.isNull(_columnIndexOfSaleId)) {
                    _tmpSaleId = null
                } else {
                    _tmpSaleId = _stmt.getText(_columnIndexOfSaleId)
                }
                val _tmpVetTreatmentId: String?
                if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
                    _tmpVetTreatmentId = null
                } else {
                    _tmpVetTreatmentId = _stmt.getText(_columnIndexOfVetTreatmentId)
                }
                val _tmpInternalSaleId: String?
                if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
                    _tmpInternalSaleId = null
                } else {
                    _tmpInternalSaleId = _stmt.getText(_columnIndexOfInternalSaleId)
                }
                val _tmpBirthId: String?
                if (_stmt.isNull(_columnIndexOfBirthId)) {
                    _tmpBirthId = null
                } else {
                    _tmpBirthId = _stmt.getText(_columnIndexOfBirthId)
                }
                val _tmpInseminationId: String?
                if (_stmt.isNull(_columnIndexOfInseminationId)) {
                    _tmpInseminationId = null
                } else {
                    _tmpInseminationId = _stmt.getText(_columnIndexOfInseminationId)
                }
                val _tmpDeathId: String?
                if (_stmt.isNull(_columnIndexOfDeathId)) {
                    _tmpDeathId = null
                } else {
                    _tmpDeathId = _stmt.getText(_columnIndexOfDeathId)
                }
                val _tmpMovementId: String?
                if (_stmt.isNull(_columnIndexOfMovementId)) {
                    _tmpMovementId = null
                } else {
                    _tmpMovementId = _stmt.getText(_columnIndexOfMovementId)
                }
                val _tmpHerdChangeId: String?
                if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
                    _tmpHerdChangeId = null
                } else {
                    _tmpHerdChangeId = _stmt.getText(_columnIndexOfHerdChangeId)
                }
                _tmpRelation =
                    EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
                val _tmpOfficialDocumentsCollection: MutableList<OfficialDocument>
                val _tmpKey_2: String
                _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                // getValue cannot miss for maps keyed by group id, which the first pass filled.
                _tmpOfficialDocumentsCollection = _map1.getValue(_tmpKey_2)
                val _tmpExploitation: Exploitation?
                val _tmpKey_3: String?
                _tmpKey_3 = if (_stmt.isNull(_columnIndexOfExploitationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfExploitationId)
                }
                if (_tmpKey_3 != null) {
                    _tmpExploitation = _map2.get(_tmpKey_3)
                } else {
                    _tmpExploitation = null
                }
                val _tmpEventsCollection: MutableList<EventWithVacas>
                val _tmpKey_4: String
                _tmpKey_4 = _stmt.getText(_columnIndexOfId)
                _tmpEventsCollection = _map3.getValue(_tmpKey_4)
                val _tmpInseminationCollection: MutableList<InseminationWithFather>
                val _tmpKey_5: String?
                _tmpKey_5 = if (_stmt.isNull(_columnIndexOfInseminationId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfInseminationId)
                }
                // Optional relation: a null id gives a new empty list.
                if (_tmpKey_5 != null) {
                    _tmpInseminationCollection = _map4.getValue(_tmpKey_5)
                } else {
                    _tmpInseminationCollection = mutableListOf()
                }
                val _tmpBirthCollection: MutableList<Birth>
                val _tmpKey_6: String?
                _tmpKey_6 = if (_stmt.isNull(_columnIndexOfBirthId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfBirthId)
                }
                if (_tmpKey_6 != null) {
                    _tmpBirthCollection = _map5.getValue(_tmpKey_6)
                } else {
                    _tmpBirthCollection = mutableListOf()
                }
                val _tmpVetTreatmentCollection: MutableList<VetTreatmentWithRelations>
                val _tmpKey_7: String?
                _tmpKey_7 = if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfVetTreatmentId)
                }
                if (_tmpKey_7 != null) {
                    _tmpVetTreatmentCollection = _map6.getValue(_tmpKey_7)
                } else {
                    _tmpVetTreatmentCollection = mutableListOf()
                }
                val _tmpDeathCollection: MutableList<Death>
                val _tmpKey_8: String?
                _tmpKey_8 = if (_stmt.isNull(_columnIndexOfDeathId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfDeathId)
                }
                if (_tmpKey_8 != null) {
                    _tmpDeathCollection = _map7.getValue(_tmpKey_8)
                } else {
                    _tmpDeathCollection = mutableListOf()
                }
                val _tmpPurchaseCollection: MutableList<PurchaseWithData>
                val _tmpKey_9: String?
                _tmpKey_9 = if (_stmt.isNull(_columnIndexOfPurchaseId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfPurchaseId)
                }
                if (_tmpKey_9 != null) {
                    _tmpPurchaseCollection = _map8.getValue(_tmpKey_9)
                } else {
                    _tmpPurchaseCollection = mutableListOf()
                }
                val _tmpSaleCollection: MutableList<SaleWithData>
                val _tmpKey_10: String?
                _tmpKey_10 = if (_stmt.isNull(_columnIndexOfSaleId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfSaleId)
                }
                if (_tmpKey_10 != null) {
                    _tmpSaleCollection = _map9.getValue(_tmpKey_10)
                } else {
                    _tmpSaleCollection = mutableListOf()
                }
                val _tmpInternalSaleCollection: MutableList<InternalSaleWithData>
                val _tmpKey_11: String?
                _tmpKey_11 = if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfInternalSaleId)
                }
                if (_tmpKey_11 != null) {
                    _tmpInternalSaleCollection = _map10.getValue(_tmpKey_11)
                } else {
                    _tmpInternalSaleCollection = mutableListOf()
                }
                val _tmpMovementCollection: MutableList<MovementWithData>
                val _tmpKey_12: String?
                _tmpKey_12 = if (_stmt.isNull(_columnIndexOfMovementId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfMovementId)
                }
                if (_tmpKey_12 != null) {
                    _tmpMovementCollection = _map11.getValue(_tmpKey_12)
                } else {
                    _tmpMovementCollection = mutableListOf()
                }
                val _tmpTasksCollection: MutableList<Task>
                val _tmpKey_13: String
                _tmpKey_13 = _stmt.getText(_columnIndexOfId)
                _tmpTasksCollection = _map12.getValue(_tmpKey_13)
                val _tmpHerdChangeCollection: MutableList<HerdChangeWithHerds>
                val _tmpKey_14: String?
                _tmpKey_14 = if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
                    null
                } else {
                    _stmt.getText(_columnIndexOfHerdChangeId)
                }
                if (_tmpKey_14 != null) {
                    _tmpHerdChangeCollection = _map13.getValue(_tmpKey_14)
                } else {
                    _tmpHerdChangeCollection = mutableListOf()
                }
                _item_1 =
                    EventGroupWithDetails(_tmpRelation,_tmpOfficialDocumentsCollection,_tmpExploitation,_tmpEventsCollection,_tmpInseminationCollection,_tmpBirthCollection,_tmpVetTreatmentCollection,_tmpDeathCollection,_tmpPurchaseCollection,_tmpSaleCollection,_tmpInternalSaleCollection,_tmpMovementCollection,_tmpTasksCollection,_tmpHerdChangeCollection)
                // Groups are added in row order.
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }



@Suppress("UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
@OptIn(ExperimentalTime::class)



  private val __insertAdapter: EntityInsertAdapter<Movement> get() = insertAdapter


  // Reads the event groups first, then loads each group's related records in batches and joins them.
  private fun loadVacas(
    _sql: String,
    movementId: String,
    dao: MovementDaoImpl,
    _connection: SQLiteConnection,
  ): List<EventGroupWithDetails> {
    // The loaders are called through dao, which callers pass as this. The result follows the order
    // of the eventgroup rows.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, movementId)
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfComments: Int = getColumnIndexOrThrow(_stmt, "comments")
      val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _columnIndexOfPurchaseId: Int = getColumnIndexOrThrow(_stmt, "purchaseId")
      val _columnIndexOfSaleId: Int = getColumnIndexOrThrow(_stmt, "saleId")
      val _columnIndexOfVetTreatmentId: Int = getColumnIndexOrThrow(_stmt, "vetTreatmentId")
      val _columnIndexOfInternalSaleId: Int = getColumnIndexOrThrow(_stmt, "internalSaleId")
      val _columnIndexOfBirthId: Int = getColumnIndexOrThrow(_stmt, "birthId")
      val _columnIndexOfInseminationId: Int = getColumnIndexOrThrow(_stmt, "inseminationId")
      val _columnIndexOfDeathId: Int = getColumnIndexOrThrow(_stmt, "deathId")
      val _columnIndexOfMovementId: Int = getColumnIndexOrThrow(_stmt, "movementId")
      val _columnIndexOfHerdChangeId: Int = getColumnIndexOrThrow(_stmt, "herdChangeId")
      val _collectionOfficialDocuments: MutableMap<String, MutableList<OfficialDocument>> = mutableMapOf<String, MutableList<OfficialDocument>>()
      val _collectionExploitation: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
      val _collectionEvents: MutableMap<String, MutableList<EventWithVacas>> = mutableMapOf<String, MutableList<EventWithVacas>>()
      val _collectionInseminations: MutableMap<String, MutableList<InseminationWithFather>> = mutableMapOf<String, MutableList<InseminationWithFather>>()
      val _collectionBirths: MutableMap<String, MutableList<Birth>> = mutableMapOf<String, MutableList<Birth>>()
      val _collectionVetTreatments: MutableMap<String, MutableList<VetTreatmentWithRelations>> = mutableMapOf<String, MutableList<VetTreatmentWithRelations>>()
      val _collectionDeaths: MutableMap<String, MutableList<Death>> = mutableMapOf<String, MutableList<Death>>()
      val _collectionPurchases: MutableMap<String, MutableList<PurchaseWithData>> = mutableMapOf<String, MutableList<PurchaseWithData>>()
      val _collectionSales: MutableMap<String, MutableList<SaleWithData>> = mutableMapOf<String, MutableList<SaleWithData>>()
      val _collectionInternalSales: MutableMap<String, MutableList<InternalSaleWithData>> = mutableMapOf<String, MutableList<InternalSaleWithData>>()
      val _collectionMovements: MutableMap<String, MutableList<MovementWithData>> = mutableMapOf<String, MutableList<MovementWithData>>()
      val _collectionTasks: MutableMap<String, MutableList<Task>> = mutableMapOf<String, MutableList<Task>>()
      val _collectionHerdChanges: MutableMap<String, MutableList<HerdChangeWithHerds>> = mutableMapOf<String, MutableList<HerdChangeWithHerds>>()
      // First pass: each group id and non-null foreign key gets a map entry.
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionOfficialDocuments.containsKey(_tmpKey)) {
          _collectionOfficialDocuments.put(_tmpKey, ArrayList<OfficialDocument>())
        }
        val _tmpKey_1: String? = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId)
        if (_tmpKey_1 != null) {
          _collectionExploitation.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionEvents.containsKey(_tmpKey_2)) {
          _collectionEvents.put(_tmpKey_2, ArrayList<EventWithVacas>())
        }
        val _tmpKey_3: String? = if (_stmt.isNull(_columnIndexOfInseminationId)) null else _stmt.getText(_columnIndexOfInseminationId)
        if (_tmpKey_3 != null) {
          if (!_collectionInseminations.containsKey(_tmpKey_3)) {
            _collectionInseminations.put(_tmpKey_3, ArrayList<InseminationWithFather>())
          }
        }
        val _tmpKey_4: String? = if (_stmt.isNull(_columnIndexOfBirthId)) null else _stmt.getText(_columnIndexOfBirthId)
        if (_tmpKey_4 != null) {
          if (!_collectionBirths.containsKey(_tmpKey_4)) {
            _collectionBirths.put(_tmpKey_4, ArrayList<Birth>())
          }
        }
        val _tmpKey_5: String? = if (_stmt.isNull(_columnIndexOfVetTreatmentId)) null else _stmt.getText(_columnIndexOfVetTreatmentId)
        if (_tmpKey_5 != null) {
          if (!_collectionVetTreatments.containsKey(_tmpKey_5)) {
            _collectionVetTreatments.put(_tmpKey_5, ArrayList<VetTreatmentWithRelations>())
          }
        }
        val _tmpKey_6: String? = if (_stmt.isNull(_columnIndexOfDeathId)) null else _stmt.getText(_columnIndexOfDeathId)
        if (_tmpKey_6 != null) {
          if (!_collectionDeaths.containsKey(_tmpKey_6)) {
            _collectionDeaths.put(_tmpKey_6, ArrayList<Death>())
          }
        }
        val _tmpKey_7: String? = if (_stmt.isNull(_columnIndexOfPurchaseId)) null else _stmt.getText(_columnIndexOfPurchaseId)
        if (_tmpKey_7 != null) {
          if (!_collectionPurchases.containsKey(_tmpKey_7)) {
            _collectionPurchases.put(_tmpKey_7, ArrayList<PurchaseWithData>())
          }
        }
        val _tmpKey_8: String? = if (_stmt.isNull(_columnIndexOfSaleId)) null else _stmt.getText(_columnIndexOfSaleId)
        if (_tmpKey_8 != null) {
          if (!_collectionSales.containsKey(_tmpKey_8)) {
            _collectionSales.put(_tmpKey_8, ArrayList<SaleWithData>())
          }
        }
        val _tmpKey_9: String? = if (_stmt.isNull(_columnIndexOfInternalSaleId)) null else _stmt.getText(_columnIndexOfInternalSaleId)
        if (_tmpKey_9 != null) {
          if (!_collectionInternalSales.containsKey(_tmpKey_9)) {
            _collectionInternalSales.put(_tmpKey_9, ArrayList<InternalSaleWithData>())
          }
        }
        val _tmpKey_10: String? = if (_stmt.isNull(_columnIndexOfMovementId)) null else _stmt.getText(_columnIndexOfMovementId)
        if (_tmpKey_10 != null) {
          if (!_collectionMovements.containsKey(_tmpKey_10)) {
            _collectionMovements.put(_tmpKey_10, ArrayList<MovementWithData>())
          }
        }
        val _tmpKey_11: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionTasks.containsKey(_tmpKey_11)) {
          _collectionTasks.put(_tmpKey_11, ArrayList<Task>())
        }
        val _tmpKey_12: String? = if (_stmt.isNull(_columnIndexOfHerdChangeId)) null else _stmt.getText(_columnIndexOfHerdChangeId)
        if (_tmpKey_12 != null) {
          if (!_collectionHerdChanges.containsKey(_tmpKey_12)) {
            _collectionHerdChanges.put(_tmpKey_12, ArrayList<HerdChangeWithHerds>())
          }
        }
      }
      // The rewind keeps the bound movement id for the second pass.
      _stmt.reset()
      dao.__fetchRelationshipOfficialDocumentAsnetZalvitroModelsOfficialDocument(_connection, _collectionOfficialDocuments)
      dao.loadExploitations2(_connection, _collectionExploitation)
      dao.__fetchRelationshipEventAsnetZalvitroDataRoomRelationsEventWithVacas(_connection, _collectionEvents)
      dao.loadInseminations(_connection, _collectionInseminations)
      dao.loadBirths(_connection, _collectionBirths)
      dao.loadVetTreatments(_connection, _collectionVetTreatments)
      dao.loadDeaths(_connection, _collectionDeaths)
      dao.loadPurchases(_connection, _collectionPurchases)
      dao.loadSales(_connection, _collectionSales)
      dao.loadInternalSales(_connection, _collectionInternalSales)
      dao.loadMovements(_connection, _collectionMovements)
      dao.loadTasks(_connection, _collectionTasks)
      dao.__fetchRelationshipHerdChangeAsnetVacappdataroomrelationsHerdChangeWithHerds(_connection, _collectionHerdChanges)
      val _result: MutableList<EventGroupWithDetails> = mutableListOf<EventGroupWithDetails>()
      while (_stmt.step()) {
        val _item: EventGroupWithDetails
        val _tmpParent: EventGroup
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
        val _tmpEventType: EventType
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfEventType).toInt()
        // eventType is required here and converted directly.
        _tmpEventType = ModelConverters.toEventType(_tmp)
        val _tmpDate: Instant
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfDate)
        }
        val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
        // date is required; a NULL or unparsable value throws.
        if (_tmp_2 == null) {
          error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
        } else {
          _tmpDate = _tmp_2
        }
        val _tmpComments: String?
        if (_stmt.isNull(_columnIndexOfComments)) {
          _tmpComments = null
        } else {
          _tmpComments = _stmt.getText(_columnIndexOfComments)
        }
        val _tmpExploitationId: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpExploitationId = null
        } else {
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
        }
        val _tmpPurchaseId: String?
        if (_stmt.isNull(_columnIndexOfPurchaseId)) {
          _tmpPurchaseId = null
        } else {
          _tmpPurchaseId = _stmt.getText(_columnIndexOfPurchaseId)
        }
        val _tmpSaleId: String?
        if (_stmt.isNull(_columnIndexOfSaleId)) {
          _tmpSaleId = null
        } else {
          _tmpSaleId = _stmt.getText(_columnIndexOfSaleId)
        }
        val _tmpVetTreatmentId: String?
        if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
          _tmpVetTreatmentId = null
        } else {
          _tmpVetTreatmentId = _stmt.getText(_columnIndexOfVetTreatmentId)
        }
        val _tmpInternalSaleId: String?
        if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
          _tmpInternalSaleId = null
        } else {
          _tmpInternalSaleId = _stmt.getText(_columnIndexOfInternalSaleId)
        }
        val _tmpBirthId: String?
        if (_stmt.isNull(_columnIndexOfBirthId)) {
          _tmpBirthId = null
        } else {
          _tmpBirthId = _stmt.getText(_columnIndexOfBirthId)
        }
        val _tmpInseminationId: String?
        if (_stmt.isNull(_columnIndexOfInseminationId)) {
          _tmpInseminationId = null
        } else {
          _tmpInseminationId = _stmt.getText(_columnIndexOfInseminationId)
        }
        val _tmpDeathId: String?
        if (_stmt.isNull(_columnIndexOfDeathId)) {
          _tmpDeathId = null
        } else {
          _tmpDeathId = _stmt.getText(_columnIndexOfDeathId)
        }
        val _tmpMovementId: String?
        if (_stmt.isNull(_columnIndexOfMovementId)) {
          _tmpMovementId = null
        } else {
          _tmpMovementId = _stmt.getText(_columnIndexOfMovementId)
        }
        val _tmpHerdChangeId: String?
        if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
          _tmpHerdChangeId = null
        } else {
          _tmpHerdChangeId = _stmt.getText(_columnIndexOfHerdChangeId)
        }
        _tmpParent = EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
        val _tmpDocumentsCollection: MutableList<OfficialDocument>
        val _tmpKey_13: String
        _tmpKey_13 = _stmt.getText(_columnIndexOfId)
        // getValue cannot miss, since the first pass added every group id.
        _tmpDocumentsCollection = _collectionOfficialDocuments.getValue(_tmpKey_13)
        val _tmpExploitation: Exploitation?
        val _tmpKey_14: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpKey_14 = null
        } else {
          _tmpKey_14 = _stmt.getText(_columnIndexOfExploitationId)
        }
        if (_tmpKey_14 != null) {
          _tmpExploitation = _collectionExploitation.get(_tmpKey_14)
        } else {
          _tmpExploitation = null
        }
        val _tmpEventsCollection: MutableList<EventWithVacas>
        val _tmpKey_15: String
        _tmpKey_15 = _stmt.getText(_columnIndexOfId)
        _tmpEventsCollection = _collectionEvents.getValue(_tmpKey_15)
        val _tmpInseminationsCollection: MutableList<InseminationWithFather>
        val _tmpKey_16: String?
        if (_stmt.isNull(_columnIndexOfInseminationId)) {
          _tmpKey_16 = null
        } else {
          _tmpKey_16 = _stmt.getText(_columnIndexOfInseminationId)
        }
        // Optional relation: a null id gives a new empty list.
        if (_tmpKey_16 != null) {
          _tmpInseminationsCollection = _collectionInseminations.getValue(_tmpKey_16)
        } else {
          _tmpInseminationsCollection = ArrayList<InseminationWithFather>()
        }
        val _tmpBirthsCollection: MutableList<Birth>
        val _tmpKey_17: String?
        if (_stmt.isNull(_columnIndexOfBirthId)) {
          _tmpKey_17 = null
        } else {
          _tmpKey_17 = _stmt.getText(_columnIndexOfBirthId)
        }
        if (_tmpKey_17 != null) {
          _tmpBirthsCollection = _collectionBirths.getValue(_tmpKey_17)
        } else {
          _tmpBirthsCollection = ArrayList<Birth>()
        }
        val _tmpVetTreatmentsCollection: MutableList<VetTreatmentWithRelations>
        val _tmpKey_18: String?
        if (_stmt.isNull(_columnIndexOfVetTreatmentId)) {
          _tmpKey_18 = null
        } else {
          _tmpKey_18 = _stmt.getText(_columnIndexOfVetTreatmentId)
        }
        if (_tmpKey_18 != null) {
          _tmpVetTreatmentsCollection = _collectionVetTreatments.getValue(_tmpKey_18)
        } else {
          _tmpVetTreatmentsCollection = ArrayList<VetTreatmentWithRelations>()
        }
        val _tmpDeathsCollection: MutableList<Death>
        val _tmpKey_19: String?
        if (_stmt.isNull(_columnIndexOfDeathId)) {
          _tmpKey_19 = null
        } else {
          _tmpKey_19 = _stmt.getText(_columnIndexOfDeathId)
        }
        if (_tmpKey_19 != null) {
          _tmpDeathsCollection = _collectionDeaths.getValue(_tmpKey_19)
        } else {
          _tmpDeathsCollection = ArrayList<Death>()
        }
        val _tmpPurchasesCollection: MutableList<PurchaseWithData>
        val _tmpKey_20: String?
        if (_stmt.isNull(_columnIndexOfPurchaseId)) {
          _tmpKey_20 = null
        } else {
          _tmpKey_20 = _stmt.getText(_columnIndexOfPurchaseId)
        }
        if (_tmpKey_20 != null) {
          _tmpPurchasesCollection = _collectionPurchases.getValue(_tmpKey_20)
        } else {
          _tmpPurchasesCollection = ArrayList<PurchaseWithData>()
        }
        val _tmpSalesCollection: MutableList<SaleWithData>
        val _tmpKey_21: String?
        if (_stmt.isNull(_columnIndexOfSaleId)) {
          _tmpKey_21 = null
        } else {
          _tmpKey_21 = _stmt.getText(_columnIndexOfSaleId)
        }
        if (_tmpKey_21 != null) {
          _tmpSalesCollection = _collectionSales.getValue(_tmpKey_21)
        } else {
          _tmpSalesCollection = ArrayList<SaleWithData>()
        }
        val _tmpInternalSalesCollection: MutableList<InternalSaleWithData>
        val _tmpKey_22: String?
        if (_stmt.isNull(_columnIndexOfInternalSaleId)) {
          _tmpKey_22 = null
        } else {
          _tmpKey_22 = _stmt.getText(_columnIndexOfInternalSaleId)
        }
        if (_tmpKey_22 != null) {
          _tmpInternalSalesCollection = _collectionInternalSales.getValue(_tmpKey_22)
        } else {
          _tmpInternalSalesCollection = ArrayList<InternalSaleWithData>()
        }
        val _tmpMovementsCollection: MutableList<MovementWithData>
        val _tmpKey_23: String?
        if (_stmt.isNull(_columnIndexOfMovementId)) {
          _tmpKey_23 = null
        } else {
          _tmpKey_23 = _stmt.getText(_columnIndexOfMovementId)
        }
        if (_tmpKey_23 != null) {
          _tmpMovementsCollection = _collectionMovements.getValue(_tmpKey_23)
        } else {
          _tmpMovementsCollection = ArrayList<MovementWithData>()
        }
        val _tmpTasksCollection: MutableList<Task>
        val _tmpKey_24: String
        _tmpKey_24 = _stmt.getText(_columnIndexOfId)
        _tmpTasksCollection = _collectionTasks.getValue(_tmpKey_24)
        val _tmpHerdChangesCollection: MutableList<HerdChangeWithHerds>
        val _tmpKey_25: String?
        if (_stmt.isNull(_columnIndexOfHerdChangeId)) {
          _tmpKey_25 = null
        } else {
          _tmpKey_25 = _stmt.getText(_columnIndexOfHerdChangeId)
        }
        if (_tmpKey_25 != null) {
          _tmpHerdChangesCollection = _collectionHerdChanges.getValue(_tmpKey_25)
        } else {
          _tmpHerdChangesCollection = ArrayList<HerdChangeWithHerds>()
        }
        _item =
            EventGroupWithDetails(_tmpParent,_tmpDocumentsCollection,_tmpExploitation,_tmpEventsCollection,_tmpInseminationsCollection,_tmpBirthsCollection,_tmpVetTreatmentsCollection,_tmpDeathsCollection,_tmpPurchasesCollection,_tmpSalesCollection,_tmpInternalSalesCollection,_tmpMovementsCollection,_tmpTasksCollection,_tmpHerdChangesCollection)
        // Groups are added in row order.
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }








// This excerpt holds the callbacks that forward each batch of keys to the matching relation
// loader, plus the companion's list of dependencies. The loaders below are declared elsewhere
// in the class and are used here:
//   private fun loadHerds(connection: SQLiteConnection, map: Map<String, Herd>)
//   private fun loadRaces(connection: SQLiteConnection, map: Map<String, Race>)
//   private fun loadFarms(connection: SQLiteConnection, map: Map<String, ConsolidatedFarm>)
//   private fun loadAnimalScores(connection: SQLiteConnection, map: Map<String, List<ConsolidatedAnimalScore>>)
//   private fun loadAnimals(connection: SQLiteConnection, map: Map<String, ConsolidatedAnimal>)
//   private fun loadAnimalBundles(connection: SQLiteConnection, map: Map<String, ConsolidatedAnimalDetail>)
//   private fun findTagsByMovementId(connection: SQLiteConnection, map: Map<String, List<Tag>>)


    

    
    private fun writeHerds(_connection: SQLiteConnection, _result: MutableMap<String, Herd?>) {
        // Fills the herd map in place through the herd loader.
        __fetchRelationshipHerdAsnetVacappmodelsHerd(_connection, _result)
    }
    
    /**
     * Fills the race map in place through fetchRaces.
     */
    private fun writeRaces(_connection: SQLiteConnection, _result: MutableMap<String, Race?>) {
        fetchRaces(_connection, _result)
    }
    
    /**
     * Fills the farm map in place through fetchConsolidatedFarms.
     */
    private fun writeFarms(_connection: SQLiteConnection, _result: MutableMap<String, ConsolidatedFarm?>) {
        fetchConsolidatedFarms(_connection, _result)
    }
    
    /**
     * Appends scores to each animal's list through fetchAnimalScores.
     */
    private fun writeAnimalScores(_connection: SQLiteConnection,
            _result: MutableMap<String, MutableList<ConsolidatedAnimalScore>>) {
        fetchAnimalScores(_connection, _result)
    }
    
    /**
     * Fills the consolidated animal map in place.
     */
    private fun writeAnimals(_connection: SQLiteConnection,
            _result: MutableMap<String, ConsolidatedAnimal?>) {
        fetchConsolidatedAnimals(_connection, _result)
    }
    
    /**
     * Replaces each key's value with a built detail through fetchAnimalDetails.
     */
    private fun writeAnimalRecords(_connection: SQLiteConnection,
            _result: MutableMap<String, ConsolidatedAnimalDetail>) {
        fetchAnimalDetails(_connection, _result)
    }
    
    /**
     * Appends each vaca's tags through the junction loader.
     */
    private fun writeTags(_connection: SQLiteConnection, _result: MutableMap<String, MutableList<Tag>>) {
        __fetchRelationVacaTagAsnetZalvitroModelsTag(_connection, _result)
    }

    /**
     * Holds the converter and dependency lists and the two movement select helpers that take the
     * DAO as a parameter.
     */
    companion object {

        /**
         * No converter classes are listed; the list is empty.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    

    /**
     * getDependencies is static for Java callers and returns an empty list.
     */
    @JvmStatic
  

    

    public fun getDependencies(): List<KClass<*>> = emptyList()
  


    // Steps through the rows twice: first to collect the relation keys, then to build the results.
    private fun selectMovements(
      __query: String,
      __db: MovementDaoImpl,
      _connection: SQLiteConnection,
    ): List<MovementFullData> {
      // No arguments are bound; the species filter is entirely in the SQL.
      val _stmt: SQLiteStatement = _connection.prepare(__query)
      try {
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
          // Each movement id gets one list for its groups; origin and destination ids are
          // collected into two sets.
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
        // The rewind replays the same rows after the relations are loaded.
        _stmt.reset()
        // Event groups are loaded by movement id, with every relation of each group.
        __db.__fetchRelationshipEventGroupAsnetVacappmodelsEventGroup(_connection, _collectionEventGroup)
        __db.loadExploitations2(_connection, _collectionOriginExploitation)
        __db.loadExploitations2(_connection, _collectionDestinationExploitation)
        val _result: MutableList<MovementFullData> = mutableListOf()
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
          _item =
              Movement(_tmpId,_tmpDirtyStatus,_tmpTemporal,_tmpDeparture,_tmpArrival,_tmpCarrierCode,_tmpCarrierName,_tmpTransportType,_tmpVehicleLicensePlate,_tmpDriverPersonalId,_tmpDriverName,_tmpOriginExploitationId,_tmpDestinationExploitationId,_tmpExploitationCodePIF,_tmpAppliedToEventGroup,_tmpGtrMobilitat)
          val _tmpEventGroup: List<EventGroupWithDetails>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          // getValue cannot miss, since the first pass added every movement id.
          _tmpEventGroup = _collectionEventGroup.getValue(_tmpKey_3)
          val _tmpOriginExploitation: Exploitation
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_columnIndexOfOriginExploitationId)
          // Both exploitations are required; a missing row throws.
          _tmpOriginExploitation = _collectionOriginExploitation.get(_tmpKey_4) ?:
              error("Relationship item 'originExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'originExploitationId' and entityColumn named 'id'.")
          val _tmpDestinationExploitation: Exploitation
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_columnIndexOfDestinationExploitationId)
          _tmpDestinationExploitation = _collectionDestinationExploitation.get(_tmpKey_5) ?:
              error("Relationship item 'destinationExploitation' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'destinationExploitationId' and entityColumn named 'id'.")
          // Movements are added in row order.
          _result.add(MovementFullData(_item,_tmpEventGroup,_tmpOriginExploitation,_tmpDestinationExploitation))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same two-pass load as selectMovements for one bound id. Only the first row is mapped
     * afterwards, and no row gives null.
     */
    private fun selectMovement(
      __query: String,
      id: String,
      __db: MovementDaoImpl,
      _connection: SQLiteConnection,
    ): MovementFullData? {
      val _stmt: SQLiteStatement = _connection.prepare(__query)
      try {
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
        __db.__fetchRelationshipEventGroupAsnetVacappmodelsEventGroup(_connection, _collectionEventGroup)
        __db.loadExploitations2(_connection, _collectionOriginExploitation)
        __db.loadExploitations2(_connection, _collectionDestinationExploitation)
        // With no row the result is null; observeMovementById turns that into an exception with
        // !!.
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
          // The result holds the movement, its groups and both exploitations.
          _result = MovementFullData(_tmpItem,_tmpEventGroup,_tmpOriginExploitation,_tmpDestinationExploitation)
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  

        
    
    }
}


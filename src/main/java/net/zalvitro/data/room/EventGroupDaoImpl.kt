/*
 * Implements EventGroupDao against SQLite through Room's connection API. Entity writes go through
 * three adapters built once in init, and these share bindEventGroup for column binding. Plain
 * reads go through queryEventGroups or queryIds and are mapped back by readEventGroups. Each query
 * that returns groups with details hands its SQL and single argument, with the open connection, to
 * a MovementDaoImpl built over the same database. The column order in the insert and update SQL,
 * bindEventGroup and readEventGroups must change together when a column is added.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import kotlinx.coroutines.flow.Flow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.EventGroup
import net.zalvitro.models.enums.EventType

/**
 * Room DAO for the EventGroup table. Writes run inside a write transaction and reads run on a
 * read-only connection. The groups with details are loaded through the relation loaders of
 * MovementDaoImpl.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class EventGroupDaoImpl(
  __db: RoomDatabase,
) : EventGroupDao {
  private val __db: RoomDatabase
  /**
   * Built once in init and reused for every write; each adapter supplies its SQL and binds one
   * entity into it.
   */
  private val __insertAdapterOfEventGroup: EntityInsertAdapter<EventGroup>
  private val __deleteAdapterOfEventGroup: EntityDeleteOrUpdateAdapter<EventGroup>
  private val __updateAdapterOfEventGroup: EntityDeleteOrUpdateAdapter<EventGroup>
  /**
   * Only its queryEventGroupsWithDetails is used, and every call passes the connection already
   * held here, so the detail reads run inside this DAO's transaction or flow.
   */
  private val __detailsLoader: MovementDaoImpl
  init {
    this.__db = __db
    this.__detailsLoader = MovementDaoImpl(__db)
    // INSERT OR ABORT: a row whose id already exists fails with a constraint error instead of
    // replacing the stored row.
    this.__insertAdapterOfEventGroup = object : EntityInsertAdapter<EventGroup>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `EventGroup` (`id`,`dirtyStatus`,`eventType`,`date`,`comments`,`exploitationId`,`purchaseId`,`saleId`,`vetTreatmentId`,`internalSaleId`,`birthId`,`inseminationId`,`deathId`,`movementId`,`herdChangeId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EventGroup) {
        bindEventGroup(statement, entity)
      }
    }
    // Deletes match on id alone; the other fields of the passed entity play no part.
    this.__deleteAdapterOfEventGroup = object : EntityDeleteOrUpdateAdapter<EventGroup>() {
      protected override fun createQuery(): String = "DELETE FROM `EventGroup` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EventGroup) {
        statement.bindText(1, entity.id)
      }
    }
    // Rewrites every column of the row matched by id. Position 16 is the WHERE id and is bound to
    // the same id as position 1, so the key itself does not change.
    this.__updateAdapterOfEventGroup = object : EntityDeleteOrUpdateAdapter<EventGroup>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `EventGroup` SET `id` = ?,`dirtyStatus` = ?,`eventType` = ?,`date` = ?,`comments` = ?,`exploitationId` = ?,`purchaseId` = ?,`saleId` = ?,`vetTreatmentId` = ?,`internalSaleId` = ?,`birthId` = ?,`inseminationId` = ?,`deathId` = ?,`movementId` = ?,`herdChangeId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EventGroup) {
        bindEventGroup(statement, entity)
        statement.bindText(16, entity.id)
      }
    }
  }

  public override suspend fun insert(item: EventGroup): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventGroup.insert(_connection, item)
  }

  /**
   * All items go in one write transaction: if any id is already taken, the abort throws and none
   * of the batch is kept.
   */
  public override suspend fun insertAll(items: List<EventGroup>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfEventGroup.insert(_connection, items)
  }

  public override suspend fun delete(item: EventGroup): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfEventGroup.handle(_connection, item)
  }

  /**
   * An entity whose id has no row updates nothing and raises no error.
   */
  public override suspend fun update(item: EventGroup): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfEventGroup.handle(_connection, item)
  }

  public override suspend fun updateAll(items: List<EventGroup>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfEventGroup.handleMultiple(_connection, items)
  }

  /**
   * Goes through queryEventGroups with one text argument; LIMIT 1 plus firstOrNull gives null when
   * the id is absent.
   */
  public override suspend fun getById(id: String): EventGroup? =
      queryEventGroups("SELECT * FROM EventGroup WHERE id == ? LIMIT 1", listOf(id)).firstOrNull()

  public override suspend fun getAll(): List<EventGroup> =
      queryEventGroups("SELECT * FROM EventGroup", emptyList())

  /**
   * The status is bound as a long, and rows are read outside a transaction like the other plain
   * reads.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<EventGroup> {
    val _sql: String = "SELECT * FROM EventGroup WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, dirtyStatus.toLong())
        readEventGroups(_stmt)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only those given ids that exist with dirtyStatus 0, and ids not in the table are
   * dropped. Example: for ids [a, b, c], where a is clean, b has status 1 and c is missing, the
   * result is [a]. An empty list builds IN (), which SQLite accepts and which matches no rows.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> =
      queryIds("SELECT id FROM EventGroup WHERE id IN (", ") AND dirtyStatus=0", ids)

  /**
   * Same filter with dirtyStatus other than 0, so an id that is present lands in exactly one of
   * findCleanIds and findDirtyIds.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> =
      queryIds("SELECT id FROM EventGroup WHERE id IN (", ") AND dirtyStatus!=0", ids)

  /**
   * Passes null ids, so queryIds adds no placeholders and binds nothing. Every group whose
   * dirtyStatus is not 2 is returned, status 0 included.
   */
  public override suspend fun getUnsyncedIds(): List<String> =
      queryIds("SELECT id FROM EventGroup WHERE dirtyStatus!=2", "", null)

  /**
   * One placeholder per id is built before the connection is taken, so placeholders and bindings
   * agree in count. A single step runs the delete, and unknown ids are passed over.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM EventGroup WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Binds the same integer code that bindEventGroup writes for the type, so the count matches
   * stored rows. COUNT(*) yields one row, holding 0 when no group matches.
   */
  public override suspend fun countByType(type: EventType): Int {
    val _sql: String = "SELECT COUNT(*) FROM EventGroup WHERE eventType = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, ModelConverters.eventTypeToCode(type).toLong())
        if (_stmt.step()) _stmt.getLong(0).toInt() else 0
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Re-runs the whole details query whenever any listed table changes, not only EventGroup,
   * because the details span those tables. Each run happens in a read transaction on the flow's
   * connection.
   */
  public override fun observeAllExcept(excludedId: String): Flow<List<EventGroupWithDetails>> =
      createFlow(__db, true, arrayOf("OfficialDocument", "Exploitation", "Vaca", "Event", "Insemination", "Birth", "Drug",
          "Vet", "MedicineProvider", "VetTreatment", "Death", "Purchase", "Sale", "InternalSale", "Movement", "TasksTask",
          "Herd", "HerdChange", "eventgroup")) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE id != ? ORDER BY date DESC", excludedId, _connection)
      }

  /**
   * A read transaction, so the group and the rows loaded for it come from one state; firstOrNull
   * gives null for an unknown id.
   */
  public override suspend fun getEventGroupWithDetails(id: String): EventGroupWithDetails? =
      performSuspending(__db, true, true) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE id = ?", id, _connection).firstOrNull()
      }

  /**
   * Each emission is the first match of a fresh query, so deleting the row yields null and a later
   * insert with the same id yields the group again.
   */
  public override fun observeMotherAndChildren(id: String): Flow<EventGroupWithDetails?> =
      createFlow(__db, true, arrayOf("OfficialDocument", "Exploitation", "Vaca", "Event", "Insemination", "Birth", "Drug",
          "Vet", "MedicineProvider", "VetTreatment", "Death", "Purchase", "Sale", "InternalSale", "Movement", "TasksTask",
          "Herd", "HerdChange", "eventgroup")) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE id = ?", id, _connection).firstOrNull()
      }

  /**
   * The findBy methods differ only in the column they filter on. Each returns every matching
   * group, in no fixed order, because the SQL has no ORDER BY.
   */
  public override suspend fun findBySaleId(saleId: String): List<EventGroupWithDetails> =
      performSuspending(__db, true, true) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE saleId = ?", saleId, _connection)
      }

  public override suspend fun findByInternalSaleId(internalSaleId: String): List<EventGroupWithDetails> =
      performSuspending(__db, true, true) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE internalSaleId = ?", internalSaleId, _connection)
      }

  public override suspend fun findByPurchaseId(purchaseId: String): List<EventGroupWithDetails> =
      performSuspending(__db, true, true) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE purchaseId = ?", purchaseId, _connection)
      }

  public override suspend fun findByVetTreatmentId(vetTreatmentId: String): List<EventGroupWithDetails> =
      performSuspending(__db, true, true) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE vetTreatmentId = ?", vetTreatmentId, _connection)
      }

  public override suspend fun findByBirthId(birthId: String): List<EventGroupWithDetails> =
      performSuspending(__db, true, true) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE birthId = ?", birthId, _connection)
      }

  public override suspend fun findByInseminationId(inseminationId: String): List<EventGroupWithDetails> =
      performSuspending(__db, true, true) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE inseminationId = ?", inseminationId, _connection)
      }

  public override suspend fun findByDeathId(deathId: String): List<EventGroupWithDetails> =
      performSuspending(__db, true, true) { _connection ->
        __detailsLoader.queryEventGroupsWithDetails("SELECT * FROM EventGroup WHERE deathId = ?", deathId, _connection)
      }

  /**
   * Binds each argument as text at positions 1 upward, in list order, then maps the rows through
   * readEventGroups. The statement is closed even when reading throws.
   */
  private suspend fun queryEventGroups(_sql: String, args: List<String>): List<EventGroup> =
      performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          args.forEachIndexed { index, arg -> _stmt.bindText(index + 1, arg) }
          readEventGroups(_stmt)
        } finally {
          _stmt.close()
        }
      }

  /**
   * Builds the SQL as prefix, then one placeholder per id, then suffix. Example: the findCleanIds
   * parts with two ids give ...WHERE id IN (?,?) AND dirtyStatus=0, with the ids bound at 1 and 2.
   * With null ids, the prefix must already be a whole statement.
   */
  private suspend fun queryIds(prefix: String, suffix: String, ids: List<String>?): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append(prefix)
    if (ids != null) appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(suffix)
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        ids?.forEachIndexed { index, id -> _stmt.bindText(index + 1, id) }
        val _result: MutableList<String> = mutableListOf()
        // Reads column 0 of each row as text, so the SQL must select id as its first column.
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Bind positions 1 to 15 follow the column list of the insert and update queries.
    private fun bindEventGroup(statement: SQLiteStatement, entity: EventGroup) {
      // Positions 1 to 4 hold the fields that are never null; the event type and the date go
      // through the converters and are stored as an integer code and as text.
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      statement.bindLong(3, ModelConverters.eventTypeToCode(entity.eventType).toLong())
      // The !! turns a null from formatInstant into a NullPointerException before anything is
      // written.
      statement.bindText(4, TimeConverters.formatInstant(entity.date)!!)
      val _nullable: List<String?> = listOf(entity.comments, entity.exploitationId, entity.purchaseId,
          entity.saleId, entity.vetTreatmentId, entity.internalSaleId, entity.birthId,
          entity.inseminationId, entity.deathId, entity.movementId, entity.herdChangeId)
      // List index i binds at 5 + i, so the eleven nullable fields fill positions 5 to 15;
      // herdChangeId, at index 10, goes to 15. A null value binds SQL NULL rather than text.
      _nullable.forEachIndexed { index, value ->
        if (value == null) statement.bindNull(5 + index) else statement.bindText(5 + index, value)
      }
    }

    private fun readEventGroups(_stmt: SQLiteStatement): List<EventGroup> {
      // Column positions are looked up by name once, before stepping. getColumnIndexOrThrow throws
      // if the SELECT lacks a column, so callers must select every column.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _columnIndexOfEventType: Int = getColumnIndexOrThrow(_stmt, "eventType")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _nullableColumns: List<Int> = listOf("comments", "exploitationId", "purchaseId", "saleId",
          "vetTreatmentId", "internalSaleId", "birthId", "inseminationId", "deathId", "movementId",
          "herdChangeId").map { getColumnIndexOrThrow(_stmt, it) }
      val _result: MutableList<EventGroup> = mutableListOf()
      while (_stmt.step()) {
        // _text follows the order of _nullableColumns, so _text[0] is comments and _text[10] is
        // herdChangeId, and the named arguments below rely on that order.
        val _text: List<String?> = _nullableColumns.map { if (_stmt.isNull(it)) null else _stmt.getText(it) }
        _result.add(EventGroup(
          id = _stmt.getText(_columnIndexOfId),
          dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
          eventType = ModelConverters.eventTypeFromCode(_stmt.getLong(_columnIndexOfEventType).toInt()),
          date = TimeConverters.parseInstant(_stmt.getText(_columnIndexOfDate))!!,
          comments = _text[0],
          exploitationId = _text[1],
          purchaseId = _text[2],
          saleId = _text[3],
          vetTreatmentId = _text[4],
          internalSaleId = _text[5],
          birthId = _text[6],
          inseminationId = _text[7],
          deathId = _text[8],
          movementId = _text[9],
          herdChangeId = _text[10],
        ))
      }
      return _result
    }
  }
}

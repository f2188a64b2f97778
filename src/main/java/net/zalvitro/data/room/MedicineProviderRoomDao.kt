/*
 * Implements MedicineProviderDao with Room's connection API. The three entity adapters share
 * bindMedicineProvider. Every read of provider rows, one-shot or Flow, goes through
 * queryMedicineProviders, which takes the SQL and a lambda that binds its arguments. One-shot
 * reads wrap it in performSuspending, and the Flow methods wrap it in createFlow over the
 * medicineProvider table; the id lookups share queryIds, which builds an IN list with one
 * placeholder per id.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.MedicineProvider

/**
 * Room DAO for the MedicineProvider table. Writes run inside a write transaction and reads run on a
 * read-only connection; the Flow methods re-run when the table changes.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class MedicineProviderRoomDao(
  __db: RoomDatabase,
) : MedicineProviderDao {
  private val __db: RoomDatabase
  private val __insertAdapterOfMedicineProvider: EntityInsertAdapter<MedicineProvider>
  private val __deleteAdapterOfMedicineProvider: EntityDeleteOrUpdateAdapter<MedicineProvider>
  private val __updateAdapterOfMedicineProvider: EntityDeleteOrUpdateAdapter<MedicineProvider>
  init {
    this.__db = __db
    // INSERT OR ABORT makes a duplicate id fail with a constraint error rather than replace the
    // row; in insertAll that undoes the whole batch.
    this.__insertAdapterOfMedicineProvider = object : EntityInsertAdapter<MedicineProvider>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `MedicineProvider` (`id`,`dirtyStatus`,`name`,`adress`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: MedicineProvider) {
        bindMedicineProvider(statement, entity)
      }
    }
    this.__deleteAdapterOfMedicineProvider = object : EntityDeleteOrUpdateAdapter<MedicineProvider>() {
      protected override fun createQuery(): String = "DELETE FROM `MedicineProvider` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MedicineProvider) {
        statement.bindText(1, entity.id)
      }
    }
    // Position 5 is the WHERE id, bound to the same value as position 1, so the key stays as it
    // was.
    this.__updateAdapterOfMedicineProvider = object : EntityDeleteOrUpdateAdapter<MedicineProvider>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `MedicineProvider` SET `id` = ?,`dirtyStatus` = ?,`name` = ?,`adress` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: MedicineProvider) {
        bindMedicineProvider(statement, entity)
        statement.bindText(5, entity.id)
      }
    }
  }

  public override suspend fun insert(item: MedicineProvider): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMedicineProvider.insert(_connection, item)
  }

  public override suspend fun insertAll(items: List<MedicineProvider>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMedicineProvider.insert(_connection, items)
  }

  public override suspend fun delete(item: MedicineProvider): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfMedicineProvider.handle(_connection, item)
  }

  public override suspend fun update(item: MedicineProvider): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMedicineProvider.handle(_connection, item)
  }

  public override suspend fun updateAll(items: List<MedicineProvider>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfMedicineProvider.handleMultiple(_connection, items)
  }

  /**
   * Each one-shot read runs on a read-only connection without a transaction; firstOrNull turns an
   * empty result into null.
   */
  public override suspend fun getById(id: String): MedicineProvider? = performSuspending(__db, true, false) { _connection ->
    queryMedicineProviders(_connection, "SELECT * FROM MedicineProvider WHERE id == ? LIMIT 1") { it.bindText(1, id) }.firstOrNull()
  }

  /**
   * Passes a binder that does nothing, because the query has no placeholders.
   */
  public override suspend fun getAll(): List<MedicineProvider> = performSuspending(__db, true, false) { _connection ->
    queryMedicineProviders(_connection, "SELECT * FROM MedicineProvider") {}
  }

  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<MedicineProvider> = performSuspending(__db, true, false) { _connection ->
    queryMedicineProviders(_connection, "SELECT * FROM MedicineProvider WHERE dirtyStatus == ?") { it.bindLong(1, dirtyStatus.toLong()) }
  }

  /**
   * Returns those given ids that exist with dirtyStatus 0. Missing ids are dropped, and an empty
   * list builds IN (), which matches nothing.
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> =
      queryIds("SELECT id FROM MedicineProvider WHERE id IN (", ") AND dirtyStatus=0", ids)

  public override suspend fun findDirtyIds(ids: List<String>): List<String> =
      queryIds("SELECT id FROM MedicineProvider WHERE id IN (", ") AND dirtyStatus!=0", ids)

  /**
   * Null ids mean no IN list and no bindings, so the result is every id whose dirtyStatus is not
   * 2.
   */
  public override suspend fun getUnsyncedIds(): List<String> =
      queryIds("SELECT id FROM MedicineProvider WHERE dirtyStatus!=2", "", null)

  /**
   * Placeholders are counted from ids before the connection is taken. One step runs the delete,
   * and unknown ids are passed over.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM MedicineProvider WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        ids.forEachIndexed { index, id -> _stmt.bindText(index + 1, id) }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Re-queries on each change to the medicineProvider table and emits null when the id has no row.
   * SQLite treats that name and MedicineProvider as the same table, since table names ignore case.
   */
  public override fun observeById(id: String): Flow<MedicineProvider?> =
      createFlow(__db, false, arrayOf("medicineProvider")) { _connection ->
        queryMedicineProviders(_connection, "SELECT * FROM medicineProvider WHERE id == ? LIMIT 1") { it.bindText(1, id) }.firstOrNull()
      }

  /**
   * Matches names that start with the filter, or that contain a word starting with it after a
   * space, ignoring case. The filter is bound twice, at positions 1 and 2. Example: 'vet' matches
   * 'Vet Supplies' and 'North Vet Depot' but not 'Corvette'.
   */
  public override fun findMedicineProvidersByFilter(textFilter: String): Flow<List<MedicineProvider>> =
      createFlow(__db, false, arrayOf("medicineProvider")) { _connection ->
        queryMedicineProviders(_connection, "SELECT * FROM medicineProvider WHERE (UPPER(name) LIKE UPPER(?) || '%' OR UPPER(name) LIKE '% ' || UPPER(?) || '%')") { it.bindText(1, textFilter); it.bindText(2, textFilter) }
      }

  /**
   * Alias: returns the same Flow as observeById.
   */
  public override fun findMedicineProviderById(id: String): Flow<MedicineProvider?> = observeById(id)

  /**
   * Re-counts on each change to the table, and the statement is closed after each run.
   */
  public override fun countMedicineProviders(): Flow<Int> =
      createFlow(__db, false, arrayOf("medicineProvider")) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare("SELECT COUNT(*) FROM medicineProvider")
        try {
          if (_stmt.step()) _stmt.getLong(0).toInt() else 0
        } finally {
          _stmt.close()
        }
      }

  /**
   * Builds prefix, one placeholder per id, then suffix; two ids with the findCleanIds parts give
   * ...IN (?,?) AND dirtyStatus=0. Column 0 of each row is read as text, so the SQL must select id
   * first.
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

    /**
     * Binding order follows the column list of the insert and update SQL: id, dirtyStatus, name,
     * adress. A null adress binds SQL NULL.
     */
    private fun bindMedicineProvider(statement: SQLiteStatement, entity: MedicineProvider) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      statement.bindText(3, entity.name)
      val _tmpAdress: String? = entity.adress
      if (_tmpAdress == null) statement.bindNull(4) else statement.bindText(4, _tmpAdress)
    }

    /**
     * Works on a connection the caller already holds, so it fits both performSuspending and
     * createFlow blocks. The caller's binder runs before the column lookup, and the statement is
     * closed even on error.
     */
    private fun queryMedicineProviders(
      _connection: SQLiteConnection,
      _sql: String,
      bind: (SQLiteStatement) -> Unit,
    ): List<MedicineProvider> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        bind(_stmt)
        // getColumnIndexOrThrow throws if the SELECT omits one of these columns, so callers select
        // every column.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfAdress: Int = getColumnIndexOrThrow(_stmt, "adress")
        val _result: MutableList<MedicineProvider> = mutableListOf()
        while (_stmt.step()) {
          // Constructor arguments are positional: id, dirtyStatus, name, then adress, which is
          // null when the column holds NULL.
          _result.add(MedicineProvider(_stmt.getText(_columnIndexOfId),_stmt.getLong(_columnIndexOfDirtyStatus).toInt(),_stmt.getText(_columnIndexOfName),if (_stmt.isNull(_columnIndexOfAdress)) null else _stmt.getText(_columnIndexOfAdress)))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}

/*
 * Implements DeletedEntryDao over raw SQLite statements. Every method runs inside
 * performSuspending, whose flags select a read-only connection for queries and a write transaction
 * for changes. Writes go through one insert adapter built in init. Reads go through two companion
 * helpers that prepare the SQL, let the caller bind arguments through a callback, collect the rows
 * and close the statement.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import net.zalvitro.models.DeletedEntry

/**
 * Room DAO for deleted_instances, the ids removed locally that the next upload reports to the
 * server. Writes run inside a write transaction and reads on a read-only connection.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class DeletedEntryDaoImpl(
  __db: RoomDatabase,
) : DeletedEntryDao {
  private val __db: RoomDatabase
  /**
   * Built once in init and reused by every insertDeletedEntry call.
   */
  private val __insertAdapterOfDeletedEntry: EntityInsertAdapter<DeletedEntry>
  init {
    this.__db = __db
    this.__insertAdapterOfDeletedEntry = object : EntityInsertAdapter<DeletedEntry>() {
      // With OR ABORT, a row that breaks a table constraint makes the insert throw and undoes this
      // statement's changes.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `deleted_instances` (`id`,`class`) VALUES (?,?)"

      // Parameters are 1-based: the id binds to the first placeholder and clazz to the class
      // column at the second.
      protected override fun bind(statement: SQLiteStatement, entity: DeletedEntry) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.clazz)
      }
    }
  }

  /**
   * The flags (true, false) mean read-only with no transaction; the empty lambda binds nothing
   * because the query has no parameters.
   */
  public override suspend fun getAllDeletedEntries(): List<DeletedEntry> = performSuspending(__db, true, false) { _connection ->
    queryEntries(_connection, "SELECT * FROM deleted_instances") {}
  }

  public override suspend fun getDeletedEntriesByClass(clazz: String): List<DeletedEntry> = performSuspending(__db, true, false) { _connection ->
    queryEntries(_connection, "SELECT * FROM deleted_instances WHERE class == ?") { it.bindText(1, clazz) }
  }

  public override suspend fun getDeletedIdsByClass(clazz: String): List<String> = performSuspending(__db, true, false) { _connection ->
    queryIds(_connection, "SELECT id FROM deleted_instances WHERE class == ?") { it.bindText(1, clazz) }
  }

  /**
   * LIMIT 1 stops after the first match, and firstOrNull turns no match into null.
   */
  public override suspend fun getDeletedEntryById(id: String): DeletedEntry? = performSuspending(__db, true, false) { _connection ->
    queryEntries(_connection, "SELECT * FROM deleted_instances WHERE id == ? LIMIT 1") { it.bindText(1, id) }.firstOrNull()
  }

  /**
   * The flags (false, true) mean the writer connection inside a transaction.
   */
  public override suspend fun insertDeletedEntry(deletedEntry: DeletedEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfDeletedEntry.insert(_connection, deletedEntry)
  }

  /**
   * An id with no row deletes nothing and returns normally.
   */
  public override suspend fun deleteDeletedEntryById(id: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM deleted_instances WHERE id = ?")
    // The finally block closes the statement even when binding or stepping throws, releasing it
    // from the connection.
    try {
      _stmt.bindText(1, id)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Returns which of the given ids have a row. The SQL is built before the database call because
   * its shape depends only on the list size: three ids give IN (?,?,?), bound in order to indexes
   * 1 to 3.
   */
  public override suspend fun getDeletedIdsByIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM deleted_instances WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      queryIds(_connection, _sql) { statement -> ids.forEachIndexed { index, id -> statement.bindText(index + 1, id) } }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Column indexes are looked up by name once per query, so the column order that SELECT *
     * returns does not matter; a missing column throws before any row is read.
     */
    private fun queryEntries(_connection: SQLiteConnection, _sql: String, bind: (SQLiteStatement) -> Unit): List<DeletedEntry> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        bind(_stmt)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfClazz: Int = getColumnIndexOrThrow(_stmt, "class")
        val _result: MutableList<DeletedEntry> = mutableListOf()
        while (_stmt.step()) {
          _result.add(DeletedEntry(_stmt.getText(_columnIndexOfId),_stmt.getText(_columnIndexOfClazz)))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Reads column 0 of each row, so the SQL a caller passes must select id first.
     */
    private fun queryIds(_connection: SQLiteConnection, _sql: String, bind: (SQLiteStatement) -> Unit): List<String> {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        bind(_stmt)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          _result.add(_stmt.getText(0))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}

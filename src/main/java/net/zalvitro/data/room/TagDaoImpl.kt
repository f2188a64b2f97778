/*
 * Implements TagDao on top of a RoomDatabase, covering single-tag and bulk writes, one-shot reads
 * and observable reads of the tag table. Writes go through three reusable statement adapters and
 * run in a write transaction via performSuspending. One-shot reads run the same way on a read-only
 * connection without a transaction. Observable reads are wrapped in createFlow, which re-runs the
 * query after any change to the tag table. Each public method builds its SQL, adding one
 * placeholder per list element for IN clauses, then passes a connection to a private helper that
 * prepares, binds from index 1, steps, maps rows to Tag in the order id, dirtyStatus, name, color,
 * and closes the statement in a finally block.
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
import net.zalvitro.models.Tag

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class TagDaoImpl(
    __db: RoomDatabase,
) : TagDao {
    /**
     * Database handle shared by every call; all connections, transactions and change notifications
     * come from it.
     */
    private val __db: RoomDatabase
    init {
        this.__db = __db
    }
    /**
     * Built once per DAO and reused by insert and insertAll, so the INSERT text is fixed for the
     * instance's lifetime.
     */
    private val __insertAdapterOfTag: EntityInsertAdapter<Tag> = object : EntityInsertAdapter<Tag>() {
        // OR ABORT makes a duplicate id fail with an exception instead of replacing the row; the
        // failing statement's changes are undone.
        protected override fun createQuery(): String = "INSERT OR ABORT INTO `Tag` (`id`,`dirtyStatus`,`name`,`color`) VALUES (?,?,?,?)"

        // Bind indexes 1 to 4 follow the column list in createQuery; reordering either side
        // without the other writes values into the wrong columns.
        protected override fun bind(statement: SQLiteStatement, entity: Tag) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.dirtyStatus.toLong())
            statement.bindText(3, entity.name)
            statement.bindLong(4, entity.color.toLong())
        }
    }

    /**
     * Only the id identifies the row to delete; the tag's other fields are ignored, so a stale
     * copy with the right id still removes the row.
     */
    private val __deleteAdapterOfTag: EntityDeleteOrUpdateAdapter<Tag> = object : EntityDeleteOrUpdateAdapter<Tag>() {
        protected override fun createQuery(): String = "DELETE FROM `Tag` WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Tag) {
            statement.bindText(1, entity.id)
        }
    }

    private val __updateAdapterOfTag: EntityDeleteOrUpdateAdapter<Tag> = object : EntityDeleteOrUpdateAdapter<Tag>() {
        // The row is found by id and every column, id included, is rewritten from the entity.
        protected override fun createQuery(): String = "UPDATE OR ABORT `Tag` SET `id` = ?,`dirtyStatus` = ?,`name` = ?,`color` = ? WHERE `id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Tag) {
            statement.bindText(1, entity.id)
            statement.bindLong(2, entity.dirtyStatus.toLong())
            statement.bindText(3, entity.name)
            statement.bindLong(4, entity.color.toLong())
            // The id is bound a second time for the WHERE clause. Because both bindings use the
            // same value, an update can never move a row to a new id, and an entity whose id has
            // no row changes nothing.
            statement.bindText(5, entity.id)
        }
    }

    /**
     * Passes false for read-only and true for in-transaction, so the single insert runs on a
     * writer connection and commits only if it succeeds.
     */
    public override suspend fun insert(tag: Tag) {
        return performSuspending(__db, false, true) { _connection ->
            insertTag(tag, _connection)
        }
    }

    /**
     * The whole list is inserted in one transaction; if any tag has a duplicate id the exception
     * ends it, so none of the list is committed.
     */
    public override suspend fun insertAll(tags: List<Tag>): Unit = performSuspending(__db, false, true) { _connection ->
        insertTags(tags, _connection)
    }

    /**
     * Deleting a tag whose id is not stored raises no error; the statement simply affects no rows.
     */
    public override suspend fun delete(tag: Tag) {
        return performSuspending(__db, false, true) { _connection ->
            deleteTag(tag, _connection)
        }
    }

    /**
     * Same write path as delete; an id with no row leaves the table unchanged.
     */
    public override suspend fun update(tag: Tag) {
        return performSuspending(__db, false, true) { _connection ->
            updateTag(tag, _connection)
        }
    }

    /**
     * All updates share one transaction; tags with unknown ids are skipped silently while the rest
     * are still applied.
     */
    public override suspend fun updateAll(tags: List<Tag>): Unit = performSuspending(__db, false, true) { _connection ->
        updateTags(tags, _connection)
    }

    /**
     * Read-only and outside a transaction; returns null when no row has the id. LIMIT 1 stops the
     * scan at the first match.
     */
    public override suspend fun getById(id: String): Tag? {
        val _sql: String = "SELECT * FROM tag WHERE id == ? LIMIT 1"
        return performSuspending(__db, true, false) { _connection ->
            queryTagById(_sql, id, _connection)
        }
    }

    public override suspend fun getAll(): List<Tag> {
        val _sql: String = "SELECT * FROM tag"
        return performSuspending(__db, true, false) { _connection ->
            queryTags(_sql, _connection)
        }
    }

    /**
     * Exact match on the status value, so it returns only rows stored with exactly that number.
     */
    public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<Tag> {
        val _sql: String = "SELECT * FROM tag WHERE dirtyStatus == ?"
        return performSuspending(__db, true, false) { _connection ->
            queryTagsByDirtyStatus(_sql, dirtyStatus, _connection)
        }
    }

    /**
     * Returns those of the given ids that exist with dirtyStatus 0. Ids absent from the table are
     * dropped, and a duplicated input id yields one row. Example: ids a, b, c where a is 0, b is 1
     * and c is missing gives [a].
     */
    public override suspend fun findCleanIds(ids: List<String>): List<String> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Tag WHERE id IN (")
        val _inputSize = ids.size
        // Adds one comma-separated placeholder per id, e.g. three ids give ?,?,?. With an empty
        // list the SQL reads IN (), which SQLite accepts and which matches no row, so the result
        // is empty.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            queryTextIds(_sql, ids, _connection)
        }
    }

    /**
     * Complement of findCleanIds for the same ids: every stored id whose status is anything but 0.
     * A given stored id is returned by exactly one of the two.
     */
    public override suspend fun findDirtyIds(ids: List<String>): List<String> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT id FROM Tag WHERE id IN (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") AND dirtyStatus!=0")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            queryDirtyIds(_sql, ids, _connection)
        }
    }

    /**
     * Not the same as findDirtyIds: rows with status 0 are included here, and only rows with
     * status exactly 2 are excluded.
     */
    public override suspend fun getUnsyncedIds(): List<String> {
        val _sql: String = "SELECT id FROM Tag WHERE dirtyStatus!=2"
        return performSuspending(__db, true, false) { _connection ->
            queryIdList(_sql, _connection)
        }
    }

    /**
     * Emits a list, not a single tag, and an empty list when no row has the id. The helper is the
     * same one findByName uses, because both bind one text argument and map full rows.
     */
    public override fun observeById(id: String): Flow<List<Tag>> {
        val _sql: String = "SELECT * FROM tag WHERE id = ?"
        // The first argument false means no transaction; the table name array is what createFlow
        // watches, so any write to tag, even to another row, makes this query run again and emit.
        return createFlow(__db, false, arrayOf("tag")) { _connection ->
            queryTagsByName(_sql, id, _connection)
        }
    }

    public override fun findByName(name: String): Flow<List<Tag>> {
        // Both sides are upper-cased before comparison, so "red" and "RED" match. SQLite's
        // built-in UPPER folds only ASCII letters, so non-ASCII case variants compare as
        // different.
        val _sql: String = "SELECT * FROM tag WHERE UPPER(name) = UPPER(?)"
        return createFlow(__db, false, arrayOf("tag")) { _connection ->
            queryTagsByName(_sql, name, _connection)
        }
    }

    public override fun getAllTags(): Flow<List<Tag>> {
        val _sql: String = "SELECT * FROM tag"
        return createFlow(__db, false, arrayOf("tag")) { _connection ->
            queryAllTags(_sql, _connection)
        }
    }

    /**
     * Emits null while no row has the id and emits again after any change to the tag table, so
     * equal values can be emitted more than once.
     */
    public override fun findById(id: String): Flow<Tag?> {
        val _sql: String = "SELECT * FROM tag WHERE id == ? LIMIT 1"
        return createFlow(__db, false, arrayOf("tag")) { _connection ->
            queryTagByIdOnce(_sql, id, _connection)
        }
    }

    public override fun searchByNamePrefix(prefix: String): Flow<List<Tag>> {
        // In SQLite || binds tighter than LIKE, so the pattern is the upper-cased prefix followed
        // by %. Example: prefix "ro" becomes "RO%" and matches "Rojo" and "ROSA". A % or _ inside
        // the prefix acts as a wildcard, and an empty prefix matches every tag.
        val _sql: String = "SELECT * FROM tag WHERE UPPER(name) LIKE UPPER(?) || '%'  ORDER BY name"
        return createFlow(__db, false, arrayOf("tag")) { _connection ->
            queryTagsByNamePrefix(_sql, prefix, _connection)
        }
    }

    /**
     * Re-emits the total after every write to tag, so inserts, deletes and updates all trigger a
     * new value.
     */
    public override fun countAll(): Flow<Int> {
        val _sql: String = "SELECT COUNT(*) FROM tag"
        return createFlow(__db, false, arrayOf("tag")) { _connection ->
            queryCount(_sql, _connection)
        }
    }

    // Tags linked to exactly [count] of the given vacas.
    public override suspend fun findByVacaIdsWithAllTags(vacaIds: List<String>, count: Int):
        List<Tag> {
        // For three vaca ids the SQL becomes ... vacaId IN (?,?,?) GROUP BY tagId HAVING
        // COUNT(*)=? ). COUNT(*) counts link rows, so if each vaca-tag pair is stored once,
        // passing vacaIds.size returns tags carried by every listed vaca.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM tag WHERE id IN (SELECT tagId FROM vacatag WHERE vacaId IN (")
        val _inputSize = vacaIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") GROUP BY tagId HAVING COUNT(*)=")
        // The count placeholder is appended after the id list, so its index is always one past the
        // last vaca id.
        _stringBuilder.append("?")
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            queryTagsForVacas(_sql, vacaIds, _inputSize, count, _connection)
        }
    }

    /**
     * Returns tags with no link row to any of the given vacas. With an empty list the subquery is
     * empty and every tag is returned. If the subquery yields a NULL tagId, NOT IN is never true
     * and the result is empty.
     */
    public override suspend fun findNotUsedByVacaIds(vacaIds: List<String>): List<Tag> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM tag WHERE id NOT IN (SELECT DISTINCT tagId FROM vacatag WHERE vacaId IN (")
        val _inputSize = vacaIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append("))")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, true, false) { _connection ->
            queryTagsNotInVacas(_sql, vacaIds, _connection)
        }
    }

    /**
     * Runs in a write transaction; ids with no row are ignored, and an empty list deletes nothing.
     */
    public override suspend fun deleteByIds(ids: List<String>) {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM Tag WHERE id IN (")
        val _inputSize = ids.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        return performSuspending(__db, false, true) { _connection ->
            executeDeleteIds(_sql, ids, _connection)
        }
    }

    private fun insertTag(tag: Tag, connection: SQLiteConnection): Unit {
        __insertAdapterOfTag.insert(connection, tag)
    }

    /**
     * The adapter prepares the INSERT once and binds and steps it for each tag in list order.
     */
    private fun insertTags(tags: List<Tag>, connection: SQLiteConnection): Unit {
        __insertAdapterOfTag.insert(connection, tags)
    }

    private fun deleteTag(tag: Tag, connection: SQLiteConnection): Unit {
        __deleteAdapterOfTag.handle(connection, tag)
    }

    private fun updateTag(tag: Tag, connection: SQLiteConnection): Unit {
        __updateAdapterOfTag.handle(connection, tag)
    }

    private fun updateTags(tags: List<Tag>, connection: SQLiteConnection): Unit {
        // Applies the UPDATE once per tag on the same connection, inside the transaction opened by
        // updateAll.
        __updateAdapterOfTag.handleMultiple(connection, tags)
    }

    private fun queryTagById(
        _sql: String,
        id: String,
        _connection: SQLiteConnection,
    ): Tag? {
        // The statement is closed in finally, so it is released on a normal return, on an empty
        // result and when mapping throws.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            // Columns are looked up by name in the SELECT * result; if the table lacks one, the
            // call throws before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            // Only the first row is read, so at most one Tag is returned even without LIMIT.
            val _result: Tag?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                // Constructor arguments are positional and must stay in the order id, dirtyStatus,
                // name, color.
                _result = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTags(_sql: String, _connection: SQLiteConnection): List<Tag> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            // Rows are appended in the order the statement returns them; with no ORDER BY that
            // order is not defined by SQL.
            val _result: MutableList<Tag> = mutableListOf()
            while (_stmt.step()) {
                val _item: Tag
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                _item = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTagsByDirtyStatus(
        _sql: String,
        dirtyStatus: Int,
        _connection: SQLiteConnection,
    ): List<Tag> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The status is bound as an integer, matching how the adapters store it.
            _stmt.bindLong(_argIndex, dirtyStatus.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _result: MutableList<Tag> = mutableListOf()
            while (_stmt.step()) {
                val _item: Tag
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                _item = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTextIds(
        _sql: String,
        ids: List<String>,
        _connection: SQLiteConnection,
    ): List<String> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Ids are bound in list order starting at 1, one per placeholder; the SQL was built
            // with exactly ids.size placeholders, so the counts agree.
            for (_item: String in ids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: String
                // The query selects only id, so column 0 is the id.
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryDirtyIds(
        _sql: String,
        ids: List<String>,
        _connection: SQLiteConnection,
    ): List<String> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            for (_item: String in ids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: String
                // Same mapping as queryTextIds; only the status filter in the SQL differs.
                _item_1 = _stmt.getText(0)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryIdList(_sql: String, _connection: SQLiteConnection): List<String> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _result: MutableList<String> = mutableListOf()
            while (_stmt.step()) {
                val _item: String
                // Column 0 is the single selected id column; no parameters are bound because the
                // SQL has none.
                _item = _stmt.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTagsByName(
        _sql: String,
        name: String,
        _connection: SQLiteConnection,
    ): List<Tag> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Binds the one text parameter; callers pass an id or a name depending on their SQL.
            _stmt.bindText(_argIndex, name)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _result: MutableList<Tag> = mutableListOf()
            while (_stmt.step()) {
                val _item: Tag
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                _item = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryAllTags(_sql: String, _connection: SQLiteConnection): List<Tag> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _result: MutableList<Tag> = mutableListOf()
            // Runs each time createFlow re-queries, so every emission is a fresh list.
            while (_stmt.step()) {
                val _item: Tag
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                _item = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTagByIdOnce(
        _sql: String,
        id: String,
        _connection: SQLiteConnection,
    ): Tag? {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, id)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            // Same single-row mapping as queryTagById, used here for the observable variant.
            val _result: Tag?
            if (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                _result = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTagsByNamePrefix(
        _sql: String,
        prefix: String,
        _connection: SQLiteConnection,
    ): List<Tag> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // The raw prefix is bound; the % is appended in SQL, so callers must not add their
            // own.
            _stmt.bindText(_argIndex, prefix)
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _result: MutableList<Tag> = mutableListOf()
            while (_stmt.step()) {
                val _item: Tag
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                _item = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryCount(_sql: String, _connection: SQLiteConnection): Int {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // COUNT(*) always yields one row; the 0 branch only applies if stepping returns no
            // row.
            val _result: Int
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTagsForVacas(
        _sql: String,
        vacaIds: List<String>,
        _inputSize: Int,
        count: Int,
        _connection: SQLiteConnection,
    ): List<Tag> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            for (_item: String in vacaIds) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // After the loop the index is already 1 plus the list size; recomputing it from
            // _inputSize keeps the count bound to the trailing placeholder. Example: four vaca ids
            // put the count at index 5.
            _argIndex = 1 + _inputSize
            // The count is bound as an integer so HAVING compares it numerically with COUNT(*).
            _stmt.bindLong(_argIndex, count.toLong())
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _result: MutableList<Tag> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: Tag
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun queryTagsNotInVacas(
        _sql: String,
        vacaIds: List<String>,
        _connection: SQLiteConnection,
    ): List<Tag> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            // Binds the vaca ids into the subquery's placeholders; the outer query has no
            // parameters.
            for (_item: String in vacaIds) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
            val _columnIndexOfColor: Int = getColumnIndexOrThrow(_stmt, "color")
            val _result: MutableList<Tag> = mutableListOf()
            while (_stmt.step()) {
                val _item_1: Tag
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
                val _tmpName: String
                _tmpName = _stmt.getText(_columnIndexOfName)
                val _tmpColor: Int
                _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
                _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
                _result.add(_item_1)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    private fun executeDeleteIds(
        _sql: String,
        ids: List<String>,
        _connection: SQLiteConnection,
    ) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            for (_item: String in ids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // A DELETE yields no rows, so one step runs it completely.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns an empty list because every Tag column is bound directly as text or integer and
         * no type converter is needed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

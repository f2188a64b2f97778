/*
 * Implements AnimalDao against a RoomDatabase. Writes call performSuspending with read-only false
 * and in-transaction true; one-shot reads use read-only true without a transaction. Flows come
 * from createFlow and query again whenever one of their listed tables changes. Both the suspend
 * and the Flow variants share the SQL helpers in the companion. Selection entries are joined to
 * animal records fetched through the database's VacaDao, which requires __db to be an AppDatabase.
 */
package net.zalvitro.data.room.selection

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.relations.AnimalCategoryCount
import net.zalvitro.data.room.relations.AnimalCountWithVaca
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.AppDatabase
import net.zalvitro.models.Vaca
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.VacaState

/**
 * Room DAO for AnimalSelection. Writes run inside a write transaction through the selection
 * adapters; reads run on a read-only connection.
 */
public class AnimalDaoImpl(
  private val __db: RoomDatabase,
) : AnimalDao {
  /**
   * Both adapters are created once per DAO and reused by every insert and delete call.
   */
  private val __insertAdapterOfTagEntry: AnimalSelectionInsertAdapter = AnimalSelectionInsertAdapter()
  private val __deleteAdapterOfTagEntry: AnimalSelectionDeleteAdapter = AnimalSelectionDeleteAdapter()

  public override suspend fun insert(entry: TagEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTagEntry.insert(_connection, entry)
  }

  /**
   * All entries are written inside one transaction, so an exception from any row propagates and
   * the whole batch is rolled back.
   */
  public override suspend fun insertAll(entries: List<TagEntry>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfTagEntry.insert(_connection, entries)
  }

  public override suspend fun delete(entry: TagEntry): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfTagEntry.handle(_connection, entry)
  }

  /**
   * A tag with no rows deletes nothing and does not fail.
   */
  public override suspend fun deleteByTag(tag: String): Unit = performSuspending(__db, false, true) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM AnimalSelection WHERE tag = ?")
    // The finally block closes the statement even when binding or stepping throws.
    try {
      _stmt.bindText(1, tag)
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /** The records of the selected animals are read through the database's own VacaDao. */
  private val vacaDao get() = (__db as AppDatabase).vacaDao()

  /**
   * The entries and the animals are read in two separate calls; withVacas then drops entries whose
   * animal was not returned or is in another state.
   */
  public override suspend fun getSelectedVacas(state: VacaState, tag: String): List<AnimalCountWithVaca> {
    val entries = getByTag(tag)
    return withVacas(entries, vacaDao.getVacasByIds(entries.map { it.vacaId }), state)
  }

  /**
   * flatMapLatest cancels the previous animal flow on each new entry list and starts one for the
   * new ids. The result therefore always reflects the latest selection.
   */
  @OptIn(ExperimentalCoroutinesApi::class)
  public override fun observeSelectedVacas(state: VacaState, tag: String): Flow<List<AnimalCountWithVaca>> =
      observeByTag(tag).flatMapLatest { entries ->
        vacaDao.flowVacasByIds(entries.map { it.vacaId }).map { withVacas(entries, it, state) }
      }

  /**
   * Looks up each selected animal's detail one at a time; animals with no detail row are left out.
   */
  public override fun observeSelectedDetails(state: VacaState, tag: String): Flow<List<AnimalDetail>> =
      observeSelectedVacas(state, tag).map { selected -> selected.mapNotNull { vacaDao.findDetailById(it.vaca.id) } }

  // Pairs each entry with its animal, in the entries' order; entries whose animal is in another state are left out.
  private fun withVacas(entries: List<TagEntry>, vacas: List<Vaca>, state: VacaState): List<AnimalCountWithVaca> {
    // Example: entries [a, b, c], animals a (state S) and c (another state), state S gives [a]. If
    // two animals share an id, associateBy keeps the last one.
    val byId = vacas.filter { it.state == state }.associateBy { it.id }
    return entries.mapNotNull { entry -> byId[entry.vacaId]?.let { AnimalCountWithVaca(entry, it) } }
  }

  public override suspend fun getByTag(tag: String): List<TagEntry> = performSuspending(__db, true, false) { _connection ->
    queryByTag(_connection, tag)
  }

  /**
   * Only the AnimalSelection table is watched, so changes to vaca rows alone do not re-emit.
   */
  public override fun observeByTag(tag: String): Flow<List<TagEntry>> =
      createFlow(__db, false, arrayOf("AnimalSelection")) { _connection -> queryByTag(_connection, tag) }

  /**
   * Both tables are watched, so a change to an animal's stage or gender re-counts the selection.
   */
  public override fun observeAnimalCategories(tag: String): Flow<List<AnimalCategoryCount>> =
      createFlow(__db, false, arrayOf("AnimalSelection", "vaca")) { _connection -> queryCategories(_connection, tag) }

  public override suspend fun getAnimalTypes(tag: String): List<AnimalCategoryCount> = performSuspending(__db, true, false) { _connection ->
    queryCategories(_connection, tag)
  }

  public override suspend fun getAnimalsByType(state: VacaState, tag: String): List<String> = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT AnimalSelection.vacaId FROM AnimalSelection INNER JOIN vaca ON vaca.id = AnimalSelection.vacaId WHERE AnimalSelection.tag = ? AND vaca.state = ?")
    try {
      _stmt.bindText(1, tag)
      // The state is bound as its stored integer code so that it compares with the vaca.state
      // column.
      _stmt.bindLong(2, ModelConverters.vacaStateToCode(state).toLong())
      buildList { while (_stmt.step()) add(_stmt.getText(0)) }
    } finally {
      _stmt.close()
    }
  }

  /**
   * DISTINCT returns each farm once, and the IS NOT NULL filter keeps getText from seeing null
   * ids.
   */
  public override suspend fun getExploitations(tag: String): List<String> = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare("SELECT DISTINCT vaca.exploitationId FROM AnimalSelection INNER JOIN vaca ON vaca.id = AnimalSelection.vacaId WHERE AnimalSelection.tag = ? AND vaca.exploitationId IS NOT NULL")
    try {
      _stmt.bindText(1, tag)
      buildList { while (_stmt.step()) add(_stmt.getText(0)) }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This DAO declares no type converters that Room must supply.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun queryCategories(_connection: SQLiteConnection, tag: String): List<AnimalCategoryCount> {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT vaca.stage AS stage, COUNT(*) AS count, vaca.gender AS gender FROM AnimalSelection INNER JOIN vaca ON vaca.id = AnimalSelection.vacaId WHERE AnimalSelection.tag = ? GROUP BY vaca.stage, vaca.gender")
      try {
        _stmt.bindText(1, tag)
        val _result: MutableList<AnimalCategoryCount> = mutableListOf()
        while (_stmt.step()) {
          // Columns follow the SELECT order: 0 is stage, 1 is count, 2 is gender. The constructor
          // takes stage, gender, count, so it reads indexes 0, 2, 1. For example, the row (stage
          // code, 4, gender code) becomes a count of 4.
          _result.add(AnimalCategoryCount(ModelConverters.codeToStage(_stmt.getLong(0).toInt()), ModelConverters.codeToGender(_stmt.getLong(2).toInt()), _stmt.getLong(1).toInt()))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun queryByTag(_connection: SQLiteConnection, tag: String): List<TagEntry> {
      val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM AnimalSelection WHERE tag = ?")
      try {
        _stmt.bindText(1, tag)
        // getColumnIndexOrThrow throws if the result set lacks the column, which stops a row from
        // being read with a wrong index.
        val _columnIndexOfTag: Int = getColumnIndexOrThrow(_stmt, "tag")
        val _columnIndexOfVacaId: Int = getColumnIndexOrThrow(_stmt, "vacaId")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: MutableList<TagEntry> = mutableListOf()
        while (_stmt.step()) {
          // The non-null assertion throws a NullPointerException when parseInstant returns null
          // for a row's date.
          _result.add(TagEntry(_stmt.getText(_columnIndexOfTag),_stmt.getText(_columnIndexOfVacaId),TimeConverters.parseInstant(_stmt.getText(_columnIndexOfDate))!!))
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}

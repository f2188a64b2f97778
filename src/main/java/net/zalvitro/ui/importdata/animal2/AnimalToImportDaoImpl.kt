/*
 * Stores, reads and watches AnimalToImport rows in a Room database, turning each entity to and
 * from a 17-column row of the AnimalToImport table. Writes go through two adapters, insertAdapter
 * and updateAdapter, whose bind methods put fields at fixed positions. Enum fields become integer
 * codes through ModelConverters, and dates become text through TimeConverters. Every read prepares
 * a statement on the connection Room hands over, binds its arguments, finds column indexes by
 * name, steps through the rows, rebuilds entities with the reverse converters and closes the
 * statement in a finally block. Suspend methods run their work through performSuspending, while
 * the observe methods return Flows from createFlow that query again when the named tables change.
 */
package net.zalvitro.ui.importdata.animal2

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlin.reflect.KClass
import net.zalvitro.`data`.room.converters.ModelConverters
import net.zalvitro.`data`.room.converters.TimeConverters
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Implements AnimalToImportDao over the given RoomDatabase. The class holds no state besides db
 * and the two adapters, so each call gets its connection from performSuspending or createFlow and
 * never keeps it. The suppressions silence warnings for shadowed names, unchecked casts and the
 * underscore-prefixed locals used throughout.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
internal class AnimalToImportDaoImpl(
  private val db: RoomDatabase,
) : AnimalToImportDao {

  /**
   * Writes one new row per entity. It is built once with the class and reused for every insert. It
   * only supplies the SQL text and the binding, while EntityInsertAdapter prepares, steps and
   * closes the statement on the connection passed to insert.
   */
  private val insertAdapter: EntityInsertAdapter<AnimalToImport> = object :
    EntityInsertAdapter<AnimalToImport>() {
    // The 17 placeholders stand for the columns in the listed order, so position 1 is id and
    // position 17 is state, and bind must use the same numbering. OR ABORT makes a constraint
    // conflict end the statement with an exception instead of replacing or skipping the row.
    protected override fun createQuery(): String =
      "INSERT OR ABORT INTO `AnimalToImport` (`id`,`code`,`electronicCode`,`poultryNumber`,`transponderCode`,`gender`,`birthDate`,`officialBirthDate`,`raceId`,`motherCode`,`fatherCode`,`country`,`description`,`stage`,`exploitationId`,`species`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    // Fills the placeholders from the entity. Every nullable text field is tested and bound as SQL
    // NULL when absent, because bindText takes a non-null String.
    protected override fun bind(statement: SQLiteStatement, entity: AnimalToImport) {
      // id and code are bound with no null branch, matching their non-null fields, so every stored
      // row has both.
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.code)
      if (entity.electronicCode == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, entity.electronicCode)
      }
      if (entity.poultryNumber == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, entity.poultryNumber)
      }
      if (entity.transponderCode == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, entity.transponderCode)
      }
      // Gender is stored as the Int code from ModelConverters.genderToCode, widened to Long for
      // bindLong. A null gender skips the converter and writes NULL. The readers undo this with
      // codeToGender, so the two functions must stay inverse to each other or stored rows come
      // back with a different gender.
      val _tmpgender: Int? = entity.gender?.let { ModelConverters.genderToCode(it) }
      if (_tmpgender == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpgender.toLong())
      }
      // Dates are stored as text produced by TimeConverters.formatLocalDate, which is handed the
      // nullable field itself, and whenever it returns null the column is written as NULL. The
      // same text is parsed back with parseLocalDate, so changing the format affects how rows
      // already stored are read.
      val _tmp: String? = TimeConverters.formatLocalDate(entity.birthDate)
      if (_tmp == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp)
      }
      // officialBirthDate follows the same text format and null rule as birthDate, in position 8.
      val _tmp_1: String? = TimeConverters.formatLocalDate(entity.officialBirthDate)
      if (_tmp_1 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_1)
      }
      if (entity.raceId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, entity.raceId)
      }
      if (entity.motherCode == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, entity.motherCode)
      }
      if (entity.fatherCode == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, entity.fatherCode)
      }
      if (entity.country == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, entity.country)
      }
      if (entity.description == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, entity.description)
      }
      // Stage is turned into a code with ModelConverters.extractCode rather than a stage-named
      // converter like the other enums, and it is read back with codeToStage. Whatever code
      // extractCode yields for a Stage must map back to that same Stage.
      val _tmpstage: Int? = entity.stage?.let { ModelConverters.extractCode(it) }
      if (_tmpstage == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpstage.toLong())
      }
      if (entity.exploitationId == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, entity.exploitationId)
      }
      // species is the one enum field written with no null branch, so the entity always carries a
      // species. Its code is also what the species IN (2, 3) test in observeFiltered compares
      // against.
      statement.bindLong(16, ModelConverters.speciesToCode(entity.species).toLong())
      // state is stored as the Int from stateToCode, the same converter that getByState,
      // observeByState and observeFiltered apply to their argument, so a row matches those queries
      // only when both sides come from stateToCode. A null state writes NULL, and such a row is
      // never returned by those queries because state = ? is not true for NULL.
      val _tmpstate: Int? = entity.state?.let { ModelConverters.stateToCode(it) }
      if (_tmpstate == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmpstate.toLong())
      }
    }
  }

  /**
   * Rewrites an existing row in place, matched by id. Like insertAdapter, it is built once and
   * reused, and EntityDeleteOrUpdateAdapter.handle runs the statement on the given connection.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<AnimalToImport> = object :
    EntityDeleteOrUpdateAdapter<AnimalToImport>() {
    // Sets all 17 columns, id included, and uses an 18th placeholder for the WHERE clause. OR
    // ABORT turns a constraint conflict into an exception for this statement.
    protected override fun createQuery(): String =
      "UPDATE OR ABORT `AnimalToImport` SET `id` = ?,`code` = ?,`electronicCode` = ?,`poultryNumber` = ?,`transponderCode` = ?,`gender` = ?,`birthDate` = ?,`officialBirthDate` = ?,`raceId` = ?,`motherCode` = ?,`fatherCode` = ?,`country` = ?,`description` = ?,`stage` = ?,`exploitationId` = ?,`species` = ?,`state` = ? WHERE `id` = ?"

    // Positions 1 to 17 are bound exactly as in insertAdapter.bind, so the two bind methods must
    // change together whenever a column is added, removed or reordered.
    protected override fun bind(statement: SQLiteStatement, entity: AnimalToImport) {
      statement.bindText(1, entity.id)
      statement.bindText(2, entity.code)
      if (entity.electronicCode == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, entity.electronicCode)
      }
      if (entity.poultryNumber == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, entity.poultryNumber)
      }
      if (entity.transponderCode == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, entity.transponderCode)
      }
      val _tmpgender: Int? = entity.gender?.let { ModelConverters.genderToCode(it) }
      if (_tmpgender == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmpgender.toLong())
      }
      val _tmp: String? = TimeConverters.formatLocalDate(entity.birthDate)
      if (_tmp == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmp)
      }
      val _tmp_1: String? = TimeConverters.formatLocalDate(entity.officialBirthDate)
      if (_tmp_1 == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp_1)
      }
      if (entity.raceId == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, entity.raceId)
      }
      if (entity.motherCode == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, entity.motherCode)
      }
      if (entity.fatherCode == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, entity.fatherCode)
      }
      if (entity.country == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, entity.country)
      }
      if (entity.description == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, entity.description)
      }
      val _tmpstage: Int? = entity.stage?.let { ModelConverters.extractCode(it) }
      if (_tmpstage == null) {
        statement.bindNull(14)
      } else {
        statement.bindLong(14, _tmpstage.toLong())
      }
      if (entity.exploitationId == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, entity.exploitationId)
      }
      statement.bindLong(16, ModelConverters.speciesToCode(entity.species).toLong())
      val _tmpstate: Int? = entity.state?.let { ModelConverters.stateToCode(it) }
      if (_tmpstate == null) {
        statement.bindNull(17)
      } else {
        statement.bindLong(17, _tmpstate.toLong())
      }
      // The WHERE placeholder gets the same id as position 1, so an update never moves a row to
      // another id. When no row has that id, zero rows change and no error is raised, and the
      // count returned by handle is dropped by updateOne.
      statement.bindText(18, entity.id)
    }
  }

  /**
   * Runs insertOne on a writable connection inside a transaction; the false and true arguments of
   * performSuspending are the read-only and in-transaction flags. A conflict aborts the statement
   * and the exception reaches the caller.
   */
  public override suspend fun insert(entity: AnimalToImport): Unit = performSuspending(db, false,
      true) { _connection ->
    insertOne(entity, _connection)
  }

  /**
   * Inserts the whole list in one transaction. Either every row lands or, when one insert throws,
   * the transaction is rolled back and none of them stays. An empty list writes nothing and
   * returns normally.
   */
  public override suspend fun insertAll(list: List<AnimalToImport>): Unit = performSuspending(db,
      false, true) { _connection ->
    insertMany(list, _connection)
  }

  /**
   * Writes the entity over the row with the same id inside a write transaction. See updateAdapter
   * for what happens when that id is absent.
   */
  public override suspend fun update(entity: AnimalToImport): Unit = performSuspending(db, false,
      true) { _connection ->
    updateOne(entity, _connection)
  }

  /**
   * Returns the single row whose id equals the argument, or null when there is none. The one
   * SELECT runs on a read-only connection with no transaction around it.
   */
  public override suspend fun getById(id: String): AnimalToImport? {
    val _sql: String = "SELECT * FROM animalToImport WHERE id = ? LIMIT 1"
    return performSuspending(db, true, false) { _connection ->
      queryById(_sql, id, _connection)
    }
  }

  /**
   * Returns every row in the order SQLite yields them, since the query has no ORDER BY. An empty
   * table gives an empty list.
   */
  public override suspend fun getAll(): List<AnimalToImport> {
    val _sql: String = "SELECT * FROM animalToImport"
    return performSuspending(db, true, false) { _connection ->
      queryAll(_sql, _connection)
    }
  }

  /**
   * Returns the rows whose stored state code equals stateToCode(state). The double space and the
   * parentheses in the SQL change nothing.
   */
  public override suspend fun getByState(state: VacaState): List<AnimalToImport> {
    val _sql: String = "SELECT * FROM animalToImport WHERE  (state = ?)"
    return performSuspending(db, true, false) { _connection ->
      queryByState(_sql, state, _connection)
    }
  }

  /**
   * Emits the full table at once and again after each change Room reports for animalToImport. The
   * false argument means each re-query runs without a transaction, which suffices for a read of
   * one table.
   */
  public override fun observeAll(): Flow<List<AnimalToImport>> {
    val _sql: String = "SELECT * FROM animalToImport"
    return createFlow(db, false, arrayOf("animalToImport")) { _connection ->
      queryAllForFlow(_sql, _connection)
    }
  }

  /**
   * Works like observeAll but is limited to one state. The state is captured when the Flow is
   * built, so watching a different state needs a new call.
   */
  public override fun observeByState(state: VacaState): Flow<List<AnimalToImport>> {
    val _sql: String = "SELECT * FROM animalToImport WHERE  (state = ?)"
    return createFlow(db, false, arrayOf("animalToImport")) { _connection ->
      queryByStateForFlow(_sql, state, _connection)
    }
  }

  /**
   * Emits the rows in the given state that belong to farms marked for import, narrowed by every
   * filter that is not null and sorted by code. Rows whose exploitationId is NULL never appear.
   * For example, with code "123" a row coded "ES0100001234" of species 1 matches, because its last
   * four characters "1234" start with "123". The same row of species 2 is tested on "01234" and
   * does not match. An empty code turns the code filter off, as null does.
   */
  public override fun observeFiltered(
    gender: Gender?,
    code: String?,
    raceId: String?,
    exploitationId: String?,
    state: VacaState,
  ): Flow<List<AnimalToImport>> {
    // The code filter matches a prefix of the code, or for numeric input a prefix of its last
    // 5 (species 2 and 3) or 4 (other species) characters; only animals of imported farms.
    val _sql: String =
        "SELECT * FROM animaltoimport vaca WHERE ( ((? IS NULL) OR (length(?)=0 OR UPPER(vaca.code) LIKE UPPER(?) || '%'  OR  ( ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -5, 5) LIKE ? || '%' AND vaca.species IN (2, 3))  OR  ((? NOT GLOB '*[A-Za-z]*') AND substr(vaca.code, -4, 4) LIKE ? || '%' AND vaca.species NOT IN (2, 3)) ) ))  AND  ((? IS NULL) OR vaca.raceId = ?)  AND  ((? IS NULL) OR vaca.exploitationId = ?)   AND ((? IS NULL) OR vaca.gender = ?) AND  (state = ?) AND exploitationId IN (SELECT id FROM farmToImport WHERE import == true)) ORDER BY CODE"
    // Passes true so each run happens inside a transaction. It watches both animaltoimport and
    // farmToImport, so changing which farms are marked for import re-emits the list even when no
    // animal row changed. SQLite table names are case-insensitive, so animaltoimport is the same
    // table as animalToImport.
    return createFlow(db, true, arrayOf("animaltoimport", "farmToImport")) { _connection ->
      queryFiltered(_sql, code, raceId, exploitationId, gender, state, _connection)
    }
  }

  /**
   * Removes every row of the table in a write transaction and does not touch farmToImport. Flows
   * watching animalToImport then emit an empty list.
   */
  public override suspend fun deleteAll(): Unit {
    val _sql: String = "DELETE FROM animalToImport"
    return performSuspending(db, false, true) { _connection ->
      executeDelete(_sql, _connection)
    }
  }

  /**
   * Hands the call to the default body of updateById declared in AnimalToImportDao, so its reading
   * and writing rules live there. This class opens no connection or transaction for it.
   */
  public override suspend fun updateById(id: String, transform: (AnimalToImport) -> AnimalToImport):
      Unit = super.updateById(id, transform)

  /**
   * Runs inside the transaction opened by insert, and insertAdapter prepares, binds, steps and
   * closes the statement.
   */
  private fun insertOne(entity: AnimalToImport, _connection: SQLiteConnection) {
    insertAdapter.insert(_connection, entity)
  }

  /**
   * Uses one adapter for the whole list on the same connection, inserting the entities in list
   * order. The first failure stops the loop and throws.
   */
  private fun insertMany(list: List<AnimalToImport>, _connection: SQLiteConnection) {
    insertAdapter.insert(_connection, list)
  }

  /**
   * Returns nothing, so callers of update cannot tell whether a row was changed.
   */
  private fun updateOne(entity: AnimalToImport, _connection: SQLiteConnection) {
    updateAdapter.handle(_connection, entity)
  }

  /**
   * Runs the id lookup for getById. The caller passes the SQL text, while this method owns the
   * statement from prepare to close.
   */
  private fun queryById(
    _sql: String,
    id: String,
    _connection: SQLiteConnection,
  ): AnimalToImport? {
    // Every path out of the try, including a thrown exception, reaches the finally block that
    // closes _stmt.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Argument 1 is the id. It is bound before the first step, since values bound after
      // execution starts would not apply to the running query.
      _stmt.bindText(_argIndex, id)
      // Columns are located by name in the result of SELECT *, so their order in the table does
      // not matter. getColumnIndexOrThrow throws when a name is missing, for example after a
      // column is renamed without updating these lookups.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
      val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
      val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      // _columnIndexOfLinkedRecord holds the index of the gender column, and
      // _columnIndexOfLinkedDetails below holds the index of the stage column. The string
      // arguments, not the variable names, decide what is read.
      val _columnIndexOfLinkedRecord: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
      val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
      val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
      val _columnIndexOfMotherCode: Int = getColumnIndexOrThrow(_stmt, "motherCode")
      val _columnIndexOfFatherCode: Int = getColumnIndexOrThrow(_stmt, "fatherCode")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfLinkedDetails: Int = getColumnIndexOrThrow(_stmt, "stage")
      val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _result: AnimalToImport?
      if (_stmt.step()) {
        val _tmpid: String
        // id and code are read without an isNull check, matching their non-null fields in
        // AnimalToImport.
        _tmpid = _stmt.getText(_columnIndexOfId)
        val _tmpcode: String
        _tmpcode = _stmt.getText(_columnIndexOfCode)
        val _tmpelectronicCode: String?
        if (_stmt.isNull(_columnIndexOfElectronicCode)) {
          _tmpelectronicCode = null
        } else {
          _tmpelectronicCode = _stmt.getText(_columnIndexOfElectronicCode)
        }
        val _tmppoultryNumber: String?
        if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
          _tmppoultryNumber = null
        } else {
          _tmppoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
        }
        val _tmptransponderCode: String?
        if (_stmt.isNull(_columnIndexOfTransponderCode)) {
          _tmptransponderCode = null
        } else {
          _tmptransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfLinkedRecord)) {
          _tmp = null
        } else {
          // The stored code comes back as a Long and is narrowed to Int for codeToGender. The
          // converter is called only for a non-null code.
          _tmp = _stmt.getLong(_columnIndexOfLinkedRecord).toInt()
        }
        val _tmplinkedRecord: Gender?
        _tmplinkedRecord = if (_tmp == null) null else ModelConverters.codeToGender(_tmp)
        val _tmpbirthDate: LocalDate?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfBirthDate)
        }
        // parseLocalDate receives the raw text or null, mirroring formatLocalDate on the write
        // side.
        _tmpbirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpofficialBirthDate: LocalDate?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpofficialBirthDate = TimeConverters.parseLocalDate(_tmp_2)
        val _tmpraceId: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _tmpraceId = null
        } else {
          _tmpraceId = _stmt.getText(_columnIndexOfRaceId)
        }
        val _tmpmotherCode: String?
        if (_stmt.isNull(_columnIndexOfMotherCode)) {
          _tmpmotherCode = null
        } else {
          _tmpmotherCode = _stmt.getText(_columnIndexOfMotherCode)
        }
        val _tmpfatherCode: String?
        if (_stmt.isNull(_columnIndexOfFatherCode)) {
          _tmpfatherCode = null
        } else {
          _tmpfatherCode = _stmt.getText(_columnIndexOfFatherCode)
        }
        val _tmpcountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpcountry = null
        } else {
          _tmpcountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpdescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpdescription = null
        } else {
          _tmpdescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfLinkedDetails)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfLinkedDetails).toInt()
        }
        val _tmplinkedDetails: Stage?
        _tmplinkedDetails = if (_tmp_3 == null) null else ModelConverters.codeToStage(_tmp_3)
        val _tmpexploitationId: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpexploitationId = null
        } else {
          _tmpexploitationId = _stmt.getText(_columnIndexOfExploitationId)
        }
        val _tmpspecies: Species
        val _tmp_4: Int
        // species has no isNull check, in line with the write side, which always binds it.
        _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpspecies = ModelConverters.codeToSpecies(_tmp_4)
        val _tmpstate: VacaState?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        // A NULL state column yields a null state, and any other value goes through codeToState.
        _tmpstate = if (_tmp_5 == null) null else ModelConverters.codeToState(_tmp_5)
        // The arguments are positional, so their order must match the AnimalToImport constructor
        // exactly. Two swapped String fields would still compile and would exchange their values.
        _result = AnimalToImport(_tmpid,_tmpcode,_tmpelectronicCode,_tmppoultryNumber,_tmptransponderCode,_tmplinkedRecord,_tmpbirthDate,_tmpofficialBirthDate,_tmpraceId,_tmpmotherCode,_tmpfatherCode,_tmpcountry,_tmpdescription,_tmplinkedDetails,_tmpexploitationId,_tmpspecies,_tmpstate)
      } else {
        _result = null
      }
      return _result
    } finally {
      // The statement is closed even when a converter or a column lookup throws.
      _stmt.close()
    }
  }

  /**
   * Maps every row of the SELECT into a new list. Column indexes are found once before the loop
   * and reused for each row.
   */
  private fun queryAll(_sql: String, _connection: SQLiteConnection): List<AnimalToImport> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
      val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
      val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      val _columnIndexOfLinkedRecord: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
      val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
      val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
      val _columnIndexOfMotherCode: Int = getColumnIndexOrThrow(_stmt, "motherCode")
      val _columnIndexOfFatherCode: Int = getColumnIndexOrThrow(_stmt, "fatherCode")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfLinkedDetails: Int = getColumnIndexOrThrow(_stmt, "stage")
      val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      // Starts empty, so an empty table returns an empty list rather than null.
      val _result: MutableList<AnimalToImport> = mutableListOf()
      // step returns true while a row is available, and each pass builds one entity from the
      // current row.
      while (_stmt.step()) {
        val _item: AnimalToImport
        val _tmpid: String
        _tmpid = _stmt.getText(_columnIndexOfId)
        val _tmpcode: String
        _tmpcode = _stmt.getText(_columnIndexOfCode)
        val _tmpelectronicCode: String?
        if (_stmt.isNull(_columnIndexOfElectronicCode)) {
          _tmpelectronicCode = null
        } else {
          _tmpelectronicCode = _stmt.getText(_columnIndexOfElectronicCode)
        }
        val _tmppoultryNumber: String?
        if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
          _tmppoultryNumber = null
        } else {
          _tmppoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
        }
        val _tmptransponderCode: String?
        if (_stmt.isNull(_columnIndexOfTransponderCode)) {
          _tmptransponderCode = null
        } else {
          _tmptransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfLinkedRecord)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfLinkedRecord).toInt()
        }
        val _tmplinkedRecord: Gender?
        _tmplinkedRecord = if (_tmp == null) null else ModelConverters.codeToGender(_tmp)
        val _tmpbirthDate: LocalDate?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfBirthDate)
        }
        _tmpbirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpofficialBirthDate: LocalDate?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpofficialBirthDate = TimeConverters.parseLocalDate(_tmp_2)
        val _tmpraceId: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _tmpraceId = null
        } else {
          _tmpraceId = _stmt.getText(_columnIndexOfRaceId)
        }
        val _tmpmotherCode: String?
        if (_stmt.isNull(_columnIndexOfMotherCode)) {
          _tmpmotherCode = null
        } else {
          _tmpmotherCode = _stmt.getText(_columnIndexOfMotherCode)
        }
        val _tmpfatherCode: String?
        if (_stmt.isNull(_columnIndexOfFatherCode)) {
          _tmpfatherCode = null
        } else {
          _tmpfatherCode = _stmt.getText(_columnIndexOfFatherCode)
        }
        val _tmpcountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpcountry = null
        } else {
          _tmpcountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpdescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpdescription = null
        } else {
          _tmpdescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfLinkedDetails)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfLinkedDetails).toInt()
        }
        val _tmplinkedDetails: Stage?
        _tmplinkedDetails = if (_tmp_3 == null) null else ModelConverters.codeToStage(_tmp_3)
        val _tmpexploitationId: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpexploitationId = null
        } else {
          _tmpexploitationId = _stmt.getText(_columnIndexOfExploitationId)
        }
        val _tmpspecies: Species
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpspecies = ModelConverters.codeToSpecies(_tmp_4)
        val _tmpstate: VacaState?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        _tmpstate = if (_tmp_5 == null) null else ModelConverters.codeToState(_tmp_5)
        _item = AnimalToImport(_tmpid,_tmpcode,_tmpelectronicCode,_tmppoultryNumber,_tmptransponderCode,_tmplinkedRecord,_tmpbirthDate,_tmpofficialBirthDate,_tmpraceId,_tmpmotherCode,_tmpfatherCode,_tmpcountry,_tmpdescription,_tmplinkedDetails,_tmpexploitationId,_tmpspecies,_tmpstate)
        // Rows are added in the order the query produced them.
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Maps rows exactly as queryAll does. This is the method createFlow runs for observeAll on every
   * re-query.
   */
  private fun queryAllForFlow(_sql: String, _connection: SQLiteConnection): List<AnimalToImport> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
      val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
      val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      val _columnIndexOfLinkedRecord: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
      val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
      val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
      val _columnIndexOfMotherCode: Int = getColumnIndexOrThrow(_stmt, "motherCode")
      val _columnIndexOfFatherCode: Int = getColumnIndexOrThrow(_stmt, "fatherCode")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfLinkedDetails: Int = getColumnIndexOrThrow(_stmt, "stage")
      val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _result: MutableList<AnimalToImport> = mutableListOf()
      while (_stmt.step()) {
        val _item: AnimalToImport
        val _tmpid: String
        _tmpid = _stmt.getText(_columnIndexOfId)
        val _tmpcode: String
        _tmpcode = _stmt.getText(_columnIndexOfCode)
        val _tmpelectronicCode: String?
        if (_stmt.isNull(_columnIndexOfElectronicCode)) {
          _tmpelectronicCode = null
        } else {
          _tmpelectronicCode = _stmt.getText(_columnIndexOfElectronicCode)
        }
        val _tmppoultryNumber: String?
        if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
          _tmppoultryNumber = null
        } else {
          _tmppoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
        }
        val _tmptransponderCode: String?
        if (_stmt.isNull(_columnIndexOfTransponderCode)) {
          _tmptransponderCode = null
        } else {
          _tmptransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfLinkedRecord)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfLinkedRecord).toInt()
        }
        val _tmplinkedRecord: Gender?
        _tmplinkedRecord = if (_tmp == null) null else ModelConverters.codeToGender(_tmp)
        val _tmpbirthDate: LocalDate?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfBirthDate)
        }
        _tmpbirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpofficialBirthDate: LocalDate?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpofficialBirthDate = TimeConverters.parseLocalDate(_tmp_2)
        val _tmpraceId: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _tmpraceId = null
        } else {
          _tmpraceId = _stmt.getText(_columnIndexOfRaceId)
        }
        val _tmpmotherCode: String?
        if (_stmt.isNull(_columnIndexOfMotherCode)) {
          _tmpmotherCode = null
        } else {
          _tmpmotherCode = _stmt.getText(_columnIndexOfMotherCode)
        }
        val _tmpfatherCode: String?
        if (_stmt.isNull(_columnIndexOfFatherCode)) {
          _tmpfatherCode = null
        } else {
          _tmpfatherCode = _stmt.getText(_columnIndexOfFatherCode)
        }
        val _tmpcountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpcountry = null
        } else {
          _tmpcountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpdescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpdescription = null
        } else {
          _tmpdescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfLinkedDetails)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfLinkedDetails).toInt()
        }
        val _tmplinkedDetails: Stage?
        _tmplinkedDetails = if (_tmp_3 == null) null else ModelConverters.codeToStage(_tmp_3)
        val _tmpexploitationId: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpexploitationId = null
        } else {
          _tmpexploitationId = _stmt.getText(_columnIndexOfExploitationId)
        }
        val _tmpspecies: Species
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpspecies = ModelConverters.codeToSpecies(_tmp_4)
        val _tmpstate: VacaState?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        _tmpstate = if (_tmp_5 == null) null else ModelConverters.codeToState(_tmp_5)
        _item = AnimalToImport(_tmpid,_tmpcode,_tmpelectronicCode,_tmppoultryNumber,_tmptransponderCode,_tmplinkedRecord,_tmpbirthDate,_tmpofficialBirthDate,_tmpraceId,_tmpmotherCode,_tmpfatherCode,_tmpcountry,_tmpdescription,_tmplinkedDetails,_tmpexploitationId,_tmpspecies,_tmpstate)
        _result.add(_item)
      }
      // Each emission is a fresh list built on this call.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reads the rows of one state for getByState.
   */
  private
      fun queryByState(_sql: String, state: VacaState, _connection: SQLiteConnection): List<AnimalToImport> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The state is converted with stateToCode, the same function insertAdapter applies to the
      // state column, so rows are found only when both codes come from it.
      _stmt.bindLong(_argIndex, ModelConverters.stateToCode(state).toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
      val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
      val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      val _columnIndexOfLinkedRecord: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
      val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
      val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
      val _columnIndexOfMotherCode: Int = getColumnIndexOrThrow(_stmt, "motherCode")
      val _columnIndexOfFatherCode: Int = getColumnIndexOrThrow(_stmt, "fatherCode")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfLinkedDetails: Int = getColumnIndexOrThrow(_stmt, "stage")
      val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _result: MutableList<AnimalToImport> = mutableListOf()
      while (_stmt.step()) {
        val _item: AnimalToImport
        val _tmpid: String
        _tmpid = _stmt.getText(_columnIndexOfId)
        val _tmpcode: String
        _tmpcode = _stmt.getText(_columnIndexOfCode)
        val _tmpelectronicCode: String?
        if (_stmt.isNull(_columnIndexOfElectronicCode)) {
          _tmpelectronicCode = null
        } else {
          _tmpelectronicCode = _stmt.getText(_columnIndexOfElectronicCode)
        }
        val _tmppoultryNumber: String?
        if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
          _tmppoultryNumber = null
        } else {
          _tmppoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
        }
        val _tmptransponderCode: String?
        if (_stmt.isNull(_columnIndexOfTransponderCode)) {
          _tmptransponderCode = null
        } else {
          _tmptransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfLinkedRecord)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfLinkedRecord).toInt()
        }
        val _tmplinkedRecord: Gender?
        _tmplinkedRecord = if (_tmp == null) null else ModelConverters.codeToGender(_tmp)
        val _tmpbirthDate: LocalDate?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfBirthDate)
        }
        _tmpbirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpofficialBirthDate: LocalDate?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpofficialBirthDate = TimeConverters.parseLocalDate(_tmp_2)
        val _tmpraceId: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _tmpraceId = null
        } else {
          _tmpraceId = _stmt.getText(_columnIndexOfRaceId)
        }
        val _tmpmotherCode: String?
        if (_stmt.isNull(_columnIndexOfMotherCode)) {
          _tmpmotherCode = null
        } else {
          _tmpmotherCode = _stmt.getText(_columnIndexOfMotherCode)
        }
        val _tmpfatherCode: String?
        if (_stmt.isNull(_columnIndexOfFatherCode)) {
          _tmpfatherCode = null
        } else {
          _tmpfatherCode = _stmt.getText(_columnIndexOfFatherCode)
        }
        val _tmpcountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpcountry = null
        } else {
          _tmpcountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpdescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpdescription = null
        } else {
          _tmpdescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfLinkedDetails)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfLinkedDetails).toInt()
        }
        val _tmplinkedDetails: Stage?
        _tmplinkedDetails = if (_tmp_3 == null) null else ModelConverters.codeToStage(_tmp_3)
        val _tmpexploitationId: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpexploitationId = null
        } else {
          _tmpexploitationId = _stmt.getText(_columnIndexOfExploitationId)
        }
        val _tmpspecies: Species
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpspecies = ModelConverters.codeToSpecies(_tmp_4)
        val _tmpstate: VacaState?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        _tmpstate = if (_tmp_5 == null) null else ModelConverters.codeToState(_tmp_5)
        _item = AnimalToImport(_tmpid,_tmpcode,_tmpelectronicCode,_tmppoultryNumber,_tmptransponderCode,_tmplinkedRecord,_tmpbirthDate,_tmpofficialBirthDate,_tmpraceId,_tmpmotherCode,_tmpfatherCode,_tmpcountry,_tmpdescription,_tmplinkedDetails,_tmpexploitationId,_tmpspecies,_tmpstate)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  private
      /**
       * Uses the same binding and mapping as queryByState and serves observeByState on each
       * re-query.
       */
      fun queryByStateForFlow(_sql: String, state: VacaState, _connection: SQLiteConnection): List<AnimalToImport> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, ModelConverters.stateToCode(state).toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
      val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
      val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      val _columnIndexOfLinkedRecord: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
      val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
      val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
      val _columnIndexOfMotherCode: Int = getColumnIndexOrThrow(_stmt, "motherCode")
      val _columnIndexOfFatherCode: Int = getColumnIndexOrThrow(_stmt, "fatherCode")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfLinkedDetails: Int = getColumnIndexOrThrow(_stmt, "stage")
      val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _result: MutableList<AnimalToImport> = mutableListOf()
      while (_stmt.step()) {
        val _item: AnimalToImport
        val _tmpid: String
        _tmpid = _stmt.getText(_columnIndexOfId)
        val _tmpcode: String
        _tmpcode = _stmt.getText(_columnIndexOfCode)
        val _tmpelectronicCode: String?
        if (_stmt.isNull(_columnIndexOfElectronicCode)) {
          _tmpelectronicCode = null
        } else {
          _tmpelectronicCode = _stmt.getText(_columnIndexOfElectronicCode)
        }
        val _tmppoultryNumber: String?
        if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
          _tmppoultryNumber = null
        } else {
          _tmppoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
        }
        val _tmptransponderCode: String?
        if (_stmt.isNull(_columnIndexOfTransponderCode)) {
          _tmptransponderCode = null
        } else {
          _tmptransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfLinkedRecord)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfLinkedRecord).toInt()
        }
        val _tmplinkedRecord: Gender?
        _tmplinkedRecord = if (_tmp == null) null else ModelConverters.codeToGender(_tmp)
        val _tmpbirthDate: LocalDate?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfBirthDate)
        }
        _tmpbirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpofficialBirthDate: LocalDate?
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpofficialBirthDate = TimeConverters.parseLocalDate(_tmp_2)
        val _tmpraceId: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _tmpraceId = null
        } else {
          _tmpraceId = _stmt.getText(_columnIndexOfRaceId)
        }
        val _tmpmotherCode: String?
        if (_stmt.isNull(_columnIndexOfMotherCode)) {
          _tmpmotherCode = null
        } else {
          _tmpmotherCode = _stmt.getText(_columnIndexOfMotherCode)
        }
        val _tmpfatherCode: String?
        if (_stmt.isNull(_columnIndexOfFatherCode)) {
          _tmpfatherCode = null
        } else {
          _tmpfatherCode = _stmt.getText(_columnIndexOfFatherCode)
        }
        val _tmpcountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpcountry = null
        } else {
          _tmpcountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpdescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpdescription = null
        } else {
          _tmpdescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfLinkedDetails)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfLinkedDetails).toInt()
        }
        val _tmplinkedDetails: Stage?
        _tmplinkedDetails = if (_tmp_3 == null) null else ModelConverters.codeToStage(_tmp_3)
        val _tmpexploitationId: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpexploitationId = null
        } else {
          _tmpexploitationId = _stmt.getText(_columnIndexOfExploitationId)
        }
        val _tmpspecies: Species
        val _tmp_4: Int
        _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpspecies = ModelConverters.codeToSpecies(_tmp_4)
        val _tmpstate: VacaState?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        _tmpstate = if (_tmp_5 == null) null else ModelConverters.codeToState(_tmp_5)
        _item = AnimalToImport(_tmpid,_tmpcode,_tmpelectronicCode,_tmppoultryNumber,_tmptransponderCode,_tmplinkedRecord,_tmpbirthDate,_tmpofficialBirthDate,_tmpraceId,_tmpmotherCode,_tmpfatherCode,_tmpcountry,_tmpdescription,_tmplinkedDetails,_tmpexploitationId,_tmpspecies,_tmpstate)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds the 14 placeholders of observeFiltered's SQL and maps the matching rows. The
   * placeholders are numbered by their place in the SQL text, so each value is bound once per use.
   * code fills positions 1 to 7, raceId 8 and 9, exploitationId 10 and 11, gender 12 and 13, and
   * state 14.
   */
  private
      fun queryFiltered(
    _sql: String,
    code: String?,
    raceId: String?,
    exploitationId: String?,
    gender: Gender?,
    state: VacaState,
    _connection: SQLiteConnection,
  ): List<AnimalToImport> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Position 1 is the code IS NULL test. A null code binds NULL everywhere and switches the
      // whole code filter off.
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      // Positions 2 and 3 feed length(?)=0 and the case-insensitive prefix match UPPER(code) LIKE
      // UPPER(?) || '%'.
      _argIndex = 2
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      _argIndex = 3
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      // Positions 4 and 5 check that the input contains no ASCII letter with NOT GLOB. They then
      // match the last five characters of the code, only for species codes 2 and 3.
      _argIndex = 4
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      _argIndex = 5
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      // Positions 6 and 7 do the same for the last four characters of every other species. Because
      // LIKE is used, a % or _ typed into code acts as a wildcard in all of these matches.
      _argIndex = 6
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      _argIndex = 7
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      // raceId fills the IS NULL test at 8 and the equality at 9. A null raceId lets every race
      // through, while a non-null one also drops rows whose raceId is NULL.
      _argIndex = 8
      if (raceId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, raceId)
      }
      _argIndex = 9
      if (raceId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, raceId)
      }
      // exploitationId is bound the same way at 10 and 11. It only narrows further within the
      // farms that the import test already allows.
      _argIndex = 10
      if (exploitationId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, exploitationId)
      }
      _argIndex = 11
      if (exploitationId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, exploitationId)
      }
      _argIndex = 12
      // Gender is converted twice, once per placeholder, with the same genderToCode that
      // insertAdapter uses.
      val _tmp: Int? = gender?.let { ModelConverters.genderToCode(it) }
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp.toLong())
      }
      _argIndex = 13
      val _tmp_1: Int? = gender?.let { ModelConverters.genderToCode(it) }
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
      }
      _argIndex = 14
      // state is never null here, so position 14 always carries a code and the state filter is
      // always on.
      _stmt.bindLong(_argIndex, ModelConverters.stateToCode(state).toLong())
      // Column lookups happen after all 14 bindings, as in the other readers.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _columnIndexOfElectronicCode: Int = getColumnIndexOrThrow(_stmt, "electronicCode")
      val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
      val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      val _columnIndexOfLinkedRecord: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
      val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
      val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
      val _columnIndexOfMotherCode: Int = getColumnIndexOrThrow(_stmt, "motherCode")
      val _columnIndexOfFatherCode: Int = getColumnIndexOrThrow(_stmt, "fatherCode")
      val _columnIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfLinkedDetails: Int = getColumnIndexOrThrow(_stmt, "stage")
      val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _result: MutableList<AnimalToImport> = mutableListOf()
      while (_stmt.step()) {
        val _item: AnimalToImport
        val _tmpid: String
        _tmpid = _stmt.getText(_columnIndexOfId)
        val _tmpcode: String
        _tmpcode = _stmt.getText(_columnIndexOfCode)
        val _tmpelectronicCode: String?
        if (_stmt.isNull(_columnIndexOfElectronicCode)) {
          _tmpelectronicCode = null
        } else {
          _tmpelectronicCode = _stmt.getText(_columnIndexOfElectronicCode)
        }
        val _tmppoultryNumber: String?
        if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
          _tmppoultryNumber = null
        } else {
          _tmppoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
        }
        val _tmptransponderCode: String?
        if (_stmt.isNull(_columnIndexOfTransponderCode)) {
          _tmptransponderCode = null
        } else {
          _tmptransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
        }
        // The temporary names here run two higher than in the other readers, for example _tmp_2
        // for gender, because _tmp and _tmp_1 already hold the bound gender codes.
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfLinkedRecord)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfLinkedRecord).toInt()
        }
        val _tmplinkedRecord: Gender?
        _tmplinkedRecord = if (_tmp_2 == null) null else ModelConverters.codeToGender(_tmp_2)
        val _tmpbirthDate: LocalDate?
        val _tmp_3: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getText(_columnIndexOfBirthDate)
        }
        _tmpbirthDate = TimeConverters.parseLocalDate(_tmp_3)
        val _tmpofficialBirthDate: LocalDate?
        val _tmp_4: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpofficialBirthDate = TimeConverters.parseLocalDate(_tmp_4)
        val _tmpraceId: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _tmpraceId = null
        } else {
          _tmpraceId = _stmt.getText(_columnIndexOfRaceId)
        }
        val _tmpmotherCode: String?
        if (_stmt.isNull(_columnIndexOfMotherCode)) {
          _tmpmotherCode = null
        } else {
          _tmpmotherCode = _stmt.getText(_columnIndexOfMotherCode)
        }
        val _tmpfatherCode: String?
        if (_stmt.isNull(_columnIndexOfFatherCode)) {
          _tmpfatherCode = null
        } else {
          _tmpfatherCode = _stmt.getText(_columnIndexOfFatherCode)
        }
        val _tmpcountry: String?
        if (_stmt.isNull(_columnIndexOfCountry)) {
          _tmpcountry = null
        } else {
          _tmpcountry = _stmt.getText(_columnIndexOfCountry)
        }
        val _tmpdescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpdescription = null
        } else {
          _tmpdescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfLinkedDetails)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfLinkedDetails).toInt()
        }
        val _tmplinkedDetails: Stage?
        _tmplinkedDetails = if (_tmp_5 == null) null else ModelConverters.codeToStage(_tmp_5)
        val _tmpexploitationId: String?
        if (_stmt.isNull(_columnIndexOfExploitationId)) {
          _tmpexploitationId = null
        } else {
          _tmpexploitationId = _stmt.getText(_columnIndexOfExploitationId)
        }
        val _tmpspecies: Species
        val _tmp_6: Int
        _tmp_6 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpspecies = ModelConverters.codeToSpecies(_tmp_6)
        val _tmpstate: VacaState?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        _tmpstate = if (_tmp_7 == null) null else ModelConverters.codeToState(_tmp_7)
        _item = AnimalToImport(_tmpid,_tmpcode,_tmpelectronicCode,_tmppoultryNumber,_tmptransponderCode,_tmplinkedRecord,_tmpbirthDate,_tmpofficialBirthDate,_tmpraceId,_tmpmotherCode,_tmpfatherCode,_tmpcountry,_tmpdescription,_tmplinkedDetails,_tmpexploitationId,_tmpspecies,_tmpstate)
        _result.add(_item)
      }
      // Rows arrive already sorted by the ORDER BY CODE clause, and the list keeps that order.
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs a statement that returns no rows, using the SQL supplied by the caller.
   */
  private fun executeDelete(_sql: String, _connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // A DELETE finishes in one step, so the Boolean from step is not needed.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports no converters for Room to supply; ModelConverters and TimeConverters are called
   * directly by name throughout this class.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

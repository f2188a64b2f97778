/*
 * Keeps a one-column table of selected animal ids and exposes the cows whose ids appear in it.
 * insertAll and deleteAll write that table. getCustomFilteredAnimals reads it back once.
 * observeVacas joins it with the vaca table and re-queries as either table changes, so writes
 * through this class reach open observers. Each query prepares one statement, reads every row into
 * a list inside the database callback, and closes the statement in a finally block even when
 * reading throws.
 */
package net.zalvitro.ui.movements.create

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.collections.emptyList
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor as Color
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species as VacaSpecies
import net.zalvitro.models.enums.Stage as VacaStage
import net.zalvitro.models.enums.VacaState

/**
 * Implements CustomFilteredAnimalDao over the given RoomDatabase, holding only that database and
 * one insert adapter, so an instance carries no per-call state between queries.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class FilteredAnimalDaoImpl(
  __db: RoomDatabase,
) : CustomFilteredAnimalDao {
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by every insertAll call; it holds the INSERT text and binds one
   * entity's animalId to the statement's single placeholder.
   */
  private val __insertAdapterOfCustomFilteredAnimal: EntityInsertAdapter<CustomFilteredAnimal>
  init {
    this.__db = __db
    this.__insertAdapterOfCustomFilteredAnimal = object : EntityInsertAdapter<CustomFilteredAnimal>() {
      // OR ABORT means a row that breaks a table constraint stops the statement with an error
      // instead of being skipped or replacing the existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `CustomFilteredAnimal` (`animalId`) VALUES (?)"

      protected override fun bind(statement: SQLiteStatement, entity: CustomFilteredAnimal) {
        // SQLite placeholders are 1-based, so index 1 is the only "?" in the INSERT text.
        statement.bindText(1, entity.animalId)
      }
    }
  }

  /**
   * Arguments are (not read-only, in a transaction), so the whole list goes in as one unit: if the
   * third of five rows aborts, the two rows already inserted are rolled back with it and the call
   * throws. An empty list inserts nothing.
   */
  public override suspend fun insertAll(animals: List<CustomFilteredAnimal>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCustomFilteredAnimal.insert(_connection, animals)
  }

  /**
   * Returns the ids in whatever order SQLite yields them, since the query has no ORDER BY, and
   * returns an empty list when the table has no rows.
   */
  public override suspend fun getCustomFilteredAnimals(): List<CustomFilteredAnimal> {
    val _sql: String = "SELECT * FROM CustomFilteredAnimal"
    // Read-only and outside a transaction, because a single SELECT needs no grouping with other
    // statements.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looks up the column by name once, before the loop, and throws if the result has no
        // animalId column; every row then reads that same index.
        val _columnIndexOfAnimalId: Int = getColumnIndexOrThrow(_stmt, "animalId")
        val _result: MutableList<CustomFilteredAnimal> = mutableListOf<CustomFilteredAnimal>()
        while (_stmt.step()) {
          val _item: CustomFilteredAnimal
          val _tmpAnimalId: String
          // Read as non-null text, so each row becomes one CustomFilteredAnimal with just that id.
          _tmpAnimalId = _stmt.getText(_columnIndexOfAnimalId)
          _item = CustomFilteredAnimal(_tmpAnimalId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The Flow runs the join when collected and runs it again whenever Room marks vaca or
   * CustomFilteredAnimal as changed. Inserting an id of an existing cow therefore adds that cow to
   * the next emitted list.
   */
  public override fun observeVacas(): Flow<List<Vaca>> {
    // An inner join, so cows without a matching id are left out, and ids that match no cow add
    // nothing to the result.
    val _sql: String = "SELECT * FROM vaca JOIN CustomFilteredAnimal ON vaca.id == CustomFilteredAnimal.animalId"
    // The false argument runs each re-query outside a transaction. The table array names the
    // tables whose changes trigger a new emission, and it must list every table the SQL reads.
    return createFlow(__db, false, arrayOf("vaca", "CustomFilteredAnimal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // All column indexes are resolved by name once per query run and reused for every row, and
        // a missing column fails the whole query before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfBornPlace: Int = getColumnIndexOrThrow(_stmt, "bornPlace")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfFucked: Int = getColumnIndexOrThrow(_stmt, "fucked")
        val _columnIndexOfPregnant: Int = getColumnIndexOrThrow(_stmt, "pregnant")
        val _columnIndexOfSick: Int = getColumnIndexOrThrow(_stmt, "sick")
        val _columnIndexOfMissingEarTag: Int = getColumnIndexOrThrow(_stmt, "missingEarTag")
        val _columnIndexOfNfcTagId: Int = getColumnIndexOrThrow(_stmt, "nfcTagId")
        val _columnIndexOfHerdId: Int = getColumnIndexOrThrow(_stmt, "herdId")
        val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
        val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
        val _result: MutableList<Vaca> = mutableListOf<Vaca>()
        while (_stmt.step()) {
          val _item: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus is read without a null check and narrowed from Long to Int, because the
          // model field takes a non-null Int.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPoultryNumber: String?
          if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
            _tmpPoultryNumber = null
          } else {
            _tmpPoultryNumber = _stmt.getText(_columnIndexOfPoultryNumber)
          }
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          // The stored text, or null, goes to TimeConverters.parseLocalDate, which decides how a
          // stored date string becomes a LocalDate.
          val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          val _tmpGender: Gender?
          if (_tmp_1 == null) {
            _tmpGender = null
          } else {
            _tmpGender = ModelConverters.toGender(_tmp_1)
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_columnIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_columnIndexOfBornPlace)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          val _tmpState: VacaState?
          if (_tmp_2 == null) {
            _tmpState = null
          } else {
            _tmpState = ModelConverters.toVacaState(_tmp_2)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          val _tmpFucked: Boolean?
          val _tmp_4: Int? = _tmp_3
          if (_tmp_4 == null) {
            _tmpFucked = null
          } else {
            _tmpFucked = _tmp_4 != 0
          }
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          val _tmpPregnant: Boolean?
          val _tmp_6: Int? = _tmp_5
          if (_tmp_6 == null) {
            _tmpPregnant = null
          } else {
            _tmpPregnant = _tmp_6 != 0
          }
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          val _tmpSick: Boolean?
          val _tmp_8: Int? = _tmp_7
          if (_tmp_8 == null) {
            _tmpSick = null
          } else {
            _tmpSick = _tmp_8 != 0
          }
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          val _tmpMissingEarTag: Boolean?
          val _tmp_10: Int? = _tmp_9
          if (_tmp_10 == null) {
            _tmpMissingEarTag = null
          } else {
            _tmpMissingEarTag = _tmp_10 != 0
          }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_columnIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_columnIndexOfNfcTagId)
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_columnIndexOfHerdId)
          }
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          // Parsed with the same converter as birthDate, so both date columns follow one stored
          // format.
          val _tmpOfficialBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp_11)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            // colorTag is kept as a raw Int and gets no enum conversion, unlike coatColor further
            // down.
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmp_12: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          val _tmpStage: VacaStage?
          if (_tmp_12 == null) {
            _tmpStage = null
          } else {
            _tmpStage = ModelConverters.toVacaStage(_tmp_12)
          }
          val _tmpSpecies: VacaSpecies
          val _tmp_13: Int
          // species is the only enum column read without an isNull check, because the Vaca
          // parameter it fills is non-nullable.
          _tmp_13 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toVacaSpecies(_tmp_13)
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          val _tmpCoatColor: Color?
          if (_tmp_14 == null) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = ModelConverters.toColor(_tmp_14)
          }
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_columnIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          // The arguments are positional, so their order must match the parameter order of Vaca's
          // constructor. Reordering or adding a Vaca parameter means updating this call and the
          // column reads above it.
          _item = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          _result.add(_item)
        }
        // Each emission is a new list built from scratch; nothing is carried over from the
        // previous run of the query.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM CustomFilteredAnimal"
    // Runs as a write inside a transaction, like insertAll, so open observeVacas flows see the
    // table change and emit again.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // One step executes the DELETE. An empty table simply deletes nothing, and the step result
        // is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list, so the database is handed no converter instances for this class. The
     * conversions above call ModelConverters and TimeConverters directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

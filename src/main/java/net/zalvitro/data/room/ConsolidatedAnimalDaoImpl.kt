/*
 * Stores and reads ConsolidatedAnimal rows in a Room SQLite database by implementing
 * ConsolidatedAnimalDao with hand-bound prepared statements. Writes go through three entity
 * adapters created once in init, and each write runs inside a write transaction. Reads prepare a
 * SELECT, turn each column back into a Kotlin value through ModelConverters and TimeConverters,
 * and close the statement in a finally block. observeById and observeDetailsById return Flows that
 * run their query again when the listed tables change. observeDetailsById steps its animal row
 * twice around four private relation loaders, which fill key maps with Race, ConsolidatedFarm,
 * score and parent records before it builds the detail object.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.Race
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.enums.AnimalValidator
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.ValidationStatus as Validation

/**
 * Implements every ConsolidatedAnimalDao operation against the single RoomDatabase passed to the
 * constructor. Every query method resolves its own columns, binds its own parameters and converts
 * its own rows, so the methods share nothing but the database and the three adapters. All integer
 * columns are read with getLong and narrowed with toInt, which keeps only the low 32 bits. A
 * stored value such as 4294967297 therefore comes back as 1. Enum columns hold integer codes, and
 * the ModelConverters functions turn those codes into Gender, Species and the other enum types.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ConsolidatedAnimalDaoImpl(
  __db: RoomDatabase,
) : ConsolidatedAnimalDao {
  /**
   * Source of connections and transactions for every method. Each method passes it to
   * performSuspending or createFlow and never opens a connection itself.
   */
  private val __db: RoomDatabase

  /**
   * Shared by insert and insertAll. The single-item and list overloads of the same adapter write
   * the rows.
   */
  private val __insertAdapterOfConsolidatedAnimal: EntityInsertAdapter<ConsolidatedAnimal>

  /**
   * Used only by delete. Its handle call receives the open connection from performSuspending, so
   * the delete runs inside that call's transaction.
   */
  private val __deleteAdapterOfConsolidatedAnimal: EntityDeleteOrUpdateAdapter<ConsolidatedAnimal>

  /**
   * Shared by update and updateAll. The single-item call uses handle and the list call uses
   * handleMultiple.
   */
  private val __updateAdapterOfConsolidatedAnimal: EntityDeleteOrUpdateAdapter<ConsolidatedAnimal>
  /**
   * Assigns all four read-only fields exactly once, before any DAO method can run. The adapters
   * hold no reference to the database, because each call hands them a connection.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfConsolidatedAnimal = ConsolidatedAnimalInsertAdapter()
    this.__deleteAdapterOfConsolidatedAnimal = ConsolidatedAnimalDeleteAdapter()
    this.__updateAdapterOfConsolidatedAnimal = ConsolidatedAnimalUpdateAdapter()
  }

  /**
   * The arguments false and true ask performSuspending for a writable connection inside a
   * transaction. If the adapter throws, the transaction is not committed.
   */
  public override suspend fun insert(animal: ConsolidatedAnimal) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfConsolidatedAnimal.insert(_connection, animal)
    }
  }

  /**
   * The whole list goes through one transaction and one adapter call. If row five of ten fails,
   * none of the ten rows are committed, because the transaction rolls back on the exception.
   */
  public override suspend fun insertAll(animals: List<ConsolidatedAnimal>) {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfConsolidatedAnimal.insert(_connection, animals)
    }
  }

  /**
   * Runs the delete adapter in its own write transaction. Any count of affected rows that handle
   * might report is not passed back to the caller.
   */
  public override suspend fun delete(animal: ConsolidatedAnimal) {
    return performSuspending(__db, false, true) { _connection ->
      __deleteAdapterOfConsolidatedAnimal.handle(_connection, animal)
    }
  }

  /**
   * Writes one animal through the update adapter in a write transaction. The function returns
   * nothing, so the caller cannot tell from it whether a row matched.
   */
  public override suspend fun update(animal: ConsolidatedAnimal) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfConsolidatedAnimal.handle(_connection, animal)
    }
  }

  /**
   * Updates the whole list with one handleMultiple call in a single transaction. A failure
   * part-way leaves earlier rows of the list uncommitted.
   */
  public override suspend fun updateAll(animals: List<ConsolidatedAnimal>) {
    return performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfConsolidatedAnimal.handleMultiple(_connection, animals)
    }
  }

  /**
   * Returns the animal whose id equals the argument, or null when no row matches. It maps all 20
   * columns into a ConsolidatedAnimal in the order the constructor expects.
   */
  public override suspend fun getById(id: String): ConsolidatedAnimal? {
    // LIMIT 1 caps the result at one row, so a single step decides between a result and null.
    val _sql: String = "SELECT * FROM ConsolidatedAnimal WHERE id == ? LIMIT 1"
    // The arguments true and false give a read-only connection without a transaction, which is
    // enough for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, so the single id argument binds at index 1. Result
        // column indexes start at 0.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name because SELECT * takes its column order from the table
        // definition. getColumnIndexOrThrow fails at once when a column is missing, instead of
        // building an animal from the wrong positions.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfConsolidatedAnimalValidator: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalValidator")
        val _columnIndexOfFarmId: Int = getColumnIndexOrThrow(_stmt, "farmId")
        val _columnIndexOfRacePoints: Int = getColumnIndexOrThrow(_stmt, "racePoints")
        val _columnIndexOfCalvingIntervalDays: Int = getColumnIndexOrThrow(_stmt,
            "calvingIntervalDays")
        val _columnIndexOfCalvingEase: Int = getColumnIndexOrThrow(_stmt, "calvingEase")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfDnaTested: Int = getColumnIndexOrThrow(_stmt, "dnaTested")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCurrentAnimalId: Int = getColumnIndexOrThrow(_stmt, "currentAnimalId")
        val _columnIndexOfConsolidationOrigin: Int = getColumnIndexOrThrow(_stmt,
            "consolidationOrigin")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        // Declared without a value so that both branches below must assign it before it is
        // returned.
        val _result: ConsolidatedAnimal?
        if (_stmt.step()) {
          val _tmpId: String
          // id, code and farmerAssociationId are read with no isNull check. The code treats these
          // three columns as never NULL, because the constructor takes them as non-null String.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus comes back from SQLite as a 64-bit integer and is narrowed to the Int that
          // the model field uses.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          // birthDate is stored as text and parsed by TimeConverters.parseLocalDate. The parser
          // also receives null when the column is NULL.
          val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          // The validator is stored as an integer code. The column is read without an isNull check
          // and decoded by ModelConverters.validatorFromCode.
          _tmpConsolidatedAnimalValidator = ModelConverters.validatorFromCode(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          // racePoints, calvingIntervalDays and calvingEase are nullable integers. NULL stays null
          // and any other value is narrowed with toInt.
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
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
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          // Turns the stored integer into a nullable Boolean. 0 gives false, any other value (1, 2
          // or -1) gives true, and NULL gives null.
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          // gender, species, consolidationOrigin and validation are all required integer codes,
          // each decoded by its own ModelConverters function.
          _tmpGender = ModelConverters.genderFromCode(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.speciesFromCode(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = ModelConverters.originFromCode(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: Validation
          _tmpValidation = ModelConverters.validationFromCode(_stmt.getLong(_columnIndexOfValidation).toInt())
          // The arguments are positional, so their order must match the ConsolidatedAnimal
          // constructor exactly. Adding or reordering a field in the model means changing every
          // such call in this class.
          _result = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
        } else {
          _result = null
        }
        _result
      } finally {
        // The finally block closes the statement on every path: a found row, no row, or an
        // exception thrown by a converter.
        _stmt.close()
      }
    }
  }

  /**
   * Returns every ConsolidatedAnimal row, decoded the same way as in getById. An empty table gives
   * an empty list. Without ORDER BY, the order is whatever SQLite returns.
   */
  public override suspend fun getAll(): List<ConsolidatedAnimal> {
    val _sql: String = "SELECT * FROM ConsolidatedAnimal"
    // This is a read-only single SELECT, so it needs no transaction. The whole table is loaded
    // into memory in one call.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are resolved once, before the loop, and then reused for every row the
        // statement steps through.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfConsolidatedAnimalValidator: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalValidator")
        val _columnIndexOfFarmId: Int = getColumnIndexOrThrow(_stmt, "farmId")
        val _columnIndexOfRacePoints: Int = getColumnIndexOrThrow(_stmt, "racePoints")
        val _columnIndexOfCalvingIntervalDays: Int = getColumnIndexOrThrow(_stmt,
            "calvingIntervalDays")
        val _columnIndexOfCalvingEase: Int = getColumnIndexOrThrow(_stmt, "calvingEase")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfDnaTested: Int = getColumnIndexOrThrow(_stmt, "dnaTested")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCurrentAnimalId: Int = getColumnIndexOrThrow(_stmt, "currentAnimalId")
        val _columnIndexOfConsolidationOrigin: Int = getColumnIndexOrThrow(_stmt,
            "consolidationOrigin")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        // The list starts empty and gains one animal per row stepped, so its size equals the
        // table's row count.
        val _result: MutableList<ConsolidatedAnimal> = mutableListOf()
        // Each step moves to the next row. The loop ends when step returns false after the last
        // row.
        while (_stmt.step()) {
          val _item: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          // The validator code is required here too. A NULL in that column would be read by
          // getLong rather than rejected.
          _tmpConsolidatedAnimalValidator = ModelConverters.validatorFromCode(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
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
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          // Same mapping as before: a stored 0 gives false, anything else non-NULL gives true, and
          // NULL gives null.
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.genderFromCode(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.speciesFromCode(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = ModelConverters.originFromCode(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: Validation
          _tmpValidation = ModelConverters.validationFromCode(_stmt.getLong(_columnIndexOfValidation).toInt())
          // A new ConsolidatedAnimal is built for each row, so no row shares an object with
          // another.
          _item = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns all animals whose dirtyStatus equals the argument exactly. For example, an argument of
   * 1 matches only rows storing 1. No matching row gives an empty list.
   */
  public override suspend fun getByDirtyStatus(dirtyStatus: Int): List<ConsolidatedAnimal> {
    val _sql: String = "SELECT * FROM ConsolidatedAnimal WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The Int argument is widened to Long because SQLite binds integers as 64-bit values.
        _stmt.bindLong(_argIndex, dirtyStatus.toLong())
        // The lookups by name are the same as in getAll. They are repeated because each method
        // prepares its own statement.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfConsolidatedAnimalValidator: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalValidator")
        val _columnIndexOfFarmId: Int = getColumnIndexOrThrow(_stmt, "farmId")
        val _columnIndexOfRacePoints: Int = getColumnIndexOrThrow(_stmt, "racePoints")
        val _columnIndexOfCalvingIntervalDays: Int = getColumnIndexOrThrow(_stmt,
            "calvingIntervalDays")
        val _columnIndexOfCalvingEase: Int = getColumnIndexOrThrow(_stmt, "calvingEase")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfDnaTested: Int = getColumnIndexOrThrow(_stmt, "dnaTested")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCurrentAnimalId: Int = getColumnIndexOrThrow(_stmt, "currentAnimalId")
        val _columnIndexOfConsolidationOrigin: Int = getColumnIndexOrThrow(_stmt,
            "consolidationOrigin")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        val _result: MutableList<ConsolidatedAnimal> = mutableListOf()
        while (_stmt.step()) {
          val _item: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          // A NULL birthDate is passed to parseLocalDate as null, and the field's value is
          // whatever the parser returns for it.
          val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          _tmpConsolidatedAnimalValidator = ModelConverters.validatorFromCode(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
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
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.genderFromCode(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.speciesFromCode(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = ModelConverters.originFromCode(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: Validation
          _tmpValidation = ModelConverters.validationFromCode(_stmt.getLong(_columnIndexOfValidation).toInt())
          // Rows come back in SQLite's order, since the SQL has no ORDER BY.
          _item = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns those of the given ids that exist in the table with dirtyStatus 0. The SQL has one
   * placeholder per id, so ["a","b","c"] gives "... WHERE id IN (?,?,?) AND dirtyStatus=0".
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM ConsolidatedAnimal WHERE id IN (")
    val _inputSize: Int = ids.size
    // Adds exactly ids.size placeholders. An empty list produces "IN ()", which SQLite accepts and
    // which matches no row, so the result is empty.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    // The SQL text is built before the connection is taken, because it depends only on the list
    // size and not on the database.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The ids are bound in list order starting at index 1, matching the placeholders one to
        // one. A duplicate id fills two placeholders, but the row still matches only once.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          // Index 0 is the only selected column, id. It is read as text with no null check.
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        // Ids not found in the table, or found with another dirtyStatus, are left out. The result
        // can be shorter than the input and carries no order.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Complement of findCleanIds within the existing rows: the given ids whose dirtyStatus is
   * anything but 0. An id absent from the table appears in neither method's result.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM ConsolidatedAnimal WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    // dirtyStatus!=0 excludes 0 and includes every other stored value, positive or negative. A
    // NULL dirtyStatus would match neither this condition nor the one in findCleanIds.
    _stringBuilder.append(") AND dirtyStatus!=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        // Each returned row contributes one id. The list holds as many entries as there are
        // matching rows.
        while (_stmt.step()) {
          val _item_1: String
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the ids of all rows whose dirtyStatus is not 2, so rows storing 0 or 1 are included.
   * The SQL takes no parameters.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM ConsolidatedAnimal WHERE dirtyStatus!=2"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        // The whole id column of the matching rows is collected in one pass. An empty table gives
        // an empty list.
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Looks up an animal by its code column rather than by id. LIMIT 1 means that if several rows
   * share a code, only the first one SQLite returns is used, and which one that is is not fixed
   * without an ORDER BY.
   */
  public override suspend fun findByCode(code: String): ConsolidatedAnimal? {
    val _sql: String = "SELECT * FROM ConsolidatedAnimal WHERE code == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The code argument binds as text at index 1, so any characters in it are matched as a
        // value, not as SQL.
        _stmt.bindText(_argIndex, code)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfConsolidatedAnimalValidator: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalValidator")
        val _columnIndexOfFarmId: Int = getColumnIndexOrThrow(_stmt, "farmId")
        val _columnIndexOfRacePoints: Int = getColumnIndexOrThrow(_stmt, "racePoints")
        val _columnIndexOfCalvingIntervalDays: Int = getColumnIndexOrThrow(_stmt,
            "calvingIntervalDays")
        val _columnIndexOfCalvingEase: Int = getColumnIndexOrThrow(_stmt, "calvingEase")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfDnaTested: Int = getColumnIndexOrThrow(_stmt, "dnaTested")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCurrentAnimalId: Int = getColumnIndexOrThrow(_stmt, "currentAnimalId")
        val _columnIndexOfConsolidationOrigin: Int = getColumnIndexOrThrow(_stmt,
            "consolidationOrigin")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        // Either the one decoded row or null. The decoding is identical to getById.
        val _result: ConsolidatedAnimal?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          _tmpConsolidatedAnimalValidator = ModelConverters.validatorFromCode(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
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
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.genderFromCode(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.speciesFromCode(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = ModelConverters.originFromCode(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: Validation
          _tmpValidation = ModelConverters.validationFromCode(_stmt.getLong(_columnIndexOfValidation).toInt())
          // The animal is built with the same positional field order as in the other readers.
          _result = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that runs the SELECT again whenever the ConsolidatedAnimal table is written,
   * and emits the decoded animal or null. Deleting the watched row makes the next emission null.
   */
  public override fun observeById(id: String): Flow<ConsolidatedAnimal?> {
    val _sql: String = "SELECT * FROM ConsolidatedAnimal WHERE id = ? LIMIT 1"
    // The false argument runs each re-query without a transaction, because only one statement is
    // involved. The array lists the single table whose changes trigger a re-query.
    return createFlow(__db, false, arrayOf("ConsolidatedAnimal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The id is bound again on every re-run, because each emission prepares a new statement
        // inside the block.
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfConsolidatedAnimalValidator: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalValidator")
        val _columnIndexOfFarmId: Int = getColumnIndexOrThrow(_stmt, "farmId")
        val _columnIndexOfRacePoints: Int = getColumnIndexOrThrow(_stmt, "racePoints")
        val _columnIndexOfCalvingIntervalDays: Int = getColumnIndexOrThrow(_stmt,
            "calvingIntervalDays")
        val _columnIndexOfCalvingEase: Int = getColumnIndexOrThrow(_stmt, "calvingEase")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfDnaTested: Int = getColumnIndexOrThrow(_stmt, "dnaTested")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCurrentAnimalId: Int = getColumnIndexOrThrow(_stmt, "currentAnimalId")
        val _columnIndexOfConsolidationOrigin: Int = getColumnIndexOrThrow(_stmt,
            "consolidationOrigin")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        // Each emission builds a fresh ConsolidatedAnimal from the row, or null when the id is
        // gone.
        val _result: ConsolidatedAnimal?
        if (_stmt.step()) {
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          _tmpConsolidatedAnimalValidator = ModelConverters.validatorFromCode(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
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
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.genderFromCode(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.speciesFromCode(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = ModelConverters.originFromCode(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: Validation
          _tmpValidation = ModelConverters.validationFromCode(_stmt.getLong(_columnIndexOfValidation).toInt())
          _result = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
        } else {
          _result = null
        }
        // The block's value is what the Flow emits for this run.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow of the animal together with its race, farm, scores, mother and father. Writes
   * to any of the four listed tables re-run the whole block, so editing a score or a parent row
   * also produces a new emission.
   */
  public override fun observeDetailsById(id: String): Flow<ConsolidatedAnimalDetail?> {
    val _sql: String = "SELECT * FROM ConsolidatedAnimal WHERE id = ? LIMIT 1"
    // The true argument runs the block in a transaction, so the animal row and the related queries
    // read one consistent state of the database.
    return createFlow(__db, true, arrayOf("Race", "ConsolidatedFarm",
        "ConsolidatedAnimalScore", "ConsolidatedAnimal")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfFarmerAssociationId: Int = getColumnIndexOrThrow(_stmt,
            "farmerAssociationId")
        val _columnIndexOfConsolidatedAnimalValidator: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalValidator")
        val _columnIndexOfFarmId: Int = getColumnIndexOrThrow(_stmt, "farmId")
        val _columnIndexOfRacePoints: Int = getColumnIndexOrThrow(_stmt, "racePoints")
        val _columnIndexOfCalvingIntervalDays: Int = getColumnIndexOrThrow(_stmt,
            "calvingIntervalDays")
        val _columnIndexOfCalvingEase: Int = getColumnIndexOrThrow(_stmt, "calvingEase")
        val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
        val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
        val _columnIndexOfDnaTested: Int = getColumnIndexOrThrow(_stmt, "dnaTested")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCurrentAnimalId: Int = getColumnIndexOrThrow(_stmt, "currentAnimalId")
        val _columnIndexOfConsolidationOrigin: Int = getColumnIndexOrThrow(_stmt,
            "consolidationOrigin")
        val _columnIndexOfValidation: Int = getColumnIndexOrThrow(_stmt, "validation")
        // Relation maps are keyed by foreign key value. They start with null values, which the
        // loaders later replace with the records they find.
        val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
        val _collectionCurrentConsolidatedAnimal: MutableMap<String, ConsolidatedFarm?> =
            mutableMapOf()
        // Scores are one-to-many, so each animal id maps to a mutable list instead of a single
        // nullable record.
        val _collectionScores: MutableMap<String, MutableList<ConsolidatedAnimalScore>> =
            mutableMapOf()
        val _collectionMother: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
        val _collectionFather: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
        // This first pass only collects keys. Because of LIMIT 1, it runs at most once.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfRaceId)
          }
          // A NULL raceId adds no key, so the race loader runs no query and the detail's race
          // stays null.
          if (_tmpKey != null) {
            _collectionRace[_tmpKey] = null
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfFarmId)
          }
          if (_tmpKey_1 != null) {
            _collectionCurrentConsolidatedAnimal[_tmpKey_1] = null
          }
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          // Every stepped row gets an empty score list, even an animal with no scores. That lets
          // getValue below always find the key.
          if (_tmpKey_2 !in _collectionScores) {
            _collectionScores[_tmpKey_2] = mutableListOf()
          }
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfMotherId)
          }
          // Mother and father keys go into separate maps. The same parent loader is then called
          // once for each map.
          if (_tmpKey_3 != null) {
            _collectionMother[_tmpKey_3] = null
          }
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpKey_4 != null) {
            _collectionFather[_tmpKey_4] = null
          }
        }
        // reset rewinds the statement to before its first row, so the second pass can step through
        // the same result again. SQLite keeps the bound id across a reset.
        _stmt.reset()
        // The loaders run on the same connection, inside the block's transaction. Each one fills
        // its map in place, and keys with no matching row keep a null value.
        __fetchRelationshipRaceAsPublicDataBaseModelsRace(_connection, _collectionRace)
        __fetchRelationshipConsolidatedFarmAsPublicModelsConsolidatedFarm(_connection,
            _collectionCurrentConsolidatedAnimal)
        __fetchRelationshipConsolidatedAnimalScoreAsPublicModelsConsolidatedAnimalScore(_connection,
            _collectionScores)
        // The parent loader is called twice, once for the mother map and once for the father map.
        // Each call runs its own IN query on the ConsolidatedAnimal table.
        __fetchRelationshipConsolidatedAnimalAsPublicModelsConsolidatedAnimal(_connection,
            _collectionMother)
        __fetchRelationshipConsolidatedAnimalAsPublicModelsConsolidatedAnimal(_connection,
            _collectionFather)
        val _result: ConsolidatedAnimalDetail?
        if (_stmt.step()) {
          val _tmpAnimal: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          _tmpConsolidatedAnimalValidator = ModelConverters.validatorFromCode(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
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
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.genderFromCode(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.speciesFromCode(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = ModelConverters.originFromCode(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: Validation
          _tmpValidation = ModelConverters.validationFromCode(_stmt.getLong(_columnIndexOfValidation).toInt())
          // The animal part of the detail is decoded exactly as in getById.
          _tmpAnimal =
              ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          // raceId is read a second time, as the key for the map lookup, rather than reusing the
          // value already decoded.
          val _tmpRaceId_1: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId_1 = null
          } else {
            _tmpRaceId_1 = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpRaceKey: String? = _tmpRaceId_1
          val _tmpRaceCollection: Race?
          if (_tmpRaceKey != null) {
            _tmpRaceCollection = _collectionRace[_tmpRaceKey]
          } else {
            _tmpRaceCollection = null
          }
          var _tmpRace: Race?
          if (_tmpRaceKey != null) {
            _tmpRace = _tmpRaceCollection
          } else {
            _tmpRace = null
          }
          val _tmpFarmId_1: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId_1 = null
          } else {
            _tmpFarmId_1 = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpFarmKey: String? = _tmpFarmId_1
          val _tmpFarmCollection: ConsolidatedFarm?
          if (_tmpFarmKey != null) {
            // The farm lookup uses _collectionCurrentConsolidatedAnimal, the map that the farm
            // loader filled with ConsolidatedFarm records.
            _tmpFarmCollection = _collectionCurrentConsolidatedAnimal[_tmpFarmKey]
          } else {
            _tmpFarmCollection = null
          }
          var _tmpFarm: ConsolidatedFarm?
          if (_tmpFarmKey != null) {
            _tmpFarm = _tmpFarmCollection
          } else {
            _tmpFarm = null
          }
          val _tmpScoresCollectionKey: String
          _tmpScoresCollectionKey = _stmt.getText(_columnIndexOfId)
          val _tmpScoresCollection: MutableList<ConsolidatedAnimalScore>
          // getValue throws when a key is missing. The first pass stored this same id, so the
          // lookup succeeds, and an animal with no scores gets the empty list.
          _tmpScoresCollection = _collectionScores.getValue(_tmpScoresCollectionKey)
          val _tmpMotherId_1: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId_1 = null
          } else {
            _tmpMotherId_1 = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpMotherKey: String? = _tmpMotherId_1
          val _tmpMotherCollection: ConsolidatedAnimal?
          if (_tmpMotherKey != null) {
            // A motherId that names no existing animal gives a null mother, even though the id
            // field on the animal itself is set.
            _tmpMotherCollection = _collectionMother[_tmpMotherKey]
          } else {
            _tmpMotherCollection = null
          }
          val _tmpMother: ConsolidatedAnimal?
          if (_tmpMotherKey != null) {
            _tmpMother = _tmpMotherCollection
          } else {
            _tmpMother = null
          }
          val _tmpFatherId_1: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId_1 = null
          } else {
            _tmpFatherId_1 = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmpFatherKey: String? = _tmpFatherId_1
          val _tmpFatherCollection: ConsolidatedAnimal?
          if (_tmpFatherKey != null) {
            _tmpFatherCollection = _collectionFather[_tmpFatherKey]
          } else {
            _tmpFatherCollection = null
          }
          val _tmpFather: ConsolidatedAnimal?
          if (_tmpFatherKey != null) {
            _tmpFather = _tmpFatherCollection
          } else {
            _tmpFather = null
          }
          // Combines the animal with its five resolved relations. Every nullable relation is null
          // whenever its key was NULL or matched no row.
          _result = ConsolidatedAnimalDetail(_tmpAnimal,_tmpRace,_tmpFarm,_tmpScoresCollection,_tmpMother,_tmpFather)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row whose id is in the list, in one write transaction. Ids that do not exist are
   * ignored, and an empty list builds "IN ()", which deletes nothing.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM ConsolidatedAnimal WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The SQL is built outside the transaction. Only the prepare, bind and step run on the write
    // connection.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // A DELETE needs just one step, which executes it. The number of deleted rows is not read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills a map of race id to Race by querying the Race table for all keys at once. Keys with no
   * matching row keep their null value.
   */
  private fun __fetchRelationshipRaceAsPublicDataBaseModelsRace(_connection: SQLiteConnection,
      _map: MutableMap<String, Race?>) {
    // An empty map means no race key was collected, so no query runs at all.
    if (_map.isEmpty()) {
      return
    }
    // Above 999 keys, the IN list would need more than 999 bound parameters. recursiveFetchMap
    // hands this method smaller maps instead, and each chunk of at most 999 keys takes the direct
    // path below.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        __fetchRelationshipRaceAsPublicDataBaseModelsRace(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column list is written out explicitly, so its positions are fixed. That is why the
    // indexes after id can be the literal numbers 1 through 6.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is prepared and bound before the try block. Only the reading part is covered
    // by the finally that closes it.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Iterating the map's keys gives each key one placeholder, in the same order
    // appendPlaceholders wrote them.
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      // getColumnIndex returns -1 rather than throwing. If id is missing, the loader returns and
      // leaves every map value null.
      if (_columnIndexOfId == -1) {
        return
      }
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfDibCode: Int = 3
      val _columnIndexOfCodeFr: Int = 4
      val _columnIndexOfTextFr: Int = 5
      val _columnIndexOfSpecies: Int = 6
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_columnIndexOfId)
        // Only ids that are keys of the map are stored, so a row can never add a new entry to the
        // map.
        if (_key in _map) {
          val _item_1: Race?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          // On Race, species is optional. A NULL code yields a null Species instead of being
          // passed to speciesFromCode.
          if (_tmp == null) {
            _tmpSpecies = null
          } else {
            _tmpSpecies = ModelConverters.speciesFromCode(_tmp)
          }
          _item_1 =
              Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          // Overwrites the null placeholder for this key with the loaded race, which the caller
          // then reads from the same map.
          _map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map of farm id to ConsolidatedFarm with the same pattern as the race loader: return on
   * an empty map, chunk above 999 keys, then run one IN query.
   */
  private
      fun __fetchRelationshipConsolidatedFarmAsPublicModelsConsolidatedFarm(_connection: SQLiteConnection,
      _map: MutableMap<String, ConsolidatedFarm?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        __fetchRelationshipConsolidatedFarmAsPublicModelsConsolidatedFarm(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The six columns are listed in a fixed order, which the literal indexes 1 through 5 below
    // rely on.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`farmerAssociationId`,`code`,`name`,`shortCode` FROM `ConsolidatedFarm` WHERE `id` IN (")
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
      // A missing id column ends the load early and leaves every farm in the map null.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfFarmerAssociationId: Int = 2
      val _columnIndexOfCode: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfShortCode: Int = 5
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_columnIndexOfId)
        if (_key in _map) {
          val _item_1: ConsolidatedFarm?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpFarmerAssociationId: String
          // farmerAssociationId is read as required text. code, name and shortCode may each be
          // NULL.
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpShortCode: String?
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(_columnIndexOfShortCode)
          }
          _item_1 =
              ConsolidatedFarm(_tmpId,_tmpDirtyStatus,_tmpFarmerAssociationId,_tmpCode,_tmpName,_tmpShortCode)
          // Replaces the null placeholder for this farm id with the decoded farm.
          _map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends scores to a list per animal id by selecting ConsolidatedAnimalScore rows whose
   * animalId is among the map's keys. It is one-to-many, so the map values are lists that this
   * method extends rather than replaces.
   */
  private
      fun __fetchRelationshipConsolidatedAnimalScoreAsPublicModelsConsolidatedAnimalScore(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<ConsolidatedAnimalScore>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The second argument, true, differs from the other loaders because this map holds lists
      // instead of single values.
      recursiveFetchMap(_map, true) { _tmpMap ->
        __fetchRelationshipConsolidatedAnimalScoreAsPublicModelsConsolidatedAnimalScore(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The match is on animalId, not on the score's own id, so one key can collect any number of
    // rows.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`animalId`,`date`,`score` FROM `ConsolidatedAnimalScore` WHERE `animalId` IN (")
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
      // animalId is looked up by name only to check that it exists. The fixed list puts it at
      // index 2, the same position as _columnIndexOfAnimalId_1.
      val _columnIndexOfAnimalId: Int = getColumnIndex(_stmt, "animalId")
      if (_columnIndexOfAnimalId == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfAnimalId_1: Int = 2
      val _columnIndexOfDate: Int = 3
      val _columnIndexOfScore: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfAnimalId)
        // A row whose animalId is not a key is skipped. Each matching row adds one score, in
        // SQLite's order, since the SQL has no ORDER BY.
        val _tmpRelation: MutableList<ConsolidatedAnimalScore>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ConsolidatedAnimalScore
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(_columnIndexOfAnimalId_1)
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          // The score date is required. A NULL column, or a text that parseInstant turns into
          // null, makes error throw IllegalStateException, which ends the whole detail query.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_1
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          _item_1 = ConsolidatedAnimalScore(_tmpId,_tmpDirtyStatus,_tmpAnimalId,_tmpDate,_tmpScore)
          // The score is added to the list object that the caller already holds from its map, so
          // no value has to be written back.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map of animal id to ConsolidatedAnimal for parent lookups. It is called once with the
   * mother keys and once with the father keys.
   */
  private fun
      __fetchRelationshipConsolidatedAnimalAsPublicModelsConsolidatedAnimal(_connection: SQLiteConnection,
      _map: MutableMap<String, ConsolidatedAnimal?>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        __fetchRelationshipConsolidatedAnimalAsPublicModelsConsolidatedAnimal(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Lists all 20 ConsolidatedAnimal columns in the order the constructor takes them, so each
    // literal index below equals that field's position.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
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
      // Without an id column there is nothing to key on, so the parents stay null.
      if (_columnIndexOfId == -1) {
        return
      }
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfCode: Int = 2
      val _columnIndexOfName: Int = 3
      val _columnIndexOfBirthDate: Int = 4
      val _columnIndexOfRaceId: Int = 5
      val _columnIndexOfFarmerAssociationId: Int = 6
      val _columnIndexOfConsolidatedAnimalValidator: Int = 7
      val _columnIndexOfFarmId: Int = 8
      val _columnIndexOfRacePoints: Int = 9
      val _columnIndexOfCalvingIntervalDays: Int = 10
      val _columnIndexOfCalvingEase: Int = 11
      val _columnIndexOfMotherId: Int = 12
      val _columnIndexOfFatherId: Int = 13
      val _columnIndexOfDnaTested: Int = 14
      val _columnIndexOfGender: Int = 15
      val _columnIndexOfSpecies: Int = 16
      val _columnIndexOfCurrentAnimalId: Int = 17
      val _columnIndexOfConsolidationOrigin: Int = 18
      val _columnIndexOfValidation: Int = 19
      while (_stmt.step()) {
        val _key: String
        _key = _stmt.getText(_columnIndexOfId)
        // Parents not found by id keep their null value, so the detail reports no mother or no
        // father.
        if (_key in _map) {
          val _item_1: ConsolidatedAnimal?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          _tmpConsolidatedAnimalValidator = ModelConverters.validatorFromCode(_stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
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
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.genderFromCode(_stmt.getLong(_columnIndexOfGender).toInt())
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.speciesFromCode(_stmt.getLong(_columnIndexOfSpecies).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = ModelConverters.originFromCode(_stmt.getLong(_columnIndexOfConsolidationOrigin).toInt())
          val _tmpValidation: Validation
          _tmpValidation = ModelConverters.validationFromCode(_stmt.getLong(_columnIndexOfValidation).toInt())
          _item_1 =
              ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          // Stores the decoded parent under its own id, replacing the placeholder that
          // observeDetailsById put there.
          _map[_key] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * getRequiredConverters returns an empty list. The ModelConverters and TimeConverters functions
   * are called directly, so the database supplies no converter instances to this DAO.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

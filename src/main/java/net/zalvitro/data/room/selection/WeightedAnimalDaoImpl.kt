/*
 * Stores and reads weight entries for animals in the WeightedAnimal table of a Room database. Each
 * entry is one animal id, an integer weight and an instant. Single-row calls insert-or-replace,
 * fetch or delete by animal id. The two list calls join each entry to its Vaca row plus herd,
 * race, nursing and last-seen data. They then attach the mother Vaca and the tag list, which two
 * private loaders fill in a second round of queries on the same connection between two passes over
 * one result set.
 */
package net.zalvitro.data.room.selection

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
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.WeighedAnimalData
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.WeightEntry
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Every public method runs its SQL through the single RoomDatabase held in __db. performSuspending
 * and createFlow pick the connection and decide whether a transaction wraps the block. Statements
 * are prepared per call and closed in finally, so no statement outlives one call.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "LocalVariableName", "REDUNDANT_PROJECTION", "SpreadOperator", "UNCHECKED_CAST")
public class WeightedAnimalDaoImpl(
  __db: RoomDatabase,
) : WeightedAnimalDao {
  /**
   * Set once in init from the constructor parameter of the same name, and passed to every
   * performSuspending and createFlow call.
   */
  private val __db: RoomDatabase

  /**
   * Built once in init and reused by each replaceWeightedAnimal call. It owns the INSERT text and
   * the binding of a WeightEntry's three fields.
   */
  private val __insertAdapterOfWeightEntry: EntityInsertAdapter<WeightEntry>
  init {
    this.__db = __db
    this.__insertAdapterOfWeightEntry = object : EntityInsertAdapter<WeightEntry>() {
      // INSERT OR REPLACE means a row that breaks a uniqueness constraint of WeightedAnimal is
      // deleted and the new row inserted, so saving again overwrites instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `WeightedAnimal` (`animalId`,`weight`,`date`) VALUES (?,?,?)"


      // Bind indices 1 to 3 follow the column list in createQuery. Reordering the columns there
      // means renumbering these binds to match.
      protected override fun bind(statement: SQLiteStatement, entity: WeightEntry) {
        statement.bindText(1, entity.animalId)
        // Weight is stored as an integer column, so the Int widens to Long without loss.
        statement.bindLong(2, entity.weight.toLong())
        // The instant is stored as text through TimeConverters. A null result is bound as SQL NULL
        // rather than passed to bindText.
        val _tmp: String? = TimeConverters.formatInstant(entity.date)
        if (_tmp == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmp)
        }
      }


    }
  }

  /**
   * Runs with a writable connection inside a transaction, so the insert either completes or leaves
   * the table untouched.
   */
  public override suspend fun replaceWeightedAnimal(weight: WeightEntry): Unit = performSuspending(__db, false, true) { _connection ->
    this@WeightedAnimalDaoImpl.__insertAdapterOfWeightEntry.insert(_connection, weight)
  }


  /**
   * Returns the entry for animalId, or null when no row matches. When several rows match, only the
   * first row SQLite steps to is used.
   */
  public override suspend fun getWeightedAnimal(animalId: String): WeightEntry? {
    // In SQLite "==" is the same equality test as "=", so this matches the delete query below.
    val _sql: String = "SELECT * FROM WeightedAnimal WHERE animalId == ?"
    // Opens a read-only connection without a transaction. A single SELECT needs no atomic
    // grouping.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, animalId)
        // Column positions are looked up by name from SELECT *, so a table with reordered columns
        // still maps correctly. A missing column throws before any row is read.
        val _columnIndexOfAnimalId: Int = getColumnIndexOrThrow(_stmt, "animalId")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _result: WeightEntry?
        if (_stmt.step()) {
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfAnimalId)
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfDate)
          }
          val _tmp_3: Instant
          // A stored NULL date, or one the converter cannot turn into an Instant, reaches error().
          // That throws IllegalStateException instead of building a WeightEntry with a missing
          // date.
          val _tmp_4: Instant? = TimeConverters.parseInstant(_tmp_2)
          if (_tmp_4 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmp_3 = _tmp_4
          }
          _result = WeightEntry(
            animalId = _tmp,
            weight = _tmp_1,
            date = _tmp_3,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        // Closing in finally releases the statement even when error() or a getter throws mid-row.
        _stmt.close()
      }
    }
  }

  /**
   * Returns a Flow that reruns the whole query and emits a fresh list whenever Room reports a
   * change to any table named below. Nothing runs until the Flow is collected.
   */
  public override fun observeWeightedAnimalRows(): Flow<List<WeighedAnimalData>> {
    // The inner JOIN keeps only weight entries whose animal id exists in Vaca, and the species IN
    // subquery drops animals whose species is not listed in selectedspecie. An empty
    // selectedspecie table therefore gives an empty list. raceName is NULL when the animal has no
    // race or its race id equals the fixed id in the CASE. The nursed-child subquery is DISTINCT
    // and the last-seen subquery is grouped by vacaId, so neither can repeat a weight row. For
    // example, animal A with gender 0 and stage 3, named as motherId by a Vaca row with state 0
    // and stage 0, gets nursing 1. lastSeenInstant is the latest Event date of the given type for
    // that animal, or NULL if none exists.
    val _sql: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant , weightedanimal.weight AS weight, weightedanimal.date AS weightDate  FROM WeightedAnimal weightedanimal JOIN vaca vaca ON vaca.id = weightedanimal.animalId  LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  ORDER BY weightedanimal.date"
    // These are the tables whose changes retrigger the Flow. They include VacaTag and Tag, which
    // only the tag loader reads, so tag edits also cause a new emission.
    val _tmpTableNames: Array<String> = arrayOf("Vaca", "VacaTag", "Tag", "WeightedAnimal", "vaca", "Herd", "Race", "Event", "selectedspecie")
    // The true flag runs each query in a transaction, so the main SELECT and the two loader
    // queries see the same database state.
    return createFlow(__db, true, _tmpTableNames) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Every index is resolved by name before the first step. A renamed column in Vaca or a
        // renamed alias in the SQL throws here rather than producing wrong values.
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
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalId")
        val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
        val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
        val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
        val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfWeightDate: Int = getColumnIndexOrThrow(_stmt, "weightDate")
        // Both maps are keyed by Vaca id. Mothers are filled by loadVacasById and tag lists by
        // loadTagsByVacaId between the two passes over _stmt.
        val _collectionMotherVaca: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _collectionTagList: MutableMap<String, MutableList<Tag>> = mutableMapOf<String,
            MutableList<Tag>>()
        // First pass: collect the keys of the related mothers and tags
        while (_stmt.step()) {
          // Rows without a mother id add no key, so loadVacasById never queries for a NULL id.
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey != null) {
            // The null value is a placeholder that loadVacasById overwrites when a matching Vaca
            // row exists. Repeated mother ids collapse into one key. For example, rows with
            // mothers M1, M1 and none give the single key M1.
            _collectionMotherVaca.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // Every animal id gets an empty list even if it has no tags. This makes the later
          // getValue safe, and untagged animals end up with an empty list rather than null.
          if (!_collectionTagList.containsKey(_tmpKey_1)) {
            _collectionTagList.put(_tmpKey_1, mutableListOf<Tag>())
          }
        }
        // Rewinds the statement so the second loop reads the same rows from the start. Without it
        // the next step() would return false and the result would be empty.
        _stmt.reset()
        // Must run after the first pass has gathered every key and before the second pass reads
        // from the map.
        loadVacasById(_connection, _collectionMotherVaca)
        // Fills each animal's list in place. The lists placed in WeighedAnimalData below are these
        // same objects.
        loadTagsByVacaId(_connection, _collectionTagList)
        val _result: MutableList<WeighedAnimalData> = mutableListOf<WeighedAnimalData>()
        while (_stmt.step()) {
          val _tmpMother: Vaca?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
          }
          // A mother id with no matching Vaca row keeps its null placeholder, so _tmpMother is
          // null both when the animal has no mother id and when the mother row is absent.
          _tmpMother = if (_tmpKey_2 != null) _collectionMotherVaca[_tmpKey_2] else null
          val _tmpTags: MutableList<Tag>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          // getValue throws for a missing key. Every id read in this pass was inserted in the
          // first pass over the same rows, so the key is present.
          _tmpTags = _collectionTagList.getValue(_tmpKey_3)
          val _tmpHerdLocation: String?
          if (_stmt.isNull(_columnIndexOfHerdLocation)) {
            _tmpHerdLocation = null
          } else {
            _tmpHerdLocation = _stmt.getText(_columnIndexOfHerdLocation)
          }
          val _tmpRaceName: String?
          if (_stmt.isNull(_columnIndexOfRaceName)) {
            _tmpRaceName = null
          } else {
            _tmpRaceName = _stmt.getText(_columnIndexOfRaceName)
          }
          val _tmpNursing: Boolean
          // The CASE in the SQL always yields 0 or 1, so this column is never NULL and no isNull
          // check is made.
          _tmpNursing = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
          val _tmpLastSeenInstant: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastSeenInstant)
          }
          // No isNull guard on the result: an animal with no matching event keeps a null last-seen
          // instant.
          _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp)
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpWeightDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfWeightDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfWeightDate)
          }
          // Unlike lastSeenInstant, the weight date is required. A NULL or unparsable value aborts
          // the whole query with IllegalStateException.
          val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpWeightDate = _tmp_2
          }
          val _tmpAnimal: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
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
          val _tmpBirthDate: LocalDate?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_3)
          val _tmpGender: Gender?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null
          } else {
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfGender).toInt()
            _tmpGender = ModelConverters.toGender(_tmp_4)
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
          val _tmpState: VacaState?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfState).toInt()
            _tmpState = ModelConverters.toVacaState(_tmp_5)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          // This and the next three flag columns are nullable integers. NULL stays null, 0 becomes
          // false and any other value becomes true, so a missing flag remains distinct from false.
          val _tmpFucked: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp_6?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_7?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_8?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_9?.let { it != 0 }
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
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_10)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmpStage = null
          } else {
            val _tmp_11: Int
            _tmp_11 = _stmt.getLong(_columnIndexOfStage).toInt()
            _tmpStage = ModelConverters.toStage(_tmp_11)
          }
          // Species is read without an isNull check and always goes through
          // ModelConverters.toSpecies. Every row here has already passed the species IN filter, so
          // the column has a value.
          val _tmpSpecies: Species
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_12)
          val _tmpCoatColor: CoatColor?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmpCoatColor = null
          } else {
            val _tmp_13: Int
            _tmp_13 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
            _tmpCoatColor = ModelConverters.toCoatColor(_tmp_13)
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
          // The arguments are positional and follow the Vaca constructor order. Adding or
          // reordering Vaca properties requires updating this call, and the same calls in
          // getWeightedAnimalRows and loadVacasById.
          _tmpAnimal =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // Rows are added in query order, so the list is sorted by the stored weight date text as
          // SQLite compares it.
          _result.add(WeighedAnimalData(_tmpAnimal,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpMother,_tmpTags,_tmpWeight,_tmpWeightDate))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Performs the same query and two-pass assembly as observeWeightedAnimalRows, but returns one
   * snapshot instead of a Flow. Changes to the SQL or the row mapping must be made in both
   * methods.
   */
  public override suspend fun getWeightedAnimalRows(): List<WeighedAnimalData> {
    val _sql: String = "SELECT Vaca.* , herd.location AS herdLocation , (CASE WHEN race.id != 'dbff0310-948c-4c80-ae1b-f3121a530000' THEN race.name ELSE null END) as raceName , (CASE WHEN nursedChild.motherId IS NOT NULL THEN 1 ELSE 0 END) as nursing, lastSeenEvent.lastSeenDate as lastSeenInstant , weightedanimal.weight AS weight, weightedanimal.date AS weightDate  FROM WeightedAnimal weightedanimal JOIN vaca vaca ON vaca.id = weightedanimal.animalId  LEFT JOIN Herd herd on vaca.herdId = herd.id  LEFT JOIN Race race on vaca.raceId = race.id  LEFT JOIN (Select DISTINCT motherId FROM Vaca WHERE state = 0 AND stage = 0 ) nursedChild ON vaca.id = nursedChild.motherId AND Vaca.gender = 0 AND Vaca.stage = 3  LEFT JOIN (SELECT vacaId, max(date) AS lastSeenDate FROM Event WHERE eventType=28 GROUP BY vacaId) lastSeenEvent ON lastSeenEvent.vacaId = vaca.id  WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  ORDER BY weightedanimal.date"
    // Runs read-only inside a transaction, so the main SELECT and the follow-up mother and tag
    // queries see a consistent state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalId")
        val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
        val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
        val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
        val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
        val _columnIndexOfWeight: Int = getColumnIndexOrThrow(_stmt, "weight")
        val _columnIndexOfWeightDate: Int = getColumnIndexOrThrow(_stmt, "weightDate")
        val _collectionMotherVaca: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _collectionTagList: MutableMap<String, MutableList<Tag>> = mutableMapOf<String,
            MutableList<Tag>>()
        // First pass: collect the keys of the related mothers and tags
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey != null) {
            _collectionMotherVaca.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!_collectionTagList.containsKey(_tmpKey_1)) {
            _collectionTagList.put(_tmpKey_1, mutableListOf<Tag>())
          }
        }
        // As in the observing variant, this rewind lets the second loop revisit the rows after the
        // loaders have used the connection.
        _stmt.reset()
        loadVacasById(_connection, _collectionMotherVaca)
        loadTagsByVacaId(_connection, _collectionTagList)
        val _result: MutableList<WeighedAnimalData> = mutableListOf<WeighedAnimalData>()
        while (_stmt.step()) {
          val _tmpMother: Vaca?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
          }
          _tmpMother = if (_tmpKey_2 != null) _collectionMotherVaca[_tmpKey_2] else null
          val _tmpTags: MutableList<Tag>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          _tmpTags = _collectionTagList.getValue(_tmpKey_3)
          val _tmpHerdLocation: String?
          if (_stmt.isNull(_columnIndexOfHerdLocation)) {
            _tmpHerdLocation = null
          } else {
            _tmpHerdLocation = _stmt.getText(_columnIndexOfHerdLocation)
          }
          val _tmpRaceName: String?
          if (_stmt.isNull(_columnIndexOfRaceName)) {
            _tmpRaceName = null
          } else {
            _tmpRaceName = _stmt.getText(_columnIndexOfRaceName)
          }
          val _tmpNursing: Boolean
          _tmpNursing = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
          val _tmpLastSeenInstant: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastSeenInstant)
          }
          _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp)
          val _tmpWeight: Int
          _tmpWeight = _stmt.getLong(_columnIndexOfWeight).toInt()
          val _tmpWeightDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfWeightDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfWeightDate)
          }
          val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpWeightDate = _tmp_2
          }
          val _tmpAnimal: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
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
          val _tmpBirthDate: LocalDate?
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_3)
          val _tmpGender: Gender?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null
          } else {
            val _tmp_4: Int
            _tmp_4 = _stmt.getLong(_columnIndexOfGender).toInt()
            _tmpGender = ModelConverters.toGender(_tmp_4)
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
          val _tmpState: VacaState?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            val _tmp_5: Int
            _tmp_5 = _stmt.getLong(_columnIndexOfState).toInt()
            _tmpState = ModelConverters.toVacaState(_tmp_5)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp_6?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_7?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_8?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_9?.let { it != 0 }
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
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_10)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmpStage = null
          } else {
            val _tmp_11: Int
            _tmp_11 = _stmt.getLong(_columnIndexOfStage).toInt()
            _tmpStage = ModelConverters.toStage(_tmp_11)
          }
          val _tmpSpecies: Species
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_12)
          val _tmpCoatColor: CoatColor?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmpCoatColor = null
          } else {
            val _tmp_13: Int
            _tmp_13 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
            _tmpCoatColor = ModelConverters.toCoatColor(_tmp_13)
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
          _tmpAnimal =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          _result.add(WeighedAnimalData(_tmpAnimal,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpMother,_tmpTags,_tmpWeight,_tmpWeightDate))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes the entry for animalId. If no row matches, the DELETE affects nothing and the call
   * still returns normally.
   */
  public override suspend fun deleteWeightedAnimal(animalId: String) {
    val _sql: String = "DELETE FROM WeightedAnimal WHERE animalId = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, animalId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears every weight entry in one statement. Vaca rows and the other tables are untouched.
   */
  public override suspend fun deleteAllWeightedAnimals() {
    val _sql: String = "DELETE FROM WeightedAnimal"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills each key of _map with the Vaca whose id equals that key. Keys with no matching row keep
   * their existing value, which is null as set by the callers.
   */
  private fun loadVacasById(_connection: SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    val _mapKeySet: Set<String> = _map.keys
    // An empty key set would produce "IN ()", so the method returns before building any SQL.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks
    if (_map.size > 999) {
      // With more than 999 keys, recursiveFetchMap splits the work into smaller maps and calls
      // this method on each. That keeps each IN list within 999 bound parameters.
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVacasById(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The column order in this SELECT fixes the hard-coded indices below. For example, gender is
    // the sixth column and so index 5. Editing the list means renumbering those indices.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    // Adds one "?" per key, comma separated. For example, 3 keys give "?,?,?", matching the three
    // binds in the loop that follows.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    // Binding walks the same key set that sized the placeholders, so each index from 1 to
    // _inputSize receives exactly one id.
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // A -1 here means the key column is absent. The method then returns and leaves every map
      // value as it was.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions are safe because this method builds its own SELECT with an explicit column
      // list, unlike the SELECT * queries above.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfPoultryNumber: Int = 2
      val _columnIndexOfCode: Int = 3
      val _columnIndexOfBirthDate: Int = 4
      val _columnIndexOfGender: Int = 5
      val _columnIndexOfRaceId: Int = 6
      val _columnIndexOfBornPlace: Int = 7
      val _columnIndexOfExploitationId: Int = 8
      val _columnIndexOfMotherId: Int = 9
      val _columnIndexOfFatherId: Int = 10
      val _columnIndexOfState: Int = 11
      val _columnIndexOfDescription: Int = 12
      val _columnIndexOfFucked: Int = 13
      val _columnIndexOfPregnant: Int = 14
      val _columnIndexOfSick: Int = 15
      val _columnIndexOfMissingEarTag: Int = 16
      val _columnIndexOfNfcTagId: Int = 17
      val _columnIndexOfHerdId: Int = 18
      val _columnIndexOfOfficialBirthDate: Int = 19
      val _columnIndexOfColorTag: Int = 20
      val _columnIndexOfStage: Int = 21
      val _columnIndexOfSpecies: Int = 22
      val _columnIndexOfCoatColor: Int = 23
      val _columnIndexOfTransponderCode: Int = 24
      val _columnIndexOfConsolidatedAnimalId: Int = 25
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The id came back through the IN list, so it is normally one of the keys. The check skips
        // any row whose id is not a key.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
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
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender = null
          } else {
            val _tmp_1: Int
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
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
          val _tmpState: VacaState?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState = null
          } else {
            val _tmp_2: Int
            _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
            _tmpState = ModelConverters.toVacaState(_tmp_2)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp_3?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let { it != 0 }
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
          val _tmpOfficialBirthDate: LocalDate?
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmpStage = null
          } else {
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
            _tmpStage = ModelConverters.toStage(_tmp_8)
          }
          val _tmpSpecies: Species
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
          val _tmpCoatColor: CoatColor?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmpCoatColor = null
          } else {
            val _tmp_10: Int
            _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
            _tmpCoatColor = ModelConverters.toCoatColor(_tmp_10)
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
          _item_1 =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // Overwrites the null placeholder. A repeated id in the result would replace the earlier
          // Vaca with the later one.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each key's list the tags linked to that Vaca id through VacaTag. The lists must
   * already exist in the map. An id with no links keeps its list unchanged.
   */
  private fun loadTagsByVacaId(_connection: SQLiteConnection, _map: MutableMap<String,
      MutableList<Tag>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    // Large key sets are fetched in chunks
    if (_map.size > 999) {
      // The true argument marks the values as collections for recursiveFetchMap, which then calls
      // this method again on chunks of at most 999 keys.
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadTagsByVacaId(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The junction's vacaId is selected as the fifth column so each tag row can be routed back to
    // its animal. The inner join drops junction rows whose tagId has no Tag row.
    _stringBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`) WHERE _junction.`vacaId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Indices follow the explicit column order of the SELECT above, with vacaId last at 4.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfColor: Int = 3
      val _columnIndexOfVacaId: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfVacaId)
        // Rows for a vaca id that is not a key are skipped rather than creating a new list.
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
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
          // Each junction row adds one Tag. If VacaTag links the same tag to an animal twice, the
          // tag appears twice in that animal's list. For example, rows (A,t1), (A,t2) give A a
          // list of two tags, and a second key B with no rows keeps an empty list.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Holds the type-converter declaration for this DAO. The converter calls here use TimeConverters
   * and ModelConverters directly, not converter instances.
   */
  public companion object {
    /**
     * Always returns an empty list, so no converter classes have to be provided to this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

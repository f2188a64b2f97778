package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalWithWeight
import net.zalvitro.data.room.relations.MotherAndChildWithWeight
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species as Specie
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Each query method takes the connection as a parameter and prepares, steps and closes its own
 * statement, so the class holds no state.
 */
public class VacaDaoImpl() : VacaDao {
  private fun queryVacaWithDetails(
    sql: String,
    code: String?,
    searchText: String?,
    herdText: String?,
    tagText: String?,
    state: VacaState,
    stages: List<Stage>,
    _connection: SQLiteConnection,
  ): List<AnimalListData> {
    // Placeholders are bound by position, so the SQL must list them in this order: code at 1-2 and
    // 19-20, searchText at 3-13, herdText at 14-15, tagText at 16-18, state at 21, then one per
    // stage from 22. A null argument binds SQL NULL in every slot it fills.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      _argIndex = 2
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      _argIndex = 3
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 4
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 5
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 6
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 7
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 8
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 9
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 10
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 11
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 12
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 13
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 14
      if (herdText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, herdText)
      }
      _argIndex = 15
      if (herdText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, herdText)
      }
      _argIndex = 16
      if (tagText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, tagText)
      }
      _argIndex = 17
      if (tagText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, tagText)
      }
      _argIndex = 18
      if (tagText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, tagText)
      }
      _argIndex = 19
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      _argIndex = 20
      if (code == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, code)
      }
      _argIndex = 21
      _stmt.bindLong(_argIndex, ModelConverters.stateToCode(state).toLong())
      _argIndex = 22
      // Each stage takes the next index from 22 on, in list order, so the SQL needs exactly
      // stages.size placeholders there. For example, three stages fill 22, 23 and 24. An empty
      // list binds nothing past 21.
      for (_item: Stage in stages) {
        _stmt.bindLong(_argIndex, ModelConverters.extractCode(_item).toLong())
        _argIndex++
      }
      // Columns are looked up by name, so the SELECT may order them freely but must use these
      // exact names. A missing column throws here, before any row is read.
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
      val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
      val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
      val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
      val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
      // Each mother id maps to null here until loadVacas runs. Repeated mother ids collapse into
      // one key, so each mother is requested once.
      val motherIds: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
      // A row id seen twice keeps a single list, so both rows get the same list instance of tags.
      val animalIds: MutableMap<String, MutableList<String>> = mutableMapOf<String, MutableList<String>>()
      // First pass: collect the keys of related rows so they can be loaded in bulk.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_tmpKey != null) {
          motherIds[_tmpKey] = null
        }
        // The id is read without a null check, so every row is expected to have a non-null id.
        val _key: String = _stmt.getText(_columnIndexOfId)
        if (!animalIds.containsKey(_key)) {
          animalIds[_key] = mutableListOf()
        }
      }
      // This rewinds the statement so the second loop reads the same rows as the first. The bound
      // arguments stay in place, so the rows match as long as the data does not change between the
      // passes.
      _stmt.reset()
      // These loads must run after the first pass has gathered the keys and before the second pass
      // reads the maps.
      loadVacas(_connection, motherIds)
      loadTagsForVacas(_connection, animalIds)
      val _result: MutableList<AnimalListData> = mutableListOf()
      while (_stmt.step()) {
        val _tmpWithLocationHerdLocation: String?
        if (_stmt.isNull(_columnIndexOfHerdLocation)) {
          _tmpWithLocationHerdLocation = null
        } else {
          _tmpWithLocationHerdLocation = _stmt.getText(_columnIndexOfHerdLocation)
        }
        val _tmpWithLocationRaceName: String?
        if (_stmt.isNull(_columnIndexOfRaceName)) {
          _tmpWithLocationRaceName = null
        } else {
          _tmpWithLocationRaceName = _stmt.getText(_columnIndexOfRaceName)
        }
        val _tmpNursing: Boolean
        // nursing has no null check. Any nonzero value counts as true, so 2 reads as true.
        _tmpNursing = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
        val _tmpWithLocationLastSeenInstant: Instant?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfLastSeenInstant)
        }
        // A NULL column is passed to the converter as null instead of being skipped.
        _tmpWithLocationLastSeenInstant = TimeConverters.parseInstant(_tmp_1)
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
        val _tmp_2: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getText(_columnIndexOfBirthDate)
        }
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_2)
        val _tmpGender: Gender?
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        if (_tmp_3 == null) {
          _tmpGender = null
        } else {
          _tmpGender = ModelConverters.genderFromCode(_tmp_3)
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
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        if (_tmp_4 == null) {
          _tmpState = null
        } else {
          _tmpState = ModelConverters.stateFromCode(_tmp_4)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpFucked: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfFucked)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfFucked).toInt()
        }
        // This keeps three states: NULL stays null, 0 gives false, and any other value gives true.
        // pregnant, sick and missingEarTag follow the same rule.
        _tmpFucked = if (_tmp_5 == null) null else _tmp_5 != 0
        val _tmpPregnant: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        _tmpPregnant = if (_tmp_6 == null) null else _tmp_6 != 0
        val _tmpSick: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        _tmpSick = if (_tmp_7 == null) null else _tmp_7 != 0
        val _tmpMissingEarTag: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        _tmpMissingEarTag = if (_tmp_8 == null) null else _tmp_8 != 0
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
        val _tmp_9: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_9)
        val _tmpColorTag: Int?
        if (_stmt.isNull(_columnIndexOfColorTag)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        if (_tmp_10 == null) {
          _tmpStage = null
        } else {
          _tmpStage = ModelConverters.stageFromCode(_tmp_10)
        }
        // The species has no null check, so the column is treated as required. The other enum
        // columns allow NULL.
        val _tmpSpecies: Specie
        val _tmp_11: Int
        _tmp_11 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.specieFromCode(_tmp_11)
        val _tmpCoatColor: CoatColor?
        val _tmp_12: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_12 = null
        } else {
          _tmp_12 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        if (_tmp_12 == null) {
          _tmpCoatColor = null
        } else {
          _tmpCoatColor = ModelConverters.coatColorFromCode(_tmp_12)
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
        // Arguments are passed by position, so their order must match the Vaca constructor
        // parameter for parameter.
        val _tmpWithLocation: Vaca = Vaca(_tmpId,
            _tmpDirtyStatus,
            _tmpPoultryNumber,
            _tmpCode,
            _tmpBirthDate,
            _tmpGender,
            _tmpRaceId,
            _tmpBornPlace,
            _tmpExploitationId,
            _tmpMotherId,
            _tmpFatherId,
            _tmpState,
            _tmpDescription,
            _tmpFucked,
            _tmpPregnant,
            _tmpSick,
            _tmpMissingEarTag,
            _tmpNfcTagId,
            _tmpHerdId,
            _tmpOfficialBirthDate,
            _tmpColorTag,
            _tmpStage,
            _tmpSpecies,
            _tmpCoatColor,
            _tmpTransponderCode,
            _tmpConsolidatedAnimalId)
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfMotherId)
        }
        // The mother stays null when motherId is NULL, and also when the map entry was never
        // filled.
        val _tmpMotherVaca: Vaca? = if (_tmpKey_1 != null) {
          motherIds.get(_tmpKey_1)
        } else {
          null
        }
        // getValue throws if the id is missing. The first pass added every id it read, so this
        // holds only while both passes return the same rows.
        val _tmpWithLocationTags: MutableList<String> = animalIds.getValue(_stmt.getText(_columnIndexOfId))
        _result.add(AnimalListData(
            animalClassification = _tmpWithLocation,
            lastHerdLocation = _tmpWithLocationHerdLocation,
            raceName = _tmpWithLocationRaceName,
            isNursing = _tmpNursing,
            lastSeenInstant = _tmpWithLocationLastSeenInstant,
            motherVaca = _tmpMotherVaca,
            animalTags = _tmpWithLocationTags,
        ))
      }
      return _result
    } finally {
      // The statement is closed whether the method returns or throws, including a failed column
      // lookup. The connection belongs to the caller and is left open.
      _stmt.close()
    }
  }

  /**
   * Columns are read by position 0-2, so the SELECT must put the id text first, the instant second
   * and the text value third.
   */
  private fun queryInstantEntries(sql: String, _connection: SQLiteConnection): List<AnimalWithWeight> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      val _columnIndexOfCol0: Int = 0
      val _columnIndexOfCol1: Int = 1
      val _columnIndexOfCol2: Int = 2
      val _result: MutableList<AnimalWithWeight> = mutableListOf()
      while (_stmt.step()) {
        val _item: AnimalWithWeight
        val _tmpCol0: String
        _tmpCol0 = _stmt.getText(_columnIndexOfCol0)
        val _tmpCol1: Instant
        // A NULL or unparsable instant throws IllegalStateException through error(). That ends the
        // whole query, and no partial list is returned.
        _tmpCol1 = run {
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCol1)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCol1)
          }
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmp_1
          }
        }
        val _tmpCol2: String
        _tmpCol2 = _stmt.getText(_columnIndexOfCol2)
        _item = AnimalWithWeight(_tmpCol0,_tmpCol1,_tmpCol2)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Columns are read by position 0-3: mother id, animal id, instant, then text. The SELECT must
   * keep that order.
   */
  private fun queryChildWeightEvents(sql: String, _connection: SQLiteConnection): List<MotherAndChildWithWeight> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      val _columnIndexOfMotherId: Int = 0
      val _columnIndexOfAnimalId: Int = 1
      val _columnIndexOfCol2: Int = 2
      val _columnIndexOfCol3: Int = 3
      val _result: MutableList<MotherAndChildWithWeight> = mutableListOf()
      while (_stmt.step()) {
        val _item: MotherAndChildWithWeight
        val _tmpMotherId: String
        // Both ids are read without null checks, so the query must never return NULL in columns 0
        // or 1.
        _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
        val _tmpAnimalId: String
        _tmpAnimalId = _stmt.getText(_columnIndexOfAnimalId)
        val _tmpCol2: Instant
        // As in queryInstantEntries, an instant that comes back null throws and aborts the whole
        // result.
        _tmpCol2 = run {
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCol2)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCol2)
          }
          val _tmp_1: Instant? = TimeConverters.parseInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmp_1
          }
        }
        val _tmpCol3: String
        _tmpCol3 = _stmt.getText(_columnIndexOfCol3)
        _item = MotherAndChildWithWeight(_tmpMotherId,_tmpAnimalId,_tmpCol2,_tmpCol3)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This returns no converter classes. The converters here are called by name instead of being
     * supplied through this list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

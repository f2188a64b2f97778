package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Implements VacaDao by running SQL through SQLiteConnection and mapping each row by hand.
 */
public class VacaDaoImpl : VacaDao {
  public companion object {
    /**
     * Converters are called directly on ModelConverters and TimeConverters, so none are listed
     * here.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Runs _sql with the filters bound and returns one AnimalListDataWithSelection per row. Each row
   * gets its mother and its list of codes attached from the bulk loads.
   */
  private fun queryVacas(
    _sql: String,
    searchText: String?,
    searchPattern: String,
    onlyWeaned: Boolean,
    group1Pattern: String?,
    group2Pattern: String?,
    group3Pattern: String?,
    exploitationId: String?,
    includeVegan: Boolean?,
    includeVegetarian: Boolean?,
    gender: Gender?,
    includeDead: Boolean,
    fetchedStages: Set<Stage>,
    stageLen: Int,
    scannedTag: Boolean?,
    scanningEarTag: Boolean?,
    scanningPregMomMod: Boolean?,
    vacaState: VacaState,
    connection: SQLiteConnection,
  ): List<AnimalListDataWithSelection> {
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    try {
      // Values are bound by position and must follow the placeholder order of _sql. The same
      // argument is bound to several slots because the query uses it in several places. Changing
      // the SQL means recounting every index below.
      var _argIndex: Int = 1
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 2
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 3
      _stmt.bindText(_argIndex, searchPattern)
      _argIndex = 4
      // Booleans are bound as 1 or 0. This one is never null.
      _stmt.bindLong(_argIndex, if (onlyWeaned) 1L else 0L)
      _argIndex = 5
      // group1Pattern fills eleven consecutive slots, 5 through 15. Adding or removing one of its
      // uses in the SQL shifts every later index.
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 6
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 7
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 8
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 9
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 10
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 11
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 12
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 13
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 14
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 15
      if (group1Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group1Pattern)
      }
      _argIndex = 16
      if (group2Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group2Pattern)
      }
      _argIndex = 17
      if (group2Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group2Pattern)
      }
      _argIndex = 18
      if (group3Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group3Pattern)
      }
      _argIndex = 19
      if (group3Pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, group3Pattern)
      }
      _argIndex = 20
      if (exploitationId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, exploitationId)
      }
      _argIndex = 21
      if (exploitationId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, exploitationId)
      }
      _argIndex = 22
      if (exploitationId == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, exploitationId)
      }
      _argIndex = 23
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 24
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 25
      // Nullable flags are bound as NULL when unset, and as 1 or 0 otherwise.
      if (includeVegan == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (includeVegan) 1L else 0L)
      }
      _argIndex = 26
      if (includeVegan == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (includeVegan) 1L else 0L)
      }
      _argIndex = 27
      if (includeVegetarian == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (includeVegetarian) 1L else 0L)
      }
      _argIndex = 28
      if (includeVegetarian == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (includeVegetarian) 1L else 0L)
      }
      _argIndex = 29
      // Gender is bound by its integer code, and a null gender binds NULL.
      val _tmpGenderCode: Int? = if (gender == null) null else ModelConverters.genderToInt(gender)
      if (_tmpGenderCode == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpGenderCode.toLong())
      }
      _argIndex = 30
      val _tmpGenderCode_1: Int? = if (gender == null) null else ModelConverters.genderToInt(gender)
      if (_tmpGenderCode_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, _tmpGenderCode_1.toLong())
      }
      _argIndex = 31
      _stmt.bindLong(_argIndex, if (includeDead) 1L else 0L)
      _argIndex = 32
      // Each stage fills one consecutive placeholder, in the set's iteration order, using its
      // integer code. An empty set binds nothing here.
      for (_item in fetchedStages) {
        _stmt.bindLong(_argIndex, ModelConverters.stageToInt(_item).toLong())
        _argIndex++
      }
      // The slots after the stage list are computed from stageLen, not from the loop counter, so
      // stageLen must equal fetchedStages.size. With 3 stages they take 32, 33 and 34, scannedTag
      // lands on 35 and vacaState on 44.
      _argIndex = 32 + stageLen
      if (scannedTag == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scannedTag) 1L else 0L)
      }
      _argIndex = 33 + stageLen
      if (scanningEarTag == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scanningEarTag) 1L else 0L)
      }
      _argIndex = 34 + stageLen
      if (scanningPregMomMod == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scanningPregMomMod) 1L else 0L)
      }
      _argIndex = 35 + stageLen
      if (scannedTag == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scannedTag) 1L else 0L)
      }
      _argIndex = 36 + stageLen
      if (scanningEarTag == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scanningEarTag) 1L else 0L)
      }
      _argIndex = 37 + stageLen
      if (scanningPregMomMod == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scanningPregMomMod) 1L else 0L)
      }
      _argIndex = 38 + stageLen
      if (scanningEarTag == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scanningEarTag) 1L else 0L)
      }
      _argIndex = 39 + stageLen
      if (scannedTag == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scannedTag) 1L else 0L)
      }
      _argIndex = 40 + stageLen
      if (scanningPregMomMod == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindLong(_argIndex, if (scanningPregMomMod) 1L else 0L)
      }
      _argIndex = 41 + stageLen
      // vacaState takes the last slot, 41 + stageLen, and is always bound as its integer code.
      _stmt.bindLong(_argIndex, ModelConverters.vacaStateToInt(vacaState).toLong())
      // Column positions are looked up by name once, before reading. getColumnIndexOrThrow throws
      // if _sql does not select a column, so the query must return every one of these.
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
      val _columnIndexOfSelected: Int = getColumnIndexOrThrow(_stmt, "selected")
      val _vacasWithOffspringsMap: MutableMap<String, Vaca?> = mutableMapOf()
      val _vacasWithRelationMap: MutableMap<String, MutableList<String>> = mutableMapOf()
      // First pass collects the keys so the related mothers and lists can be loaded in bulk
      while (_stmt.step()) {
        val _key: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _key = null
        } else {
          _key = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_key != null) {
          // Several offspring of one mother collapse to a single key, so each mother is loaded
          // once.
          _vacasWithOffspringsMap.put(_key, null)
        }
        val _key_1: String
        _key_1 = _stmt.getText(_columnIndexOfId)
        // The list is created only once per id, so a repeated id keeps its single shared list
        // instead of getting a new one.
        if (!_vacasWithRelationMap.containsKey(_key_1)) {
          _vacasWithRelationMap.put(_key_1, mutableListOf())
        }
      }
      // reset() rewinds the statement so the second pass walks the same rows again. The values
      // bound above stay in place, so nothing is rebound.
      _stmt.reset()
      // Both loaders must run between the two passes, because the second pass reads the maps they
      // fill. A mother id still mapped to null after loading gives a null mother in the result.
      loadVacas(connection, _vacasWithOffspringsMap)
      loadTagsForVacas(connection, _vacasWithRelationMap)
      val _result: MutableList<AnimalListDataWithSelection> = mutableListOf()
      while (_stmt.step()) {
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
        // There is no null check here, and SQLite reads a NULL integer as 0, so a missing value
        // becomes false.
        _tmpNursing = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
        val _tmpLastSeenInstant: Instant
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfLastSeenInstant)
        }
        // The column may be NULL, and parseInstant receives null in that case.
        _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp)
        val _tmpSelected: Boolean
        _tmpSelected = _stmt.getLong(_columnIndexOfSelected).toInt() != 0
        val _tmpValue: Vaca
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
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfBirthDate)
        }
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpGender: Gender?
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        if (_tmp_2 == null) {
          _tmpGender = null
        } else {
          _tmpGender = ModelConverters.intToGender(_tmp_2)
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
        val _tmpVacaState: VacaState?
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        if (_tmp_3 == null) {
          _tmpVacaState = null
        } else {
          _tmpVacaState = ModelConverters.intToVacaState(_tmp_3)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpFucked: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfFucked)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfFucked).toInt()
        }
        // A NULL flag stays null rather than false, which keeps "unknown" apart from "no".
        _tmpFucked = _tmp_4?.let { it != 0 }
        val _tmpPregnant: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        _tmpPregnant = _tmp_5?.let { it != 0 }
        val _tmpSick: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        _tmpSick = _tmp_6?.let { it != 0 }
        val _tmpMissingEarTag: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        _tmpMissingEarTag = _tmp_7?.let { it != 0 }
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
        val _tmp_8: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_8)
        val _tmpColorTag: Int?
        if (_stmt.isNull(_columnIndexOfColorTag)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_9: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        if (_tmp_9 == null) {
          _tmpStage = null
        } else {
          _tmpStage = ModelConverters.intToStage(_tmp_9)
        }
        val _tmpSpecies: Species
        val _tmp_10: Int
        // Species is read without a null check, so a NULL stored value reaches intToSpecies as 0.
        _tmp_10 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.intToSpecies(_tmp_10)
        val _tmpCoatColor: CoatColor?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        if (_tmp_11 == null) {
          _tmpCoatColor = null
        } else {
          _tmpCoatColor = ModelConverters.intToCoatColor(_tmp_11)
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
        // Arguments are positional and must stay in the order of the Vaca constructor.
        _tmpValue = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpVacaState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
        val _tmpVaca: Vaca?
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfMotherId)
        }
        _tmpVaca = if (_tmpKey == null) {
          null
        } else {
          _vacasWithOffspringsMap.get(_tmpKey)
        }
        val _tmpCodes: List<String>
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        // getValue throws for a missing key. Every id read in the first pass was added there, so
        // the lookup succeeds as long as both passes see the same rows. Rows that share an id also
        // share one list.
        _tmpCodes = _vacasWithRelationMap.getValue(_tmpKey_1)
        _result.add(AnimalListDataWithSelection(_tmpSelected,_tmpValue,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpVaca,_tmpCodes))
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when a bind, a step or a loader throws.
      _stmt.close()
    }
  }
}

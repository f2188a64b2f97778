package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Allows the underscore-prefixed locals and the casts used throughout this class without warnings.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class VacaDaoImpl(
  __db: RoomDatabase,
) : VacaDao {
  // Runs the list query, loads each row's mother and tags, and maps the rows to AnimalListData.
  private fun _loadRelations(
    _sql: String,
    textRawArg: String?,
    textRawArg_1: String?,
    precisionDateRawArg: String?,
    precisionDateRawArg_1: String?,
    vacaStateRawArg: VacaState,
    inHeatRawArg: Boolean,
    _connection: SQLiteConnection,
  ): List<AnimalListData> {
    // The statement is closed in the finally block, so it is released on a normal return and when
    // a bind, lookup or conversion throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Positions 1 to 22 must match the placeholder order in _sql. textRawArg goes to 1, 2, 19
      // and 20, and textRawArg_1 to 3 through 13. precisionDateRawArg goes to 14 and 15, and
      // precisionDateRawArg_1 to 16 through 18. A null argument is bound as SQL NULL, not skipped.
      var _argIndex: Int = 1
      val _tmp: String? = textRawArg
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      val _tmp_1: String? = textRawArg
      if (_tmp_1 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_1)
      }
      _argIndex = 3
      val _tmp_2: String? = textRawArg_1
      if (_tmp_2 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_2)
      }
      _argIndex = 4
      val _tmp_3: String? = textRawArg_1
      if (_tmp_3 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_3)
      }
      _argIndex = 5
      val _tmp_4: String? = textRawArg_1
      if (_tmp_4 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_4)
      }
      _argIndex = 6
      val _tmp_5: String? = textRawArg_1
      if (_tmp_5 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_5)
      }
      _argIndex = 7
      val _tmp_6: String? = textRawArg_1
      if (_tmp_6 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_6)
      }
      _argIndex = 8
      val _tmp_7: String? = textRawArg_1
      if (_tmp_7 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_7)
      }
      _argIndex = 9
      val _tmp_8: String? = textRawArg_1
      if (_tmp_8 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_8)
      }
      _argIndex = 10
      val _tmp_9: String? = textRawArg_1
      if (_tmp_9 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_9)
      }
      _argIndex = 11
      val _tmp_10: String? = textRawArg_1
      if (_tmp_10 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_10)
      }
      _argIndex = 12
      val _tmp_11: String? = textRawArg_1
      if (_tmp_11 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_11)
      }
      _argIndex = 13
      val _tmp_12: String? = textRawArg_1
      if (_tmp_12 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_12)
      }
      _argIndex = 14
      val _tmp_13: String? = precisionDateRawArg
      if (_tmp_13 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_13)
      }
      _argIndex = 15
      val _tmp_14: String? = precisionDateRawArg
      if (_tmp_14 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_14)
      }
      _argIndex = 16
      val _tmp_15: String? = precisionDateRawArg_1
      if (_tmp_15 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_15)
      }
      _argIndex = 17
      val _tmp_16: String? = precisionDateRawArg_1
      if (_tmp_16 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_16)
      }
      _argIndex = 18
      val _tmp_17: String? = precisionDateRawArg_1
      if (_tmp_17 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_17)
      }
      _argIndex = 19
      val _tmp_18: String? = textRawArg
      if (_tmp_18 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_18)
      }
      _argIndex = 20
      val _tmp_19: String? = textRawArg
      if (_tmp_19 == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp_19)
      }
      _argIndex = 21
      // The state is bound as its integer code, the same form that codeToVacaState decodes when
      // reading the state column.
      val _tmp_20: Int = ModelConverters.vacaStateToCode(vacaStateRawArg)
      _stmt.bindLong(_argIndex, _tmp_20.toLong())
      _argIndex = 22
      // The boolean is bound as 1 or 0, matching how the flag columns are read back, where any
      // nonzero value means true.
      val _tmp_21: Int = if (inHeatRawArg) 1 else 0
      _stmt.bindLong(_argIndex, _tmp_21.toLong())
      // Each index is looked up once by column name, before any row is read. A column missing from
      // the query's result throws here, not partway through the rows.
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
      val _columnIndexOfTranspondercode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
      val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
      val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
      val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
      val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
      // Holds each distinct mother id as a key with a null placeholder, for loadVacas to fill.
      // Rows sharing a mother add one key: mother ids A, A, B give keys {A, B}.
      val parentVacaIds: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
      // Every row id gets a list here, even a row with no tags, so the getValue lookup in the
      // second pass finds a key and a row without tags gets an empty list.
      val _collectionTags: MutableMap<String, MutableList<String>> = mutableMapOf<String, MutableList<String>>()
      // The first pass only collects keys for the batch loads and builds no results.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_tmpKey != null) {
          parentVacaIds[_tmpKey] = null
        }
        val _tmpKey_1: String?
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        if (_tmpKey_1 !in _collectionTags) {
          _collectionTags[_tmpKey_1] = mutableListOf<String>()
        }
      }
      // Rewinds the statement so the second pass reads the same rows again with the same bound
      // arguments. Both passes must see the same rows, or the lookups at the end of the second
      // loop can miss.
      _stmt.reset()
      // The mothers and tags are filled in here, between the passes. The second loop only reads
      // these maps, so this loading must happen before it runs.
      loadVacas(_connection, parentVacaIds)
      loadTagsForVacas(_connection, _collectionTags)
      val _result: MutableList<AnimalListData> = mutableListOf<AnimalListData>()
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
        val _tmp_22: Int
        // nursing is read as a non-null flag with no null check, unlike the nullable flags below.
        _tmp_22 = _stmt.getLong(_columnIndexOfNursing).toInt()
        _tmpNursing = _tmp_22 != 0
        val _tmpLastSeenInstantText: String?
        if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
          _tmpLastSeenInstantText = null
        } else {
          _tmpLastSeenInstantText = _stmt.getText(_columnIndexOfLastSeenInstant)
        }
        val _tmpLastSeenInstant: Instant? = TimeConverters.parseInstant(_tmpLastSeenInstantText)
        val _tmpVaca_1: Vaca?
        val _tmpId: String
        // The id is read with no null check because it also serves as the key into
        // _collectionTags.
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
        val _tmpBirthDateText: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmpBirthDateText = null
        } else {
          _tmpBirthDateText = _stmt.getText(_columnIndexOfBirthDate)
        }
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmpBirthDateText)
        val _tmpGender: Gender?
        val _tmp_23: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_23 = null
        } else {
          _tmp_23 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        if (_tmp_23 == null) {
          _tmpGender = null
        } else {
          _tmpGender = ModelConverters.codeToGender(_tmp_23)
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
        val _tmp_24: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_24 = null
        } else {
          _tmp_24 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        if (_tmp_24 == null) {
          _tmpState = null
        } else {
          _tmpState = ModelConverters.codeToVacaState(_tmp_24)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        // SQL NULL stays null rather than becoming false. A stored 0 gives false and any other
        // value gives true, so 2 reads as true.
        val _tmpFucked: Boolean?
        val _tmp_25: Int?
        if (_stmt.isNull(_columnIndexOfFucked)) {
          _tmp_25 = null
        } else {
          _tmp_25 = _stmt.getLong(_columnIndexOfFucked).toInt()
        }
        val _tmp_26: Boolean?
        if (_tmp_25 == null) {
          _tmp_26 = null
        } else {
          _tmp_26 = _tmp_25 != 0
        }
        _tmpFucked = _tmp_26
        val _tmpPregnant: Boolean?
        val _tmp_27: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_27 = null
        } else {
          _tmp_27 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        val _tmp_28: Boolean?
        if (_tmp_27 == null) {
          _tmp_28 = null
        } else {
          _tmp_28 = _tmp_27 != 0
        }
        _tmpPregnant = _tmp_28
        val _tmpSick: Boolean?
        val _tmp_29: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_29 = null
        } else {
          _tmp_29 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        val _tmp_30: Boolean?
        if (_tmp_29 == null) {
          _tmp_30 = null
        } else {
          _tmp_30 = _tmp_29 != 0
        }
        _tmpSick = _tmp_30
        val _tmpMissingEarTag: Boolean?
        val _tmp_31: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_31 = null
        } else {
          _tmp_31 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        val _tmp_32: Boolean?
        if (_tmp_31 == null) {
          _tmp_32 = null
        } else {
          _tmp_32 = _tmp_31 != 0
        }
        _tmpMissingEarTag = _tmp_32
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
        val _tmpOfficialBirthDateText: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmpOfficialBirthDateText = null
        } else {
          _tmpOfficialBirthDateText = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmpOfficialBirthDateText)
        // The color tag stays a raw Int, and no converter is applied to it.
        val _tmpColorTag: Int?
        val _tmp_33: Int?
        if (_stmt.isNull(_columnIndexOfColorTag)) {
          _tmp_33 = null
        } else {
          _tmp_33 = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        _tmpColorTag = _tmp_33
        val _tmpStage: Stage?
        val _tmp_34: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_34 = null
        } else {
          _tmp_34 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        if (_tmp_34 == null) {
          _tmpStage = null
        } else {
          _tmpStage = ModelConverters.codeToStage(_tmp_34)
        }
        // The species is read with no null check, so every row yields a Species passed through
        // codeToSpecies.
        val _tmpSpecies: Species
        val _tmp_35: Int
        _tmp_35 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.codeToSpecies(_tmp_35)
        val _tmpCoatColor: CoatColor?
        val _tmp_36: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_36 = null
        } else {
          _tmp_36 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        if (_tmp_36 == null) {
          _tmpCoatColor = null
        } else {
          _tmpCoatColor = ModelConverters.codeToCoatColor(_tmp_36)
        }
        val _tmpTranspondercode: String?
        if (_stmt.isNull(_columnIndexOfTranspondercode)) {
          _tmpTranspondercode = null
        } else {
          _tmpTranspondercode = _stmt.getText(_columnIndexOfTranspondercode)
        }
        val _tmpConsolidatedAnimalId: String?
        if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
          _tmpConsolidatedAnimalId = null
        } else {
          _tmpConsolidatedAnimalId = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
        }
        // The arguments are positional, so their order must follow Vaca's constructor parameters
        // exactly. Reordering that constructor silently swaps fields of the same type.
        _tmpVaca_1 = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTranspondercode,_tmpConsolidatedAnimalId)
        val _tmpMother: Vaca?
        val _tmpKey_2: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_tmpKey_2 == null) {
          _tmpMother = null
        } else {
          // The key was added in the first pass. The mother is still null whenever loadVacas left
          // no Vaca for that id.
          _tmpMother = parentVacaIds.get(_tmpKey_2)
        }
        val _tmpTags: List<String>
        val _tmpKey_3: String?
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        // getValue throws on a missing key, but every row id was added in the first pass. That
        // holds only while both passes return the same rows.
        _tmpTags = _collectionTags.getValue(_tmpKey_3)
        _result.add(AnimalListData(vaca=_tmpVaca_1,herdLocation=_tmpHerdLocation,raceName=_tmpRaceName,nursing=_tmpNursing,lastSeenInstant=_tmpLastSeenInstant,mother=_tmpMother,tags=_tmpTags))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * The list is empty because ModelConverters and TimeConverters are called directly, and no
   * converter instances need to be supplied.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.EnumConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

@Suppress("KotlinRedundantDiagnosticSuppress", "RETURN_TYPE_MISMATCH_ON_OVERRIDE", "UNCHECKED_CAST")
public class VacaDaoImpl() : VacaDao {
  public companion object {
    /**
     * The converters used here are called directly on their objects, so none have to be supplied
     * from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  /**
   * Runs the animal list query with its filter arguments bound and maps each row
   * to an [AnimalListData], together with the row's mother and tags.
   */
  private fun queryVacaRows(
    sql: String,
    pattern: String?,
    poultryNumber: String?,
    currentHerd: String?,
    originHerd: String?,
    dao: VacaDaoImpl,
    connection: SQLiteConnection,
  ): List<AnimalListData> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      // Positions 1 to 20 must match the order of the placeholders in sql. pattern fills 1, 2, 19
      // and 20; poultryNumber fills 3 to 13; currentHerd fills 14 and 15; originHerd fills 16 to
      // 18. A null argument is bound as SQL NULL rather than skipped, so the positions never
      // shift.
      var _argIndex: Int = 1
      if (pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, pattern)
      }
      _argIndex = 2
      if (pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, pattern)
      }
      _argIndex = 3
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 4
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 5
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 6
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 7
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 8
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 9
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 10
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 11
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 12
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 13
      if (poultryNumber == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, poultryNumber)
      }
      _argIndex = 14
      if (currentHerd == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, currentHerd)
      }
      _argIndex = 15
      if (currentHerd == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, currentHerd)
      }
      _argIndex = 16
      if (originHerd == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, originHerd)
      }
      _argIndex = 17
      if (originHerd == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, originHerd)
      }
      _argIndex = 18
      if (originHerd == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, originHerd)
      }
      _argIndex = 19
      if (pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, pattern)
      }
      _argIndex = 20
      if (pattern == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, pattern)
      }
      // Each lookup throws if the query result lacks that column, so renaming a column in sql
      // fails here, before any row is read.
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
      val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf()
      val _collectionTags: MutableMap<String, MutableList<Tag>> = mutableMapOf()
      // First pass only collects keys: each non-null mother id and each row id, so the related
      // mothers and tags can each be fetched in one batch before any row is mapped.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_tmpKey != null) {
          // Mother ids are stored as keys with a null placeholder that loadVacas is expected to
          // fill. Rows sharing a mother produce one key, so they share one loaded Vaca.
          _collectionMother.put(_tmpKey, null)
        }
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        // Every row id gets an entry, even with no tags, so getValue on the second pass never
        // throws; an animal without tags gets an empty list. Duplicate ids share one list.
        if (!_collectionTags.containsKey(_tmpKey_1)) {
          _collectionTags.put(_tmpKey_1, mutableListOf())
        }
      }
      // Rewinds the statement so the second loop re-reads the same rows; without it the second
      // pass would yield nothing, because the first pass already consumed every row.
      _stmt.reset()
      // Both batch loads must run after the first pass and before the second, because the maps are
      // complete only once every row has been seen.
      dao.loadVacas(connection, _collectionMother)
      dao.loadTagsForVacas(connection, _collectionTags)
      val _result: MutableList<AnimalListData> = mutableListOf()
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
        // nursing is read as non-null: any non-zero value is true, and SQLite reads NULL as 0, so
        // a NULL becomes false.
        _tmpNursing = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
        val _tmpLastSeenInstant: Instant?
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfLastSeenInstant)
        }
        // The raw text, or null, is handed to parseInstant, so how NULL and malformed text are
        // treated is decided by TimeConverters.
        _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp)
        val _item: Vaca
        val _tmpId: String
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        // toInt keeps only the low 32 bits, so a stored value outside the Int range would wrap
        // rather than fail; this applies to every integer column read here.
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
        // The enum converter is called only for non-null values, so a NULL column always yields a
        // null Gender; the same applies to state, stage and coatColor.
        _tmpGender = if (_tmp_2 == null) null else EnumConverters.intToGender(_tmp_2)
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
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        _tmpState = if (_tmp_3 == null) null else EnumConverters.intToVacaState(_tmp_3)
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
        val _tmp_5: Int? = _tmp_4
        // Nullable flags keep three states: NULL stays null, 0 is false and any other value is
        // true, e.g. 2 reads as true.
        _tmpFucked = _tmp_5?.let { it != 0 }
        val _tmpPregnant: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        val _tmp_7: Int? = _tmp_6
        _tmpPregnant = _tmp_7?.let { it != 0 }
        val _tmpSick: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        val _tmp_9: Int? = _tmp_8
        _tmpSick = _tmp_9?.let { it != 0 }
        val _tmpMissingEarTag: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        val _tmp_11: Int? = _tmp_10
        _tmpMissingEarTag = _tmp_11?.let { it != 0 }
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
        val _tmp_12: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_12 = null
        } else {
          _tmp_12 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_12)
        val _tmpColorTag: Int?
        if (_stmt.isNull(_columnIndexOfColorTag)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_13: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_13 = null
        } else {
          _tmp_13 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        _tmpStage = if (_tmp_13 == null) null else EnumConverters.intToStage(_tmp_13)
        val _tmpSpecies: Species
        // species is read without a null check, so a NULL here reaches intToSpecies as 0 instead
        // of producing null.
        _tmpSpecies = EnumConverters.intToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
        val _tmpCoatColor: CoatColor?
        val _tmp_14: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_14 = null
        } else {
          _tmp_14 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        _tmpCoatColor = if (_tmp_14 == null) null else EnumConverters.intToCoatColor(_tmp_14)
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
        // Arguments are positional and must follow the Vaca constructor's parameter order exactly;
        // swapping two of the same type, such as motherId and fatherId, would still compile.
        _item = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
        val _tmpVaca: Vaca?
        val _tmpKey_2: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_tmpKey_2 != null) {
          // A mother id with no loaded row, for example a parent not stored locally, reads back as
          // null, so the mother is null just as when motherId itself is NULL.
          _tmpVaca = _collectionMother.get(_tmpKey_2) as Vaca?
        } else {
          _tmpVaca = null
        }
        val _tmpTags: MutableList<Tag>
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        _tmpTags = _collectionTags.getValue(_tmpKey_3)
        _result.add(AnimalListData(_item,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpVaca,_tmpTags))
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when binding, a column lookup or a batch
      // load throws.
      _stmt.close()
    }
  }
}

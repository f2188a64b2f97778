package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Rows are mapped to Vaca by column name, so any SELECT passed in here must return every column
 * looked up below, under exactly those names. Extra columns are ignored.
 */
class VacaDaoImpl : VacaDao {
  // Runs the query with one text argument and maps the first row to a Vaca, or null when there is none.
  private fun queryVaca(_sql: String, arg: String, _connection: SQLiteConnection): Vaca? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The single argument fills the first placeholder. Any further placeholders in _sql stay
      // unbound and compare as NULL.
      _stmt.bindText(_argIndex, arg)
      // All lookups run before stepping, so a missing column throws even when no row matches. A
      // valid query with an empty result yields null instead.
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
      val _result: Vaca?
      if (_stmt.step()) {
        val _tmpId: String
        // id, dirtyStatus and species are read without a null check and are treated as always
        // present. Every other column maps SQL NULL to null.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        // toInt keeps only the low 32 bits of the stored 64-bit value, so 4294967297 (2^32 + 1)
        // would read back as 1. The same narrowing applies to every integer column below.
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
        // A NULL column is handed on as null. The text itself is not checked here, so any
        // date-format rule lives in parseLocalDate.
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
        val _tmpGender: Gender?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        val _tmp_2: Int? = _tmp_1
        // The converter runs only for non-null codes; a NULL column gives a null Gender without
        // reaching it.
        _tmpGender = _tmp_2?.let { ModelConverters.toGender(it) }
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
        val _tmp_4: Int? = _tmp_3
        _tmpState = _tmp_4?.let { ModelConverters.toVacaState(it) }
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
        val _tmp_6: Int? = _tmp_5
        // Any non-zero value counts as true, so 2 or -1 read as true. NULL stays null rather than
        // false, which keeps "unknown" apart from "no".
        _tmpFucked = _tmp_6?.let { it != 0 }
        val _tmpPregnant: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        val _tmp_8: Int? = _tmp_7
        _tmpPregnant = _tmp_8?.let { it != 0 }
        val _tmpSick: Boolean?
        val _tmp_9: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        val _tmp_10: Int? = _tmp_9
        _tmpSick = _tmp_10?.let { it != 0 }
        val _tmpMissingEarTag: Boolean?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        val _tmp_12: Int? = _tmp_11
        _tmpMissingEarTag = _tmp_12?.let { it != 0 }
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
        val _tmp_13: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_13 = null
        } else {
          _tmp_13 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_13)
        // colorTag is kept as a raw Int with no enum conversion.
        val _tmpColorTag: Int?
        if (_stmt.isNull(_columnIndexOfColorTag)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_14: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_14 = null
        } else {
          _tmp_14 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        val _tmp_15: Int? = _tmp_14
        _tmpStage = _tmp_15?.let { ModelConverters.toStage(it) }
        val _tmpSpecies: Species
        val _tmp_16: Int
        // Unlike the other enums, species has no null branch, so toSpecies is called for every row
        // read.
        _tmp_16 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.toSpecies(_tmp_16)
        val _tmpCoatColor: CoatColor?
        val _tmp_17: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_17 = null
        } else {
          _tmp_17 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        val _tmp_18: Int? = _tmp_17
        _tmpCoatColor = _tmp_18?.let { ModelConverters.toCoatColor(it) }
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
        // Arguments are positional, and many neighbours share a type, such as the String? ids or
        // the Boolean? flags. A swap in this order still compiles and silently puts values in the
        // wrong fields, so it must follow the Vaca constructor.
        _result = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Closing in finally releases the statement on both the return and any throw from a lookup,
      // a converter or the Vaca constructor.
      _stmt.close()
    }
  }

  // Runs the query bound to a species code and a text argument and maps the first row to a Vaca,
  // or null when there is none.
  private fun queryVacaBySpecies(_sql: String, species: Species, search: String, _connection: SQLiteConnection): Vaca? {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Species is bound as the same integer code that toSpecies reads back, so the comparison
      // matches the stored encoding.
      val _tmp: Int = ModelConverters.fromSpecies(species)
      _stmt.bindLong(_argIndex, _tmp.toLong())
      // Placeholders are numbered from 1 in SQL order, so the query must put the species
      // comparison before the search text. Reversed, the text would be bound to the species slot.
      _argIndex = 2
      _stmt.bindText(_argIndex, search)
      // Lookups happen before the first step, so a column missing from the SQL fails here even if
      // no row would match.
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
      val _result: Vaca?
      if (_stmt.step()) {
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
        // NULL reaches parseLocalDate as null; no format check happens at this point.
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpGender: Gender?
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        val _tmp_3: Int? = _tmp_2
        _tmpGender = _tmp_3?.let { ModelConverters.toGender(it) }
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
        val _tmp_5: Int? = _tmp_4
        _tmpState = _tmp_5?.let { ModelConverters.toVacaState(it) }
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
        val _tmp_7: Int? = _tmp_6
        // Same flag rule: non-zero is true, zero is false, NULL stays null.
        _tmpFucked = _tmp_7?.let { it != 0 }
        val _tmpPregnant: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        val _tmp_9: Int? = _tmp_8
        _tmpPregnant = _tmp_9?.let { it != 0 }
        val _tmpSick: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        val _tmp_11: Int? = _tmp_10
        _tmpSick = _tmp_11?.let { it != 0 }
        val _tmpMissingEarTag: Boolean?
        val _tmp_12: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_12 = null
        } else {
          _tmp_12 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        val _tmp_13: Int? = _tmp_12
        _tmpMissingEarTag = _tmp_13?.let { it != 0 }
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
        val _tmp_14: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_14 = null
        } else {
          _tmp_14 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_14)
        val _tmpColorTag: Int?
        if (_stmt.isNull(_columnIndexOfColorTag)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_15: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_15 = null
        } else {
          _tmp_15 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        val _tmp_16: Int? = _tmp_15
        _tmpStage = _tmp_16?.let { ModelConverters.toStage(it) }
        val _tmpSpecies: Species
        val _tmp_17: Int
        // Non-nullable like in queryVaca: toSpecies always runs on the stored code.
        _tmp_17 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.toSpecies(_tmp_17)
        val _tmpCoatColor: CoatColor?
        val _tmp_18: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_18 = null
        } else {
          _tmp_18 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        val _tmp_19: Int? = _tmp_18
        _tmpCoatColor = _tmp_19?.let { ModelConverters.toCoatColor(it) }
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
        // Same positional order as in queryVaca; keep the two in step whenever Vaca changes.
        _result = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
      } else {
        _result = null
      }
      return _result
    } finally {
      // Runs on every exit path, including a failed bind or a throwing converter, so the prepared
      // statement is never left open.
      _stmt.close()
    }
  }
}

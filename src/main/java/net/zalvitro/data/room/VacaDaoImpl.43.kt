package net.zalvitro.`data`.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.datetime.LocalDate
import net.zalvitro.`data`.room.converters.model.ModelConverters
import net.zalvitro.`data`.room.converters.time.TimeConverters
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "ABSTRACT_SUPER_CALL")
public class VacaDaoImpl : VacaDao {
  // Runs a prepared query with a date and a code bound, and builds a single Vaca from its
  // first row, if any.
  private fun queryVaca(
    sql: String,
    date: LocalDate,
    code: String,
    _connection: SQLiteConnection,
  ): Vaca? {
    // The statement is closed in the finally block on every path, including when a column lookup
    // throws or no row matches.
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // Bind indices are 1-based, so the SQL needs exactly two placeholders: the date first, then
      // the code.
      var _argIndex: Int = 1
      val _tmp: String? = TimeConverters.formatLocalDate(date)
      // A date that formats to null is bound as SQL NULL rather than as text.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _tmp)
      }
      _argIndex = 2
      _stmt.bindText(_argIndex, code)
      // All column indices are resolved before the first step, so a result set missing any of
      // these names throws here, before any row is read. The query must select every one of these
      // columns under these exact names.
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
      // Only the first row is used, and any further rows are ignored. An empty result returns
      // null.
      return if (_stmt.step()) {
        val _tmpId: String
        // The id is read without a null check, so the mapping treats it as a required column.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        // toInt() keeps only the low 32 bits of the stored long. For example, 4294967297 becomes
        // 1. Every integer column below narrows the same way.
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
        // The raw text, possibly null, is passed straight to parseLocalDate. The enum columns
        // differ: there `let` skips the converter when the value is null.
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpGender: Gender?
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        // A NULL gender stays null and never reaches toGender. Only a non-null integer is
        // converted.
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
        _tmpState = _tmp_3?.let { ModelConverters.toVacaState(it) }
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
        // Any non-zero value maps to true, so 2 and -1 both read as true. NULL stays null and is
        // kept apart from false (0). The pregnant, sick and missingEarTag columns follow the same
        // rule.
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
        // colorTag is kept as a raw Int and no converter is applied to it.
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
        _tmpStage = _tmp_9?.let { ModelConverters.toStage(it) }
        // Species is the only enum read without an isNull check. It always goes through toSpecies
        // and is stored as a non-null value.
        val _tmpSpecies: Species
        val _tmp_10: Int
        _tmp_10 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.toSpecies(_tmp_10)
        val _tmpCoatColor: CoatColor?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        _tmpCoatColor = _tmp_11?.let { ModelConverters.toCoatColor(it) }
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
        Vaca(
          id = _tmpId,
          dirtyStatus = _tmpDirtyStatus,
          poultryNumber = _tmpPoultryNumber,
          code = _tmpCode,
          birthDate = _tmpBirthDate,
          gender = _tmpGender,
          raceId = _tmpRaceId,
          bornPlace = _tmpBornPlace,
          exploitationId = _tmpExploitationId,
          motherId = _tmpMotherId,
          fatherId = _tmpFatherId,
          state = _tmpState,
          description = _tmpDescription,
          fucked = _tmpFucked,
          pregnant = _tmpPregnant,
          sick = _tmpSick,
          missingEarTag = _tmpMissingEarTag,
          nfcTagId = _tmpNfcTagId,
          herdId = _tmpHerdId,
          officialBirthDate = _tmpOfficialBirthDate,
          colorTag = _tmpColorTag,
          stage = _tmpStage,
          species = _tmpSpecies,
          coatColor = _tmpCoatColor,
          transponderCode = _tmpTransponderCode,
          consolidatedAnimalId = _tmpConsolidatedAnimalId,
        )
      } else {
        null
      }
    } finally {
      // Closing here releases the prepared statement whether a Vaca, null or an exception leaves
      // the try block.
      _stmt.close()
    }
  }
}

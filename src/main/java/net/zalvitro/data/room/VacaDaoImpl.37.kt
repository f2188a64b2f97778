package net.zalvitro.data.room

import androidx.room.RoomDatabase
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

@Suppress("UNCHECKED_CAST")
public class VacaDaoImpl(
  private val __db: RoomDatabase,
) : VacaDao {
  // Runs the query with each id bound as text and maps every result row to a Vaca.
  private fun queryVacas(sql: String, ids: Collection<String>,
      _connection: SQLiteConnection): List<Vaca> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      // SQLite parameter indices start at 1. Ids are bound in the collection's iteration order, so
      // the SQL needs one placeholder per id in matching order. An empty collection binds nothing.
      var _argIndex = 1
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      // Column positions are looked up once, before any row is stepped. Each lookup throws if the
      // query does not select that column, so the SQL must return every column listed here.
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
      // A query that matches no rows returns an empty list rather than null.
      val _result: MutableList<Vaca> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: Vaca
        val _tmpId: String
        // Id and dirtyStatus are read without null checks, so these columns are expected to be
        // non-null in every row.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        // The 64-bit value is narrowed to Int. A value above Int.MAX_VALUE would wrap instead of
        // failing.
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
        // The raw text, or null, is handed to the converter. How a malformed date is treated
        // depends on TimeConverters.
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
        val _tmpGender: Gender?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        // When the column is NULL the converter is never called, and the field stays null. The
        // other nullable enum columns follow the same pattern.
        _tmpGender = _tmp_1?.let { ModelConverters.genderFromCode(it) }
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
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        _tmpState = _tmp_2?.let { ModelConverters.vacaStateFromCode(it) }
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
        // Any nonzero stored integer maps to true, so both 1 and 2 give true. A NULL stays null
        // and is kept distinct from false. The same rule applies to the three flags below.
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
          // The colour tag is kept as a plain Int with no converter, so any stored integer passes
          // through unchanged.
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        _tmpStage = _tmp_8?.let { ModelConverters.stageFromCode(it) }
        val _tmpSpecies: Species
        val _tmp_9: Int
        // Species is read without a null check, unlike the other enum columns. The query must
        // therefore never return NULL in this column.
        _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.speciesFromCode(_tmp_9)
        val _tmpCoatColor: CoatColor?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        _tmpCoatColor = _tmp_10?.let { ModelConverters.coatColorFromCode(it) }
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
        // Arguments are positional, so their order must match the parameter order of the Vaca
        // constructor. Adding or reordering a column means updating both this call and the reads
        // above.
        _item_1 =
            Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
        _result.add(_item_1)
      }
      return _result
    } finally {
      // The statement is closed even when binding, a column lookup or a converter throws.
      _stmt.close()
    }
  }

}

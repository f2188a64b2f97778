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

/**
 * Room DAO implementation that reads Vaca rows from an SQLite connection and builds Vaca models
 * from them.
 */
public class VacaDaoImpl(
  __db: RoomDatabase,
) : VacaDao {
  // Runs the query with its single text argument bound and maps each row to a Vaca,
  // closing the statement when it is done.
  private fun loadVacas(sql: String, value: String, connection: SQLiteConnection): List<Vaca> {
    // The statement is closed in the finally block, so it is released even when binding, a column
    // lookup or a converter throws.
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      // SQLite bind positions start at 1, so the query's single placeholder is index 1.
      var _argIndex: Int = 1
      _stmt.bindText(_argIndex, value)
      // Column positions are looked up by name once, before any row is stepped. This throws if the
      // query does not select a column, so every SQL passed in must return all the columns listed
      // here.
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
      val _result: MutableList<Vaca> = mutableListOf()
      // step() returns false once the rows run out, so a query that matches nothing gives an empty
      // list.
      while (_stmt.step()) {
        val _item: Vaca
        val _tmpId: String
        // id is read without a null check, so the column must always hold text.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        // toInt() keeps only the low 32 bits of the stored 64-bit value. For example, 4294967297
        // becomes 1.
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
        // For date columns the nullable text goes straight to the converter. There is no null
        // check here as there is for the enum columns.
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
        val _tmpGender: Gender?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        val _tmp_2: Int? = _tmp_1
        // The enum converter is only called for non-null values, so a NULL gender stays null.
        _tmpGender = if (_tmp_2 == null) null else ModelConverters.toGender(_tmp_2)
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
        _tmpState = if (_tmp_4 == null) null else ModelConverters.toVacaState(_tmp_4)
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
        // Any non-zero value counts as true, so 2 maps to true and 0 to false. NULL stays null,
        // which gives these flags three states.
        _tmpFucked = _tmp_5?.let { it != 0 }
        val _tmpPregnant: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        _tmpPregnant = _tmp_6?.let { it != 0 }
        val _tmpSick: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        _tmpSick = _tmp_7?.let { it != 0 }
        val _tmpMissingEarTag: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        _tmpMissingEarTag = _tmp_8?.let { it != 0 }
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
          // colorTag is kept as a raw Int with no converter.
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        val _tmp_11: Int? = _tmp_10
        _tmpStage = if (_tmp_11 == null) null else ModelConverters.toStage(_tmp_11)
        val _tmpSpecies: Species
        val _tmp_12: Int
        // species is read without a null check and always goes through toSpecies, so the column
        // must always hold a value.
        _tmp_12 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.toSpecies(_tmp_12)
        val _tmpCoatColor: CoatColor?
        val _tmp_13: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_13 = null
        } else {
          _tmp_13 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        val _tmp_14: Int? = _tmp_13
        _tmpCoatColor = if (_tmp_14 == null) null else ModelConverters.toCoatColor(_tmp_14)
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
        // Arguments are positional. Their order must match the Vaca constructor, and swapping two
        // fields of the same type would compile without error.
        _item = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

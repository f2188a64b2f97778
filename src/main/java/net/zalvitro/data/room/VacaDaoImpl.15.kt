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

public class VacaDaoImpl : VacaDao {
  // Runs the given query with an id, a state and a stage bound and maps every row to a Vaca.
  private fun queryVacas(
    _sql: String,
    _idArg: String,
    _state: VacaState,
    _stage: Stage,
    _connection: SQLiteConnection,
  ): List<Vaca> {
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Placeholders are bound by position, so the query must list the id first, then the state,
      // then the stage; swapping them in the SQL binds values to the wrong columns without any
      // error.
      _stmt.bindText(1, _idArg)
      // State and stage are matched as the integer codes from ModelConverters, so these codes must
      // stay in step with the ones the state and stage readers below decode.
      _stmt.bindLong(2, ModelConverters.stateToCode(_state).toLong())
      _stmt.bindLong(3, ModelConverters.stageToCode(_stage).toLong())
      // Column positions are looked up once, before the first row; the query must return every
      // column named here, or this throws before any row is read.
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
      // Rows are added in the order the query returns them; a query that matches nothing gives an
      // empty list, not null.
      val _result: MutableList<Vaca> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: Vaca
        val _tmpId: String
        // The id is read without a null check, so the query must never return a row whose id is
        // NULL.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        // toInt keeps only the low 32 bits of the stored long, so dirtyStatus and the other
        // integer codes must fit in an Int to come back unchanged.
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
        val _tmp: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmp = null
        } else {
          _tmp = _stmt.getText(_columnIndexOfBirthDate)
        }
        val _tmpBirthDate: LocalDate?
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        val _tmpGender: Gender?
        if (_tmp_1 == null) {
          _tmpGender = null
        } else {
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
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
        }
        val _tmpState: VacaState?
        if (_tmp_2 == null) {
          _tmpState = null
        } else {
          _tmpState = ModelConverters.toVacaState(_tmp_2)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfFucked)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfFucked).toInt()
        }
        val _tmpFucked: Boolean?
        _tmpFucked = _tmp_3?.let { it != 0 }
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        val _tmpPregnant: Boolean?
        _tmpPregnant = _tmp_4?.let { it != 0 }
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        val _tmpSick: Boolean?
        _tmpSick = _tmp_5?.let { it != 0 }
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        val _tmpMissingEarTag: Boolean?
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
        val _tmp_7: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        val _tmpOfficialBirthDate: LocalDate?
        _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
        val _tmpColorTag: Int?
        if (_stmt.isNull(_columnIndexOfColorTag)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        val _tmpStage: Stage?
        if (_tmp_8 == null) {
          _tmpStage = null
        } else {
          _tmpStage = ModelConverters.toStage(_tmp_8)
        }
        val _tmp_9: Int
        // Species has no null check either, unlike the other coded columns, so the species column
        // must always hold a code for every row.
        _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        val _tmpSpecies: Species
        _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        val _tmpCoatColor: CoatColor?
        if (_tmp_10 == null) {
          _tmpCoatColor = null
        } else {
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
        // Vaca is built positionally, and many neighbouring arguments share the type String?, so
        // this order must match the constructor's parameter order exactly; a swap still compiles
        // and silently mixes up fields.
        _item_1 =
            Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
        _result.add(_item_1)
      }
      return _result
    } finally {
      // Runs on every exit, including a failed bind, a missing column or a converter that throws,
      // so the statement is always closed; on the normal path it runs after the list is complete,
      // just before the list is handed back.
      _stmt.close()
    }
  }
}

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

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class VacaDaoImpl : VacaDao {
  /**
   * The companion is private, so execute can only be called from inside VacaDaoImpl.
   */
  private companion object {
    /*
     * Runs [sql] with state, gender and stage bound to its three parameters
     * and maps each result row to a Vaca.
     */
    fun execute(
      sql: String,
      state: VacaState?,
      gender: Gender?,
      stage: Stage?,
      _connection: SQLiteConnection,
    ): List<Vaca> {
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        var _argIndex = 1
        // The statement must have exactly three parameters, in the order state, gender, stage.
        // SQLite numbers parameters from 1. A null filter is still bound with bindLong, using
        // whatever number stateToCode returns for null, so the SQL decides what that code matches.
        _stmt.bindLong(_argIndex, ModelConverters.stateToCode(state).toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, ModelConverters.genderToCode(gender).toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, ModelConverters.stageToCode(stage).toLong())
        // Each column is looked up by name once, before any row is read. getColumnIndexOrThrow
        // throws if the query does not return that column, so the SQL must select every one of
        // these names.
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
        // A query that matches no rows gives an empty list, never null.
        val _result: MutableList<Vaca> = mutableListOf()
        while (_stmt.step()) {
          val _item: Vaca
          val _tmpId: String
          // Id and dirtyStatus are read without null checks, so every row must have them. The Vaca
          // fields they fill are not nullable.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // toInt keeps only the low 32 bits of the stored 64-bit value. For example, 4294967297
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
          // parseLocalDate is given null when the column is NULL, and its result is used as the
          // birth date as it comes back.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmpGenderCode: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGenderCode = null
          } else {
            _tmpGenderCode = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          // The code is decoded only when the column holds a value, and a NULL column gives a null
          // Gender. The state, stage and coat colour columns below follow the same rule.
          if (_tmpGenderCode == null) {
            _tmpGender = null
          } else {
            _tmpGender = ModelConverters.genderFromCode(_tmpGenderCode)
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
          val _tmpStateCode: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpStateCode = null
          } else {
            _tmpStateCode = _stmt.getLong(_columnIndexOfState).toInt()
          }
          if (_tmpStateCode == null) {
            _tmpState = null
          } else {
            _tmpState = ModelConverters.stateFromCode(_tmpStateCode)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          // Any nonzero value counts as true, so 1 and 2 both give true and 0 gives false. A NULL
          // column stays null, which is kept apart from false.
          _tmpFucked = _tmp_1?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_2?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_3?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_4?.let { it != 0 }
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
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_5)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmpStageCode: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmpStageCode = null
          } else {
            _tmpStageCode = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          if (_tmpStageCode == null) {
            _tmpStage = null
          } else {
            _tmpStage = ModelConverters.stageFromCode(_tmpStageCode)
          }
          val _tmpSpecies: Species
          val _tmpSpeciesCode: Int
          // Species is read without a null check because Vaca takes a non-null Species here. Every
          // row must therefore hold a species code.
          _tmpSpeciesCode = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.speciesFromCode(_tmpSpeciesCode)
          val _tmpCoatColor: CoatColor?
          val _tmpCoatColorCode: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmpCoatColorCode = null
          } else {
            _tmpCoatColorCode = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          if (_tmpCoatColorCode == null) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = ModelConverters.coatColorFromCode(_tmpCoatColorCode)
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
          // The arguments are passed by position, so they must stay in the order of Vaca's
          // constructor parameters. Swapping two String ids here would still compile.
          _item = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          _result.add(_item)
        }
        return _result
      } finally {
        // The statement is closed here even if a column lookup, a converter or the Vaca
        // constructor throws. The connection is not closed; it stays with the caller.
        _stmt.close()
      }
    }
  }
}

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

class VacaDaoImpl(private val __db: RoomDatabase) : VacaDao {
  /**
   * Runs a query whose only parameter is the user group id and maps every row to a Vaca. An empty
   * result gives an empty list.
   */
  private fun queryVacas(
    sql: String,
    localUserGroupId0: Int,
    _connection: SQLiteConnection,
  ): List<Vaca> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // The SQL must have its one placeholder at position 1. Nothing else is bound, so any extra
      // placeholders stay unbound.
      _stmt.bindLong(_argIndex, localUserGroupId0.toLong())
      // Columns are looked up by name, not by position, so reordering the SELECT is harmless. A
      // column that is missing makes this throw before any row is read.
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
      while (_stmt.step()) {
        val _item: Vaca
        val _tmpId: String
        // id is read without a null check, so the query must never return a null id.
        _tmpId = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int
        // dirtyStatus is read without a null check. getLong(...).toInt() keeps only the low 32
        // bits, so a stored value outside the Int range wraps.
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
        // A null column is passed on as null; parseLocalDate receives the raw text either way.
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
        val _tmpGender: Gender?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        // The converter only runs for non-null codes. A null column yields a null Gender without
        // calling it.
        _tmpGender = _tmp_1?.let { ModelConverters.codeToGender(it) }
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
        _tmpState = _tmp_2?.let { ModelConverters.codeToVacaState(it) }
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
        // Any non-zero integer reads as true, so 1 and 2 both give true. A null column stays null
        // rather than false.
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
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        _tmpStage = _tmp_8?.let { ModelConverters.codeToStage(it) }
        // species is the only enum read without a null check, so the query must always return a
        // species code.
        val _tmpSpecies: Species
        val _tmp_9: Int
        _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
        _tmpSpecies = ModelConverters.codeToSpecies(_tmp_9)
        val _tmpCoatColor: CoatColor?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        _tmpCoatColor = _tmp_10?.let { ModelConverters.codeToCoatColor(it) }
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
        // The arguments are positional. Their order must match the Vaca constructor exactly,
        // because a swap between two same-typed fields still compiles.
        _item =
            Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
        _result.add(_item)
      }
      return _result
    } finally {
      // Closing in finally releases the statement even when binding, a column lookup or step()
      // throws.
      _stmt.close()
    }
  }

  /**
   * Binds each id as text to placeholders 1..n in list order. The SQL must hold exactly ids.size
   * placeholders. Returns column 0 of every row as text.
   */
  private fun queryTextsForIds(
    sql: String,
    ids: List<String>,
    _connection: SQLiteConnection,
  ): List<String> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // For an empty list nothing is bound. Duplicate ids are bound as given.
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: String
        // Column 0 is read without a null check, so the query must not return null in it.
        _item_1 = _stmt.getText(0)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same binding and reading rules as queryTextsForIds: ids fill placeholders 1..n in order, and
   * column 0 must be non-null text.
   */
  private fun queryTextsForList(
    sql: String,
    ids: List<String>,
    _connection: SQLiteConnection,
  ): List<String> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      for (_item: String in ids) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item_1: String
        _item_1 = _stmt.getText(0)
        _result.add(_item_1)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Takes no parameters and returns column 0 of every row as text, in the order the rows come
   * back.
   */
  private fun queryAllTexts(sql: String, _connection: SQLiteConnection): List<String> {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      val _result: MutableList<String> = mutableListOf()
      while (_stmt.step()) {
        val _item: String
        _item = _stmt.getText(0)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Binds state, stage and gender as integer codes to placeholders 1, 2 and 3. The SQL must list
   * its conditions in that same order. The first column of the first row is the result.
   */
  private fun countVacas(
    sql: String,
    state: VacaState,
    stage: Stage,
    gender: Gender,
    _connection: SQLiteConnection,
  ): Int {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      // Enums are stored as codes, so the same ModelConverters mapping used when reading must
      // apply here, or no row will match.
      _stmt.bindLong(_argIndex, ModelConverters.vacaStateToCode(state).toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, ModelConverters.stageToCode(stage).toLong())
      _argIndex = 3
      _stmt.bindLong(_argIndex, ModelConverters.genderToCode(gender).toLong())
      val _result: Int
      // Only the first row is read. A query that returns no row yields 0 instead of throwing.
      if (_stmt.step()) {
        val _tmp: Int
        // A count above Int.MAX_VALUE would wrap, because toInt() keeps only the low 32 bits.
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same as countVacas without the gender filter. State binds to placeholder 1 and stage to
   * placeholder 2.
   */
  private fun countVacasByStateAndStage(
    sql: String,
    state: VacaState,
    stage: Stage,
    _connection: SQLiteConnection,
  ): Int {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, ModelConverters.vacaStateToCode(state).toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, ModelConverters.stageToCode(stage).toLong())
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same as countVacas with only the state code, bound to placeholder 1. It returns 0 when no row
   * comes back.
   */
  private fun countVacasByState(
    sql: String,
    state: VacaState,
    _connection: SQLiteConnection,
  ): Int {
    val _stmt: SQLiteStatement = _connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, ModelConverters.vacaStateToCode(state).toLong())
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      return _result
    } finally {
      _stmt.close()
    }
  }
}

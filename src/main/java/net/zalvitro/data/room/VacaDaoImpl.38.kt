package net.zalvitro.data.room

import androidx.compose.runtime.internal.StabilityInferred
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
@StabilityInferred(parameters = 0)
class VacaDaoImpl : VacaDao {
    /**
     * These helpers keep no state; each one opens and closes its own statement on the connection
     * it is given.
     */
    private companion object {
        // Binds each string as a query argument and maps every returned row to a Vaca.
        private fun queryVacasByIds(
            sql: String,
            ids: List<String>,
            _connection: SQLiteConnection,
        ): List<net.zalvitro.models.Vaca> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                // SQLite placeholders are numbered from 1. Ids are bound in list order to
                // positions 1..n, so sql must hold one placeholder per id. An empty list binds
                // nothing and leaves the result to whatever sql selects.
                var _argIndex: Int = 1
                for (id in ids) {
                    _stmt.bindText(_argIndex, id)
                    _argIndex++
                }
                // Column positions are looked up by name once, before any row is read.
                // getColumnIndexOrThrow fails here if the SELECT lacks one of these names, so sql
                // must return every Vaca column, in any order.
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
                val _result: MutableList<net.zalvitro.models.Vaca> = mutableListOf()
                // Each step advances one row; rows are added in the order sql returns them, with
                // no sorting or de-duplication here.
                while (_stmt.step()) {
                    val _item: net.zalvitro.models.Vaca
                    val _tmpId: String
                    // Id is read without a null check; the row's id column is expected to be
                    // non-null.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // The stored 64-bit value is narrowed with toInt, which keeps only the low 32
                    // bits, so values outside the Int range wrap.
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
                    val _tmpBirthDate: LocalDate
                    // Unlike the nullable text columns, birthDate becomes a non-null LocalDate. A
                    // NULL column is handed to parseLocalDate as null, and that converter decides
                    // the value.
                    _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                    val _tmpGender: Gender?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfGender)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                    }
                    // Enum columns hold integer codes. NULL skips the converter, so only non-null
                    // codes reach ModelConverters.
                    _tmpGender = if (_tmp_1 == null) null else ModelConverters.toGender(_tmp_1)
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
                    _tmpState = if (_tmp_2 == null) null else ModelConverters.toVacaState(_tmp_2)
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
                    val _tmp_4: Int? = _tmp_3
                    // Flags are stored as integers: any nonzero value maps to true (2 gives true),
                    // 0 gives false, and NULL stays null instead of defaulting to false.
                    _tmpFucked = _tmp_4?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfPregnant)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfPregnant).toInt()
                    }
                    val _tmp_6: Int? = _tmp_5
                    _tmpPregnant = _tmp_6?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfSick)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfSick).toInt()
                    }
                    val _tmp_8: Int? = _tmp_7
                    _tmpSick = _tmp_8?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
                    }
                    val _tmp_10: Int? = _tmp_9
                    _tmpMissingEarTag = _tmp_10?.let { it != 0 }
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
                    val _tmpOfficialBirthDate: LocalDate
                    val _tmp_11: String?
                    if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 = _stmt.getText(_columnIndexOfOfficialBirthDate)
                    }
                    // Same rule as birthDate: a NULL officialBirthDate still goes through
                    // parseLocalDate and must come back as a LocalDate.
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_11)
                    val _tmpColorTag: Int?
                    if (_stmt.isNull(_columnIndexOfColorTag)) {
                        _tmpColorTag = null
                    } else {
                        // ColorTag stays a raw Int with no enum mapping; NULL is kept as null.
                        _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
                    }
                    val _tmpStage: Stage?
                    val _tmp_12: Int?
                    if (_stmt.isNull(_columnIndexOfStage)) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 = _stmt.getLong(_columnIndexOfStage).toInt()
                    }
                    _tmpStage = if (_tmp_12 == null) null else ModelConverters.toStage(_tmp_12)
                    val _tmpSpecies: Species
                    val _tmp_13: Int
                    // Species is read without a null check and always passed to the converter, so
                    // the column is expected to be NOT NULL, unlike the other enum columns.
                    _tmp_13 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                    _tmpSpecies = ModelConverters.toSpecies(_tmp_13)
                    val _tmpCoatColor: CoatColor?
                    val _tmp_14: Int?
                    if (_stmt.isNull(_columnIndexOfCoatColor)) {
                        _tmp_14 = null
                    } else {
                        _tmp_14 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                    }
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
                    // Fields are passed by name, so column order in the result set does not affect
                    // which property receives which value.
                    _item =
                        net.zalvitro.models.Vaca(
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
                    _result.add(_item)
                }
                return _result
            } finally {
                // Runs on every exit path, including a throw from a converter or a missing column,
                // so the prepared statement is always released.
                _stmt.close()
            }
        }

        // Binds one string argument and returns the first column of every row as text.
        private fun queryChildIdsByMother(
            sql: String,
            motherId: String,
            _connection: SQLiteConnection,
        ): List<String> {
            val _stmt: SQLiteStatement = _connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                // The single argument goes to placeholder 1, so sql must use exactly one
                // placeholder for motherId.
                _stmt.bindText(_argIndex, motherId)
                val _result: MutableList<String> = mutableListOf()
                while (_stmt.step()) {
                    val _item: String
                    // Reads column 0 by position, not by name, so the SELECT in sql must put the
                    // child id first. A NULL there is not checked, so that column is expected to
                    // be non-null.
                    _item = _stmt.getText(0)
                    _result.add(_item)
                }
                return _result
            } finally {
                // Releases the statement on both normal return and exceptions.
                _stmt.close()
            }
        }
    }
}

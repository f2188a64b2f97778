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
import net.zalvitro.models.enums.State

// Room DAO implementation for Vaca. The query helpers run a statement on a connection and map
// the result columns of an animal row onto Vaca objects.
@Suppress(
    "CAST_NEVER_SUCCEEDS",
    "DEPRECATION",
    "LocalVariableName",
    "RemoveRedundantQualifierName",
    "UNCHECKED_CAST",
)
/**
 * The query helpers below receive the connection as a parameter instead of opening one from __db.
 */
public class VacaDaoImpl(
    private val __db: RoomDatabase,
) : VacaDao {
    /**
     * Runs sql on the given connection and maps every result row to a Vaca, in the order the rows
     * come back. Zero rows give an empty list, not an error. The caller owns the connection and
     * any transaction around it; this method only prepares, steps and closes its own statement.
     */
    private fun queryVacaList2(
        sql: String,
        _connection: SQLiteConnection,
    ): List<Vaca> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // Columns are looked up by name, so the SELECT may list them in any order, but every
            // one of these names must be present. A missing column throws here, before any row is
            // read.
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
            val _result: MutableList<Vaca> = mutableListOf<Vaca>()
            // step() returns false once the last row has been passed, which ends the loop.
            while (_stmt.step()) {
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // dirtyStatus, like id above, is read without an isNull check because it maps to a
                // non-null Vaca field.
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
                // Unlike the enum columns, the date text is passed on even when it is null, so the
                // null case is left to TimeConverters.parseLocalDate.
                _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                val _tmpGender: Gender?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfGender)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                }
                // The enum converters are only called for non-NULL columns. A NULL gender, state,
                // stage or coat colour therefore stays null and never reaches ModelConverters.
                _tmpGender = _tmp_1?.let { ModelConverters.toGender(it) }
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
                val _tmpState: State?
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfState)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
                }
                _tmpState = _tmp_2?.let { ModelConverters.toState(it) }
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
                // Booleans are stored as integers: 0 becomes false, any other value becomes true
                // (2 or -1 also give true), and NULL stays null rather than false.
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
                    // Long.toInt keeps only the low 32 bits, so a stored value outside the Int
                    // range wraps; for example 4294967297 becomes 1.
                    _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
                }
                val _tmpStage: Stage?
                val _tmp_8: Int?
                if (_stmt.isNull(_columnIndexOfStage)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
                }
                _tmpStage = _tmp_8?.let { ModelConverters.toStage(it) }
                val _tmpSpecies: Species
                // species is read without an isNull check and converted unconditionally, because
                // Vaca takes a non-null Species.
                _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
                val _tmpCoatColor: CoatColor?
                val _tmp_9: Int?
                if (_stmt.isNull(_columnIndexOfCoatColor)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                }
                _tmpCoatColor = _tmp_9?.let { ModelConverters.toCoatColor(it) }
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
                // Arguments are positional and must follow the Vaca constructor's parameter order.
                // Several neighbours share a type, e.g. motherId and fatherId are both String?, so
                // a swap would still compile and silently exchange the values.
                _result.add(Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId))
            }
            return _result
        } finally {
            // Closing in finally releases the prepared statement even when a missing column, a
            // getter or a converter throws partway through the rows.
            _stmt.close()
        }
    }

    /**
     * Runs sql with one text argument and maps the first row to a Vaca. Any further rows are never
     * stepped to and are ignored. Zero rows throw rather than return null, so callers must only
     * use this where a row is known to exist.
     */
    private fun queryVaca2(
        sql: String,
        queryArgument: String,
        _connection: SQLiteConnection,
    ): Vaca {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            // SQLite bind positions start at 1, so the single placeholder in sql is position 1.
            _stmt.bindText(_argIndex, queryArgument)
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
            val _result: Vaca
            // A single step() reads at most the first row.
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
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfBirthDate)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfBirthDate)
                }
                _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                val _tmpGender: Gender?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfGender)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                }
                _tmpGender = _tmp_1?.let { ModelConverters.toGender(it) }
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
                val _tmpState: State?
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfState)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
                }
                _tmpState = _tmp_2?.let { ModelConverters.toState(it) }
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
                _tmpStage = _tmp_8?.let { ModelConverters.toStage(it) }
                val _tmpSpecies: Species
                _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
                val _tmpCoatColor: CoatColor?
                val _tmp_9: Int?
                if (_stmt.isNull(_columnIndexOfCoatColor)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                }
                _tmpCoatColor = _tmp_9?.let { ModelConverters.toCoatColor(it) }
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
                // Same positional order as the list mapping; the two must change together whenever
                // Vaca gains, loses or reorders a parameter.
                _result = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
            } else {
                // error() throws IllegalStateException, so an empty result never reaches the
                // return below as an uninitialised value.
                error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.zalvitro.models.Vaca'.")
            }
            return _result
        } finally {
            // Released here on both the found and the empty path, including when error() throws.
            _stmt.close()
        }
    }
}

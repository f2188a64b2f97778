package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalCount
import net.zalvitro.models.Vaca
import net.zalvitro.models.types.CattleDevelopmentalStage
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.types.State

// Private helpers of the Room DAO implementation that run raw SQL on a connection:
// they read vaca rows, boolean and count results, and animal counts.
@Suppress(names = ["RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName"])
public class VacaDaoImpl() : VacaDao {
    private fun queryEventsForPair(
        sql: String,
        value: String,
        connection: SQLiteConnection,
    ): List<Vaca> {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // Both placeholders receive the same value, so the SQL must have exactly two
            // parameters meant to match one string, such as a pair of id columns compared against
            // it.
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            _argIndex = 2
            _stmt.bindText(_argIndex, value)
            // Every index is looked up by name once, before the first row. A column missing from
            // the SELECT makes this throw before any row is read, so the query must return all of
            // these columns.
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
            val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt,
                    "officialBirthDate")
            val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
            val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
            val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
            val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
            val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt,
                    "transponderCode")
            val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt,
                    "consolidatedAnimalId")
            // With no matching rows the loop never runs and an empty list is returned.
            val _result: MutableList<Vaca> = ArrayList<Vaca>()
            while (_stmt.step()) {
                val _item: Vaca
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // id, dirtyStatus and species are read without a null check, so they are treated
                // as non-null columns, unlike every other field here.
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
                // Passes the raw text, null included, to the converter, so a missing date and its
                // parsing are both handled there.
                val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfGender)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                }
                // Converts only when the column is not NULL, so an absent gender stays null and
                // never reaches toGender.
                val _tmpGender: Gender? = _tmp_1?.let { ModelConverters.toGender(it) }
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
                val _tmpState: State? = _tmp_2?.let { ModelConverters.toState(it) }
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
                // Any non-zero value reads as true, for example 2 gives true. A NULL column stays
                // null rather than becoming false. The three flags below follow the same rule.
                val _tmpFucked: Boolean? = _tmp_3?.let { it != 0 }
                val _tmp_4: Int?
                if (_stmt.isNull(_columnIndexOfPregnant)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfPregnant).toInt()
                }
                val _tmpPregnant: Boolean? = _tmp_4?.let { it != 0 }
                val _tmp_5: Int?
                if (_stmt.isNull(_columnIndexOfSick)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfSick).toInt()
                }
                val _tmpSick: Boolean? = _tmp_5?.let { it != 0 }
                val _tmp_6: Int?
                if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
                    _tmp_6 = null
                } else {
                    _tmp_6 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
                }
                val _tmpMissingEarTag: Boolean? = _tmp_6?.let { it != 0 }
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
                val _tmpOfficialBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp_7)
                // colorTag stays a raw Int. Unlike gender, state, stage and coat colour, it goes
                // through no converter.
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
                val _tmpStage: CattleDevelopmentalStage? = _tmp_8?.let {
                    ModelConverters.toStage(it)
                }
                val _tmpSpecies: Species
                // Species has no null branch: the converter always receives an Int, and the field
                // is never null.
                _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
                val _tmp_9: Int?
                if (_stmt.isNull(_columnIndexOfCoatColor)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                }
                val _tmpCoatColor: CoatColor? = _tmp_9?.let { ModelConverters.toCoatColor(it) }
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
                // Arguments are positional, so this order must follow the Vaca constructor
                // exactly. Swapping two String ids would compile and silently mix up the fields.
                _item = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even when a column lookup or a converter
            // throws.
            _stmt.close()
        }
    }

    /**
     * Reads only the first column of the first row. Any non-zero value counts as present, for
     * example a count of 3 gives true.
     */
    private fun exists(sql: String, connection: SQLiteConnection): Boolean {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            val _result: Boolean
            if (_stmt.step()) {
                val _tmp: Int
                _tmp = _stmt.getLong(0).toInt()
                _result = _tmp != 0
            } else {
                // No row at all is treated the same as a zero result.
                _result = false
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Binds only parameter 1, so the SQL must take exactly one placeholder.
     */
    private fun countByPair(
        sql: String,
        value: String,
        connection: SQLiteConnection,
    ): Int {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindText(_argIndex, value)
            val _result: Int
            if (_stmt.step()) {
                // The 64-bit value is cut to Int by keeping its low 32 bits, for example
                // 4294967297 becomes 1.
                _result = _stmt.getLong(0).toInt()
            } else {
                // An empty result gives 0 rather than an error.
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reads a single row whose seven columns are taken by position, not by name.
     */
    private fun getAnimalCount(sql: String, connection: SQLiteConnection): AnimalCount {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            val _result: AnimalCount
            if (_stmt.step()) {
                // The SELECT must list total, adults, calves, heifers, male, pregnant and
                // missingEarTag in exactly this order. Renaming a column has no effect, but
                // reordering one shifts every field.
                val _expandedColumnIndex0: Int = 0
                val _expandedColumnIndex1: Int = 1
                val _expandedColumnIndex2: Int = 2
                val _expandedColumnIndex3: Int = 3
                val _expandedColumnIndex4: Int = 4
                val _expandedColumnIndex5: Int = 5
                val _expandedColumnIndex6: Int = 6
                val _tmpTotal: Int
                _tmpTotal = _stmt.getLong(_expandedColumnIndex0).toInt()
                val _tmpAdults: Int
                _tmpAdults = _stmt.getLong(_expandedColumnIndex1).toInt()
                val _tmpCalves: Int
                _tmpCalves = _stmt.getLong(_expandedColumnIndex2).toInt()
                val _tmpHeifers: Int
                _tmpHeifers = _stmt.getLong(_expandedColumnIndex3).toInt()
                val _tmpMale: Int
                _tmpMale = _stmt.getLong(_expandedColumnIndex4).toInt()
                val _tmpPregnantResult: Int
                _tmpPregnantResult = _stmt.getLong(_expandedColumnIndex5).toInt()
                val _tmpMissingEarTag: Int
                _tmpMissingEarTag = _stmt.getLong(_expandedColumnIndex6).toInt()
                _result = AnimalCount(_tmpTotal,_tmpAdults,_tmpCalves,_tmpHeifers,_tmpMale,_tmpPregnantResult,_tmpMissingEarTag)
            } else {
                // An aggregate query without GROUP BY always returns one row, so this is reached
                // only when the SQL can return no rows. It then throws IllegalStateException.
                error("The query result was empty, but expected a single row to return a NON-NULL object of type 'net.zalvitro.`data`.room.models.AnimalCount'.")
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}

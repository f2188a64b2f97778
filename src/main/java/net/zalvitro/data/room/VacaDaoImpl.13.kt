package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Vaca
import net.zalvitro.models.types.Color
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

// Private helpers of the DAO implementation that read vaca rows from a prepared statement:
// one reads the first row, the other reads every row into a list.
@Suppress("UNCHECKED_CAST", "LocalVariableName")
class VacaDaoImpl(
) : VacaDao {
    /**
     * Runs sql with id and state bound, and maps the first result row to a Vaca, or returns null
     * when there is none.
     */
    private fun readSingleVaca(
        sql: String,
        id: String,
        state: VacaState,
        _connection: SQLiteConnection,
    ): Vaca? {
        val _stmt = _connection.prepare(sql)
        return try {
            var _argIndex = 1
            // Placeholders are numbered from 1. The query must take the id as its first ? and the
            // state code as its second, or the values are compared against the wrong columns.
            _stmt.bindText(_argIndex, id)
            _argIndex = 2
            // The state is bound as its integer code from ModelConverters, so the query compares
            // against the stored code, not the enum name.
            _stmt.bindLong(_argIndex, ModelConverters.stateToCode(state).toLong())
            // Columns are looked up by name, not position, so the query may select them in any
            // order or with extra columns. Every name listed here must appear in the result,
            // though, or getColumnIndexOrThrow throws before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfPoultryNumber = getColumnIndexOrThrow(_stmt, "poultryNumber")
            val _columnIndexOfCode = getColumnIndexOrThrow(_stmt, "code")
            val _columnIndexOfBirthDate = getColumnIndexOrThrow(_stmt, "birthDate")
            val _columnIndexOfGender = getColumnIndexOrThrow(_stmt, "gender")
            val _columnIndexOfRaceId = getColumnIndexOrThrow(_stmt, "raceId")
            val _columnIndexOfBornPlace = getColumnIndexOrThrow(_stmt, "bornPlace")
            val _columnIndexOfExploitationId = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _columnIndexOfMotherId = getColumnIndexOrThrow(_stmt, "motherId")
            val _columnIndexOfFatherId = getColumnIndexOrThrow(_stmt, "fatherId")
            val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
            val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfFucked = getColumnIndexOrThrow(_stmt, "fucked")
            val _columnIndexOfPregnant = getColumnIndexOrThrow(_stmt, "pregnant")
            val _columnIndexOfSick = getColumnIndexOrThrow(_stmt, "sick")
            val _columnIndexOfMissingEarTag = getColumnIndexOrThrow(_stmt, "missingEarTag")
            val _columnIndexOfNfcTagId = getColumnIndexOrThrow(_stmt, "nfcTagId")
            val _columnIndexOfHerdId = getColumnIndexOrThrow(_stmt, "herdId")
            val _columnIndexOfOfficialBirthDate = getColumnIndexOrThrow(_stmt, "officialBirthDate")
            val _columnIndexOfColorTag = getColumnIndexOrThrow(_stmt, "colorTag")
            val _columnIndexOfStage = getColumnIndexOrThrow(_stmt, "stage")
            val _columnIndexOfSpecies = getColumnIndexOrThrow(_stmt, "species")
            val _columnIndexOfCoatColor = getColumnIndexOrThrow(_stmt, "coatColor")
            val _columnIndexOfTransponderCode = getColumnIndexOrThrow(_stmt, "transponderCode")
            val _columnIndexOfConsolidatedAnimalId = getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
            var _result: Vaca? = null
            // Only the first row is read. If the query matches more, the rest are ignored, and if
            // it matches none the method returns null rather than throwing.
            if (_stmt.step()) {
                val _tmpId: String
                // The id is read as non-null text, so the column is expected never to hold NULL.
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // dirtyStatus is read without a NULL check, so the column is expected never to
                // hold NULL. toInt() keeps only the low 32 bits of the Long: 4294967297 becomes 1.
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
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfState)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
                }
                val _tmpState: VacaState?
                _tmpState = _tmp_2?.let { ModelConverters.codeToState(it) }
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
                    // colorTag is kept as the raw integer from the column, unlike coatColor, which
                    // is mapped through ModelConverters.
                    _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
                }
                val _tmp_8: Int?
                if (_stmt.isNull(_columnIndexOfStage)) {
                    _tmp_8 = null
                } else {
                    _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
                }
                val _tmpStage: Stage?
                _tmpStage = _tmp_8?.let { ModelConverters.codeToStage(it) }
                val _tmp_9: Int
                // species is the only coded column read without a NULL check. Every row is
                // expected to carry a species code, and codeToSpecies is always called with it.
                _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                val _tmpSpecies: Species
                _tmpSpecies = ModelConverters.codeToSpecies(_tmp_9)
                val _tmp_10: Int?
                if (_stmt.isNull(_columnIndexOfCoatColor)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                }
                val _tmpCoatColor: Color?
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
                _result = Vaca(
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
            }
            // The value is null when step() found no row.
            _result
        } finally {
            // The statement is closed on every path: a found row, no row, or an exception from a
            // missing column or a converter.
            _stmt.close()
        }
    }

    /**
     * Reads every row matched by sql into a list, with id bound as the only parameter. The column
     * mapping is the same as in readSingleVaca.
     */
    private fun readVacaList(
        sql: String,
        id: String,
        _connection: SQLiteConnection,
    ): List<Vaca> {
        val _stmt = _connection.prepare(sql)
        return try {
            var _argIndex = 1
            // Only the first placeholder is bound here. Unlike readSingleVaca, no state value is
            // passed, so any filtering beyond the id must be written into the query itself.
            _stmt.bindText(_argIndex, id)
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfDirtyStatus = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _columnIndexOfPoultryNumber = getColumnIndexOrThrow(_stmt, "poultryNumber")
            val _columnIndexOfCode = getColumnIndexOrThrow(_stmt, "code")
            val _columnIndexOfBirthDate = getColumnIndexOrThrow(_stmt, "birthDate")
            val _columnIndexOfGender = getColumnIndexOrThrow(_stmt, "gender")
            val _columnIndexOfRaceId = getColumnIndexOrThrow(_stmt, "raceId")
            val _columnIndexOfBornPlace = getColumnIndexOrThrow(_stmt, "bornPlace")
            val _columnIndexOfExploitationId = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _columnIndexOfMotherId = getColumnIndexOrThrow(_stmt, "motherId")
            val _columnIndexOfFatherId = getColumnIndexOrThrow(_stmt, "fatherId")
            val _columnIndexOfState = getColumnIndexOrThrow(_stmt, "state")
            val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
            val _columnIndexOfFucked = getColumnIndexOrThrow(_stmt, "fucked")
            val _columnIndexOfPregnant = getColumnIndexOrThrow(_stmt, "pregnant")
            val _columnIndexOfSick = getColumnIndexOrThrow(_stmt, "sick")
            val _columnIndexOfMissingEarTag = getColumnIndexOrThrow(_stmt, "missingEarTag")
            val _columnIndexOfNfcTagId = getColumnIndexOrThrow(_stmt, "nfcTagId")
            val _columnIndexOfHerdId = getColumnIndexOrThrow(_stmt, "herdId")
            val _columnIndexOfOfficialBirthDate = getColumnIndexOrThrow(_stmt, "officialBirthDate")
            val _columnIndexOfColorTag = getColumnIndexOrThrow(_stmt, "colorTag")
            val _columnIndexOfStage = getColumnIndexOrThrow(_stmt, "stage")
            val _columnIndexOfSpecies = getColumnIndexOrThrow(_stmt, "species")
            val _columnIndexOfCoatColor = getColumnIndexOrThrow(_stmt, "coatColor")
            val _columnIndexOfTransponderCode = getColumnIndexOrThrow(_stmt, "transponderCode")
            val _columnIndexOfConsolidatedAnimalId = getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
            // Rows are copied into plain Vaca objects while the statement is open. The returned
            // list therefore stays usable after the close below.
            val _result = mutableListOf<Vaca>()
            // The loop ends when step() reports no more rows. No match gives an empty list, never
            // null, and items keep the order the query returns them in.
            while (_stmt.step()) {
                val _item: Vaca
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // As in readSingleVaca, dirtyStatus must never be NULL, and the Long is narrowed
                // to its low 32 bits.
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
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfState)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
                }
                val _tmpState: VacaState?
                _tmpState = _tmp_2?.let { ModelConverters.codeToState(it) }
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
                _tmpStage = _tmp_8?.let { ModelConverters.codeToStage(it) }
                val _tmp_9: Int
                // species must be present in every row. The code is always passed to
                // codeToSpecies, with no null path.
                _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                val _tmpSpecies: Species
                _tmpSpecies = ModelConverters.codeToSpecies(_tmp_9)
                val _tmp_10: Int?
                if (_stmt.isNull(_columnIndexOfCoatColor)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                }
                val _tmpCoatColor: Color?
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
                _item = Vaca(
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
                // Each row adds exactly one item, so the list size equals the number of matched
                // rows.
                _result.add(_item)
            }
            _result
        } finally {
            // The statement is closed even if a column lookup or converter throws partway through
            // the loop. Any items collected before the throw are then discarded along with the
            // exception.
            _stmt.close()
        }
    }
}

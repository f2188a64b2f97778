package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.EnumConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Room-backed implementation of VacaDao. Each query reads its rows from one prepared statement and
 * builds the related objects from extra lookups on the same connection.
 */
public class VacaDaoImpl : VacaDao {

    // Runs the filtered vaca query, loads the mothers and the related lists of the rows,
    // and maps every row to an AnimalListData.
    private fun queryFilteredVacas(
        sql: String,
        poultryNumber_A: String?,
        poultryNumber_B: String?,
        code: String?,
        herdId: String?,
        vacaState: VacaState,
        gender: Gender,
        stage: Stage,
        pregnant: Boolean,
        _connection: SQLiteConnection,
    ): List<AnimalListData> {
        // The statement is closed in the finally block below, including when binding, loading or
        // mapping throws.
        val _stmt = _connection.prepare(sql)
        try {
            // Placeholders are numbered from 1 and must follow the order of the ? marks in sql.
            // Here poultryNumber_A fills 1, 2, 19 and 20, poultryNumber_B fills 3 to 13, code
            // fills 14 and 15, and herdId fills 16 to 18. Changing the query means renumbering
            // these.
            var _argIndex = 1
            // A null filter is bound as SQL NULL rather than skipped, so every placeholder still
            // gets a value. How NULL narrows the result is decided by sql.
            if (poultryNumber_A == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_A)
            }
            _argIndex = 2
            if (poultryNumber_A == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_A)
            }
            _argIndex = 3
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 4
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 5
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 6
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 7
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 8
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 9
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 10
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 11
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 12
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 13
            if (poultryNumber_B == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_B)
            }
            _argIndex = 14
            if (code == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, code)
            }
            _argIndex = 15
            if (code == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, code)
            }
            _argIndex = 16
            if (herdId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, herdId)
            }
            _argIndex = 17
            if (herdId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, herdId)
            }
            _argIndex = 18
            if (herdId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, herdId)
            }
            _argIndex = 19
            if (poultryNumber_A == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_A)
            }
            _argIndex = 20
            if (poultryNumber_A == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, poultryNumber_A)
            }
            _argIndex = 21
            // Enum filters are bound as the integer codes from EnumConverters, the same codes the
            // codeTo* calls below turn back into enums. The column values must use this encoding
            // for the comparison to match.
            _stmt.bindLong(_argIndex, EnumConverters.vacaStateToCode(vacaState).toLong())
            _argIndex = 22
            _stmt.bindLong(_argIndex, EnumConverters.genderToCode(gender).toLong())
            _argIndex = 23
            _stmt.bindLong(_argIndex, EnumConverters.stageToCode(stage).toLong())
            _argIndex = 24
            // pregnant is bound as 1 or 0. When rows are read back, any nonzero value counts as
            // true.
            _stmt.bindLong(_argIndex, if (pregnant) 1L else 0L)
            // Each lookup throws if sql does not select a column with exactly this name. Renaming
            // a column or alias in the query breaks the mapping here.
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
            // herdLocation, raceName, nursing and lastSeenInstant are not Vaca fields. They go
            // straight into AnimalListData, so sql must still select them.
            val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
            val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
            val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
            val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
            // Keys are the distinct mother ids seen in the first pass. Each value starts as null
            // and keeps whatever loadVacas stores for it, so a mother it does not fill in stays
            // null.
            val _mutableMapOfMotherIdToVacaAsVaca: MutableMap<String, Vaca?> = mutableMapOf()
            // One list per distinct row id. A repeated id reuses the list created for its first
            // occurrence.
            val _tmpIds: MutableMap<String, MutableList<String>> = mutableMapOf()
            // First pass: it only collects keys, so the related rows can be fetched in one batch
            // each instead of once per row.
            while (_stmt.step()) {
                val _tmpKey: String?
                if (_stmt.isNull(_columnIndexOfMotherId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfMotherId)
                }
                // Rows without a mother add no key, so no lookup is made for them.
                if (_tmpKey != null) {
                    _mutableMapOfMotherIdToVacaAsVaca.put(_tmpKey, null)
                }
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_columnIndexOfId)
                if (!_tmpIds.containsKey(_tmpKey_1)) {
                    _tmpIds.put(_tmpKey_1, mutableListOf<String>())
                }
            }
            // reset lets the same statement be stepped again from the first row. SQLite keeps the
            // bound values across a reset, so the second pass sees the same rows as the first.
            _stmt.reset()
            // Both loads must run before the second pass, because that pass only reads the maps
            // they fill.
            loadVacas(_connection, _mutableMapOfMotherIdToVacaAsVaca)
            loadTagsForVacas(_connection, _tmpIds)
            val _result: MutableList<AnimalListData> = mutableListOf()
            // Second pass: it builds the result in query order, one AnimalListData per row,
            // duplicates included.
            while (_stmt.step()) {
                val _tmpVaca: Vaca
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // dirtyStatus, id and species are read with no NULL check. The query must return
                // values for them.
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
                _tmpGender = if (_tmp_1 == null) null else EnumConverters.codeToGender(_tmp_1)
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
                _tmpState = if (_tmp_2 == null) null else EnumConverters.codeToVacaState(_tmp_2)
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
                // Nullable integer flags become Boolean?: NULL stays null, 0 is false, and any
                // other number is true. For example, 2 reads as true.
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
                _tmpStage = if (_tmp_8 == null) null else EnumConverters.codeToStage(_tmp_8)
                // There is no NULL branch for species, unlike the other enum columns. SQLite's
                // getLong returns 0 for NULL, and that 0 would then go to codeToSpecies.
                val _tmpSpecies: Species
                val _tmp_9: Int
                _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                _tmpSpecies = EnumConverters.codeToSpecies(_tmp_9)
                val _tmpCoatColor: CoatColor?
                val _tmp_10: Int?
                if (_stmt.isNull(_columnIndexOfCoatColor)) {
                    _tmp_10 = null
                } else {
                    _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                }
                _tmpCoatColor = if (_tmp_10 == null) null else EnumConverters.codeToCoatColor(_tmp_10)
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
                // The arguments are positional and must follow Vaca's constructor order. Swapping
                // two fields of the same type, such as motherId and fatherId, would still compile.
                _tmpVaca = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
                val _tmpMother: Vaca?
                val _tmpKey_2: String?
                if (_stmt.isNull(_columnIndexOfMotherId)) {
                    _tmpKey_2 = null
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
                }
                // The motherId is read again here because the value from the first pass was not
                // kept per row.
                if (_tmpKey_2 == null) {
                    _tmpMother = null
                } else {
                    _tmpMother = _mutableMapOfMotherIdToVacaAsVaca.get(_tmpKey_2)
                }
                val _tmpIdsCollection: MutableList<String>
                val _tmpKey_3: String
                _tmpKey_3 = _stmt.getText(_columnIndexOfId)
                // getValue throws for an id with no entry. Every id returned here was added in the
                // first pass, since both passes read the same rows.
                _tmpIdsCollection = _tmpIds.getValue(_tmpKey_3)
                val _tmpHerdLocation: String?
                if (_stmt.isNull(_columnIndexOfHerdLocation)) {
                    _tmpHerdLocation = null
                } else {
                    _tmpHerdLocation = _stmt.getText(_columnIndexOfHerdLocation)
                }
                val _tmpRaceName: String?
                if (_stmt.isNull(_columnIndexOfRaceName)) {
                    _tmpRaceName = null
                } else {
                    _tmpRaceName = _stmt.getText(_columnIndexOfRaceName)
                }
                val _tmpLastSeenText: String?
                if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
                    _tmpLastSeenText = null
                } else {
                    _tmpLastSeenText = _stmt.getText(_columnIndexOfLastSeenInstant)
                }
                // lastSeenInstant is stored as text and converted by TimeConverters, the same way
                // as the date columns above.
                val _tmpLastSeen: Instant? = TimeConverters.parseInstant(_tmpLastSeenText)
                // nursing is read without a NULL check, and any nonzero value means true. The
                // events list is the same list object that loadTagsForVacas filled for this id, so
                // rows sharing an id share one list.
                _result.add(AnimalListData(animal = _tmpVaca, herdLocation = _tmpHerdLocation, raceName = _tmpRaceName, nursing = _stmt.getLong(_columnIndexOfNursing).toInt() != 0, lastSeen = _tmpLastSeen, mother = _tmpMother, events = _tmpIdsCollection))
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        public fun requiredClasses(): List<KClass<*>> = emptyList()
    }
}

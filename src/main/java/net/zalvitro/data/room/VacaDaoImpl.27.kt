package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

class VacaDaoImpl : VacaDao {
    companion object {
        /**
         * Gets the list of required type converters for the DAO.
         *
         * @return An empty list.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    /**
     * Runs the animal list query in two passes over one prepared statement: the first pass
     * collects mother ids and animal ids, the related rows are then loaded in bulk through
     * _cacheValueClass, and the second pass builds one AnimalListData per row. The SQL must
     * declare exactly 22 positional parameters in the order bound below.
     */
    private fun queryAnimals(
        _sql: String,
        idQuery: String?,
        codeQuery: String?,
        codeOfficialQuery: String?,
        selectEar: String?,
        unreachableState: VacaState,
        linebackStage: Stage,
        _cacheValueClass: VacaDaoImpl,
        _connection: SQLiteConnection
    ): List<AnimalListData> {
        // The statement is closed in the finally block, so it is released on a normal return and
        // when binding, stepping or a converter throws.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Binding layout: 1-2 idQuery, 3-13 codeQuery, 14-15 codeOfficialQuery, 16-18
            // selectEar, 19-20 idQuery, 21 the state code and 22 the stage code. Adding or moving
            // a placeholder in the SQL means shifting every index after it.
            var _argIndex: Int = 1
            // A null argument is bound as SQL NULL rather than skipped, so every placeholder
            // always receives a value.
            if (idQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, idQuery)
            }
            _argIndex = 2
            if (idQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, idQuery)
            }
            _argIndex = 3
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 4
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 5
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 6
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 7
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 8
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 9
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 10
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 11
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 12
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 13
            if (codeQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeQuery)
            }
            _argIndex = 14
            if (codeOfficialQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeOfficialQuery)
            }
            _argIndex = 15
            if (codeOfficialQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, codeOfficialQuery)
            }
            _argIndex = 16
            if (selectEar == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, selectEar)
            }
            _argIndex = 17
            if (selectEar == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, selectEar)
            }
            _argIndex = 18
            if (selectEar == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, selectEar)
            }
            _argIndex = 19
            if (idQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, idQuery)
            }
            _argIndex = 20
            if (idQuery == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, idQuery)
            }
            _argIndex = 21
            // State and stage are bound as the integer codes from ModelConverters, the same codes
            // that stateFromCode and stageFromCode decode when the columns are read below.
            _stmt.bindLong(_argIndex, ModelConverters.stateToCode(unreachableState).toLong())
            _argIndex = 22
            _stmt.bindLong(_argIndex, ModelConverters.extractCode(linebackStage).toLong())
            // Column indexes are resolved once, before stepping. getColumnIndexOrThrow fails here
            // if the query stops returning a column by this exact name.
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
            val _columnIndexOfOfficialBirthDate: Int =
                getColumnIndexOrThrow(_stmt, "officialBirthDate")
            val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
            val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
            val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
            val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
            val _columnIndexOfTransponderCode: Int =
                getColumnIndexOrThrow(_stmt, "transponderCode")
            val _columnIndexOfConsolidatedAnimalId: Int =
                getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
            val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
            val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
            val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
            val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
            // Keys start mapped to null. The second pass reads whatever loadVacas leaves under
            // each key, so a mother that is not filled in stays null on the row.
            val motherIds: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
            // Each animal id gets one empty list. If the query returns the same id twice, both
            // rows share that single list.
            val animalIds: MutableMap<String, MutableList<String>> =
                mutableMapOf<String, MutableList<String>>()
            // First pass: collect the keys of the related mothers and tags to load them in bulk.
            while (_stmt.step()) {
                val _key: String?
                if (_stmt.isNull(_columnIndexOfMotherId)) {
                    _key = null
                } else {
                    _key = _stmt.getText(_columnIndexOfMotherId)
                }
                val _tmpKey: String? = _key
                if (_tmpKey != null) {
                    motherIds.put(_tmpKey, null)
                }
                val _key_1: String = _stmt.getText(_columnIndexOfId)
                if (!animalIds.containsKey(_key_1)) {
                    animalIds.put(_key_1, ArrayList<String>())
                }
            }
            // Rewinds the statement so the second pass steps the same query again with the same
            // bound arguments.
            _stmt.reset()
            // The bulk loads must run between the two passes. They need the complete key sets from
            // the first pass, and the second pass reads their results.
            _cacheValueClass.loadVacas(_connection, motherIds)
            _cacheValueClass.loadTagsForVacas(_connection, animalIds)
            // Second pass: build the rows with their loaded relations.
            val _result: MutableList<AnimalListData> = ArrayList<AnimalListData>()
            while (_stmt.step()) {
                var _tmpMother: Vaca?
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
                val _tmpIsNursing: Boolean
                // Nursing is read without a null check. SQLite reads NULL as 0 here, so a NULL
                // value becomes false, and any nonzero value becomes true.
                val _tmp: Int = _stmt.getLong(_columnIndexOfNursing).toInt()
                _tmpIsNursing = _tmp != 0
                val _tmpLastSeenInstant: Instant?
                val _tmpText: String?
                if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
                    _tmpText = null
                } else {
                    _tmpText = _stmt.getText(_columnIndexOfLastSeenInstant)
                }
                _tmpLastSeenInstant = TimeConverters.parseInstant(_tmpText)
                val _item_1: Vaca
                val _tmpId: String
                _tmpId = _stmt.getText(_columnIndexOfId)
                val _tmpDirtyStatus: Int
                // toInt keeps only the low 32 bits of the stored integer. For example, 4294967297
                // would read as 1.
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
                val _tmpText_1: String?
                if (_stmt.isNull(_columnIndexOfBirthDate)) {
                    _tmpText_1 = null
                } else {
                    _tmpText_1 = _stmt.getText(_columnIndexOfBirthDate)
                }
                _tmpBirthDate = TimeConverters.parseLocalDate(_tmpText_1)
                val _tmpGender: Gender?
                val _tmpCode_1: Int?
                if (_stmt.isNull(_columnIndexOfGender)) {
                    _tmpCode_1 = null
                } else {
                    _tmpCode_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                }
                if (_tmpCode_1 == null) {
                    _tmpGender = null
                } else {
                    _tmpGender = ModelConverters.genderFromCode(_tmpCode_1)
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
                val _tmpCode_2: Int?
                if (_stmt.isNull(_columnIndexOfState)) {
                    _tmpCode_2 = null
                } else {
                    _tmpCode_2 = _stmt.getLong(_columnIndexOfState).toInt()
                }
                if (_tmpCode_2 == null) {
                    _tmpState = null
                } else {
                    _tmpState = ModelConverters.stateFromCode(_tmpCode_2)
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
                // Tri-state flag: NULL stays null, 0 becomes false and any other value becomes
                // true, so "unknown" is kept apart from "no".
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
                val _tmpText_2: String?
                if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
                    _tmpText_2 = null
                } else {
                    _tmpText_2 = _stmt.getText(_columnIndexOfOfficialBirthDate)
                }
                _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmpText_2)
                val _tmpColorTag: Int?
                val _tmp_5: Int?
                if (_stmt.isNull(_columnIndexOfColorTag)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfColorTag).toInt()
                }
                _tmpColorTag = _tmp_5
                val _tmpStage: Stage?
                val _tmpCode_3: Int?
                if (_stmt.isNull(_columnIndexOfStage)) {
                    _tmpCode_3 = null
                } else {
                    _tmpCode_3 = _stmt.getLong(_columnIndexOfStage).toInt()
                }
                if (_tmpCode_3 == null) {
                    _tmpStage = null
                } else {
                    _tmpStage = ModelConverters.stageFromCode(_tmpCode_3)
                }
                val _tmpSpecies: Species
                // Species is read without a null check, so a NULL species column is decoded as
                // code 0 by speciesFromCode.
                _tmpSpecies = ModelConverters.speciesFromCode(_stmt.getLong(_columnIndexOfSpecies).toInt())
                val _tmpCoatColor: CoatColor?
                val _tmpCode_4: Int?
                if (_stmt.isNull(_columnIndexOfCoatColor)) {
                    _tmpCode_4 = null
                } else {
                    _tmpCode_4 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                }
                if (_tmpCode_4 == null) {
                    _tmpCoatColor = null
                } else {
                    _tmpCoatColor = ModelConverters.coatColorFromCode(_tmpCode_4)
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
                _item_1 =
                    Vaca(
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
                        consolidatedAnimalId = _tmpConsolidatedAnimalId
                    )
                // The mother id is read again here instead of reusing _tmpMotherId. Either value
                // works, because both come from the same column of the current row.
                val _tmpMotherId_1: String?
                if (_stmt.isNull(_columnIndexOfMotherId)) {
                    _tmpMotherId_1 = null
                } else {
                    _tmpMotherId_1 = _stmt.getText(_columnIndexOfMotherId)
                }
                if (_tmpMotherId_1 != null) {
                    // Map.get returns null when the id is absent, so a row whose mother id was
                    // never collected also gets a null mother.
                    _tmpMother = motherIds.get(_tmpMotherId_1)
                } else {
                    _tmpMother = null
                }
                val _tagsKey = _stmt.getText(_columnIndexOfId)
                // getValue throws on a missing key. Every id seen in the first pass was added, so
                // this holds as long as the second pass returns the same ids.
                val _tmpTags = animalIds.getValue(_tagsKey)
                _result.add(
                    AnimalListData(
                        animal = _item_1,
                        herdLocation = _tmpHerdLocation,
                        raceName = _tmpRaceName,
                        nursing = _tmpIsNursing,
                        lastSeenInstant = _tmpLastSeenInstant,
                        mother = _tmpMother,
                        tags = _tmpTags
                    )
                )
            }
            return _result
        } finally {
            _stmt.close()
        }
    }
}

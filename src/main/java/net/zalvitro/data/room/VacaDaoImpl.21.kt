package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.VacaState

class VacaDaoImpl : VacaDao {
    companion object {
        /**
         * This DAO asks for no type converters to be supplied. ModelConverters and TimeConverters
         * are called directly as objects.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }

    // Runs the filtered animal list query and maps each row, with its mother and tags, to AnimalListData.
    // The filter values are bound several times because the query repeats them.
    private fun queryVacaDetails(
        _sql: String,
        _herdId: String?,
        _herdIds: String?,
        _exploitationId: String?,
        _raceId: String?,
        _state: VacaState,
        __dao: VacaDaoImpl,
        _connection: SQLiteConnection,
    ): List<AnimalListData> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // The 21 bindings must follow the placeholder order in _sql: herdId at 1–2, herdIds at
            // 3–13, exploitationId at 14–15, raceId at 16–18, herdId again at 19–20, and state at
            // 21. A null filter is bound as SQL NULL rather than skipped, so the positions never
            // shift.
            var _argIndex = 1
            if (_herdId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdId)
            }
            _argIndex = 2
            if (_herdId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdId)
            }
            _argIndex = 3
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 4
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 5
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 6
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 7
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 8
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 9
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 10
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 11
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 12
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 13
            if (_herdIds == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdIds)
            }
            _argIndex = 14
            if (_exploitationId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _exploitationId)
            }
            _argIndex = 15
            if (_exploitationId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _exploitationId)
            }
            _argIndex = 16
            if (_raceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _raceId)
            }
            _argIndex = 17
            if (_raceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _raceId)
            }
            _argIndex = 18
            if (_raceId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _raceId)
            }
            _argIndex = 19
            if (_herdId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdId)
            }
            _argIndex = 20
            if (_herdId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, _herdId)
            }
            _argIndex = 21
            // The state is always bound as the integer from vacaStateToInt, never as null, so this
            // filter always applies.
            _stmt.bindLong(_argIndex, ModelConverters.vacaStateToInt(_state).toLong())
            // Each lookup throws if the query's result has no column of that name. These aliases
            // must stay in step with the SELECT in _sql.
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
            val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
            val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
            val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
            val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
            // Both maps are keyed by text ids. The mothers map holds null until loadVacas runs,
            // and each tag list starts empty until loadTagsForVacas runs.
            val _tmpMothers: MutableMap<String, Vaca?> = mutableMapOf()
            val _tmpTagsMap: MutableMap<String, MutableList<Tags?>> = mutableMapOf()
            while (_stmt.step()) {
                // The motherId is read in the first pass only to collect keys for loadVacas. Rows
                // without a mother add nothing.
                val _tmpKey: String?
                if (_stmt.isNull(_columnIndexOfMotherId)) {
                    _tmpKey = null
                } else {
                    _tmpKey = _stmt.getText(_columnIndexOfMotherId)
                }
                if (_tmpKey != null) {
                    // Each motherId is entered once with a null placeholder, however many rows
                    // share it. loadVacas later replaces the placeholder with the matching Vaca.
                    _tmpMothers.put(_tmpKey, null)
                }
                val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
                // Several rows with the same id share one tag list, and it is created only once.
                // Unlike the mothers map, an existing entry is never replaced.
                if (!_tmpTagsMap.containsKey(_tmpKey_1)) {
                    _tmpTagsMap.put(_tmpKey_1, mutableListOf())
                }
            }
            // Rewinds the statement so the second pass reads the same rows with the same bindings.
            // The first pass only collects keys, so the relations are loaded once for all rows
            // instead of once per row.
            _stmt.reset()
            // Fills in the mother for each collected key. A key whose mother is not found keeps
            // its null value, so that row gets mother = null.
            __dao.loadVacas(_connection, _tmpMothers)
            __dao.loadTagsForVacas(_connection, _tmpTagsMap)
            val _result: MutableList<AnimalListData> = mutableListOf()
            while (_stmt.step()) {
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
                val _tmpNursing: Boolean
                // This is read without a null check. SQLite returns 0 for a NULL integer, so a
                // NULL reads as false here.
                _tmpNursing = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
                val _tmpLastSeenInstant: Instant?
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfLastSeenInstant)
                }
                // A null text is passed straight to parseInstant, which decides what a missing
                // value becomes.
                _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp)
                val _tmpMother: Vaca?
                val _tmpKey_2: String?
                if (_stmt.isNull(_columnIndexOfMotherId)) {
                    _tmpKey_2 = null
                } else {
                    _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
                }
                // A row without a motherId never looks in the map, and its mother is always null.
                if (_tmpKey_2 != null) {
                    _tmpMother = _tmpMothers[_tmpKey_2]
                } else {
                    _tmpMother = null
                }
                val _tmpTagsCollection: MutableList<Tags?>
                val _tmpKey_3: String = _stmt.getText(_columnIndexOfId)
                // getValue throws NoSuchElementException for a missing key. Every id read in the
                // first pass has a list, so this relies on both passes returning the same ids.
                _tmpTagsCollection = _tmpTagsMap.getValue(_tmpKey_3)
                val _item: AnimalListData =
                    AnimalListData(
                        vaca =
                            Vaca(
                                id = _stmt.getText(_columnIndexOfId),
                                dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
                                poultryNumber =
                                    if (_stmt.isNull(_columnIndexOfPoultryNumber)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfPoultryNumber)
                                    },
                                code =
                                    if (_stmt.isNull(_columnIndexOfCode)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfCode)
                                    },
                                birthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfBirthDate)) null else _stmt.getText(_columnIndexOfBirthDate)),
                                gender = if (_stmt.isNull(_columnIndexOfGender)) null else ModelConverters.intToGender(_stmt.getLong(_columnIndexOfGender).toInt()),
                                raceId =
                                    if (_stmt.isNull(_columnIndexOfRaceId)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfRaceId)
                                    },
                                bornPlace =
                                    if (_stmt.isNull(_columnIndexOfBornPlace)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfBornPlace)
                                    },
                                exploitationId =
                                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfExploitationId)
                                    },
                                motherId =
                                    if (_stmt.isNull(_columnIndexOfMotherId)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfMotherId)
                                    },
                                fatherId =
                                    if (_stmt.isNull(_columnIndexOfFatherId)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfFatherId)
                                    },
                                state = if (_stmt.isNull(_columnIndexOfState)) null else ModelConverters.intToVacaState(_stmt.getLong(_columnIndexOfState).toInt()),
                                description =
                                    if (_stmt.isNull(_columnIndexOfDescription)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfDescription)
                                    },
                                fucked = if (_stmt.isNull(_columnIndexOfFucked)) null else _stmt.getLong(_columnIndexOfFucked).toInt() != 0,
                                pregnant = if (_stmt.isNull(_columnIndexOfPregnant)) null else _stmt.getLong(_columnIndexOfPregnant).toInt() != 0,
                                sick = if (_stmt.isNull(_columnIndexOfSick)) null else _stmt.getLong(_columnIndexOfSick).toInt() != 0,
                                missingEarTag = if (_stmt.isNull(_columnIndexOfMissingEarTag)) null else _stmt.getLong(_columnIndexOfMissingEarTag).toInt() != 0,
                                nfcTagId =
                                    if (_stmt.isNull(_columnIndexOfNfcTagId)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfNfcTagId)
                                    },
                                herdId =
                                    if (_stmt.isNull(_columnIndexOfHerdId)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfHerdId)
                                    },
                                officialBirthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) null else _stmt.getText(_columnIndexOfOfficialBirthDate)),
                                colorTag = if (_stmt.isNull(_columnIndexOfColorTag)) null else _stmt.getLong(_columnIndexOfColorTag).toInt(),
                                stage = if (_stmt.isNull(_columnIndexOfStage)) null else ModelConverters.intToStage(_stmt.getLong(_columnIndexOfStage).toInt()),
                                species = ModelConverters.intToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt()),
                                coatColor = if (_stmt.isNull(_columnIndexOfCoatColor)) null else ModelConverters.intToCoatColor(_stmt.getLong(_columnIndexOfCoatColor).toInt()),
                                transponderCode =
                                    if (_stmt.isNull(_columnIndexOfTransponderCode)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfTransponderCode)
                                    },
                                consolidatedAnimalId =
                                    if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
                                        null
                                    } else {
                                        _stmt.getText(_columnIndexOfConsolidatedAnimalId)
                                    },
                            ),
                        herdLocation = _tmpHerdLocation,
                        raceName = _tmpRaceName,
                        nursing = _tmpNursing,
                        lastSeenInstant = _tmpLastSeenInstant,
                        mother = _tmpMother,
                        tags = _tmpTagsCollection,
                    )
                _result.add(_item)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

}

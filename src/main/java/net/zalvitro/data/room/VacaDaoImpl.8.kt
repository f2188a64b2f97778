package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Both mappers read the same 26 columns into a Vaca. A column added to or removed from Vaca must
 * be changed in both, in the lookup, the read and the constructor call.
 */
class VacaDaoImpl : VacaDao {
    /**
     * The helpers hold no state and receive the connection from the caller. Opening and closing
     * the connection and running transactions stay with the caller.
     */
    companion object {
        /**
         * Runs [query] with [key] bound to its first parameter and reads the first row as a vaca,
         * or returns null when there is no row.
         */
        private fun queryVaca(
            query: String,
            key: String,
            connection: SQLiteConnection
        ): Vaca? {
            val statement = connection.prepare(query)
            // The statement is created before try, so a failing prepare() leaves nothing to close.
            try {
                // SQLite parameter indices start at 1, so this binds the first "?" in the query. A
                // query with no parameter fails at this call.
                statement.bindText(1, key)
                // Every column is looked up by name before the first step(). A query that leaves
                // out any of these 26 columns throws here, before any row is read. The names must
                // match the result's column names exactly, e.g. "transponderCode" and
                // "consolidatedAnimalId".
                val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfDirtyStatus = getColumnIndexOrThrow(statement, "dirtyStatus")
                val _columnIndexOfPoultryNumber = getColumnIndexOrThrow(statement, "poultryNumber")
                val _columnIndexOfCode = getColumnIndexOrThrow(statement, "code")
                val _columnIndexOfBirthDate = getColumnIndexOrThrow(statement, "birthDate")
                val _columnIndexOfGender = getColumnIndexOrThrow(statement, "gender")
                val _columnIndexOfRaceId = getColumnIndexOrThrow(statement, "raceId")
                val _columnIndexOfBornPlace = getColumnIndexOrThrow(statement, "bornPlace")
                val _columnIndexOfExploitationId = getColumnIndexOrThrow(statement, "exploitationId")
                val _columnIndexOfMotherId = getColumnIndexOrThrow(statement, "motherId")
                val _columnIndexOfFatherId = getColumnIndexOrThrow(statement, "fatherId")
                val _columnIndexOfState = getColumnIndexOrThrow(statement, "state")
                val _columnIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                val _columnIndexOfFucked = getColumnIndexOrThrow(statement, "fucked")
                val _columnIndexOfPregnant = getColumnIndexOrThrow(statement, "pregnant")
                val _columnIndexOfSick = getColumnIndexOrThrow(statement, "sick")
                val _columnIndexOfMissingEarTag = getColumnIndexOrThrow(statement, "missingEarTag")
                val _columnIndexOfNfcTagId = getColumnIndexOrThrow(statement, "nfcTagId")
                val _columnIndexOfHerdId = getColumnIndexOrThrow(statement, "herdId")
                val _columnIndexOfOfficialBirthDate = getColumnIndexOrThrow(statement, "officialBirthDate")
                val _columnIndexOfColorTag = getColumnIndexOrThrow(statement, "colorTag")
                val _columnIndexOfStage = getColumnIndexOrThrow(statement, "stage")
                val _columnIndexOfSpecies = getColumnIndexOrThrow(statement, "species")
                val _columnIndexOfCoatColor = getColumnIndexOrThrow(statement, "coatColor")
                val _columnIndexOfTranspondercode = getColumnIndexOrThrow(statement, "transponderCode")
                val _columnIndexOfConsolidatedanimalid = getColumnIndexOrThrow(statement, "consolidatedAnimalId")
                // Only the first row is read. Any further rows the query returns are ignored, so
                // the query should match at most one row, or order its rows so the wanted one
                // comes first.
                return if (statement.step()) {
                    val _tmpId: String
                    // id is read without a null check because the model declares it as a non-null
                    // String. Any query feeding this mapper must guarantee a non-null id.
                    _tmpId = statement.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // Long.toInt() keeps only the low 32 bits. A stored 4294967297 (2^32 + 1)
                    // reads back as 1, so values must stay within Int range.
                    _tmpDirtyStatus = statement.getLong(_columnIndexOfDirtyStatus).toInt()
                    // Nullable text columns are checked with isNull first, so that a NULL becomes
                    // a Kotlin null and not a value produced by getText.
                    val _tmpPoultryNumber: String?
                    if (statement.isNull(_columnIndexOfPoultryNumber)) {
                        _tmpPoultryNumber = null
                    } else {
                        _tmpPoultryNumber = statement.getText(_columnIndexOfPoultryNumber)
                    }
                    val _tmpCode: String?
                    if (statement.isNull(_columnIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = statement.getText(_columnIndexOfCode)
                    }
                    val _tmp: String?
                    if (statement.isNull(_columnIndexOfBirthDate)) {
                        _tmp = null
                    } else {
                        _tmp = statement.getText(_columnIndexOfBirthDate)
                    }
                    // The raw text, including null, goes to parseLocalDate unchanged. That
                    // converter alone decides how null or malformed dates are handled.
                    val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
                    val _tmpGender: Gender?
                    if (statement.isNull(_columnIndexOfGender)) {
                        _tmpGender = null
                    } else {
                        val _tmp_1: Int
                        _tmp_1 = statement.getLong(_columnIndexOfGender).toInt()
                        // This branch only runs when the column is not NULL, so the value is never
                        // null here and toGender is always called. A NULL gender stays null
                        // without going through the converter. The same pattern is used for state,
                        // stage and coat color.
                        val _tmp_3: Int? = _tmp_1
                        _tmpGender = _tmp_3?.let {
                            val _tmp_2: Gender
                            _tmp_2 = ModelConverters.toGender(it)
                            _tmp_2
                        }
                    }
                    val _tmpRaceId: String?
                    if (statement.isNull(_columnIndexOfRaceId)) {
                        _tmpRaceId = null
                    } else {
                        _tmpRaceId = statement.getText(_columnIndexOfRaceId)
                    }
                    val _tmpBornPlace: String?
                    if (statement.isNull(_columnIndexOfBornPlace)) {
                        _tmpBornPlace = null
                    } else {
                        _tmpBornPlace = statement.getText(_columnIndexOfBornPlace)
                    }
                    val _tmpExploitationId: String?
                    if (statement.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = statement.getText(_columnIndexOfExploitationId)
                    }
                    val _tmpMotherId: String?
                    if (statement.isNull(_columnIndexOfMotherId)) {
                        _tmpMotherId = null
                    } else {
                        _tmpMotherId = statement.getText(_columnIndexOfMotherId)
                    }
                    val _tmpFatherId: String?
                    if (statement.isNull(_columnIndexOfFatherId)) {
                        _tmpFatherId = null
                    } else {
                        _tmpFatherId = statement.getText(_columnIndexOfFatherId)
                    }
                    val _tmpState: VacaState?
                    if (statement.isNull(_columnIndexOfState)) {
                        _tmpState = null
                    } else {
                        val _tmp_4: Int
                        _tmp_4 = statement.getLong(_columnIndexOfState).toInt()
                        val _tmp_6: Int? = _tmp_4
                        _tmpState = _tmp_6?.let {
                            val _tmp_5: VacaState
                            _tmp_5 = ModelConverters.toVacaState(it)
                            _tmp_5
                        }
                    }
                    val _tmpDescription: String?
                    if (statement.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                    }
                    // Flag columns are read as integers first. The Int? holds NULL until it is
                    // mapped to Boolean? below.
                    val _tmpFucked: Boolean?
                    val _tmp_7: Int?
                    if (statement.isNull(_columnIndexOfFucked)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = statement.getLong(_columnIndexOfFucked).toInt()
                    }
                    // A stored 0 becomes false and any other value becomes true, so 1, 2 and -1
                    // all read as true. A NULL column stays null rather than false, which keeps
                    // "not recorded" apart from "no".
                    _tmpFucked = _tmp_7?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmp_8: Int?
                    if (statement.isNull(_columnIndexOfPregnant)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = statement.getLong(_columnIndexOfPregnant).toInt()
                    }
                    _tmpPregnant = _tmp_8?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmp_9: Int?
                    if (statement.isNull(_columnIndexOfSick)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = statement.getLong(_columnIndexOfSick).toInt()
                    }
                    _tmpSick = _tmp_9?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmp_10: Int?
                    if (statement.isNull(_columnIndexOfMissingEarTag)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = statement.getLong(_columnIndexOfMissingEarTag).toInt()
                    }
                    _tmpMissingEarTag = _tmp_10?.let { it != 0 }
                    val _tmpNfcTagId: String?
                    if (statement.isNull(_columnIndexOfNfcTagId)) {
                        _tmpNfcTagId = null
                    } else {
                        _tmpNfcTagId = statement.getText(_columnIndexOfNfcTagId)
                    }
                    val _tmpHerdId: String?
                    if (statement.isNull(_columnIndexOfHerdId)) {
                        _tmpHerdId = null
                    } else {
                        _tmpHerdId = statement.getText(_columnIndexOfHerdId)
                    }
                    val _tmpOfficialBirthDate: LocalDate?
                    val _tmp_11: String?
                    if (statement.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 = statement.getText(_columnIndexOfOfficialBirthDate)
                    }
                    // officialBirthDate is stored separately from birthDate and goes through the
                    // same parser. Either one can be null while the other is set.
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_11)
                    // colorTag is kept as a plain Int with no converter, so any stored number
                    // passes through unchanged.
                    val _tmpColorTag: Int?
                    if (statement.isNull(_columnIndexOfColorTag)) {
                        _tmpColorTag = null
                    } else {
                        _tmpColorTag = statement.getLong(_columnIndexOfColorTag).toInt()
                    }
                    val _tmpStage: Stage?
                    if (statement.isNull(_columnIndexOfStage)) {
                        _tmpStage = null
                    } else {
                        val _tmp_12: Int
                        _tmp_12 = statement.getLong(_columnIndexOfStage).toInt()
                        val _tmp_14: Int? = _tmp_12
                        _tmpStage = _tmp_14?.let {
                            val _tmp_13: Stage
                            _tmp_13 = ModelConverters.toStage(it)
                            _tmp_13
                        }
                    }
                    // Species is read without an isNull check and is always passed through
                    // toSpecies, because the model field is non-null. SQLite reads a NULL integer
                    // as 0, so a NULL species reaches the converter as 0.
                    val _tmp_15: Int
                    _tmp_15 = statement.getLong(_columnIndexOfSpecies).toInt()
                    val _tmp_16: Species
                    _tmp_16 = ModelConverters.toSpecies(_tmp_15)
                    val _tmpSpecies: Species = _tmp_16
                    val _tmpCoatColor: CoatColor?
                    if (statement.isNull(_columnIndexOfCoatColor)) {
                        _tmpCoatColor = null
                    } else {
                        val _tmp_17: Int
                        _tmp_17 = statement.getLong(_columnIndexOfCoatColor).toInt()
                        val _tmp_19: Int? = _tmp_17
                        _tmpCoatColor = _tmp_19?.let {
                            val _tmp_18: CoatColor
                            _tmp_18 = ModelConverters.toCoatColor(it)
                            _tmp_18
                        }
                    }
                    val _tmpTranspondercode: String?
                    if (statement.isNull(_columnIndexOfTranspondercode)) {
                        _tmpTranspondercode = null
                    } else {
                        _tmpTranspondercode = statement.getText(_columnIndexOfTranspondercode)
                    }
                    val _tmpConsolidatedanimalid: String?
                    if (statement.isNull(_columnIndexOfConsolidatedanimalid)) {
                        _tmpConsolidatedanimalid = null
                    } else {
                        _tmpConsolidatedanimalid = statement.getText(_columnIndexOfConsolidatedanimalid)
                    }
                    // The arguments are positional and must follow the order of the Vaca
                    // constructor. Swapping two of the same type, such as motherId and fatherId
                    // (both String?), still compiles and silently stores each value in the other
                    // field.
                    Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTranspondercode,_tmpConsolidatedanimalid)
                } else {
                    // No row means no match, and the caller gets null instead of an exception.
                    null
                }
            } finally {
                // Closing in finally releases the prepared statement on every path, including when
                // binding, a column lookup or a converter throws.
                statement.close()
            }
        }

        /** Runs [query] and reads every row as a vaca. */
        private fun queryVacaList(query: String, connection: SQLiteConnection): List<Vaca> {
            // The list is built inside buildList, so the caller receives a read-only list.
            return buildList {
                // The statement is prepared inside buildList, so it is opened and closed within
                // the same call that fills the list.
                val statement = connection.prepare(query)
                try {
                    // As in queryVaca, all 26 column indices are found once, before the loop, and
                    // then reused for every row. A missing column throws before any row is read.
                    val _columnIndexOfId = getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfDirtyStatus = getColumnIndexOrThrow(statement, "dirtyStatus")
                val _columnIndexOfPoultryNumber = getColumnIndexOrThrow(statement, "poultryNumber")
                val _columnIndexOfCode = getColumnIndexOrThrow(statement, "code")
                val _columnIndexOfBirthDate = getColumnIndexOrThrow(statement, "birthDate")
                val _columnIndexOfGender = getColumnIndexOrThrow(statement, "gender")
                val _columnIndexOfRaceId = getColumnIndexOrThrow(statement, "raceId")
                val _columnIndexOfBornPlace = getColumnIndexOrThrow(statement, "bornPlace")
                val _columnIndexOfExploitationId = getColumnIndexOrThrow(statement, "exploitationId")
                val _columnIndexOfMotherId = getColumnIndexOrThrow(statement, "motherId")
                val _columnIndexOfFatherId = getColumnIndexOrThrow(statement, "fatherId")
                val _columnIndexOfState = getColumnIndexOrThrow(statement, "state")
                val _columnIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                val _columnIndexOfFucked = getColumnIndexOrThrow(statement, "fucked")
                val _columnIndexOfPregnant = getColumnIndexOrThrow(statement, "pregnant")
                val _columnIndexOfSick = getColumnIndexOrThrow(statement, "sick")
                val _columnIndexOfMissingEarTag = getColumnIndexOrThrow(statement, "missingEarTag")
                val _columnIndexOfNfcTagId = getColumnIndexOrThrow(statement, "nfcTagId")
                val _columnIndexOfHerdId = getColumnIndexOrThrow(statement, "herdId")
                val _columnIndexOfOfficialBirthDate = getColumnIndexOrThrow(statement, "officialBirthDate")
                val _columnIndexOfColorTag = getColumnIndexOrThrow(statement, "colorTag")
                val _columnIndexOfStage = getColumnIndexOrThrow(statement, "stage")
                val _columnIndexOfSpecies = getColumnIndexOrThrow(statement, "species")
                val _columnIndexOfCoatColor = getColumnIndexOrThrow(statement, "coatColor")
                val _columnIndexOfTranspondercode = getColumnIndexOrThrow(statement, "transponderCode")
                val _columnIndexOfConsolidatedanimalid = getColumnIndexOrThrow(statement, "consolidatedAnimalId")
                // Rows are added in the order the query returns them. An empty result gives an
                // empty list, not null.
                while (statement.step()) {
                        val _tmpId: String
                    _tmpId = statement.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    _tmpDirtyStatus = statement.getLong(_columnIndexOfDirtyStatus).toInt()
                    val _tmpPoultryNumber: String?
                        if (statement.isNull(_columnIndexOfPoultryNumber)) {
                            _tmpPoultryNumber = null
                        } else {
                            _tmpPoultryNumber = statement.getText(_columnIndexOfPoultryNumber)
                        }
                    val _tmpCode: String?
                        if (statement.isNull(_columnIndexOfCode)) {
                            _tmpCode = null
                        } else {
                            _tmpCode = statement.getText(_columnIndexOfCode)
                        }
                        val _tmp: String?
                        if (statement.isNull(_columnIndexOfBirthDate)) {
                            _tmp = null
                        } else {
                            _tmp = statement.getText(_columnIndexOfBirthDate)
                        }
                            val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmp)
                        val _tmpGender: Gender?
                        if (statement.isNull(_columnIndexOfGender)) {
                            _tmpGender = null
                        } else {

                            val _tmp_1: Int
                            _tmp_1 = statement.getLong(_columnIndexOfGender).toInt()
                            val _tmp_3: Int? = _tmp_1
                            _tmpGender = _tmp_3?.let {
                                val _tmp_2: Gender
                                _tmp_2 = ModelConverters.toGender(it)
                                _tmp_2
                            }
                        }
                    val _tmpRaceId: String?
                        if (statement.isNull(_columnIndexOfRaceId)) {
                            _tmpRaceId = null
                        } else {
                            _tmpRaceId = statement.getText(_columnIndexOfRaceId)
                        }
                    val _tmpBornPlace: String?
                        if (statement.isNull(_columnIndexOfBornPlace)) {
                            _tmpBornPlace = null
                        } else {
                            _tmpBornPlace = statement.getText(_columnIndexOfBornPlace)
                        }
                    val _tmpExploitationId: String?
                        if (statement.isNull(_columnIndexOfExploitationId)) {
                            _tmpExploitationId = null
                        } else {
                            _tmpExploitationId = statement.getText(_columnIndexOfExploitationId)
                        }
                    val _tmpMotherId: String?
                        if (statement.isNull(_columnIndexOfMotherId)) {
                            _tmpMotherId = null
                        } else {
                            _tmpMotherId = statement.getText(_columnIndexOfMotherId)
                        }
                    val _tmpFatherId: String?
                        if (statement.isNull(_columnIndexOfFatherId)) {
                            _tmpFatherId = null
                        } else {
                            _tmpFatherId = statement.getText(_columnIndexOfFatherId)
                        }
                    val _tmpState: VacaState?
                        if (statement.isNull(_columnIndexOfState)) {
                            _tmpState = null
                        } else {
                            val _tmp_4: Int
                            _tmp_4 = statement.getLong(_columnIndexOfState).toInt()

                            val _tmp_6: Int? = _tmp_4
                            _tmpState = _tmp_6?.let {
                                val _tmp_5: VacaState
                                _tmp_5 = ModelConverters.toVacaState(it)
                                _tmp_5
                            }
                        }
                    val _tmpDescription: String?
                        if (statement.isNull(_columnIndexOfDescription)) {
                            _tmpDescription = null
                        } else {
                            _tmpDescription = statement.getText(_columnIndexOfDescription)
                        }
                    val _tmpFucked: Boolean?
                    val _tmp_7: Int?
                    if (statement.isNull(_columnIndexOfFucked)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = statement.getLong(_columnIndexOfFucked).toInt()
                    }
                    _tmpFucked = _tmp_7?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmp_8: Int?
                    if (statement.isNull(_columnIndexOfPregnant)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = statement.getLong(_columnIndexOfPregnant).toInt()
                    }
                    _tmpPregnant = _tmp_8?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmp_9: Int?
                    if (statement.isNull(_columnIndexOfSick)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = statement.getLong(_columnIndexOfSick).toInt()
                    }
                    _tmpSick = _tmp_9?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmp_10: Int?
                    if (statement.isNull(_columnIndexOfMissingEarTag)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = statement.getLong(_columnIndexOfMissingEarTag).toInt()
                    }
                    _tmpMissingEarTag = _tmp_10?.let { it != 0 }
                    val _tmpNfcTagId: String?
                        if (statement.isNull(_columnIndexOfNfcTagId)) {
                            _tmpNfcTagId = null
                        } else {
                            _tmpNfcTagId = statement.getText(_columnIndexOfNfcTagId)
                        }
                    val _tmpHerdId: String?
                        if (statement.isNull(_columnIndexOfHerdId)) {
                            _tmpHerdId = null
                        } else {
                            _tmpHerdId = statement.getText(_columnIndexOfHerdId)
                        }
                    val _tmpOfficialBirthDate: LocalDate?
                    val _tmp_11: String?
                    if (statement.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 = statement.getText(_columnIndexOfOfficialBirthDate)
                    }
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_11)
                    val _tmpColorTag: Int?
                        if (statement.isNull(_columnIndexOfColorTag)) {
                            _tmpColorTag = null
                        } else {
                            _tmpColorTag = statement.getLong(_columnIndexOfColorTag).toInt()
                        }
                    val _tmpStage: Stage?
                        if (statement.isNull(_columnIndexOfStage)) {
                            _tmpStage = null
                        } else {
                            val _tmp_12: Int
                            _tmp_12 = statement.getLong(_columnIndexOfStage).toInt()
                            val _tmp_14: Int? = _tmp_12
                            _tmpStage = _tmp_14?.let {
                                val _tmp_13: Stage
                                _tmp_13 = ModelConverters.toStage(it)
                                _tmp_13
                            }
                        }
                    val _tmp_15: Int
                    _tmp_15 = statement.getLong(_columnIndexOfSpecies).toInt()
                    val _tmpSpecies: Species
                            val _tmp_16: Species
                    _tmp_16 = ModelConverters.toSpecies(_tmp_15)
                    _tmpSpecies = _tmp_16
                    val _tmpCoatColor: CoatColor?
                    if (statement.isNull(_columnIndexOfCoatColor)) {
                        _tmpCoatColor = null
                    } else {
                        val _tmp_17: Int
                        _tmp_17 = statement.getLong(_columnIndexOfCoatColor).toInt()
                        val _tmp_19: Int? = _tmp_17
                        _tmpCoatColor = _tmp_19?.let {
                            val _tmp_18: CoatColor
                            _tmp_18 = ModelConverters.toCoatColor(it)
                            _tmp_18
                        }
                    }
                    val _tmpTranspondercode: String?
                        if (statement.isNull(_columnIndexOfTranspondercode)) {
                            _tmpTranspondercode = null
                        } else {
                            _tmpTranspondercode = statement.getText(_columnIndexOfTranspondercode)
                        }
                    val _tmpConsolidatedanimalid: String?
                        if (statement.isNull(_columnIndexOfConsolidatedanimalid)) {
                            _tmpConsolidatedanimalid = null
                        } else {
                            _tmpConsolidatedanimalid = statement.getText(_columnIndexOfConsolidatedanimalid)
                        }
                    // The constructor argument order must stay identical to the one in queryVaca.
                    // The two mappers are separate copies and do not share code.
                    add(
                        Vaca(
                            _tmpId,
                            _tmpDirtyStatus,
                            _tmpPoultryNumber,
                            _tmpCode,
                            _tmpBirthDate,
                            _tmpGender,
                            _tmpRaceId,
                            _tmpBornPlace,
                            _tmpExploitationId,
                            _tmpMotherId,
                            _tmpFatherId,
                            _tmpState,
                            _tmpDescription,
                            _tmpFucked,
                            _tmpPregnant,
                            _tmpSick,
                            _tmpMissingEarTag,
                            _tmpNfcTagId,
                            _tmpHerdId,
                            _tmpOfficialBirthDate,
                            _tmpColorTag,
                            _tmpStage,
                            _tmpSpecies,
                            _tmpCoatColor,
                            _tmpTranspondercode,
                            _tmpConsolidatedanimalid
                        )
                    )
                }
            } finally {
                // Closing in finally releases the statement even when a row fails to map. The
                // exception then leaves buildList, so no partial list is returned.
                statement.close()
            }
            }
        }
    }
}

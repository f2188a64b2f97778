package net.zalvitro.data.room

import androidx.room.RoomRawQuery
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

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VacaDaoImpl : VacaDao {

    // Reads the first matching vaca together with its mother and its tags.
    private fun queryVacaDetail(
        sql: String,
        searchId: String?,
        searchCode: String,
        dao: VacaDaoImpl,
        connection: SQLiteConnection,
    ): AnimalListData? {
        // The statement is closed in the finally block, so it is released on a normal return, a
        // null result and any exception thrown while binding or reading.
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            if (searchId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, searchId)
            }
            // The query takes searchId at both the first and second placeholders and searchCode at
            // the third. A null searchId is bound as SQL NULL in both places.
            _argIndex = 2
            if (searchId == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, searchId)
            }
            _argIndex = 3
            _stmt.bindText(_argIndex, searchCode)
            // Columns are looked up by name, so their order in the SQL does not matter. Any column
            // missing from the result makes this throw before a row is read.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
            val _cursorIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
            val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
            val _cursorIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
            val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
            val _cursorIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
            val _cursorIndexOfBornPlace: Int = getColumnIndexOrThrow(_stmt, "bornPlace")
            val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
            val _cursorIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
            val _cursorIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
            val _cursorIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
            val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
            val _cursorIndexOfFucked: Int = getColumnIndexOrThrow(_stmt, "fucked")
            val _cursorIndexOfPregnant: Int = getColumnIndexOrThrow(_stmt, "pregnant")
            val _cursorIndexOfSick: Int = getColumnIndexOrThrow(_stmt, "sick")
            val _cursorIndexOfMissingEarTag: Int = getColumnIndexOrThrow(_stmt, "missingEarTag")
            val _cursorIndexOfNfcTagId: Int = getColumnIndexOrThrow(_stmt, "nfcTagId")
            val _cursorIndexOfHerdId: Int = getColumnIndexOrThrow(_stmt, "herdId")
            val _cursorIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
            val _cursorIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
            val _cursorIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
            val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
            val _cursorIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
            val _cursorIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
            val _cursorIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt,
                    "consolidatedAnimalId")
            val _cursorIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
            val _cursorIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
            val _cursorIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
            val _cursorIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
            // Values start as null and are keyed by mother id. The map is filled only after the
            // first pass knows every id.
            val neededMothers: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
            val tagsMap: MutableMap<String, MutableList<String>> = mutableMapOf<String,
                    MutableList<String>>()
            // First pass collects the keys of the related mothers and tags.
            while (_stmt.step()) {
                val _tmpMotherId: String?
                if (_stmt.isNull(_cursorIndexOfMotherId)) {
                    _tmpMotherId = null
                } else {
                    _tmpMotherId = _stmt.getText(_cursorIndexOfMotherId)
                }
                if (_tmpMotherId != null) {
                    // Putting an id that is already present only resets it to null, so a mother
                    // shared by several rows is requested once.
                    neededMothers.put(_tmpMotherId, null)
                }
                val _tmpKey: String
                _tmpKey = _stmt.getText(_cursorIndexOfId)
                // The list is created once per vaca id. Duplicate rows for the same id keep the
                // existing list instead of replacing it.
                if (!tagsMap.containsKey(_tmpKey)) {
                    tagsMap.put(_tmpKey, mutableListOf<String>())
                }
            }
            // Rewinds the cursor to the first row so it can be read again below. The bound
            // arguments are kept, since a reset does not clear bindings.
            _stmt.reset()
            // Both maps are passed before the second step, so the mother and tags attached below
            // come from whatever these calls leave in them.
            dao.loadVacas(connection, neededMothers)
            dao.loadTagsForVacas(connection, tagsMap)
            val _result: AnimalListData?
            if (_stmt.step()) {
                val _tmpHerdLocation: String?
                if (_stmt.isNull(_cursorIndexOfHerdLocation)) {
                    _tmpHerdLocation = null
                } else {
                    _tmpHerdLocation = _stmt.getText(_cursorIndexOfHerdLocation)
                }
                val _tmpRaceName: String?
                if (_stmt.isNull(_cursorIndexOfRaceName)) {
                    _tmpRaceName = null
                } else {
                    _tmpRaceName = _stmt.getText(_cursorIndexOfRaceName)
                }
                val _tmpNursing: Boolean
                val _tmp: Int
                // Nursing is read as non-null. Any nonzero value counts as true, so 2 gives true
                // and only 0 gives false.
                _tmp = _stmt.getLong(_cursorIndexOfNursing).toInt()
                _tmpNursing = _tmp != 0
                val _tmpLastSeenInstant: Instant?
                val _tmp_1: String?
                if (_stmt.isNull(_cursorIndexOfLastSeenInstant)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getText(_cursorIndexOfLastSeenInstant)
                }
                // A NULL column reaches the converter as null instead of being skipped here.
                _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp_1)
                val _tmpId: String
                _tmpId = _stmt.getText(_cursorIndexOfId)
                val _tmpDirtyStatus: Int
                _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
                val _tmpPoultryNumber: String?
                if (_stmt.isNull(_cursorIndexOfPoultryNumber)) {
                    _tmpPoultryNumber = null
                } else {
                    _tmpPoultryNumber = _stmt.getText(_cursorIndexOfPoultryNumber)
                }
                val _tmpCode: String?
                if (_stmt.isNull(_cursorIndexOfCode)) {
                    _tmpCode = null
                } else {
                    _tmpCode = _stmt.getText(_cursorIndexOfCode)
                }
                val _tmpBirthDate: LocalDate?
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfBirthDate)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_cursorIndexOfBirthDate)
                }
                // Both date columns go through the same text converter, with null passed for NULL.
                _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_2)
                val _tmpGender: Gender?
                val _tmp_3: Int?
                if (_stmt.isNull(_cursorIndexOfGender)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getLong(_cursorIndexOfGender).toInt()
                }
                // The enum converter runs only for non-null codes, so a NULL gender stays null.
                _tmpGender = _tmp_3?.let { ModelConverters.toGender(it) }
                val _tmpRaceId: String?
                if (_stmt.isNull(_cursorIndexOfRaceId)) {
                    _tmpRaceId = null
                } else {
                    _tmpRaceId = _stmt.getText(_cursorIndexOfRaceId)
                }
                val _tmpBornPlace: String?
                if (_stmt.isNull(_cursorIndexOfBornPlace)) {
                    _tmpBornPlace = null
                } else {
                    _tmpBornPlace = _stmt.getText(_cursorIndexOfBornPlace)
                }
                val _tmpExploitationId: String?
                if (_stmt.isNull(_cursorIndexOfExploitationId)) {
                    _tmpExploitationId = null
                } else {
                    _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
                }
                val _tmpMotherId_1: String?
                if (_stmt.isNull(_cursorIndexOfMotherId)) {
                    _tmpMotherId_1 = null
                } else {
                    _tmpMotherId_1 = _stmt.getText(_cursorIndexOfMotherId)
                }
                val _tmpFatherId: String?
                if (_stmt.isNull(_cursorIndexOfFatherId)) {
                    _tmpFatherId = null
                } else {
                    _tmpFatherId = _stmt.getText(_cursorIndexOfFatherId)
                }
                val _tmpState: VacaState?
                val _tmp_4: Int?
                if (_stmt.isNull(_cursorIndexOfState)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getLong(_cursorIndexOfState).toInt()
                }
                _tmpState = _tmp_4?.let { ModelConverters.toVacaState(it) }
                val _tmpDescription: String?
                if (_stmt.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null
                } else {
                    _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                }
                val _tmpFucked: Boolean?
                val _tmp_5: Int?
                if (_stmt.isNull(_cursorIndexOfFucked)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_cursorIndexOfFucked).toInt()
                }
                val _tmp_6: Int?
                _tmp_6 = _tmp_5
                // These flags are three-state: NULL stays null, 0 is false and any other value is
                // true.
                _tmpFucked = _tmp_6?.let { it != 0 }
                val _tmpPregnant: Boolean?
                val _tmp_7: Int?
                if (_stmt.isNull(_cursorIndexOfPregnant)) {
                    _tmp_7 = null
                } else {
                    _tmp_7 = _stmt.getLong(_cursorIndexOfPregnant).toInt()
                }
                val _tmp_8: Int?
                _tmp_8 = _tmp_7
                _tmpPregnant = _tmp_8?.let { it != 0 }
                val _tmpSick: Boolean?
                val _tmp_9: Int?
                if (_stmt.isNull(_cursorIndexOfSick)) {
                    _tmp_9 = null
                } else {
                    _tmp_9 = _stmt.getLong(_cursorIndexOfSick).toInt()
                }
                val _tmp_10: Int?
                _tmp_10 = _tmp_9
                _tmpSick = _tmp_10?.let { it != 0 }
                val _tmpMissingEarTag: Boolean?
                val _tmp_11: Int?
                if (_stmt.isNull(_cursorIndexOfMissingEarTag)) {
                    _tmp_11 = null
                } else {
                    _tmp_11 = _stmt.getLong(_cursorIndexOfMissingEarTag).toInt()
                }
                val _tmp_12: Int?
                _tmp_12 = _tmp_11
                _tmpMissingEarTag = _tmp_12?.let { it != 0 }
                val _tmpNfcTagId: String?
                if (_stmt.isNull(_cursorIndexOfNfcTagId)) {
                    _tmpNfcTagId = null
                } else {
                    _tmpNfcTagId = _stmt.getText(_cursorIndexOfNfcTagId)
                }
                val _tmpHerdId: String?
                if (_stmt.isNull(_cursorIndexOfHerdId)) {
                    _tmpHerdId = null
                } else {
                    _tmpHerdId = _stmt.getText(_cursorIndexOfHerdId)
                }
                val _tmpOfficialBirthDate: LocalDate?
                val _tmp_13: String?
                if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) {
                    _tmp_13 = null
                } else {
                    _tmp_13 = _stmt.getText(_cursorIndexOfOfficialBirthDate)
                }
                _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_13)
                val _tmpColorTag: Int?
                if (_stmt.isNull(_cursorIndexOfColorTag)) {
                    _tmpColorTag = null
                } else {
                    _tmpColorTag = _stmt.getLong(_cursorIndexOfColorTag).toInt()
                }
                val _tmpStage: Stage?
                val _tmp_14: Int?
                if (_stmt.isNull(_cursorIndexOfStage)) {
                    _tmp_14 = null
                } else {
                    _tmp_14 = _stmt.getLong(_cursorIndexOfStage).toInt()
                }
                _tmpStage = _tmp_14?.let { ModelConverters.toStage(it) }
                val _tmpSpecies: Species
                val _tmp_15: Int
                // Species has no null check. It is treated as always present, and in SQLite an
                // integer read of NULL gives 0.
                _tmp_15 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
                _tmpSpecies = ModelConverters.toSpecies(_tmp_15)
                val _tmpCoatColor: CoatColor?
                val _tmp_16: Int?
                if (_stmt.isNull(_cursorIndexOfCoatColor)) {
                    _tmp_16 = null
                } else {
                    _tmp_16 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
                }
                _tmpCoatColor = _tmp_16?.let { ModelConverters.toCoatColor(it) }
                val _tmpTransponderCode: String?
                if (_stmt.isNull(_cursorIndexOfTransponderCode)) {
                    _tmpTransponderCode = null
                } else {
                    _tmpTransponderCode = _stmt.getText(_cursorIndexOfTransponderCode)
                }
                val _tmpConsolidatedAnimalId: String?
                if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) {
                    _tmpConsolidatedAnimalId = null
                } else {
                    _tmpConsolidatedAnimalId = _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
                }
                // Arguments are positional, so their order must match the Vaca constructor's
                // parameter order.
                val _tmp_17: Vaca = Vaca(_tmpId, _tmpDirtyStatus, _tmpPoultryNumber, _tmpCode,
                        _tmpBirthDate, _tmpGender, _tmpRaceId, _tmpBornPlace, _tmpExploitationId,
                        _tmpMotherId_1, _tmpFatherId, _tmpState, _tmpDescription, _tmpFucked,
                        _tmpPregnant, _tmpSick, _tmpMissingEarTag, _tmpNfcTagId, _tmpHerdId,
                        _tmpOfficialBirthDate, _tmpColorTag, _tmpStage, _tmpSpecies, _tmpCoatColor,
                        _tmpTransponderCode, _tmpConsolidatedAnimalId)
                // The mother id is read again from the current row so it can be looked up among
                // the loaded mothers.
                val _tmpMother: Vaca?
                val _tmpMotherId_2: String?
                if (_stmt.isNull(_cursorIndexOfMotherId)) {
                    _tmpMotherId_2 = null
                } else {
                    _tmpMotherId_2 = _stmt.getText(_cursorIndexOfMotherId)
                }
                // A row with no mother id, or one whose id got no value from loadVacas, gets a
                // null mother.
                val _tmp_18: Vaca? = if (_tmpMotherId_2 != null) neededMothers.get(_tmpMotherId_2) else null
                _tmpMother = _tmp_18
                val _tmpTags: List<String>
                val _tmpKey_1: String
                _tmpKey_1 = _stmt.getText(_cursorIndexOfId)
                // getValue throws for a missing key. The first pass added every row's id, so the
                // key is present for the row read here.
                val _tmp_19: MutableList<String> = tagsMap.getValue(_tmpKey_1)
                _tmpTags = _tmp_19
                _result = AnimalListData(_tmp_17, _tmpHerdLocation, _tmpRaceName, _tmpNursing,
                        _tmpLastSeenInstant, _tmpMother, _tmpTags)
            } else {
                _result = null
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Binds the arguments to placeholders in list order starting at 1, then steps once without
     * reading any result. An empty list binds nothing.
     */
    private fun executeWithArgs(
        sql: String,
        args: List<String>,
        connection: SQLiteConnection,
    ) {
        // Closed in finally, so the statement is released even if binding or stepping throws.
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            var _argIndex: Int = 1
            for (_item: String in args) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    private fun countWithBinding(
        sql: String,
        query: RoomRawQuery,
        connection: SQLiteConnection,
    ): Int {
        val _stmt: SQLiteStatement = connection.prepare(sql)
        try {
            // The raw query binds its own arguments, so this method does not need to know how many
            // there are.
            query.getBindingFunction().invoke(_stmt)
            val _result: Int
            // Reads column 0 of the first row as the count. A query that returns no row counts as
            // 0.
            if (_stmt.step()) {
                _result = _stmt.getLong(0).toInt()
            } else {
                _result = 0
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * This DAO declares no type converters it needs supplied.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

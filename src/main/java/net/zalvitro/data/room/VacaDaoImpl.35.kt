package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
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
         * No converter instances are supplied, because ModelConverters and TimeConverters are
         * called directly as objects.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Runs query and returns one AnimalListData per row, in row order, each with its mother
         * and tag list attached. The dao is passed in because the companion has no instance of its
         * own.
         */
        private fun queryAnimalRows(
            query: String,
            firstArg: String?,
            secondArg: String?,
            thirdArg: String?,
            fourthArg: String?,
            dao: VacaDaoImpl,
            connection: SQLiteConnection,
        ): List<AnimalListData> {
            val statement = connection.prepare(query)
            try {
                // The query must hold exactly 20 placeholders in this order. firstArg fills 1, 2,
                // 19 and 20. secondArg fills 3 to 13. thirdArg fills 14 and 15. fourthArg fills 16
                // to 18. Adding or moving a placeholder means changing this map of positions.
                var _argIndex = 1
                // A null argument binds SQL NULL rather than being skipped, so every position is
                // always bound.
                if (firstArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, firstArg)
                _argIndex = 2
                if (firstArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, firstArg)
                _argIndex = 3
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 4
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 5
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 6
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 7
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 8
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 9
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 10
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 11
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 12
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 13
                if (secondArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, secondArg)
                _argIndex = 14
                if (thirdArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, thirdArg)
                _argIndex = 15
                if (thirdArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, thirdArg)
                _argIndex = 16
                if (fourthArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, fourthArg)
                _argIndex = 17
                if (fourthArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, fourthArg)
                _argIndex = 18
                if (fourthArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, fourthArg)
                _argIndex = 19
                if (firstArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, firstArg)
                _argIndex = 20
                if (firstArg == null) statement.bindNull(_argIndex) else statement.bindText(_argIndex, firstArg)

                // Each lookup throws if the result lacks that column. All 30 names must appear in
                // the query's output, including the four that only feed AnimalListData.
                val _cursorIndexOfId = getColumnIndexOrThrow(statement, "id")
                val _cursorIndexOfDirtyStatus = getColumnIndexOrThrow(statement, "dirtyStatus")
                val _cursorIndexOfPoultryNumber = getColumnIndexOrThrow(statement, "poultryNumber")
                val _cursorIndexOfCode = getColumnIndexOrThrow(statement, "code")
                val _cursorIndexOfBirthDate = getColumnIndexOrThrow(statement, "birthDate")
                val _cursorIndexOfGender = getColumnIndexOrThrow(statement, "gender")
                val _cursorIndexOfRaceId = getColumnIndexOrThrow(statement, "raceId")
                val _cursorIndexOfBornPlace = getColumnIndexOrThrow(statement, "bornPlace")
                val _cursorIndexOfExploitationId = getColumnIndexOrThrow(statement, "exploitationId")
                val _cursorIndexOfMotherId = getColumnIndexOrThrow(statement, "motherId")
                val _cursorIndexOfFatherId = getColumnIndexOrThrow(statement, "fatherId")
                val _cursorIndexOfState = getColumnIndexOrThrow(statement, "state")
                val _cursorIndexOfDescription = getColumnIndexOrThrow(statement, "description")
                val _cursorIndexOfFucked = getColumnIndexOrThrow(statement, "fucked")
                val _cursorIndexOfPregnant = getColumnIndexOrThrow(statement, "pregnant")
                val _cursorIndexOfSick = getColumnIndexOrThrow(statement, "sick")
                val _cursorIndexOfMissingEarTag = getColumnIndexOrThrow(statement, "missingEarTag")
                val _cursorIndexOfNfcTagId = getColumnIndexOrThrow(statement, "nfcTagId")
                val _cursorIndexOfHerdId = getColumnIndexOrThrow(statement, "herdId")
                val _cursorIndexOfOfficialBirthDate = getColumnIndexOrThrow(statement, "officialBirthDate")
                val _cursorIndexOfColorTag = getColumnIndexOrThrow(statement, "colorTag")
                val _cursorIndexOfStage = getColumnIndexOrThrow(statement, "stage")
                val _cursorIndexOfSpecies = getColumnIndexOrThrow(statement, "species")
                val _cursorIndexOfCoatColor = getColumnIndexOrThrow(statement, "coatColor")
                val _cursorIndexOfTransponderCode = getColumnIndexOrThrow(statement, "transponderCode")
                val _cursorIndexOfConsolidatedAnimalId = getColumnIndexOrThrow(statement, "consolidatedAnimalId")
                val _cursorIndexOfHerdLocation = getColumnIndexOrThrow(statement, "herdLocation")
                val _cursorIndexOfRaceName = getColumnIndexOrThrow(statement, "raceName")
                val _cursorIndexOfNursing = getColumnIndexOrThrow(statement, "nursing")
                val _cursorIndexOfLastSeenInstant = getColumnIndexOrThrow(statement, "lastSeenInstant")
                // LinkedHashMap keeps the keys in first-seen row order.
                val _mothermitMap = LinkedHashMap<String, Vaca?>()
                val _tagsmitMap = LinkedHashMap<String, MutableList<String?>>()
                // First pass: collect the keys of related rows so they can be loaded in bulk.
                while (statement.step()) {
                    val mother = if (statement.isNull(_cursorIndexOfMotherId)) null else statement.getText(_cursorIndexOfMotherId)
                    // The key is stored with a null placeholder. Repeated mothers collapse into
                    // one entry, so each is loaded once.
                    if (mother != null) _mothermitMap[mother] = null
                    val tk = statement.getText(_cursorIndexOfId)
                    // Every row id gets an empty list here, so the getValue lookup in the second
                    // pass never throws for a row this pass has seen.
                    if (!_tagsmitMap.containsKey(tk)) _tagsmitMap[tk] = mutableListOf()
                }
                // reset rewinds the statement so the same rows are stepped again, and the values
                // bound above are kept without rebinding. The bulk loads run between the two
                // passes so each row in the second pass can pick up its mother and tags from the
                // maps.
                statement.reset()
                dao.loadVacas(connection, _mothermitMap)
                dao.loadTagsForVacas(connection, _tagsmitMap)
                val _result = ArrayList<AnimalListData>()
                while (statement.step()) {
                    val _item: Vaca
                    val _tmpId: String
                    // id is read without a null check. The first pass also relies on it as a map
                    // key.
                    _tmpId = statement.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    // toInt keeps only the low 32 bits, so 4294967297 becomes 1. The same holds
                    // for every integer column read below.
                    _tmpDirtyStatus = statement.getLong(_cursorIndexOfDirtyStatus).toInt()
                    val _tmpPoultryNumber: String?
                    if (statement.isNull(_cursorIndexOfPoultryNumber)) {
                        _tmpPoultryNumber = null
                    } else {
                        _tmpPoultryNumber = statement.getText(_cursorIndexOfPoultryNumber)
                    }
                    val _tmpCode: String?
                    if (statement.isNull(_cursorIndexOfCode)) {
                        _tmpCode = null
                    } else {
                        _tmpCode = statement.getText(_cursorIndexOfCode)
                    }
                    val _tmpBirthDate: LocalDate?
                    val _tmp: String?
                    if (statement.isNull(_cursorIndexOfBirthDate)) {
                        _tmp = null
                    } else {
                        _tmp = statement.getText(_cursorIndexOfBirthDate)
                    }
                    // A NULL column passes null to parseLocalDate instead of being skipped.
                    _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                    val _tmpGender: Gender?
                    val _tmp_1: Int?
                    if (statement.isNull(_cursorIndexOfGender)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = statement.getLong(_cursorIndexOfGender).toInt()
                    }
                    _tmpGender = _tmp_1?.let { ModelConverters.toGender(it) }
                    val _tmpRaceId: String?
                    if (statement.isNull(_cursorIndexOfRaceId)) {
                        _tmpRaceId = null
                    } else {
                        _tmpRaceId = statement.getText(_cursorIndexOfRaceId)
                    }
                    val _tmpBornPlace: String?
                    if (statement.isNull(_cursorIndexOfBornPlace)) {
                        _tmpBornPlace = null
                    } else {
                        _tmpBornPlace = statement.getText(_cursorIndexOfBornPlace)
                    }
                    val _tmpExploitationId: String?
                    if (statement.isNull(_cursorIndexOfExploitationId)) {
                        _tmpExploitationId = null
                    } else {
                        _tmpExploitationId = statement.getText(_cursorIndexOfExploitationId)
                    }
                    val _tmpMotherId: String?
                    if (statement.isNull(_cursorIndexOfMotherId)) {
                        _tmpMotherId = null
                    } else {
                        _tmpMotherId = statement.getText(_cursorIndexOfMotherId)
                    }
                    val _tmpFatherId: String?
                    if (statement.isNull(_cursorIndexOfFatherId)) {
                        _tmpFatherId = null
                    } else {
                        _tmpFatherId = statement.getText(_cursorIndexOfFatherId)
                    }
                    val _tmpState: VacaState?
                    val _tmp_2: Int?
                    if (statement.isNull(_cursorIndexOfState)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = statement.getLong(_cursorIndexOfState).toInt()
                    }
                    _tmpState = _tmp_2?.let { ModelConverters.toVacaState(it) }
                    val _tmpDescription: String?
                    if (statement.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = statement.getText(_cursorIndexOfDescription)
                    }
                    val _tmpFucked: Boolean?
                    val _tmp_3: Int?
                    if (statement.isNull(_cursorIndexOfFucked)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = statement.getLong(_cursorIndexOfFucked).toInt()
                    }
                    // Any nonzero value maps to true and NULL stays null, so these flags have
                    // three states: true, false and unknown.
                    _tmpFucked = _tmp_3?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmp_4: Int?
                    if (statement.isNull(_cursorIndexOfPregnant)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = statement.getLong(_cursorIndexOfPregnant).toInt()
                    }
                    _tmpPregnant = _tmp_4?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmp_5: Int?
                    if (statement.isNull(_cursorIndexOfSick)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = statement.getLong(_cursorIndexOfSick).toInt()
                    }
                    _tmpSick = _tmp_5?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmp_6: Int?
                    if (statement.isNull(_cursorIndexOfMissingEarTag)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = statement.getLong(_cursorIndexOfMissingEarTag).toInt()
                    }
                    _tmpMissingEarTag = _tmp_6?.let { it != 0 }
                    val _tmpNfcTagId: String?
                    if (statement.isNull(_cursorIndexOfNfcTagId)) {
                        _tmpNfcTagId = null
                    } else {
                        _tmpNfcTagId = statement.getText(_cursorIndexOfNfcTagId)
                    }
                    val _tmpHerdId: String?
                    if (statement.isNull(_cursorIndexOfHerdId)) {
                        _tmpHerdId = null
                    } else {
                        _tmpHerdId = statement.getText(_cursorIndexOfHerdId)
                    }
                    val _tmpOfficialBirthDate: LocalDate?
                    val _tmp_7: String?
                    if (statement.isNull(_cursorIndexOfOfficialBirthDate)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = statement.getText(_cursorIndexOfOfficialBirthDate)
                    }
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
                    val _tmpColorTag: Int?
                    if (statement.isNull(_cursorIndexOfColorTag)) {
                        _tmpColorTag = null
                    } else {
                        _tmpColorTag = statement.getLong(_cursorIndexOfColorTag).toInt()
                    }
                    val _tmpStage: Stage?
                    val _tmp_8: Int?
                    if (statement.isNull(_cursorIndexOfStage)) {
                        _tmp_8 = null
                    } else {
                        _tmp_8 = statement.getLong(_cursorIndexOfStage).toInt()
                    }
                    _tmpStage = _tmp_8?.let { ModelConverters.toStage(it) }
                    val _tmpSpecies: Species
                    val _tmp_9: Int
                    // Species has no null check. SQLite reads a NULL integer as 0, so a NULL here
                    // would reach toSpecies as 0. Nursing below likewise reads NULL as false.
                    _tmp_9 = statement.getLong(_cursorIndexOfSpecies).toInt()
                    _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
                    val _tmpCoatColor: CoatColor?
                    val _tmp_10: Int?
                    if (statement.isNull(_cursorIndexOfCoatColor)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = statement.getLong(_cursorIndexOfCoatColor).toInt()
                    }
                    _tmpCoatColor = _tmp_10?.let { ModelConverters.toCoatColor(it) }
                    val _tmpTransponderCode: String?
                    if (statement.isNull(_cursorIndexOfTransponderCode)) {
                        _tmpTransponderCode = null
                    } else {
                        _tmpTransponderCode = statement.getText(_cursorIndexOfTransponderCode)
                    }
                    val _tmpConsolidatedAnimalId: String?
                    if (statement.isNull(_cursorIndexOfConsolidatedAnimalId)) {
                        _tmpConsolidatedAnimalId = null
                    } else {
                        _tmpConsolidatedAnimalId = statement.getText(_cursorIndexOfConsolidatedAnimalId)
                    }
                    // The arguments are positional and must follow the order of the Vaca
                    // constructor.
                    _item =
                        Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId,)
                    val _tmpMother: Vaca?
                    val _tmpKey: String?
                    if (statement.isNull(_cursorIndexOfMotherId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = statement.getText(_cursorIndexOfMotherId)
                    }
                    // The mother is whatever the map holds after loading. A key still at its null
                    // placeholder yields a null mother, the same as a row with no motherId.
                    _tmpMother = if (_tmpKey != null) _mothermitMap[_tmpKey] else null
                    val _tmpTagsmit: List<String?>
                    val _tmpKey_1: String
                    _tmpKey_1 = statement.getText(_cursorIndexOfId)
                    // This is the same list instance held in the map, so rows sharing an id share
                    // one list.
                    _tmpTagsmit = _tagsmitMap.getValue(_tmpKey_1)
                    val _tmpHerdLocation: String?
                    if (statement.isNull(_cursorIndexOfHerdLocation)) {
                        _tmpHerdLocation = null
                    } else {
                        _tmpHerdLocation = statement.getText(_cursorIndexOfHerdLocation)
                    }
                    val _tmpRaceName: String?
                    if (statement.isNull(_cursorIndexOfRaceName)) {
                        _tmpRaceName = null
                    } else {
                        _tmpRaceName = statement.getText(_cursorIndexOfRaceName)
                    }
                    val _tmpNursing: Boolean
                    val _tmp_11: Int
                    _tmp_11 = statement.getLong(_cursorIndexOfNursing).toInt()
                    _tmpNursing = _tmp_11 != 0
                    val _tmpLastSeenInstant: Instant?
                    val _tmp_12: String?
                    if (statement.isNull(_cursorIndexOfLastSeenInstant)) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 = statement.getText(_cursorIndexOfLastSeenInstant)
                    }
                    _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp_12)
                    _result.add(AnimalListData(_item,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpMother,_tmpTagsmit,))
                }
                return _result
            } finally {
                // Closing in finally releases the statement even when a column lookup, a load or a
                // conversion throws.
                statement.close()
            }
        }

    }
}

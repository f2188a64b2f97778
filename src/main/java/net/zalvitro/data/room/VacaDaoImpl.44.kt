package net.zalvitro.data.room

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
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

@OptIn(ExperimentalTime::class)
@StabilityInferred(parameters = 0)
class VacaDaoImpl : VacaDao {
    companion object {
        /**
         * Converters are called through ModelConverters and TimeConverters directly, and no
         * converter classes are listed here.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        // Runs the animal list query: a first pass collects mother ids and row ids so that the
        // related records can be loaded, a second pass builds the result rows.
        private fun queryVacaDetails2(
            _sql: String,
            id: String?,
            search: String?,
            herdId: String?,
            tagId: String?,
            state: VacaState,
            gender: Gender,
            stage: Stage,
            dao: VacaDaoImpl,
            _connection: SQLiteConnection
        ): MutableList<AnimalListData> {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Placeholder positions must match the order of the ? marks in _sql. id fills 1,
                // 2, 19 and 20. search fills 3 through 13, eleven times. herdId fills 14 and 15,
                // and tagId fills 16 through 18. A null argument is bound as SQL NULL rather than
                // skipped, so the positions never shift.
                var _argIndex: Int = 1
                if (id == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, id)
                _argIndex = 2
                if (id == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, id)
                _argIndex = 3
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 4
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 5
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 6
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 7
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 8
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 9
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 10
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 11
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 12
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 13
                if (search == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, search)
                _argIndex = 14
                if (herdId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, herdId)
                _argIndex = 15
                if (herdId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, herdId)
                _argIndex = 16
                if (tagId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, tagId)
                _argIndex = 17
                if (tagId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, tagId)
                _argIndex = 18
                if (tagId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, tagId)
                _argIndex = 19
                if (id == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, id)
                _argIndex = 20
                if (id == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, id)
                _argIndex = 21
                // The enum filters are bound as the integer codes from ModelConverters, so they
                // compare against the integers stored in those columns. These three arguments are
                // never null.
                _stmt.bindLong(_argIndex, ModelConverters.fromVacaState(state).toLong())
                _argIndex = 22
                _stmt.bindLong(_argIndex, ModelConverters.fromGender(gender).toLong())
                _argIndex = 23
                _stmt.bindLong(_argIndex, ModelConverters.fromStage(stage).toLong())
                // Column positions are looked up once by name before stepping. A column missing
                // from the query's result throws here, before any row is read.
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
                // LinkedHashMap keys make repeated mother ids collapse to one entry. For example,
                // three calves of one mother add a single key.
                val _motherMap: MutableMap<String, Vaca?> = LinkedHashMap()
                val _animalListByIdMap: MutableMap<String, MutableList<String>> = LinkedHashMap()
                while (_stmt.step()) {
                    val _tmpKey: String?
                    if (_stmt.isNull(_columnIndexOfMotherId)) {
                        _tmpKey = null
                    } else {
                        _tmpKey = _stmt.getText(_columnIndexOfMotherId)
                    }
                    if (_tmpKey != null) {
                        _motherMap.put(_tmpKey, null)
                    }
                    val _tmpKey_0: String = _stmt.getText(_columnIndexOfId)
                    // A row id seen twice keeps its first list. Both rows then share one list
                    // instead of overwriting it with a new one.
                    if (!_animalListByIdMap.containsKey(_tmpKey_0)) {
                        _animalListByIdMap[_tmpKey_0] = ArrayList()
                    }
                }
                // reset rewinds the statement so the same rows can be stepped a second time. The
                // bound arguments stay in place, so the second pass reads the rows the first pass
                // saw. It must come after the first loop and before the second.
                _stmt.reset()
                // This runs between the passes, on the same connection, so the keys collected in
                // the first pass are in the maps before any result row is built. Each mother id
                // was stored with a null value, and the second pass reads back whatever this call
                // leaves there.
                dao.loadVacas(
                    _connection,
                    _motherMap
                )

                // Every row id was given an empty list in the first pass. The second pass hands
                // out these same list objects, so what is added here is what each AnimalListData
                // holds.
                dao.loadTagsForVacas(
                    _connection,
                    _animalListByIdMap
                )

                val _result: MutableList<AnimalListData> = ArrayList()
                while (_stmt.step()) {
                    val _item: AnimalListData
                    val _tmpV: Vaca
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // The 64-bit value is narrowed with toInt, which keeps only the low 32 bits.
                    // For example, 4294967297 becomes 1.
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
                    // Dates are stored as text and turned into LocalDate by TimeConverters. A NULL
                    // column is passed on as null.
                    val _tmpBirthDate: LocalDate? = TimeConverters.toLocalDate(_tmp)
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
                    val _tmpState: VacaState?
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
                    }
                    _tmpState = _tmp_2?.let { ModelConverters.toVacaState(it) }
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
                    // Any nonzero integer counts as true, so 2 reads as true and 0 as false. A
                    // NULL column stays null instead of becoming false.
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
                    val _tmp_7: String?
                    if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getText(_columnIndexOfOfficialBirthDate)
                    }
                    val _tmpOfficialBirthDate: LocalDate? = TimeConverters.toLocalDate(_tmp_7)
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
                    val _tmp_9: Int
                    // species is read with no null check. Unlike most columns here it maps to a
                    // non-null Species.
                    _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                    _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
                    val _tmpCoatColor: CoatColor?
                    val _tmp_10: Int?
                    if (_stmt.isNull(_columnIndexOfCoatColor)) {
                        _tmp_10 = null
                    } else {
                        _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                    }
                    _tmpCoatColor = _tmp_10?.let { ModelConverters.toCoatColor(it) }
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
                    // Arguments are positional, so their order must follow the Vaca constructor's
                    // parameter order exactly. Reordering either side silently swaps same-typed
                    // fields.
                    _tmpV = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
                    // herdLocation, raceName, nursing and lastSeenInstant are not Vaca fields.
                    // They go into AnimalListData next to the Vaca built above.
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
                    val _tmp_11: Int
                    // nursing is read with no null check and is held as a non-null Boolean. Any
                    // nonzero value is true.
                    _tmp_11 = _stmt.getLong(_columnIndexOfNursing).toInt()
                    _tmpNursing = _tmp_11 != 0
                    val _tmpLastSeenInstant: Instant
                    val _tmp_12: String?
                    if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
                        _tmp_12 = null
                    } else {
                        _tmp_12 = _stmt.getText(_columnIndexOfLastSeenInstant)
                    }
                    // The column text may be null, yet the result is held as a non-null Instant.
                    _tmpLastSeenInstant = TimeConverters.toInstant(_tmp_12)
                    val _tmpMotherVaca: Vaca?
                    val _tmpKey_1: String?
                    if (_stmt.isNull(_columnIndexOfMotherId)) {
                        _tmpKey_1 = null
                    } else {
                        _tmpKey_1 = _stmt.getText(_columnIndexOfMotherId)
                    }
                    // A null motherId gives no mother. A mother id left unfilled in the map also
                    // comes back null.
                    if (_tmpKey_1 == null) {
                        _tmpMotherVaca = null
                    } else {
                        _tmpMotherVaca = _motherMap.get(_tmpKey_1)
                    }
                    val _tmpListData: MutableList<String>
                    val _tmpKey_2: String
                    _tmpKey_2 = _stmt.getText(_columnIndexOfId)
                    // getValue throws if the id is absent. Every id returned by the second pass
                    // was added in the first pass over the same rows, so the key is present.
                    _tmpListData = _animalListByIdMap.getValue(_tmpKey_2)
                    _item = AnimalListData(_tmpV,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpMotherVaca,_tmpListData)
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}

package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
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
         * The mapping calls ModelConverters and TimeConverters directly, so no converter classes
         * are listed here.
         */
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()

        // Runs the query, loads the mothers and tags of the matched animals and maps each row
        // to an AnimalListData.
        private fun queryVacaWithDetails(
            query: String,
            globalFarmId: String?,
            animalId: String?,
            q: String?,
            filter: String?,
            state: VacaState,
            stage: Stage,
            vacaDao: VacaDaoImpl,
            connection: SQLiteConnection
        ): List<AnimalListData> {
            // One prepared statement serves both passes and is closed in the finally block, even
            // when binding, a column lookup or mapping throws.
            val _stmt = connection.prepare(query)
            try {
                // The query repeats its values positionally, so all 22 placeholders are bound in
                // order: globalFarmId at 1–2 and 19–20, animalId at 3–13, q at 14–15, filter at
                // 16–18, state at 21 and stage at 22. Adding a placeholder to the query shifts
                // every later index here.
                var _argIndex = 1
                if (globalFarmId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, globalFarmId)
                _argIndex = 2
                if (globalFarmId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, globalFarmId)
                _argIndex = 3
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 4
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 5
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 6
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 7
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 8
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 9
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 10
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 11
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 12
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 13
                if (animalId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, animalId)
                _argIndex = 14
                if (q == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, q)
                _argIndex = 15
                if (q == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, q)
                _argIndex = 16
                if (filter == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, filter)
                _argIndex = 17
                if (filter == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, filter)
                _argIndex = 18
                if (filter == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, filter)
                _argIndex = 19
                if (globalFarmId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, globalFarmId)
                _argIndex = 20
                if (globalFarmId == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, globalFarmId)
                _argIndex = 21
                // state and stage are non-null and bound as the integer codes from
                // ModelConverters, unlike the text arguments, which bind NULL when absent.
                _stmt.bindLong(_argIndex, ModelConverters.fromVacaState(state).toLong())
                _argIndex = 22
                _stmt.bindLong(_argIndex, ModelConverters.fromStage(stage).toLong())
                // getColumnIndexOrThrow throws when the result set has no column with this exact
                // name, so the query must expose every column below under these names.
                val _cursorIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfDirtyStatus = getColumnIndexOrThrow(_stmt, "dirtyStatus")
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
                val _columnIndexOfHerdLocation = getColumnIndexOrThrow(_stmt, "herdLocation")
                val _columnIndexOfRaceName = getColumnIndexOrThrow(_stmt, "raceName")
                val _columnIndexOfNursing = getColumnIndexOrThrow(_stmt, "nursing")
                val _columnIndexOfLastSeenInstant = getColumnIndexOrThrow(_stmt, "lastSeenInstant")

                // 1. Recolectar IDs de Madres y Tags
                val motherIds = mutableMapOf<String, Vaca?>() // Mapa ID Madre -> Entidad Madre
                // Both maps are keyed by id, so a mother shared by several rows, or a repeated
                // animal row, is collected and loaded once. Mother values stay null until
                // loadVacas fills them.
                val vacaIdsForTags = mutableMapOf<String, MutableList<String>>() // Mapa ID Vaca -> Lista Tags

                // The first pass only gathers keys. Rows are mapped in the second pass, after the
                // related mothers and tags exist.
                while (_stmt.step()) {
                    val motherId = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
                    motherId?.let { motherIds[it] = null }

                    val vacaId = _stmt.getText(_cursorIndexOfId)
                    vacaIdsForTags.getOrPut(vacaId) { mutableListOf() } // Inicializar lista para Tags
                }
                // reset rewinds the statement so the second loop runs the same query again over
                // the same rows. The bindings above are kept, so they are not repeated.
                _stmt.reset()

                // 2. Cargar datos relacionados
                // a) Cargar Madres
                vacaDao.loadVacas(connection, motherIds)

                // b) Cargar Tags
                vacaDao.loadTagsForVacas(connection, vacaIdsForTags)

                // 3. Mapear Resultados Finales
                val _result = mutableListOf<AnimalListData>()
                while (_stmt.step()) {
                    // Extraer campos de DTO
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
                    // nursing is read without a null check and gives a non-null Boolean, where any
                    // non-zero value means true.
                    _tmpNursing = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
                    val _tmpLastSeenInstant: Instant?
                    val _tmpLastSeenInstantRaw: String?
                    if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
                        _tmpLastSeenInstantRaw = null
                    } else {
                        _tmpLastSeenInstantRaw = _stmt.getText(_columnIndexOfLastSeenInstant)
                    }
                    _tmpLastSeenInstant = TimeConverters.parseInstant(_tmpLastSeenInstantRaw)

                    // Extraer campos de Vaca
                    val _tmpId: String
                    _tmpId = _stmt.getText(_cursorIndexOfId)
                    val _tmpDirtyStatus: Int
                    // dirtyStatus is read without a null check. toInt keeps only the low 32 bits
                    // of the stored long, so 4294967297 would become 1.
                    _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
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
                    val _tmpBirthDateRaw: String?
                    if (_stmt.isNull(_columnIndexOfBirthDate)) {
                        _tmpBirthDateRaw = null
                    } else {
                        _tmpBirthDateRaw = _stmt.getText(_columnIndexOfBirthDate)
                    }
                    _tmpBirthDate = TimeConverters.parseLocalDate(_tmpBirthDateRaw)
                    val _tmpGender: Gender?
                    if (_stmt.isNull(_columnIndexOfGender)) {
                        _tmpGender = null
                    } else {
                        _tmpGender = ModelConverters.toGender(_stmt.getLong(_columnIndexOfGender).toInt())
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
                    val _tmpStateRaw: Int?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmpStateRaw = null
                    } else {
                        _tmpStateRaw = _stmt.getLong(_columnIndexOfState).toInt()
                    }
                    // The raw code is passed to toVacaState only when the column is not NULL, so a
                    // missing state gives a null VacaState.
                    _tmpState = if (_tmpStateRaw == null) null else ModelConverters.toVacaState(_tmpStateRaw)
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpFucked: Boolean?
                    val _tmpFuckedRaw: Int?
                    if (_stmt.isNull(_columnIndexOfFucked)) {
                        _tmpFuckedRaw = null
                    } else {
                        _tmpFuckedRaw = _stmt.getLong(_columnIndexOfFucked).toInt()
                    }
                    // A stored NULL stays null, which is distinct from false. Any non-zero value
                    // counts as true, so 2 and -1 both map to true.
                    _tmpFucked = _tmpFuckedRaw?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmpPregnantRaw: Int?
                    if (_stmt.isNull(_columnIndexOfPregnant)) {
                        _tmpPregnantRaw = null
                    } else {
                        _tmpPregnantRaw = _stmt.getLong(_columnIndexOfPregnant).toInt()
                    }
                    _tmpPregnant = _tmpPregnantRaw?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmpSickRaw: Int?
                    if (_stmt.isNull(_columnIndexOfSick)) {
                        _tmpSickRaw = null
                    } else {
                        _tmpSickRaw = _stmt.getLong(_columnIndexOfSick).toInt()
                    }
                    _tmpSick = _tmpSickRaw?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmpMissingEarTagRaw: Int?
                    if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
                        _tmpMissingEarTagRaw = null
                    } else {
                        _tmpMissingEarTagRaw = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
                    }
                    _tmpMissingEarTag = _tmpMissingEarTagRaw?.let { it != 0 }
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
                    val _tmpOfficialBirthDateRaw: String?
                    if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmpOfficialBirthDateRaw = null
                    } else {
                        _tmpOfficialBirthDateRaw = _stmt.getText(_columnIndexOfOfficialBirthDate)
                    }
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmpOfficialBirthDateRaw)
                    val _tmpColorTag: Int?
                    if (_stmt.isNull(_columnIndexOfColorTag)) {
                        _tmpColorTag = null
                    } else {
                        _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
                    }
                    val _tmpStage: Stage?
                    val _tmpStageRaw: Int?
                    if (_stmt.isNull(_columnIndexOfStage)) {
                        _tmpStageRaw = null
                    } else {
                        _tmpStageRaw = _stmt.getLong(_columnIndexOfStage).toInt()
                    }
                    _tmpStage = _tmpStageRaw?.let { ModelConverters.toStage(it) }
                    val _tmpSpecies: Species
                    // species is read without a null check, so every row is converted to a
                    // Species, and the column must hold a code that toSpecies accepts.
                    _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt())
                    val _tmpCoatColor: CoatColor?
                    val _tmpCoatColorRaw: Int?
                    if (_stmt.isNull(_columnIndexOfCoatColor)) {
                        _tmpCoatColorRaw = null
                    } else {
                        _tmpCoatColorRaw = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                    }
                    _tmpCoatColor = _tmpCoatColorRaw?.let { ModelConverters.toCoatColor(it) }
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

                    // The arguments are positional, so their order must match the parameter order
                    // of Vaca.
                    val vacaObj = Vaca(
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
                        _tmpTransponderCode,
                        _tmpConsolidatedAnimalId
                    )

                    // Obtener Madre desde el mapa de vacas cargadas
                    val mId = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
                    // The mother is null when the row has no motherId or when the map entry was
                    // left null by the load.
                    val mother = mId?.let { motherIds[it] }

                    // Obtener Tags desde el mapa de tags cargados
                    val vId = _stmt.getText(_cursorIndexOfId)
                    // getValue throws if the id is missing. Every id was added in the first pass,
                    // so this holds only while the second pass returns the same ids as the first.
                    val vTags = vacaIdsForTags.getValue(vId)

                    _result.add(
                        AnimalListData(
                            vaca = vacaObj,
                            herdLocation = _tmpHerdLocation,
                            raceName = _tmpRaceName,
                            nursing = _tmpNursing,
                            lastSeenInstant = _tmpLastSeenInstant,
                            mother = mother,
                            tags = vTags
                        )
                    )
                }
                // A query that matches no rows returns an empty list.
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}

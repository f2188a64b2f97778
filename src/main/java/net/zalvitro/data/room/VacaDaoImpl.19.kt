package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import kotlin.reflect.KClass

class VacaDaoImpl : VacaDao {
    companion object {
        /**
         * No type converters are registered for this DAO. The ModelConverters and TimeConverters
         * functions are called directly where each column is read.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Runs sql with code bound to its single parameter and builds an AnimalDetail for the
         * first matching row. The statement is read twice: once to gather the ids of related rows,
         * and once to build the result after those relations are loaded in bulk.
         */
        private fun readVacaDetails(
            sql: String,
            code: String,
            dao: VacaDaoImpl,
            connection: SQLiteConnection,
        ): AnimalDetail? {
            val statement = connection.prepare(sql)
            try {
                // SQLite numbers bound parameters from 1, not 0.
                var _argIndex: Int = 1
                statement.bindText(_argIndex, code)
                // getColumnIndexOrThrow fails if the query returns no column with this name. The
                // sql must therefore select every column listed here, under exactly these names.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(statement, "id")
                val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(statement, "dirtyStatus")
                val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(statement, "poultryNumber")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(statement, "code")
                val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(statement, "birthDate")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(statement, "gender")
                val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(statement, "raceId")
                val _columnIndexOfBornPlace: Int = getColumnIndexOrThrow(statement, "bornPlace")
                val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(statement, "exploitationId")
                val _columnIndexOfMotherId: Int = getColumnIndexOrThrow(statement, "motherId")
                val _columnIndexOfFatherId: Int = getColumnIndexOrThrow(statement, "fatherId")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(statement, "state")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(statement, "description")
                val _columnIndexOfFucked: Int = getColumnIndexOrThrow(statement, "fucked")
                val _columnIndexOfPregnant: Int = getColumnIndexOrThrow(statement, "pregnant")
                val _columnIndexOfSick: Int = getColumnIndexOrThrow(statement, "sick")
                val _columnIndexOfMissingEarTag: Int = getColumnIndexOrThrow(statement, "missingEarTag")
                val _columnIndexOfNfcTagId: Int = getColumnIndexOrThrow(statement, "nfcTagId")
                val _columnIndexOfHerdId: Int = getColumnIndexOrThrow(statement, "herdId")
                val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(statement, "officialBirthDate")
                val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(statement, "colorTag")
                val _columnIndexOfStage: Int = getColumnIndexOrThrow(statement, "stage")
                val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(statement, "species")
                val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(statement, "coatColor")
                val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(statement, "transponderCode")
                val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(statement, "consolidatedAnimalId")
                // The maps are keyed by id, so ids repeated across rows collapse into one entry
                // and each related row is requested only once.
                val _fathers: MutableMap<String, Vaca?> = mutableMapOf()
                val _mothers: MutableMap<String, Vaca?> = mutableMapOf()
                val _herds: MutableMap<String, Herd?> = mutableMapOf()
                val _races: MutableMap<String, Race?> = mutableMapOf()
                val _exploitations: MutableMap<String, Exploitation?> = mutableMapOf()
                val _consolidatedAnimals: MutableMap<String, ConsolidatedAnimalDetail?> = mutableMapOf()
                val _tagsOfVaca: MutableMap<String, MutableList<String>> = mutableMapOf()
                // Collect the keys of every related row first, so the relations can be loaded in bulk.
                while (statement.step()) {
                    // A NULL father id adds nothing to the map, so the father loader only receives
                    // real ids.
                    val _key: String?
                    if (statement.isNull(_columnIndexOfFatherId)) {
                        _key = null
                    } else {
                        _key = statement.getText(_columnIndexOfFatherId)
                    }
                    if (_key != null) {
                        _fathers.put(_key, null)
                    }
                    val _key_1: String?
                    if (statement.isNull(_columnIndexOfMotherId)) {
                        _key_1 = null
                    } else {
                        _key_1 = statement.getText(_columnIndexOfMotherId)
                    }
                    if (_key_1 != null) {
                        _mothers.put(_key_1, null)
                    }
                    val _key_2: String?
                    if (statement.isNull(_columnIndexOfHerdId)) {
                        _key_2 = null
                    } else {
                        _key_2 = statement.getText(_columnIndexOfHerdId)
                    }
                    if (_key_2 != null) {
                        _herds.put(_key_2, null)
                    }
                    val _key_3: String?
                    if (statement.isNull(_columnIndexOfRaceId)) {
                        _key_3 = null
                    } else {
                        _key_3 = statement.getText(_columnIndexOfRaceId)
                    }
                    if (_key_3 != null) {
                        _races.put(_key_3, null)
                    }
                    val _key_4: String?
                    if (statement.isNull(_columnIndexOfExploitationId)) {
                        _key_4 = null
                    } else {
                        _key_4 = statement.getText(_columnIndexOfExploitationId)
                    }
                    if (_key_4 != null) {
                        _exploitations.put(_key_4, null)
                    }
                    val _key_5: String?
                    if (statement.isNull(_columnIndexOfConsolidatedAnimalId)) {
                        _key_5 = null
                    } else {
                        _key_5 = statement.getText(_columnIndexOfConsolidatedAnimalId)
                    }
                    if (_key_5 != null) {
                        _consolidatedAnimals.put(_key_5, null)
                    }
                    // The id column is read without an isNull check and is taken to be present on
                    // every row, since it keys the tag lists.
                    val _key_6: String
                    _key_6 = statement.getText(_columnIndexOfId)
                    // The check keeps the list already present when two rows share an id, so both
                    // rows would point at the same list instead of having it replaced.
                    if (!_tagsOfVaca.containsKey(_key_6)) {
                        _tagsOfVaca[_key_6] = mutableListOf<String>()
                    }
                }
                // Rewinds the statement so the second pass starts again at the first row. SQLite's
                // reset keeps the bound parameters, so the same code is used again and does not
                // need to be bound a second time.
                statement.reset()
                // Each map arrives holding only keys, all mapped to null. The loaders fill in the
                // values for those keys. An id with no matching row keeps its null value, and the
                // lookups below then yield a null relation for it.
                dao.loadVacas(connection, _fathers)
                dao.loadVacas(connection, _mothers)
                dao.fillHerds(connection, _herds)
                dao.fillRaces(connection, _races)
                dao.loadExploitations(connection, _exploitations)
                dao.fillAnimalRelations(connection, _consolidatedAnimals)
                dao.loadTagsForVacas(connection, _tagsOfVaca)
                val _result: AnimalDetail?
                // Read the first row again and attach the loaded relations to it.
                if (statement.step()) {
                    val _tmpId: String
                    _tmpId = statement.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // getLong returns a 64-bit value and toInt keeps only its low 32 bits. Values
                    // outside the Int range would wrap instead of failing.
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
                    val _tmpBirthDate: LocalDate
                    // The raw text, which may be null, goes straight to parseLocalDate. The field
                    // it produces is non-null, so that converter decides what a NULL birth date
                    // becomes.
                    _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                    val _tmpGender: Gender?
                    if (statement.isNull(_columnIndexOfGender)) {
                        _tmpGender = null
                    } else {
                        val _tmp_1: Int?
                        _tmp_1 = statement.getLong(_columnIndexOfGender).toInt()
                        _tmpGender = ModelConverters.toGender(_tmp_1)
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
                        val _tmp_2: Int?
                        _tmp_2 = statement.getLong(_columnIndexOfState).toInt()
                        _tmpState = ModelConverters.toVacaState(_tmp_2)
                    }
                    val _tmpDescription: String?
                    if (statement.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = statement.getText(_columnIndexOfDescription)
                    }
                    val _tmpFucked: Boolean?
                    val _tmp_3: Int?
                    if (statement.isNull(_columnIndexOfFucked)) {
                        _tmp_3 = null
                    } else {
                        _tmp_3 = statement.getLong(_columnIndexOfFucked).toInt()
                    }
                    // SQLite has no boolean type. Any nonzero integer reads as true, for example 1
                    // or 2 give true and 0 gives false. A NULL column stays null instead of
                    // turning into false.
                    _tmpFucked = _tmp_3?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmp_4: Int?
                    if (statement.isNull(_columnIndexOfPregnant)) {
                        _tmp_4 = null
                    } else {
                        _tmp_4 = statement.getLong(_columnIndexOfPregnant).toInt()
                    }
                    _tmpPregnant = _tmp_4?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmp_5: Int?
                    if (statement.isNull(_columnIndexOfSick)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = statement.getLong(_columnIndexOfSick).toInt()
                    }
                    _tmpSick = _tmp_5?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmp_6: Int?
                    if (statement.isNull(_columnIndexOfMissingEarTag)) {
                        _tmp_6 = null
                    } else {
                        _tmp_6 = statement.getLong(_columnIndexOfMissingEarTag).toInt()
                    }
                    _tmpMissingEarTag = _tmp_6?.let { it != 0 }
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
                    val _tmp_7: String?
                    if (statement.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = statement.getText(_columnIndexOfOfficialBirthDate)
                    }
                    val _tmpOfficialBirthDate: LocalDate
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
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
                        val _tmp_8: Int?
                        _tmp_8 = statement.getLong(_columnIndexOfStage).toInt()
                        _tmpStage = ModelConverters.toStage(_tmp_8)
                    }
                    val _tmpSpecies: Species
                    val _tmp_9: Int
                    // Unlike the nullable columns, species is read without an isNull check. SQLite
                    // reports a NULL as 0 through getLong, so a NULL would reach toSpecies as 0.
                    _tmp_9 = statement.getLong(_columnIndexOfSpecies).toInt()
                    _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
                    val _tmpCoatColor: CoatColor?
                    if (statement.isNull(_columnIndexOfCoatColor)) {
                        _tmpCoatColor = null
                    } else {
                        val _tmp_10: Int?
                        _tmp_10 = statement.getLong(_columnIndexOfCoatColor).toInt()
                        _tmpCoatColor = ModelConverters.toCoatColor(_tmp_10)
                    }
                    val _tmpTransponderCode: String?
                    if (statement.isNull(_columnIndexOfTransponderCode)) {
                        _tmpTransponderCode = null
                    } else {
                        _tmpTransponderCode = statement.getText(_columnIndexOfTransponderCode)
                    }
                    val _tmpConsolidatedAnimalId: String?
                    if (statement.isNull(_columnIndexOfConsolidatedAnimalId)) {
                        _tmpConsolidatedAnimalId = null
                    } else {
                        _tmpConsolidatedAnimalId = statement.getText(_columnIndexOfConsolidatedAnimalId)
                    }
                    val _tmpVaca: Vaca =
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
                            _tmpTransponderCode,
                            _tmpConsolidatedAnimalId,
                        )
                    val _tmpRelation: AnimalDetail
                    // The relation keys are read from the row again. They come from the same
                    // columns as the ids stored in the Vaca above, so each relation matches the
                    // ids that Vaca carries.
                    val _tmpFatherId_1: String?
                    if (statement.isNull(_columnIndexOfFatherId)) {
                        _tmpFatherId_1 = null
                    } else {
                        _tmpFatherId_1 = statement.getText(_columnIndexOfFatherId)
                    }
                    val _tmpFather: Vaca?
                    _tmpFather = _tmpFatherId_1?.let { _fathers[it] }
                    val _tmpMotherId_1: String?
                    if (statement.isNull(_columnIndexOfMotherId)) {
                        _tmpMotherId_1 = null
                    } else {
                        _tmpMotherId_1 = statement.getText(_columnIndexOfMotherId)
                    }
                    val _tmpMother: Vaca?
                    _tmpMother = _tmpMotherId_1?.let { _mothers[it] }
                    val _tmpHerdId_1: String?
                    if (statement.isNull(_columnIndexOfHerdId)) {
                        _tmpHerdId_1 = null
                    } else {
                        _tmpHerdId_1 = statement.getText(_columnIndexOfHerdId)
                    }
                    val _tmpHerd: Herd?
                    _tmpHerd = _tmpHerdId_1?.let { _herds[it] }
                    val _tmpRaceId_1: String?
                    if (statement.isNull(_columnIndexOfRaceId)) {
                        _tmpRaceId_1 = null
                    } else {
                        _tmpRaceId_1 = statement.getText(_columnIndexOfRaceId)
                    }
                    val _tmpRace: Race?
                    _tmpRace = _tmpRaceId_1?.let { _races[it] }
                    val _tmpExploitationId_1: String?
                    if (statement.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationId_1 = null
                    } else {
                        _tmpExploitationId_1 = statement.getText(_columnIndexOfExploitationId)
                    }
                    val _tmpExploitation: Exploitation?
                    _tmpExploitation = _tmpExploitationId_1?.let { _exploitations[it] }
                    val _tmpConsolidatedAnimalItem: ConsolidatedAnimalDetail?
                    val _tmpConsolidatedAnimalId_1: String?
                    if (statement.isNull(_columnIndexOfConsolidatedAnimalId)) {
                        _tmpConsolidatedAnimalId_1 = null
                    } else {
                        _tmpConsolidatedAnimalId_1 = statement.getText(_columnIndexOfConsolidatedAnimalId)
                    }
                    _tmpConsolidatedAnimalItem = _tmpConsolidatedAnimalId_1?.let { _consolidatedAnimals[it] }
                    val _tmpTags: MutableList<String>
                    val _tmpKey_1: String
                    _tmpKey_1 = statement.getText(_columnIndexOfId)
                    // getValue throws when the key is absent. The first pass put every row's id
                    // into _tagsOfVaca, so the id read here is already a key, holding the list
                    // that loadTagsForVacas worked on.
                    _tmpTags = _tagsOfVaca.getValue(_tmpKey_1)
                    _tmpRelation =
                        AnimalDetail(
                            _tmpVaca,
                            _tmpFather,
                            _tmpMother,
                            _tmpHerd,
                            _tmpRace,
                            _tmpExploitation,
                            _tmpConsolidatedAnimalItem,
                            _tmpTags,
                        )
                    _result = _tmpRelation
                } else {
                    // A query that returns no rows gives null instead of an AnimalDetail.
                    _result = null
                }
                return _result
            } finally {
                // The finally block closes the statement on every path, including when a loader or
                // converter throws during the second pass.
                statement.close()
            }
        }
    }
}

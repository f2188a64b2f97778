package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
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
import net.zalvitro.models.enums.State

/**
 * Reads animals with their related records in two passes over one prepared statement. The first
 * pass collects related ids, and the second builds one AnimalDetail per row.
 */
class VacaDaoImpl : VacaDao {

    // Reads the animals of one species and attaches their parents, herd, race, exploitation,
    // consolidated animal and tag list.
    private fun readAnimalDetailsBySpecies(sql: String, species: Species, connection: SQLiteConnection): List<AnimalDetail> {
        val statement = connection.prepare(sql)
        try {
            // The query must have its species placeholder at index 1. The enum is bound as its
            // numeric code, not its name.
            statement.bindLong(1, ModelConverters.speciesToCode(species).toLong())
            // Every column index is resolved before any row is read. A query missing one of these
            // columns therefore fails at once rather than midway through the results.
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
            // Values start as null placeholders. The second pass reads whatever each loader leaves
            // in them.
            val _collectionFather = mutableMapOf<String, Vaca?>()
            val _collectionMother = mutableMapOf<String, Vaca?>()
            val _collectionHerd = mutableMapOf<String, Herd?>()
            val _collectionRace = mutableMapOf<String, Race?>()
            val _collectionExploitation = mutableMapOf<String, Exploitation?>()
            val _collectionConsolidatedAnimal = mutableMapOf<String, ConsolidatedAnimalDetail?>()
            val _collectionTags = mutableMapOf<String, MutableList<String>>()
            // The first pass only gathers keys. Each related id goes into its map once, however
            // many rows share it, so each loader receives distinct ids with null placeholders.
            while (statement.step()) {
                val _tmpKey: String?
                _tmpKey = if (statement.isNull(index = _cursorIndexOfFatherId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfFatherId)
                }
                if (_tmpKey != null) {
                    _collectionFather.put(_tmpKey, null)
                }
                val _tmpKey_1: String?
                _tmpKey_1 = if (statement.isNull(index = _cursorIndexOfMotherId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfMotherId)
                }
                if (_tmpKey_1 != null) {
                    _collectionMother.put(_tmpKey_1, null)
                }
                val _tmpKey_2: String?
                _tmpKey_2 = if (statement.isNull(index = _cursorIndexOfHerdId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfHerdId)
                }
                if (_tmpKey_2 != null) {
                    _collectionHerd.put(_tmpKey_2, null)
                }
                val _tmpKey_3: String?
                _tmpKey_3 = if (statement.isNull(index = _cursorIndexOfRaceId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfRaceId)
                }
                if (_tmpKey_3 != null) {
                    _collectionRace.put(_tmpKey_3, null)
                }
                val _tmpKey_4: String?
                _tmpKey_4 = if (statement.isNull(index = _cursorIndexOfExploitationId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfExploitationId)
                }
                if (_tmpKey_4 != null) {
                    _collectionExploitation.put(_tmpKey_4, null)
                }
                val _tmpKey_5: String?
                _tmpKey_5 = if (statement.isNull(index = _cursorIndexOfConsolidatedAnimalId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfConsolidatedAnimalId)
                }
                if (_tmpKey_5 != null) {
                    _collectionConsolidatedAnimal.put(_tmpKey_5, null)
                }
                val _tmpKey_6: String
                _tmpKey_6 = statement.getText(index = _cursorIndexOfId)
                // An id seen before keeps its existing list instead of being replaced by a fresh
                // empty one.
                if (_collectionTags.containsKey(_tmpKey_6)) {
                } else {
                    _collectionTags.put(_tmpKey_6, mutableListOf())
                }
            }
            // Rewinds the same statement for a second pass over the rows. Reset keeps the species
            // binding from the first pass, so the query runs again with the same parameter. The
            // loaders below must run between the two passes, because the second pass only reads
            // from the maps they receive.
            statement.reset()
            loadVacas(connection, _collectionFather)
            loadVacas(connection, _collectionMother)
            fillHerds(connection, _collectionHerd)
            fillRaces(connection, _collectionRace)
            loadExploitations(connection, _collectionExploitation)
            fillAnimalRelations(connection, _collectionConsolidatedAnimal)
            loadTagsForVacas(connection, _collectionTags)
            // Result order follows the row order of the query, one item per row.
            val _tmpResult = mutableListOf<AnimalDetail>()
            while (statement.step()) {
                val _item: AnimalDetail
                val _tmpAnimal: Vaca
                val _tmpId: String
                // The id is read without a null check, so it is treated as a required column.
                _tmpId = statement.getText(index = _cursorIndexOfId)
                val _tmpDirtyStatus: Int
                // toInt keeps only the low 32 bits of the stored long, so 4294967297 would read as
                // 1.
                _tmpDirtyStatus = statement.getLong(index =
                    _cursorIndexOfDirtyStatus).toInt()
                val _tmpPoultryNumber: String?
                _tmpPoultryNumber = if (statement.isNull(index =
                        _cursorIndexOfPoultryNumber)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfPoultryNumber)
                }
                val _tmpCode: String?
                _tmpCode = if (statement.isNull(index = _cursorIndexOfCode)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfCode)
                }
                val _tmp: String?
                _tmp = if (statement.isNull(index = _cursorIndexOfBirthDate)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfBirthDate)
                }
                val _tmpBirthDate: LocalDate?
                _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                val _tmpGender: Gender?
                val _tmp_1: Int?
                _tmp_1 = if (statement.isNull(index = _cursorIndexOfGender)) {
                    null
                } else {
                    statement.getLong(index = _cursorIndexOfGender).toInt()
                }
                _tmpGender = _tmp_1?.let { ModelConverters.genderFromCode(it) }
                val _tmpRaceId: String?
                _tmpRaceId = if (statement.isNull(index = _cursorIndexOfRaceId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfRaceId)
                }
                val _tmpBornPlace: String?
                _tmpBornPlace = if (statement.isNull(index = _cursorIndexOfBornPlace)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfBornPlace)
                }
                val _tmpExploitationId: String?
                _tmpExploitationId = if (statement.isNull(index =
                        _cursorIndexOfExploitationId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfExploitationId)
                }
                val _tmpMotherId: String?
                _tmpMotherId = if (statement.isNull(index = _cursorIndexOfMotherId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfMotherId)
                }
                val _tmpFatherId: String?
                _tmpFatherId = if (statement.isNull(index = _cursorIndexOfFatherId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfFatherId)
                }
                val _tmpState: State?
                val _tmp_2: Int?
                _tmp_2 = if (statement.isNull(index = _cursorIndexOfState)) {
                    null
                } else {
                    statement.getLong(index = _cursorIndexOfState).toInt()
                }
                _tmpState = _tmp_2?.let { ModelConverters.stateFromCode(it) }
                val _tmpDescription: String?
                _tmpDescription = if (statement.isNull(index = _cursorIndexOfDescription)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfDescription)
                }
                val _tmpFucked: Boolean?
                val _tmp_3: Int?
                _tmp_3 = if (statement.isNull(index = _cursorIndexOfFucked)) {
                    null
                } else {
                    statement.getLong(index = _cursorIndexOfFucked).toInt()
                }
                // Any nonzero stored value reads as true, so 2 becomes true. A NULL column stays
                // null instead of defaulting to false. The same rule holds for pregnant, sick and
                // missingEarTag.
                _tmpFucked = _tmp_3?.let { it != 0 }
                val _tmpPregnant: Boolean?
                val _tmp_4: Int?
                _tmp_4 = if (statement.isNull(index = _cursorIndexOfPregnant)) {
                    null
                } else {
                    statement.getLong(index = _cursorIndexOfPregnant).toInt()
                }
                _tmpPregnant = _tmp_4?.let { it != 0 }
                val _tmpSick: Boolean?
                val _tmp_5: Int?
                _tmp_5 = if (statement.isNull(index = _cursorIndexOfSick)) {
                    null
                } else {
                    statement.getLong(index = _cursorIndexOfSick).toInt()
                }
                _tmpSick = _tmp_5?.let { it != 0 }
                val _tmpMissingEarTag: Boolean?
                val _tmp_6: Int?
                _tmp_6 = if (statement.isNull(index = _cursorIndexOfMissingEarTag)) {
                    null
                } else {
                    statement.getLong(index = _cursorIndexOfMissingEarTag).toInt()
                }
                _tmpMissingEarTag = _tmp_6?.let { it != 0 }
                val _tmpNfcTagId: String?
                _tmpNfcTagId = if (statement.isNull(index = _cursorIndexOfNfcTagId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfNfcTagId)
                }
                val _tmpHerdId: String?
                _tmpHerdId = if (statement.isNull(index = _cursorIndexOfHerdId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfHerdId)
                }
                val _tmp_7: String?
                _tmp_7 = if (statement.isNull(index =
                        _cursorIndexOfOfficialBirthDate)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfOfficialBirthDate)
                }
                val _tmpOfficialBirthDate: LocalDate?
                _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
                val _tmpColorTag: Int?
                if (statement.isNull(index = _cursorIndexOfColorTag)) {
                    _tmpColorTag = null
                } else {
                    // The colour tag stays a plain Int, and no converter is applied to it.
                    _tmpColorTag = statement.getLong(index = _cursorIndexOfColorTag).toInt()
                }
                val _tmpStage: Stage?
                val _tmp_8: Int?
                _tmp_8 = if (statement.isNull(index = _cursorIndexOfStage)) {
                    null
                } else {
                    statement.getLong(index = _cursorIndexOfStage).toInt()
                }
                _tmpStage = _tmp_8?.let { ModelConverters.stageFromCode(it) }
                val _tmpSpecies: Species
                val _tmp_9: Int
                // Species is read without a null check, unlike the other coded columns, so it is
                // treated as always present.
                _tmp_9 = statement.getLong(index = _cursorIndexOfSpecies).toInt()
                _tmpSpecies = ModelConverters.speciesFromCode(_tmp_9)
                val _tmpCoatColor: CoatColor?
                val _tmp_10: Int?
                _tmp_10 = if (statement.isNull(index = _cursorIndexOfCoatColor)) {
                    null
                } else {
                    statement.getLong(index = _cursorIndexOfCoatColor).toInt()
                }
                _tmpCoatColor = _tmp_10?.let { ModelConverters.coatColorFromCode(it) }
                val _tmpTransponderCode: String?
                _tmpTransponderCode = if (statement.isNull(index =
                        _cursorIndexOfTransponderCode)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfTransponderCode)
                }
                val _tmpConsolidatedAnimalId: String?
                _tmpConsolidatedAnimalId = if (statement.isNull(index =
                        _cursorIndexOfConsolidatedAnimalId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfConsolidatedAnimalId)
                }
                _tmpAnimal = Vaca(id = _tmpId, dirtyStatus = _tmpDirtyStatus, poultryNumber =
                        _tmpPoultryNumber, code = _tmpCode, birthDate = _tmpBirthDate, gender =
                        _tmpGender,
                        raceId = _tmpRaceId, bornPlace = _tmpBornPlace, exploitationId =
                        _tmpExploitationId,
                        motherId = _tmpMotherId, fatherId = _tmpFatherId, state = _tmpState,
                        description = _tmpDescription, fucked = _tmpFucked, pregnant =
                        _tmpPregnant,
                        sick = _tmpSick, missingEarTag = _tmpMissingEarTag, nfcTagId =
                        _tmpNfcTagId,
                        herdId = _tmpHerdId, officialBirthDate = _tmpOfficialBirthDate,
                        colorTag = _tmpColorTag, stage = _tmpStage, species = _tmpSpecies,
                        coatColor = _tmpCoatColor, transponderCode = _tmpTransponderCode,
                        consolidatedAnimalId = _tmpConsolidatedAnimalId)
                val _tmpFather: Vaca?
                val _tmpKey_7: String?
                _tmpKey_7 = if (statement.isNull(index = _cursorIndexOfFatherId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfFatherId)
                }
                // A father id whose entry is still null after loadVacas yields null here, the same
                // as a NULL fatherId column.
                _tmpFather = if (_tmpKey_7 != null) {
                    _collectionFather[_tmpKey_7]
                } else {
                    null
                }
                val _tmpMother: Vaca?
                val _tmpKey_8: String?
                _tmpKey_8 = if (statement.isNull(index = _cursorIndexOfMotherId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfMotherId)
                }
                _tmpMother = if (_tmpKey_8 != null) {
                    _collectionMother[_tmpKey_8]
                } else {
                    null
                }
                val _tmpHerd: Herd?
                val _tmpKey_9: String?
                _tmpKey_9 = if (statement.isNull(index = _cursorIndexOfHerdId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfHerdId)
                }
                _tmpHerd = if (_tmpKey_9 != null) {
                    _collectionHerd[_tmpKey_9]
                } else {
                    null
                }
                val _tmpRace: Race?
                val _tmpKey_10: String?
                _tmpKey_10 = if (statement.isNull(index = _cursorIndexOfRaceId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfRaceId)
                }
                _tmpRace = if (_tmpKey_10 != null) {
                    _collectionRace[_tmpKey_10]
                } else {
                    null
                }
                val _tmpExploitation: Exploitation?
                val _tmpKey_11: String?
                _tmpKey_11 = if (statement.isNull(index = _cursorIndexOfExploitationId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfExploitationId)
                }
                _tmpExploitation = if (_tmpKey_11 != null) {
                    _collectionExploitation[_tmpKey_11]
                } else {
                    null
                }
                val _tmpConsolidatedAnimal: ConsolidatedAnimalDetail?
                val _tmpKey_12: String?
                _tmpKey_12 = if (statement.isNull(index =
                        _cursorIndexOfConsolidatedAnimalId)) {
                    null
                } else {
                    statement.getText(index = _cursorIndexOfConsolidatedAnimalId)
                }
                _tmpConsolidatedAnimal = if (_tmpKey_12 != null) {
                    _collectionConsolidatedAnimal[_tmpKey_12]
                } else {
                    null
                }
                val _tmpTagsCollection: MutableList<String>
                val _tmpKey_13: String
                // The id is read again on this pass to find the tag list created for it in the
                // first pass.
                _tmpKey_13 = statement.getText(index = _cursorIndexOfId)
                // getValue cannot miss here, since the first pass put an entry for every row id.
                // Rows that share an id also share one list instance.
                _tmpTagsCollection = _collectionTags.getValue(key = _tmpKey_13)
                _item = AnimalDetail(animal = _tmpAnimal, father = _tmpFather, mother =
                        _tmpMother,
                        herd = _tmpHerd, race = _tmpRace, exploitation = _tmpExploitation,
                        consolidatedAnimal = _tmpConsolidatedAnimal, eartags =
                        _tmpTagsCollection)
                _tmpResult.add(element = _item)
            }
            // With no matching rows both loops are skipped, every loader gets an empty map, and
            // the result is an empty list.
            return _tmpResult
        } finally {
            // Runs on every exit, including an exception from a loader or a converter, so the
            // statement is closed on every exit path.
            statement.close()
        }
    }

    companion object {
        /**
         * ModelConverters and TimeConverters are called directly as objects in this class, so no
         * converter classes are listed.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}

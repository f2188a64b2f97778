package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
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
import net.zalvitro.models.enums.VacaState

/**
 * Implements VacaDao by reading rows directly from an SQLiteConnection and building the model and
 * relation objects by hand.
 */
class VacaDaoImpl : VacaDao {

    companion object {
        /**
         * An empty list, because the enum, boolean and date columns are decoded through
         * ModelConverters and TimeConverters called directly rather than through registered
         * converter instances.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()

        // Runs a species-filtered query and assembles each vaca row with its father, mother, herd,
        // race, exploitation, consolidated animal and tags, loading the relations in batches first.
        private fun queryVacaRelations(sql: String, species: Species, dao: VacaDaoImpl, connection: SQLiteConnection): List<AnimalDetail> {
            val _stmt: SQLiteStatement = connection.prepare(sql)
            try {
                var _argIndex: Int = 1
                // The SQL must have exactly one parameter, at index 1, which takes the species
                // code. The enum is stored as an integer, not as its name.
                _stmt.bindLong(_argIndex, ModelConverters.speciesToCode(species).toLong())
                // Column indexes are looked up once, before any step. If the SQL does not select
                // one of these names, this throws before any row is read, and the finally block
                // still closes the statement.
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
                // These maps go from each referenced id to its related object. The first pass
                // stores every key with a null (or empty) placeholder, and the loaders below fill
                // them in. Because the keys are map entries, an id shared by many rows is
                // requested only once. For example, ten calves with the same mother add one key to
                // mothers.
                val fathers: MutableMap<String, Vaca?> = mutableMapOf()
                val mothers: MutableMap<String, Vaca?> = mutableMapOf()
                val herds: MutableMap<String, Herd?> = mutableMapOf()
                val races: MutableMap<String, Race?> = mutableMapOf()
                val exploitations: MutableMap<String, Exploitation?> = mutableMapOf()
                val consolidatedAnimales: MutableMap<String, ConsolidatedAnimalDetail?> = mutableMapOf()
                val tags: MutableMap<String, MutableList<String>> = mutableMapOf()
                // The first pass only gathers relation keys, and a null foreign key adds nothing.
                // If there are no rows, every map stays empty, the loaders get empty maps, and an
                // empty list is returned.
                while (_stmt.step()) {
                    val _fatherKey: String?
                    if (_stmt.isNull(_columnIndexOfFatherId)) {
                        _fatherKey = null
                    } else {
                        _fatherKey = _stmt.getText(_columnIndexOfFatherId)
                    }
                    if (_fatherKey != null) {
                        fathers.put(_fatherKey, null)
                    }
                    val _motherKey: String?
                    if (_stmt.isNull(_columnIndexOfMotherId)) {
                        _motherKey = null
                    } else {
                        _motherKey = _stmt.getText(_columnIndexOfMotherId)
                    }
                    if (_motherKey != null) {
                        mothers.put(_motherKey, null)
                    }
                    val _herdKey: String?
                    if (_stmt.isNull(_columnIndexOfHerdId)) {
                        _herdKey = null
                    } else {
                        _herdKey = _stmt.getText(_columnIndexOfHerdId)
                    }
                    if (_herdKey != null) {
                        herds.put(_herdKey, null)
                    }
                    val _raceKey: String?
                    if (_stmt.isNull(_columnIndexOfRaceId)) {
                        _raceKey = null
                    } else {
                        _raceKey = _stmt.getText(_columnIndexOfRaceId)
                    }
                    if (_raceKey != null) {
                        races.put(_raceKey, null)
                    }
                    val _exploitationKey: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _exploitationKey = null
                    } else {
                        _exploitationKey = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    if (_exploitationKey != null) {
                        exploitations.put(_exploitationKey, null)
                    }
                    val _consolidatedAnimalKey: String?
                    if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
                        _consolidatedAnimalKey = null
                    } else {
                        _consolidatedAnimalKey = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
                    }
                    if (_consolidatedAnimalKey != null) {
                        consolidatedAnimales.put(_consolidatedAnimalKey, null)
                    }
                    val _tagsKey: String
                    _tagsKey = _stmt.getText(_columnIndexOfId)
                    // The containsKey check keeps an existing list if the same id appears twice,
                    // so no tags already collected are replaced.
                    if (!tags.containsKey(_tagsKey)) {
                        tags.put(_tagsKey, mutableListOf())
                    }
                }
                // Rewinds the statement so the same query runs a second time over the same rows.
                // SQLite keeps the species binding across a reset, so it does not need to be bound
                // again. The relation maps are filled between the two passes, so every lookup in
                // the second loop sees loaded data.
                _stmt.reset()
                // Fathers and mothers are separate maps, even though both hold Vaca, so each row
                // resolves each parent from the right side.
                dao.loadVacas(connection, fathers)
                dao.loadVacas(connection, mothers)
                dao.fillHerds(connection, herds)
                dao.fillRaces(connection, races)
                dao.loadExploitations(connection, exploitations)
                // consolidatedAnimales hold ConsolidatedAnimalDetail values, which carry their own
                // relations, and fillAnimalRelations fills them before the second pass reads them.
                dao.fillAnimalRelations(connection, consolidatedAnimales)
                // Tags are keyed by the animal's own id, not by a foreign key, so every row gets a
                // list, and that list may be empty.
                dao.loadTagsForVacas(connection, tags)
                val _result: MutableList<AnimalDetail> = mutableListOf()
                while (_stmt.step()) {
                    val _item: AnimalDetail
                    val _tmpMother: Vaca?
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
                    // dirtyStatus is read without a null check and narrowed from Long to Int.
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
                    val _tmpBirthDateText: String?
                    if (_stmt.isNull(_columnIndexOfBirthDate)) {
                        _tmpBirthDateText = null
                    } else {
                        _tmpBirthDateText = _stmt.getText(_columnIndexOfBirthDate)
                    }
                    val _tmpBirthDate: LocalDate?
                    _tmpBirthDate = TimeConverters.parseLocalDate(_tmpBirthDateText)
                    val _tmpGender: Gender?
                    val _tmpGenderCode: Int?
                    if (_stmt.isNull(_columnIndexOfGender)) {
                        _tmpGenderCode = null
                    } else {
                        _tmpGenderCode = _stmt.getLong(_columnIndexOfGender).toInt()
                    }
                    val _convertedGender: Gender?
                    if (_tmpGenderCode == null) {
                        _convertedGender = null
                    } else {
                        // The integer code is converted to the enum only when the column is not
                        // NULL. A NULL column gives a null Gender without calling the converter.
                        // State, stage and coat color work the same way.
                        _convertedGender = ModelConverters.codeToGender(_tmpGenderCode)
                    }
                    _tmpGender = _convertedGender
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
                    val _tmpStateCode: Int?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmpStateCode = null
                    } else {
                        _tmpStateCode = _stmt.getLong(_columnIndexOfState).toInt()
                    }
                    val _convertedState: VacaState?
                    if (_tmpStateCode == null) {
                        _convertedState = null
                    } else {
                        _convertedState = ModelConverters.codeToState(_tmpStateCode)
                    }
                    _tmpState = _convertedState
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpFucked: Boolean?
                    val _tmpFuckedCode: Int?
                    if (_stmt.isNull(_columnIndexOfFucked)) {
                        _tmpFuckedCode = null
                    } else {
                        _tmpFuckedCode = _stmt.getLong(_columnIndexOfFucked).toInt()
                    }
                    // Any non-zero integer is read as true, and NULL stays null, so "unknown" is
                    // kept apart from false. The same applies to pregnant, sick and missingEarTag.
                    _tmpFucked = _tmpFuckedCode?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmpPregnantCode: Int?
                    if (_stmt.isNull(_columnIndexOfPregnant)) {
                        _tmpPregnantCode = null
                    } else {
                        _tmpPregnantCode = _stmt.getLong(_columnIndexOfPregnant).toInt()
                    }
                    _tmpPregnant = _tmpPregnantCode?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmpSickCode: Int?
                    if (_stmt.isNull(_columnIndexOfSick)) {
                        _tmpSickCode = null
                    } else {
                        _tmpSickCode = _stmt.getLong(_columnIndexOfSick).toInt()
                    }
                    _tmpSick = _tmpSickCode?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmpMissingEarTagCode: Int?
                    if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
                        _tmpMissingEarTagCode = null
                    } else {
                        _tmpMissingEarTagCode = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
                    }
                    _tmpMissingEarTag = _tmpMissingEarTagCode?.let { it != 0 }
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
                    val _tmpOfficialBirthDateText: String?
                    if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmpOfficialBirthDateText = null
                    } else {
                        _tmpOfficialBirthDateText = _stmt.getText(_columnIndexOfOfficialBirthDate)
                    }
                    val _tmpOfficialBirthDate: LocalDate?
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmpOfficialBirthDateText)
                    val _tmpColorTag: Int?
                    val _tmpColorTagValue: Int?
                    if (_stmt.isNull(_columnIndexOfColorTag)) {
                        _tmpColorTagValue = null
                    } else {
                        _tmpColorTagValue = _stmt.getLong(_columnIndexOfColorTag).toInt()
                    }
                    // colorTag stays a raw integer with no enum conversion.
                    _tmpColorTag = _tmpColorTagValue
                    val _tmpStage: Stage?
                    val _tmpStageCode: Int?
                    if (_stmt.isNull(_columnIndexOfStage)) {
                        _tmpStageCode = null
                    } else {
                        _tmpStageCode = _stmt.getLong(_columnIndexOfStage).toInt()
                    }
                    val _convertedStage: Stage?
                    if (_tmpStageCode == null) {
                        _convertedStage = null
                    } else {
                        _convertedStage = ModelConverters.codeToStage(_tmpStageCode)
                    }
                    _tmpStage = _convertedStage
                    val _tmpSpeciesCode: Int
                    // species is read without a null check, unlike the other enum columns, so it
                    // is expected to be present on every row.
                    _tmpSpeciesCode = _stmt.getLong(_columnIndexOfSpecies).toInt()
                    val _tmpSpecies: Species
                    _tmpSpecies = ModelConverters.codeToSpecies(_tmpSpeciesCode)
                    val _tmpCoatColor: CoatColor?
                    val _tmpCoatColorCode: Int?
                    if (_stmt.isNull(_columnIndexOfCoatColor)) {
                        _tmpCoatColorCode = null
                    } else {
                        _tmpCoatColorCode = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                    }
                    val _convertedCoatColor: CoatColor?
                    if (_tmpCoatColorCode == null) {
                        _convertedCoatColor = null
                    } else {
                        _convertedCoatColor = ModelConverters.codeToCoatColor(_tmpCoatColorCode)
                    }
                    _tmpCoatColor = _convertedCoatColor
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
                    // The animal is built only from its own columns. Related objects come from the
                    // maps filled between the passes, not from this row.
                    val _tmpAnimal: Vaca = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
                    val _tmpFather: Vaca?
                    val _tmpFatherKey: String?
                    if (_stmt.isNull(_columnIndexOfFatherId)) {
                        _tmpFatherKey = null
                    } else {
                        _tmpFatherKey = _stmt.getText(_columnIndexOfFatherId)
                    }
                    val _fatherResult: Vaca?
                    if (_tmpFatherKey != null) {
                        // Returns whatever loadVacas left under this key. If it left the null
                        // placeholder, the father is null even though fatherId is set.
                        _fatherResult = fathers.get(_tmpFatherKey)
                    } else {
                        _fatherResult = null
                    }
                    _tmpFather = _fatherResult
                    val _tmpMotherKey: String?
                    if (_stmt.isNull(_columnIndexOfMotherId)) {
                        _tmpMotherKey = null
                    } else {
                        _tmpMotherKey = _stmt.getText(_columnIndexOfMotherId)
                    }
                    _tmpMother = if (_tmpMotherKey != null) {
                        mothers.get(_tmpMotherKey)
                    } else {
                        null
                    }
                    val _tmpHerd: Herd?
                    val _tmpHerdKey: String?
                    if (_stmt.isNull(_columnIndexOfHerdId)) {
                        _tmpHerdKey = null
                    } else {
                        _tmpHerdKey = _stmt.getText(_columnIndexOfHerdId)
                    }
                    _tmpHerd = if (_tmpHerdKey != null) {
                        herds.get(_tmpHerdKey)
                    } else {
                        null
                    }
                    val _tmpRace: Race?
                    val _tmpRaceKey: String?
                    if (_stmt.isNull(_columnIndexOfRaceId)) {
                        _tmpRaceKey = null
                    } else {
                        _tmpRaceKey = _stmt.getText(_columnIndexOfRaceId)
                    }
                    _tmpRace = if (_tmpRaceKey != null) {
                        races.get(_tmpRaceKey)
                    } else {
                        null
                    }
                    val _tmpExploitation: Exploitation?
                    val _tmpExploitationKey: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _tmpExploitationKey = null
                    } else {
                        _tmpExploitationKey = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    _tmpExploitation = if (_tmpExploitationKey != null) {
                        exploitations.get(_tmpExploitationKey)
                    } else {
                        null
                    }
                    val _tmpConsolidatedAnimal: ConsolidatedAnimalDetail?
                    val _tmpConsolidatedAnimalKey: String?
                    if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
                        _tmpConsolidatedAnimalKey = null
                    } else {
                        _tmpConsolidatedAnimalKey = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
                    }
                    _tmpConsolidatedAnimal = if (_tmpConsolidatedAnimalKey != null) {
                        consolidatedAnimales.get(_tmpConsolidatedAnimalKey)
                    } else {
                        null
                    }
                    val _tmpTagsKey: String
                    _tmpTagsKey = _stmt.getText(_columnIndexOfId)
                    // getValue throws on a missing key. Here it cannot throw for a row from the
                    // first pass, because every id read there got an entry, even if that entry
                    // stayed empty.
                    val _tmpTags: List<String> = tags.getValue(_tmpTagsKey)
                    _item = AnimalDetail(_tmpAnimal,_tmpFather,_tmpMother,_tmpHerd,_tmpRace,_tmpExploitation,_tmpConsolidatedAnimal,_tmpTags)
                    _result.add(_item)
                }
                return _result
            } finally {
                // Closing in finally releases the statement on every exit path, including
                // exceptions thrown by the relation loaders or by the converters.
                _stmt.close()
            }
        }
    }
}

package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.EnumConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

public class VacaDaoImpl : VacaDao {

    public companion object {
        /**
         * EnumConverters and TimeConverters are called through their type names, not through
         * instances, so no converter classes are listed.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()

        /**
         * Reads vaca rows together with their linked father, mother, herd, race, exploitation,
         * consolidated animal and tags, and builds AnimalDetail objects.
         * Binds the gender first, then each stage, then the event type after the stages.
         */
        private fun findVacaDetails(
            _sql: String,
            gender: Gender,
            stages: List<Stage>,
            _inputSize: Int,
            eventType: EventType,
            dao: VacaDaoImpl,
            _connection: SQLiteConnection,
        ): List<AnimalDetail> {
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Gender always takes the first placeholder, and the stages fill consecutive
                // indices from 2.
                _stmt.bindLong(1, EnumConverters.fromGender(gender).toLong())
                var _argIndex = 2
                for (_item: Stage in stages) {
                    _stmt.bindLong(_argIndex, EnumConverters.fromStage(_item).toLong())
                    _argIndex++
                }
                // The event type goes right after the last stage placeholder, so _inputSize must
                // equal stages.size and match the placeholders in _sql. For example, with three
                // stages the stages bind to 2, 3 and 4 and the event type binds to 5. With no
                // stages it binds to 2.
                _stmt.bindLong(2 + _inputSize, EnumConverters.fromEventType(eventType).toLong())
                // Column positions are found once by name, before any row is read.
                // getColumnIndexOrThrow throws if _sql does not select a column by that name, so
                // every column listed here must appear in the query.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfDirtyStatus: Int =
                    getColumnIndexOrThrow(_stmt, "dirtyStatus")
                val _columnIndexOfPoultryNumber: Int =
                    getColumnIndexOrThrow(_stmt, "poultryNumber")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfBirthDate: Int =
                    getColumnIndexOrThrow(_stmt, "birthDate")
                val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
                val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
                val _columnIndexOfBornPlace: Int =
                    getColumnIndexOrThrow(_stmt, "bornPlace")
                val _columnIndexOfExploitationId: Int =
                    getColumnIndexOrThrow(_stmt, "exploitationId")
                val _columnIndexOfMotherId: Int =
                    getColumnIndexOrThrow(_stmt, "motherId")
                val _columnIndexOfFatherId: Int =
                    getColumnIndexOrThrow(_stmt, "fatherId")
                val _columnIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
                val _columnIndexOfDescription: Int =
                    getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfFucked: Int = getColumnIndexOrThrow(_stmt, "fucked")
                val _columnIndexOfPregnant: Int =
                    getColumnIndexOrThrow(_stmt, "pregnant")
                val _columnIndexOfSick: Int = getColumnIndexOrThrow(_stmt, "sick")
                val _columnIndexOfMissingEarTag: Int =
                    getColumnIndexOrThrow(_stmt, "missingEarTag")
                val _columnIndexOfNfcTagId: Int =
                    getColumnIndexOrThrow(_stmt, "nfcTagId")
                val _columnIndexOfHerdId: Int = getColumnIndexOrThrow(_stmt, "herdId")
                val _columnIndexOfOfficialBirthDate: Int =
                    getColumnIndexOrThrow(_stmt, "officialBirthDate")
                val _columnIndexOfColorTag: Int =
                    getColumnIndexOrThrow(_stmt, "colorTag")
                val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
                val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
                val _columnIndexOfCoatColor: Int =
                    getColumnIndexOrThrow(_stmt, "coatColor")
                val _columnIndexOfTransponderCode: Int =
                    getColumnIndexOrThrow(_stmt, "transponderCode")
                val _columnIndexOfConsolidatedAnimalId: Int =
                    getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
                // One map per relation, keyed by the linked id. Rows that share a father, herd or
                // race add one key only, so each linked record is looked up once. Values start as
                // null and are set by the fill calls further down.
                val _collectionFather: LinkedHashMap<String, Vaca?> = LinkedHashMap()
                val _collectionMother: LinkedHashMap<String, Vaca?> = LinkedHashMap()
                val _collectionHerd: LinkedHashMap<String, Herd?> = LinkedHashMap()
                val _collectionRace: LinkedHashMap<String, Race?> = LinkedHashMap()
                val _collectionExploitation: LinkedHashMap<String, Exploitation?> = LinkedHashMap()
                val _collectionAnimal: LinkedHashMap<String, ConsolidatedAnimalDetail?> = LinkedHashMap()
                val _collectionTags: LinkedHashMap<String, MutableList<String>> = LinkedHashMap()
                while (_stmt.step()) {
                    var _item: String?
                    if (_stmt.isNull(_columnIndexOfFatherId)) {
                        _item = null
                    } else {
                        _item = _stmt.getText(_columnIndexOfFatherId)
                    }
                    // Only non-null parent ids are collected. Rows without a father add nothing to
                    // the map.
                    if (_item != null) {
                        _collectionFather.put(_item, null)
                    }
                    var _item_1: String?
                    if (_stmt.isNull(_columnIndexOfMotherId)) {
                        _item_1 = null
                    } else {
                        _item_1 = _stmt.getText(_columnIndexOfMotherId)
                    }
                    if (_item_1 != null) {
                        _collectionMother.put(_item_1, null)
                    }
                    var _item_2: String?
                    if (_stmt.isNull(_columnIndexOfHerdId)) {
                        _item_2 = null
                    } else {
                        _item_2 = _stmt.getText(_columnIndexOfHerdId)
                    }
                    if (_item_2 != null) {
                        _collectionHerd.put(_item_2, null)
                    }
                    var _item_3: String?
                    if (_stmt.isNull(_columnIndexOfRaceId)) {
                        _item_3 = null
                    } else {
                        _item_3 = _stmt.getText(_columnIndexOfRaceId)
                    }
                    if (_item_3 != null) {
                        _collectionRace.put(_item_3, null)
                    }
                    var _item_4: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _item_4 = null
                    } else {
                        _item_4 = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    if (_item_4 != null) {
                        _collectionExploitation.put(_item_4, null)
                    }
                    var _item_5: String?
                    if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
                        _item_5 = null
                    } else {
                        _item_5 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
                    }
                    if (_item_5 != null) {
                        _collectionAnimal.put(_item_5, null)
                    }
                    // id is read as non-null here as well, so every row adds a tag key.
                    val _key: String = _stmt.getText(_columnIndexOfId)
                    // Every row id gets an empty list up front, even when it has no tags. The
                    // containsKey check keeps a repeated id from replacing a list that is already
                    // there.
                    if (!_collectionTags.containsKey(_key)) {
                        _collectionTags.put(_key, ArrayList())
                    }
                }
                // reset rewinds the statement so the second loop reads the same rows again. The
                // bound values are kept, so nothing is bound twice. The first pass only gathered
                // ids. The relation maps must be filled before any AnimalDetail is built.
                _stmt.reset()
                // Fathers and mothers both resolve through fillVacas but use separate maps, so a
                // parent id cannot pick up a value meant for the other role.
                dao.fillVacas(_connection, _collectionFather)
                dao.fillVacas(_connection, _collectionMother)
                dao.fillHerds(_connection, _collectionHerd)
                dao.fillRaces(_connection, _collectionRace)
                dao.loadExploitations(_connection, _collectionExploitation)
                dao.fillAnimalRelations(_connection, _collectionAnimal)
                dao.fillTags(_connection, _collectionTags)
                // Results keep the row order returned by the query, one AnimalDetail per row.
                val _result: MutableList<AnimalDetail> = ArrayList()
                while (_stmt.step()) {
                    val _item_6: AnimalDetail
                    val _tmpEntity: Vaca
                    val _tmpId: String
                    // id and dirtyStatus are read without null checks. A row is expected to always
                    // carry both.
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpDirtyStatus: Int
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
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfBirthDate)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfBirthDate)
                    }
                    // The text is passed as it is, null included, and the date comes back
                    // nullable.
                    _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
                    val _tmpGender: Gender?
                    val _tmp_1: Int?
                    if (_stmt.isNull(_columnIndexOfGender)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
                    }
                    // A null column gives a null enum without calling the parser. The parsers only
                    // ever see stored integers.
                    if (_tmp_1 == null) {
                        _tmpGender = null
                    } else {
                        _tmpGender = EnumConverters.parseToGender(_tmp_1)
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
                    val _tmp_2: Int?
                    if (_stmt.isNull(_columnIndexOfState)) {
                        _tmp_2 = null
                    } else {
                        _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
                    }
                    if (_tmp_2 == null) {
                        _tmpState = null
                    } else {
                        _tmpState = EnumConverters.parseToVacaState(_tmp_2)
                    }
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
                    // Any nonzero value reads as true, so 1 and 2 both give true. A null column
                    // stays null instead of becoming false.
                    val _tmp_4: Int? = _tmp_3
                    _tmpFucked = _tmp_4?.let { it != 0 }
                    val _tmpPregnant: Boolean?
                    val _tmp_5: Int?
                    if (_stmt.isNull(_columnIndexOfPregnant)) {
                        _tmp_5 = null
                    } else {
                        _tmp_5 = _stmt.getLong(_columnIndexOfPregnant).toInt()
                    }
                    val _tmp_6: Int? = _tmp_5
                    _tmpPregnant = _tmp_6?.let { it != 0 }
                    val _tmpSick: Boolean?
                    val _tmp_7: Int?
                    if (_stmt.isNull(_columnIndexOfSick)) {
                        _tmp_7 = null
                    } else {
                        _tmp_7 = _stmt.getLong(_columnIndexOfSick).toInt()
                    }
                    val _tmp_8: Int? = _tmp_7
                    _tmpSick = _tmp_8?.let { it != 0 }
                    val _tmpMissingEarTag: Boolean?
                    val _tmp_9: Int?
                    if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
                        _tmp_9 = null
                    } else {
                        _tmp_9 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
                    }
                    val _tmp_10: Int? = _tmp_9
                    _tmpMissingEarTag = _tmp_10?.let { it != 0 }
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
                    val _tmp_15: String?
                    if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
                        _tmp_15 = null
                    } else {
                        _tmp_15 = _stmt.getText(_columnIndexOfOfficialBirthDate)
                    }
                    _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_15)
                    // colorTag stays a plain nullable Int, with no enum conversion.
                    val _tmpColorTag: Int?
                    if (_stmt.isNull(_columnIndexOfColorTag)) {
                        _tmpColorTag = null
                    } else {
                        _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
                    }
                    val _tmpStage: Stage?
                    val _tmp_11: Int?
                    if (_stmt.isNull(_columnIndexOfStage)) {
                        _tmp_11 = null
                    } else {
                        _tmp_11 = _stmt.getLong(_columnIndexOfStage).toInt()
                    }
                    if (_tmp_11 == null) {
                        _tmpStage = null
                    } else {
                        _tmpStage = EnumConverters.parseToStage(_tmp_11)
                    }
                    // Species is the only enum here read without a null check. The query is
                    // expected to give every row a species.
                    val _tmpSpecies: Species
                    val _tmp_13: Int
                    _tmp_13 = _stmt.getLong(_columnIndexOfSpecies).toInt()
                    _tmpSpecies = EnumConverters.parseToSpecies(_tmp_13)
                    val _tmpCoatColor: CoatColor?
                    val _tmp_14: Int?
                    if (_stmt.isNull(_columnIndexOfCoatColor)) {
                        _tmp_14 = null
                    } else {
                        _tmp_14 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
                    }
                    if (_tmp_14 == null) {
                        _tmpCoatColor = null
                    } else {
                        _tmpCoatColor = EnumConverters.parseToCoatColor(_tmp_14)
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
                    _tmpEntity = Vaca(
                        _tmpId, _tmpDirtyStatus, _tmpPoultryNumber, _tmpCode, _tmpBirthDate,
                        _tmpGender, _tmpRaceId, _tmpBornPlace, _tmpExploitationId, _tmpMotherId,
                        _tmpFatherId, _tmpState, _tmpDescription, _tmpFucked, _tmpPregnant,
                        _tmpSick, _tmpMissingEarTag, _tmpNfcTagId, _tmpHerdId,
                        _tmpOfficialBirthDate, _tmpColorTag, _tmpStage, _tmpSpecies,
                        _tmpCoatColor, _tmpTransponderCode, _tmpConsolidatedAnimalId,
                    )
                    val _tmpFatherRelation: Vaca?
                    var _item_7: String?
                    if (_stmt.isNull(_columnIndexOfFatherId)) {
                        _item_7 = null
                    } else {
                        _item_7 = _stmt.getText(_columnIndexOfFatherId)
                    }
                    // A null fatherId gives a null relation without a lookup. Otherwise the
                    // relation is whatever fillVacas stored for that id, and that may still be
                    // null.
                    if (_item_7 != null) {
                        _tmpFatherRelation = _collectionFather.get(_item_7)
                    } else {
                        _tmpFatherRelation = null
                    }
                    val _tmpMotherRelation: Vaca?
                    var _item_8: String?
                    if (_stmt.isNull(_columnIndexOfMotherId)) {
                        _item_8 = null
                    } else {
                        _item_8 = _stmt.getText(_columnIndexOfMotherId)
                    }
                    if (_item_8 != null) {
                        _tmpMotherRelation = _collectionMother.get(_item_8)
                    } else {
                        _tmpMotherRelation = null
                    }
                    val _tmpHerdRelation: Herd?
                    var _item_9: String?
                    if (_stmt.isNull(_columnIndexOfHerdId)) {
                        _item_9 = null
                    } else {
                        _item_9 = _stmt.getText(_columnIndexOfHerdId)
                    }
                    if (_item_9 != null) {
                        _tmpHerdRelation = _collectionHerd.get(_item_9)
                    } else {
                        _tmpHerdRelation = null
                    }
                    val _tmpRaceRelation: Race?
                    var _item_10: String?
                    if (_stmt.isNull(_columnIndexOfRaceId)) {
                        _item_10 = null
                    } else {
                        _item_10 = _stmt.getText(_columnIndexOfRaceId)
                    }
                    if (_item_10 != null) {
                        _tmpRaceRelation = _collectionRace.get(_item_10)
                    } else {
                        _tmpRaceRelation = null
                    }
                    val _tmpExploitationRelation: Exploitation?
                    var _item_11: String?
                    if (_stmt.isNull(_columnIndexOfExploitationId)) {
                        _item_11 = null
                    } else {
                        _item_11 = _stmt.getText(_columnIndexOfExploitationId)
                    }
                    if (_item_11 != null) {
                        _tmpExploitationRelation = _collectionExploitation.get(_item_11)
                    } else {
                        _tmpExploitationRelation = null
                    }
                    val _tmpConsolidatedAnimalRelation: ConsolidatedAnimalDetail?
                    var _item_12: String?
                    if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
                        _item_12 = null
                    } else {
                        _item_12 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
                    }
                    if (_item_12 != null) {
                        _tmpConsolidatedAnimalRelation = _collectionAnimal.get(_item_12)
                    } else {
                        _tmpConsolidatedAnimalRelation = null
                    }
                    val _key_1: String = _stmt.getText(_columnIndexOfId)
                    // getValue throws if the key is absent. It is safe to call here because the
                    // first pass added every id this pass can read.
                    val _tmpTagsRelation: List<String> = _collectionTags.getValue(_key_1)
                    _item_6 = AnimalDetail(
                        _tmpEntity, _tmpFatherRelation, _tmpMotherRelation, _tmpHerdRelation,
                        _tmpRaceRelation, _tmpExploitationRelation, _tmpConsolidatedAnimalRelation,
                        _tmpTagsRelation,
                    )
                    _result.add(_item_6)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
    }
}

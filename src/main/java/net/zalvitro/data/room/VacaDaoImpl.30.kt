package net.zalvitro.data.room

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

@Generated(value=["androidx.room.RoomProcessor"])
@Suppress(names=["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class VacaDaoImpl() : VacaDao {
  private fun loadVacas(_connection: SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    if (_map.isEmpty()) return
    // check if the size is too big, except if large map is compatible
    val _tmpInputSize = _map.size
    if (_tmpInputSize > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVacas(_connection, _tmpMap)
      }
    } else {
      // fast track
      val _stringBuilder = StringBuilder()
      _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
      val _inputSize = _map.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql = _stringBuilder.toString()
      val _stmt = _connection.prepare(_sql)
      var _argIndex = 1
      for (_item: String in _map.keys) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      try {
        val _itemKeyIndex =
            getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfId = 0
        val _columnIndexOfDirtyStatus = 1
        val _columnIndexOfPoultryNumber = 2
        val _columnIndexOfCode = 3
        val _columnIndexOfBirthDate = 4
        val _columnIndexOfGender = 5
        val _columnIndexOfRaceId = 6
        val _columnIndexOfBornPlace = 7
        val _columnIndexOfExploitationId = 8
        val _columnIndexOfMotherId = 9
        val _columnIndexOfFatherId = 10
        val _columnIndexOfState = 11
        val _columnIndexOfDescription = 12
        val _columnIndexOfFucked = 13
        val _columnIndexOfPregnant = 14
        val _columnIndexOfSick = 15
        val _columnIndexOfMissingEarTag = 16
        val _columnIndexOfNfcTagId = 17
        val _columnIndexOfHerdId = 18
        val _columnIndexOfOfficialBirthDate = 19
        val _columnIndexOfColorTag = 20
        val _columnIndexOfStage = 21
        val _columnIndexOfSpecies = 22
        val _columnIndexOfCoatColor = 23
        val _columnIndexOfTransponderCode = 24
        val _columnIndexOfConsolidatedAnimalId = 25
        while (_stmt.step()) {
          val _key: String
          if (_stmt.isNull(_itemKeyIndex)) {
            _key = ""
          } else {
            _key = _stmt.getText(_itemKeyIndex)
          }
          if (_key in _map) {
            val _item_1: Vaca?
            if (_stmt.isNull(_columnIndexOfId)) {
              _item_1 = null
            } else {
              _item_1 = Vaca(
                id = _stmt.getText(_columnIndexOfId),
                dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
                poultryNumber = if (_stmt.isNull(_columnIndexOfPoultryNumber)) null else
                    _stmt.getText(_columnIndexOfPoultryNumber),
                code = if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode),
                birthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfBirthDate)) null else _stmt.getText(_columnIndexOfBirthDate)),
                gender = ((if (_stmt.isNull(_columnIndexOfGender)) null else _stmt.getLong(_columnIndexOfGender).toInt())?.let { ModelConverters.intToGender(it)
                    }),
                raceId = if (_stmt.isNull(_columnIndexOfRaceId)) null else _stmt.getText(_columnIndexOfRaceId),
                bornPlace = if (_stmt.isNull(_columnIndexOfBornPlace)) null else _stmt.getText(_columnIndexOfBornPlace),
                exploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId),
                motherId = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId),
                fatherId = if (_stmt.isNull(_columnIndexOfFatherId)) null else _stmt.getText(_columnIndexOfFatherId),
                state = ((if (_stmt.isNull(_columnIndexOfState)) null else _stmt.getLong(_columnIndexOfState).toInt())?.let { ModelConverters.intToState(it)
                    }),
                description = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription),
                fucked = (if (_stmt.isNull(_columnIndexOfFucked)) null else _stmt.getLong(_columnIndexOfFucked).toInt())?.let {
                    it != 0 },
                pregnant = (if (_stmt.isNull(_columnIndexOfPregnant)) null else _stmt.getLong(_columnIndexOfPregnant).toInt())?.let { it !=
                    0 },
                sick = (if (_stmt.isNull(_columnIndexOfSick)) null else _stmt.getLong(_columnIndexOfSick).toInt())?.let { it != 0
                    },
                missingEarTag = (if (_stmt.isNull(_columnIndexOfMissingEarTag)) null else _stmt.getLong(_columnIndexOfMissingEarTag).toInt())?.let {
                    it != 0 },
                nfcTagId = if (_stmt.isNull(_columnIndexOfNfcTagId)) null else _stmt.getText(_columnIndexOfNfcTagId),
                herdId = if (_stmt.isNull(_columnIndexOfHerdId)) null else _stmt.getText(_columnIndexOfHerdId),
                officialBirthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) null else _stmt.getText(_columnIndexOfOfficialBirthDate)),
                colorTag = if (_stmt.isNull(_columnIndexOfColorTag)) null else _stmt.getLong(_columnIndexOfColorTag).toInt(),
                stage = ((if (_stmt.isNull(_columnIndexOfStage)) null else _stmt.getLong(_columnIndexOfStage).toInt())?.let { ModelConverters.intToStage(it)
                    }),
                species = ModelConverters.intToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt()),
                coatColor = ((if (_stmt.isNull(_columnIndexOfCoatColor)) null else _stmt.getLong(_columnIndexOfCoatColor).toInt())?.let { ModelConverters.intToCoatColor(it)
                    }),
                transponderCode = if (_stmt.isNull(_columnIndexOfTransponderCode)) null else _stmt.getText(_columnIndexOfTransponderCode),
                consolidatedAnimalId = if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) null else _stmt.getText(_columnIndexOfConsolidatedAnimalId)
              )
            }
            _map[_key] = _item_1
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  private fun loadTagsForVacas(_connection: SQLiteConnection, _map: MutableMap<String,
      MutableList<String>>) {
    if (_map.isEmpty()) return
    // check if the size is too big, except if large map is compatible
    val _tmpInputSize = _map.size
    if (_tmpInputSize > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadTagsForVacas(_connection, _tmpMap)
      }
    } else {
      // fast track
      val _stringBuilder = StringBuilder()
      _stringBuilder.append("SELECT `code`,`consolidatedAnimalId` FROM `Tag` WHERE `consolidatedAnimalId` IN (")
      val _inputSize = _map.size
      appendPlaceholders(_stringBuilder, _inputSize)
      _stringBuilder.append(")")
      val _sql = _stringBuilder.toString()
      val _stmt = _connection.prepare(_sql)
      var _argIndex = 1
      for (_item: String in _map.keys) {
        _stmt.bindText(_argIndex, _item)
        _argIndex++
      }
      try {
        val _itemKeyIndex =
            getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
        val _columnIndexOfCode = 0
        while (_stmt.step()) {
          val _key: String
          if (_stmt.isNull(_itemKeyIndex)) {
            _key = ""
          } else {
            _key = _stmt.getText(_itemKeyIndex)
          }
          val _tmpRelation: MutableList<String>? = _map[_key]
          if (_tmpRelation != null) {
            val _item_1: String
            _item_1 = _stmt.getText(_columnIndexOfCode)
            _tmpRelation.add(_item_1)
          }
        }
      } finally {
        _stmt.close()
      }
    }
  }

  // First pass collects the mother and tag keys, the second pass builds the rows after both are loaded.
  private fun queryAnimalList(_sql: String, firstFilter: String?, searchText: String?, secondFilter: String?,
      thirdFilter: String?, state: VacaState, gender: Gender, stage: Stage, firstFlag: Boolean,
      secondFlag: Boolean, _connection: SQLiteConnection): List<AnimalListData> {
    val _stmt = _connection.prepare(_sql)
    try {
      if (firstFilter == null) _stmt.bindNull(1) else _stmt.bindText(1, firstFilter)
      if (firstFilter == null) _stmt.bindNull(2) else _stmt.bindText(2, firstFilter)
      if (searchText == null) _stmt.bindNull(3) else _stmt.bindText(3, searchText)
      if (searchText == null) _stmt.bindNull(4) else _stmt.bindText(4, searchText)
      if (searchText == null) _stmt.bindNull(5) else _stmt.bindText(5, searchText)
      if (searchText == null) _stmt.bindNull(6) else _stmt.bindText(6, searchText)
      if (searchText == null) _stmt.bindNull(7) else _stmt.bindText(7, searchText)
      if (searchText == null) _stmt.bindNull(8) else _stmt.bindText(8, searchText)
      if (searchText == null) _stmt.bindNull(9) else _stmt.bindText(9, searchText)
      if (searchText == null) _stmt.bindNull(10) else _stmt.bindText(10, searchText)
      if (searchText == null) _stmt.bindNull(11) else _stmt.bindText(11, searchText)
      if (searchText == null) _stmt.bindNull(12) else _stmt.bindText(12, searchText)
      if (searchText == null) _stmt.bindNull(13) else _stmt.bindText(13, searchText)
      if (secondFilter == null) _stmt.bindNull(14) else _stmt.bindText(14, secondFilter)
      if (secondFilter == null) _stmt.bindNull(15) else _stmt.bindText(15, secondFilter)
      if (thirdFilter == null) _stmt.bindNull(16) else _stmt.bindText(16, thirdFilter)
      if (thirdFilter == null) _stmt.bindNull(17) else _stmt.bindText(17, thirdFilter)
      if (thirdFilter == null) _stmt.bindNull(18) else _stmt.bindText(18, thirdFilter)
      if (firstFilter == null) _stmt.bindNull(19) else _stmt.bindText(19, firstFilter)
      if (firstFilter == null) _stmt.bindNull(20) else _stmt.bindText(20, firstFilter)
      _stmt.bindLong(21, ModelConverters.stateToInt(state).toLong())
      _stmt.bindLong(22, ModelConverters.genderToInt(gender).toLong())
      _stmt.bindLong(23, ModelConverters.stageToInt(stage).toLong())
      _stmt.bindLong(24, if (firstFlag) 1L else 0L)
      _stmt.bindLong(25, if (secondFlag) 1L else 0L)
      val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDirtyStatus = getColumnIndexOrThrow(_stmt, "dirtyStatus")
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
      val _collectionMother: MutableMap<String, Vaca?> = LinkedHashMap()
      val _collectionTags: MutableMap<String, MutableList<String>> = LinkedHashMap()
      while (_stmt.step()) {
        val _tmpKey: String? = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
        if (_tmpKey != null) {
          _collectionMother.put(_tmpKey, null)
        }
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionTags.containsKey(_tmpKey_1)) {
          _collectionTags.put(_tmpKey_1, ArrayList())
        }
      }
      _stmt.reset()
      loadVacas(_connection, _collectionMother)
      loadTagsForVacas(_connection, _collectionTags)
      val _result: MutableList<AnimalListData> = ArrayList()
      while (_stmt.step()) {
        val _tmpHerdLocation: String? = if (_stmt.isNull(_columnIndexOfHerdLocation)) null else _stmt.getText(_columnIndexOfHerdLocation)
        val _tmpRaceName: String? = if (_stmt.isNull(_columnIndexOfRaceName)) null else _stmt.getText(_columnIndexOfRaceName)
        val _tmpNursing: Boolean = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
        val _tmpLastSeenInstant = TimeConverters.parseInstant(if (_stmt.isNull(_columnIndexOfLastSeenInstant)) null else _stmt.getText(_columnIndexOfLastSeenInstant))
        val _tmpVaca = Vaca(
          id = _stmt.getText(_columnIndexOfId),
          dirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt(),
          poultryNumber = if (_stmt.isNull(_columnIndexOfPoultryNumber)) null else
              _stmt.getText(_columnIndexOfPoultryNumber),
          code = if (_stmt.isNull(_columnIndexOfCode)) null else _stmt.getText(_columnIndexOfCode),
          birthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfBirthDate)) null else _stmt.getText(_columnIndexOfBirthDate)),
          gender = ((if (_stmt.isNull(_columnIndexOfGender)) null else _stmt.getLong(_columnIndexOfGender).toInt())?.let { ModelConverters.intToGender(it) }),
          raceId = if (_stmt.isNull(_columnIndexOfRaceId)) null else _stmt.getText(_columnIndexOfRaceId),
          bornPlace = if (_stmt.isNull(_columnIndexOfBornPlace)) null else _stmt.getText(_columnIndexOfBornPlace),
          exploitationId = if (_stmt.isNull(_columnIndexOfExploitationId)) null else _stmt.getText(_columnIndexOfExploitationId),
          motherId = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId),
          fatherId = if (_stmt.isNull(_columnIndexOfFatherId)) null else _stmt.getText(_columnIndexOfFatherId),
          state = ((if (_stmt.isNull(_columnIndexOfState)) null else _stmt.getLong(_columnIndexOfState).toInt())?.let { ModelConverters.intToState(it) }),
          description = if (_stmt.isNull(_columnIndexOfDescription)) null else _stmt.getText(_columnIndexOfDescription),
          fucked = (if (_stmt.isNull(_columnIndexOfFucked)) null else _stmt.getLong(_columnIndexOfFucked).toInt())?.let { it != 0 },
          pregnant = (if (_stmt.isNull(_columnIndexOfPregnant)) null else _stmt.getLong(_columnIndexOfPregnant).toInt())?.let { it != 0 },
          sick = (if (_stmt.isNull(_columnIndexOfSick)) null else _stmt.getLong(_columnIndexOfSick).toInt())?.let { it != 0 },
          missingEarTag = (if (_stmt.isNull(_columnIndexOfMissingEarTag)) null else _stmt.getLong(_columnIndexOfMissingEarTag).toInt())?.let { it != 0 },
          nfcTagId = if (_stmt.isNull(_columnIndexOfNfcTagId)) null else _stmt.getText(_columnIndexOfNfcTagId),
          herdId = if (_stmt.isNull(_columnIndexOfHerdId)) null else _stmt.getText(_columnIndexOfHerdId),
          officialBirthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) null else _stmt.getText(_columnIndexOfOfficialBirthDate)),
          colorTag = if (_stmt.isNull(_columnIndexOfColorTag)) null else _stmt.getLong(_columnIndexOfColorTag).toInt(),
          stage = ((if (_stmt.isNull(_columnIndexOfStage)) null else _stmt.getLong(_columnIndexOfStage).toInt())?.let { ModelConverters.intToStage(it) }),
          species = ModelConverters.intToSpecies(_stmt.getLong(_columnIndexOfSpecies).toInt()),
          coatColor = ((if (_stmt.isNull(_columnIndexOfCoatColor)) null else _stmt.getLong(_columnIndexOfCoatColor).toInt())?.let { ModelConverters.intToCoatColor(it) }),
          transponderCode = if (_stmt.isNull(_columnIndexOfTransponderCode)) null else _stmt.getText(_columnIndexOfTransponderCode),
          consolidatedAnimalId = if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) null else _stmt.getText(_columnIndexOfConsolidatedAnimalId)
        )
        val _tmpMotherKey: String? = if (_stmt.isNull(_columnIndexOfMotherId)) null else _stmt.getText(_columnIndexOfMotherId)
        val _tmpMother: Vaca? = if (_tmpMotherKey != null) _collectionMother[_tmpMotherKey] else null
        val _tmpTags: MutableList<String> = _collectionTags.getValue(_stmt.getText(_columnIndexOfId))
        _result.add(AnimalListData(_tmpVaca, _tmpHerdLocation, _tmpRaceName, _tmpNursing, _tmpLastSeenInstant, _tmpMother, _tmpTags))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

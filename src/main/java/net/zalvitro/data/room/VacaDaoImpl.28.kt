package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

// The Room DAO implementation for vacas.
@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName", "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
class VacaDaoImpl(
  private val __db: RoomDatabase
) : VacaDao {

  // Runs the animal list query, then attaches each row's mother and its related list.
  private fun queryAnimalListData(
    _sql: String,
    _filterValue: String?,
    _searchText: String?,
    _secondFilterValue: String?,
    _thirdFilterValue: String?,
    _state: VacaState,
    _gender: Gender,
    _stage: Stage,
    _connection: SQLiteConnection
  ): List<AnimalListData> {
    // The statement is prepared once, stepped through twice (first to collect keys, then to build
    // rows) and closed in the finally block even if binding or reading throws.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // Parameters are bound by position and must match the placeholders in the SQL: filterValue
      // goes to 1, 2, 19 and 20, searchText to 3 through 13, secondFilterValue to 14 and 15,
      // thirdFilterValue to 16 through 18. A null value is bound as SQL NULL rather than skipped,
      // so every position is always filled.
      if(_filterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _filterValue)
      }
      _argIndex = 2
      if(_filterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _filterValue)
      }
      _argIndex = 3
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 4
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 5
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 6
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 7
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 8
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 9
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 10
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 11
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 12
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 13
      if(_searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _searchText)
      }
      _argIndex = 14
      if(_secondFilterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _secondFilterValue)
      }
      _argIndex = 15
      if(_secondFilterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _secondFilterValue)
      }
      _argIndex = 16
      if(_thirdFilterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _thirdFilterValue)
      }
      _argIndex = 17
      if(_thirdFilterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _thirdFilterValue)
      }
      _argIndex = 18
      if(_thirdFilterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _thirdFilterValue)
      }
      _argIndex = 19
      if(_filterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _filterValue)
      }
      _argIndex = 20
      if(_filterValue == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, _filterValue)
      }
      // State, gender and stage are bound as integer codes from ModelConverters, so these codes
      // must match the ones stored in the columns being compared.
      _stmt.bindLong(21, ModelConverters.toCodeQ(_state).toLong())
      _stmt.bindLong(22, ModelConverters.toCodeL(_gender).toLong())
      _stmt.bindLong(23, ModelConverters.toCodeD(_stage).toLong())
      // Each lookup throws if the query's result has no column by that name, so the SQL must
      // select every name listed here, including the extra herdLocation, raceName, nursing and
      // lastSeenInstant columns.
      val _idColumnIndex: Int = getColumnIndexOrThrow(_stmt, "id")
      val _dirtyStatusColumnIndex: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _poultryNumberColumnIndex: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
      val _codeColumnIndex: Int = getColumnIndexOrThrow(_stmt, "code")
      val _birthDateColumnIndex: Int = getColumnIndexOrThrow(_stmt, "birthDate")
      val _genderColumnIndex: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _raceIdColumnIndex: Int = getColumnIndexOrThrow(_stmt, "raceId")
      val _bornPlaceColumnIndex: Int = getColumnIndexOrThrow(_stmt, "bornPlace")
      val _exploitationIdColumnIndex: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _motherIdColumnIndex: Int = getColumnIndexOrThrow(_stmt, "motherId")
      val _fatherIdColumnIndex: Int = getColumnIndexOrThrow(_stmt, "fatherId")
      val _stateColumnIndex: Int = getColumnIndexOrThrow(_stmt, "state")
      val _descriptionColumnIndex: Int = getColumnIndexOrThrow(_stmt, "description")
      val _fuckedColumnIndex: Int = getColumnIndexOrThrow(_stmt, "fucked")
      val _pregnantColumnIndex: Int = getColumnIndexOrThrow(_stmt, "pregnant")
      val _sickColumnIndex: Int = getColumnIndexOrThrow(_stmt, "sick")
      val _missingEarTagColumnIndex: Int = getColumnIndexOrThrow(_stmt, "missingEarTag")
      val _nfcTagIdColumnIndex: Int = getColumnIndexOrThrow(_stmt, "nfcTagId")
      val _herdIdColumnIndex: Int = getColumnIndexOrThrow(_stmt, "herdId")
      val _officialBirthDateColumnIndex: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
      val _colorTagColumnIndex: Int = getColumnIndexOrThrow(_stmt, "colorTag")
      val _stageColumnIndex: Int = getColumnIndexOrThrow(_stmt, "stage")
      val _speciesColumnIndex: Int = getColumnIndexOrThrow(_stmt, "species")
      val _coatColorColumnIndex: Int = getColumnIndexOrThrow(_stmt, "coatColor")
      val _transponderCodeColumnIndex: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      val _consolidatedAnimalIdColumnIndex: Int = getColumnIndexOrThrow(_stmt, "consolidatedAnimalId")
      val _herdLocationColumnIndex: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
      val _raceNameColumnIndex: Int = getColumnIndexOrThrow(_stmt, "raceName")
      val _nursingColumnIndex: Int = getColumnIndexOrThrow(_stmt, "nursing")
      val _lastSeenInstantColumnIndex: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
      // The mother map starts with a null value for each distinct motherId. If loadVacas does not
      // fill a key, that row gets a null mother.
      val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf()
      // Every row id gets an empty list up front, so an animal with no tags still gets an empty
      // list and the lookup in the second pass finds a key.
      val _collectionTags: MutableMap<String, MutableList<String>> = mutableMapOf()
      while (_stmt.step()) {
        val _tmpKey: String?
        if(_stmt.isNull(_motherIdColumnIndex)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_motherIdColumnIndex)
        }
        if(_tmpKey != null) {
          // A repeated motherId just overwrites the same null entry, so each mother is loaded
          // once.
          _collectionMother.put(_tmpKey, null)
        }
        val _tmpKey_1: String
        // The id is read without a null check because it is used as a map key.
        _tmpKey_1 = _stmt.getText(_idColumnIndex)
        // A repeated id keeps its first list, so rows sharing an id share one tag list.
        if(!_collectionTags.containsKey(_tmpKey_1)) {
          _collectionTags.put(_tmpKey_1, mutableListOf())
        }
      }
      // Resetting rewinds the statement so the same query can be stepped again. The bound
      // parameters are kept, so the second pass sees the same rows.
      _stmt.reset()
      // Mothers and tags are loaded before the second pass so each row can read them straight from
      // the maps.
      loadVacas(_connection, _collectionMother)
      loadTagsForVacas(_connection, _collectionTags)
      val _result: MutableList<AnimalListData> = mutableListOf()
      while (_stmt.step()) {
        val _tmpHerdLocation: String?
        if(_stmt.isNull(_herdLocationColumnIndex)) {
          _tmpHerdLocation = null
        } else {
          _tmpHerdLocation = _stmt.getText(_herdLocationColumnIndex)
        }
        val _tmpRaceName: String?
        if(_stmt.isNull(_raceNameColumnIndex)) {
          _tmpRaceName = null
        } else {
          _tmpRaceName = _stmt.getText(_raceNameColumnIndex)
        }
        val _tmpNursing: Boolean
        // Nursing is read without a null check. A NULL reads as 0 and becomes false.
        _tmpNursing = _stmt.getLong(_nursingColumnIndex).toInt() != 0
        val _tmpLastSeenInstant: String?
        if(_stmt.isNull(_lastSeenInstantColumnIndex)) {
          _tmpLastSeenInstant = null
        } else {
          _tmpLastSeenInstant = _stmt.getText(_lastSeenInstantColumnIndex)
        }
        val _tmpLastSeenInstant_1 = TimeConverters.parseInstant(_tmpLastSeenInstant)
        val _tmpId: String
        _tmpId = _stmt.getText(_idColumnIndex)
        val _tmpDirtyStatus: Int
        _tmpDirtyStatus = _stmt.getLong(_dirtyStatusColumnIndex).toInt()
        val _tmpPoultryNumber: String?
        if(_stmt.isNull(_poultryNumberColumnIndex)) {
          _tmpPoultryNumber = null
        } else {
          _tmpPoultryNumber = _stmt.getText(_poultryNumberColumnIndex)
        }
        val _tmpCode: String?
        if(_stmt.isNull(_codeColumnIndex)) {
          _tmpCode = null
        } else {
          _tmpCode = _stmt.getText(_codeColumnIndex)
        }
        val _tmpBirthDate: String?
        if(_stmt.isNull(_birthDateColumnIndex)) {
          _tmpBirthDate = null
        } else {
          _tmpBirthDate = _stmt.getText(_birthDateColumnIndex)
        }
        val _tmpBirthDate_1 = TimeConverters.parseLocalDate(_tmpBirthDate)
        val _tmpGender: Int?
        if(_stmt.isNull(_genderColumnIndex)) {
          _tmpGender = null
        } else {
          _tmpGender = _stmt.getLong(_genderColumnIndex).toInt()
        }
        val _tmpGender_1: Gender?
        if(_tmpGender == null) {
          _tmpGender_1 = null
        } else {
          _tmpGender_1 = ModelConverters.fromCodeL(_tmpGender)
        }
        val _tmpRaceId: String?
        if(_stmt.isNull(_raceIdColumnIndex)) {
          _tmpRaceId = null
        } else {
          _tmpRaceId = _stmt.getText(_raceIdColumnIndex)
        }
        val _tmpBornPlace: String?
        if(_stmt.isNull(_bornPlaceColumnIndex)) {
          _tmpBornPlace = null
        } else {
          _tmpBornPlace = _stmt.getText(_bornPlaceColumnIndex)
        }
        val _tmpExploitationId: String?
        if(_stmt.isNull(_exploitationIdColumnIndex)) {
          _tmpExploitationId = null
        } else {
          _tmpExploitationId = _stmt.getText(_exploitationIdColumnIndex)
        }
        val _tmpMotherId: String?
        if(_stmt.isNull(_motherIdColumnIndex)) {
          _tmpMotherId = null
        } else {
          _tmpMotherId = _stmt.getText(_motherIdColumnIndex)
        }
        val _tmpFatherId: String?
        if(_stmt.isNull(_fatherIdColumnIndex)) {
          _tmpFatherId = null
        } else {
          _tmpFatherId = _stmt.getText(_fatherIdColumnIndex)
        }
        val _tmpState: Int?
        if(_stmt.isNull(_stateColumnIndex)) {
          _tmpState = null
        } else {
          _tmpState = _stmt.getLong(_stateColumnIndex).toInt()
        }
        val _tmpState_1: VacaState?
        if(_tmpState == null) {
          _tmpState_1 = null
        } else {
          _tmpState_1 = ModelConverters.fromCodeQ(_tmpState)
        }
        val _tmpDescription: String?
        if(_stmt.isNull(_descriptionColumnIndex)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_descriptionColumnIndex)
        }
        val _tmpFucked: Int?
        if(_stmt.isNull(_fuckedColumnIndex)) {
          _tmpFucked = null
        } else {
          _tmpFucked = _stmt.getLong(_fuckedColumnIndex).toInt()
        }
        // The flag columns have three states: NULL stays null, 0 becomes false, and any other
        // value becomes true (for example, 2 gives true).
        val _tmpFucked_1: Boolean?
        _tmpFucked_1 = _tmpFucked?.let { __tmpFucked ->
          __tmpFucked != 0
        }
        val _tmpPregnant: Int?
        if(_stmt.isNull(_pregnantColumnIndex)) {
          _tmpPregnant = null
        } else {
          _tmpPregnant = _stmt.getLong(_pregnantColumnIndex).toInt()
        }
        val _tmpPregnant_1: Boolean?
        _tmpPregnant_1 = _tmpPregnant?.let { __tmpPregnant ->
          __tmpPregnant != 0
        }
        val _tmpSick: Int?
        if(_stmt.isNull(_sickColumnIndex)) {
          _tmpSick = null
        } else {
          _tmpSick = _stmt.getLong(_sickColumnIndex).toInt()
        }
        val _tmpSick_1: Boolean?
        _tmpSick_1 = _tmpSick?.let { __tmpSick ->
          __tmpSick != 0
        }
        val _tmpMissingEarTag: Int?
        if(_stmt.isNull(_missingEarTagColumnIndex)) {
          _tmpMissingEarTag = null
        } else {
          _tmpMissingEarTag = _stmt.getLong(_missingEarTagColumnIndex).toInt()
        }
        val _tmpMissingEarTag_1: Boolean?
        _tmpMissingEarTag_1 = _tmpMissingEarTag?.let { __tmpMissingEarTag ->
          __tmpMissingEarTag != 0
        }
        val _tmpNfcTagId: String?
        if(_stmt.isNull(_nfcTagIdColumnIndex)) {
          _tmpNfcTagId = null
        } else {
          _tmpNfcTagId = _stmt.getText(_nfcTagIdColumnIndex)
        }
        val _tmpHerdId: String?
        if(_stmt.isNull(_herdIdColumnIndex)) {
          _tmpHerdId = null
        } else {
          _tmpHerdId = _stmt.getText(_herdIdColumnIndex)
        }
        val _tmpOfficialBirthDate: String?
        if(_stmt.isNull(_officialBirthDateColumnIndex)) {
          _tmpOfficialBirthDate = null
        } else {
          _tmpOfficialBirthDate = _stmt.getText(_officialBirthDateColumnIndex)
        }
        val _tmpOfficialBirthDate_1 = TimeConverters.parseLocalDate(_tmpOfficialBirthDate)
        val _tmpColorTag: Int?
        if(_stmt.isNull(_colorTagColumnIndex)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_colorTagColumnIndex).toInt()
        }
        val _tmpStage: Int?
        if(_stmt.isNull(_stageColumnIndex)) {
          _tmpStage = null
        } else {
          _tmpStage = _stmt.getLong(_stageColumnIndex).toInt()
        }
        val _tmpStage_1: Stage?
        if(_tmpStage == null) {
          _tmpStage_1 = null
        } else {
          _tmpStage_1 = ModelConverters.fromCodeD(_tmpStage)
        }
        // Species is non-nullable in Vaca, so it is read and converted without a null branch,
        // unlike gender, state, stage and coat colour.
        val _tmpSpecies: Int
        _tmpSpecies = _stmt.getLong(_speciesColumnIndex).toInt()
        val _tmpSpecies_1: Species
        _tmpSpecies_1 = ModelConverters.fromCodeO(_tmpSpecies)
        val _tmpCoatColor: Int?
        if(_stmt.isNull(_coatColorColumnIndex)) {
          _tmpCoatColor = null
        } else {
          _tmpCoatColor = _stmt.getLong(_coatColorColumnIndex).toInt()
        }
        val _tmpCoatColor_1: CoatColor?
        if(_tmpCoatColor == null) {
          _tmpCoatColor_1 = null
        } else {
          _tmpCoatColor_1 = ModelConverters.fromCodeE(_tmpCoatColor)
        }
        val _tmpTransponderCode: String?
        if(_stmt.isNull(_transponderCodeColumnIndex)) {
          _tmpTransponderCode = null
        } else {
          _tmpTransponderCode = _stmt.getText(_transponderCodeColumnIndex)
        }
        val _tmpConsolidatedAnimalId: String?
        if(_stmt.isNull(_consolidatedAnimalIdColumnIndex)) {
          _tmpConsolidatedAnimalId = null
        } else {
          _tmpConsolidatedAnimalId = _stmt.getText(_consolidatedAnimalIdColumnIndex)
        }
        // The Vaca constructor is called with positional arguments, so this order must follow its
        // parameter order. Several neighbouring parameters share a type, so a swap would still
        // compile.
        val _tmpVaca: Vaca =
            Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate_1,_tmpGender_1,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState_1,_tmpDescription,_tmpFucked_1,_tmpPregnant_1,_tmpSick_1,_tmpMissingEarTag_1,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate_1,_tmpColorTag,_tmpStage_1,_tmpSpecies_1,_tmpCoatColor_1,_tmpTransponderCode,_tmpConsolidatedAnimalId)
        // The motherId is read again because the first pass kept only the map keys. A row with no
        // mother gets null without a map lookup.
        val _tmpKey_2: String?
        if(_stmt.isNull(_motherIdColumnIndex)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_motherIdColumnIndex)
        }
        val _tmpMother: Vaca?
        if(_tmpKey_2 != null) {
          _tmpMother = _collectionMother.get(_tmpKey_2)
        } else {
          _tmpMother = null
        }
        // getValue cannot miss because the first pass added every id. The list is the same
        // instance that loadTagsForVacas filled.
        val _tmpTags: MutableList<String> = _collectionTags.getValue(_stmt.getText(_idColumnIndex))
        _result.add(AnimalListData(_tmpVaca,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant_1,_tmpMother,_tmpTags))
      }
      // Rows come back in the order the query returns them. A query with no rows gives an empty
      // list, and the loaders then receive empty maps.
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This DAO declares no extra type converter classes. It calls ModelConverters and
     * TimeConverters directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

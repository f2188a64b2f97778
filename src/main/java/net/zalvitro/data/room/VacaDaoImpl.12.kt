package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Vaca
import net.zalvitro.models.types.AnimalState
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.types.ProductiveStage
import net.zalvitro.models.enums.Species
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
internal class VacaDaoImpl(
  __db: RoomDatabase,
) : VacaDao {
  companion object {
    /**
     * This DAO asks for no type converter classes; ModelConverters and TimeConverters are called
     * directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Reads the first matching vaca together with its mother and its related list.
    // The same parameter is bound to all three placeholders of the query.
    private fun queryVacaGroup(
      _sql: String,
      _param1: String,
      _this: VacaDaoImpl,
      _connection: SQLiteConnection
    ): AnimalListData? {
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Placeholder indices start at 1.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, _param1)
        _argIndex = 2
        _stmt.bindText(_argIndex, _param1)
        _argIndex = 3
        _stmt.bindText(_argIndex, _param1)
        // Each lookup throws if the query's result set has no column of that name, so renaming a
        // column here or in the SQL fails at read time rather than reading the wrong field.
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
        val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
        // Keyed by mother id; every value starts as null and is meant to be filled in by
        // loadVacas.
        val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf()
        // Keyed by vaca id; every list starts empty so a vaca with no tags still gets a list
        // rather than a missing key.
        val _collectionTags: MutableMap<String, MutableList<String>> = mutableMapOf()
        // First pass: collect the relation keys so the relations can be fetched in bulk.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfMotherId)
          }
          // A NULL motherId adds no key, so such rows never ask loadVacas for a mother.
          if (_tmpKey != null) {
            _collectionMother.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          // A repeated id keeps its first list instead of replacing it with a new empty one.
          if (!_collectionTags.containsKey(_tmpKey_1)) {
            _collectionTags.put(_tmpKey_1, mutableListOf<String>())
          }
        }
        // Rewinds the statement so the next step re-reads the first row after the first pass ran
        // to the end; SQLite keeps the bound values across a reset, so the three texts are not
        // bound again.
        _stmt.reset()
        // Both loaders must run before the row is turned into a result, because the mother and tag
        // lookups below read only these maps.
        _this.loadVacas(_connection, _collectionMother)
        _this.loadTagsForVacas(_connection, _collectionTags)
        val _result: AnimalListData?
        if (_stmt.step()) {
          val _tmpNursing: Boolean
          val _tmp: Int
          // nursing is read without a null check; any nonzero value means true, e.g. 2 gives true
          // and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfNursing).toInt()
          _tmpNursing = _tmp != 0
          val _tmpFirst: net.zalvitro.models.Vaca
          val _tmpId: String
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
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfBirthDate)
          }
          // The raw text, possibly null, is handed to parseLocalDate unchanged; officialBirthDate
          // below is read the same way.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_1)
          val _tmpGender: Gender?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          // A NULL column yields a null Gender without calling the converter; state, stage and
          // coat colour below follow the same rule.
          _tmpGender = _tmp_2?.let { ModelConverters.toGender(it) }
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
          val _tmpState: AnimalState?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          _tmpState = _tmp_3?.let { ModelConverters.toAnimalState(it) }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          // Nullable flag: NULL stays null, 0 becomes false, any other number becomes true.
          // pregnant, sick and missingEarTag work the same way.
          _tmpFucked = _tmp_4?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_5?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_6?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_7?.let { it != 0 }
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
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_8)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: ProductiveStage?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          _tmpStage = _tmp_9?.let { ModelConverters.toProductiveStage(it) }
          val _tmpSpecies: Species
          val _tmp_10: Int
          // species is read without a null check, unlike the other enum columns, so it is treated
          // as always present.
          _tmp_10 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_10)
          val _tmpCoatColor: CoatColor?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_11?.let { ModelConverters.toCoatColor(it) }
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
          // The argument order must match the Vaca constructor, which takes 26 values.
          _tmpFirst =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
          }
          // Null when the row has no motherId, or when the map still holds null for that key after
          // loadVacas.
          val _tmp_12: net.zalvitro.models.Vaca?
          if (_tmpKey_2 != null) {
            _tmp_12 = _collectionMother.get(_tmpKey_2)
          } else {
            _tmp_12 = null
          }
          val _tmpSecond_1: MutableList<String>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_columnIndexOfId)
          // getValue throws on a missing key, but the first pass put an entry for every id the
          // query returned, so the first row's id is always present.
          _tmpSecond_1 = _collectionTags.getValue(_tmpKey_3)
          // Only the vaca, the nursing flag, the mother and the tag list come from this query; the
          // other slots are passed as null.
          _result =
              AnimalListData(_tmpFirst,null,null,_tmpNursing,null,_tmp_12,_tmpSecond_1)
        } else {
          _result = null
        }
        return _result
      } finally {
        // Closing in finally releases the statement on every path, including when a column lookup
        // or a loader throws.
        _stmt.close()
      }
    }
  }
}

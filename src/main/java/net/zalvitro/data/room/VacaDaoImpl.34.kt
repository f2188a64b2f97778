package net.zalvitro.data.room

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

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
class VacaDaoImpl() : VacaDao {
  public companion object {
    /**
     * The converter objects are called directly while reading rows, so no converter classes are
     * listed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }

  // Runs the animal list query and reads each row's vaca together with its mother and related list.
  private fun readVacaWithRelations(
    _sql: String,
    idFrom: String?,
    idTo: String?,
    sex: String?,
    ageFrom: String?,
    _connection: SQLiteConnection,
  ): List<AnimalListData> {
    // The statement is opened here and closed in the finally block, so it is released on normal
    // return and when binding, reading or the related loads throw.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Placeholders are positional and must line up with the order in _sql. idFrom fills 1, 2, 19
      // and 20; idTo fills 3 to 13; sex fills 14 and 15; ageFrom fills 16 to 18. Adding or
      // reordering a placeholder means renumbering every index after it.
      var _argIndex: Int = 1
      // A null filter is bound as SQL NULL rather than skipped, so every placeholder always
      // receives a value.
      if (idFrom == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idFrom)
      }
      _argIndex = 2
      if (idFrom == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idFrom)
      }
      _argIndex = 3
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 4
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 5
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 6
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 7
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 8
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 9
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 10
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 11
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 12
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 13
      if (idTo == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idTo)
      }
      _argIndex = 14
      if (sex == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, sex)
      }
      _argIndex = 15
      if (sex == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, sex)
      }
      _argIndex = 16
      if (ageFrom == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, ageFrom)
      }
      _argIndex = 17
      if (ageFrom == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, ageFrom)
      }
      _argIndex = 18
      if (ageFrom == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, ageFrom)
      }
      _argIndex = 19
      if (idFrom == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idFrom)
      }
      _argIndex = 20
      if (idFrom == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, idFrom)
      }
      // Indices are looked up by name once, before any row is read. A column missing from the
      // result set throws here instead of partway through the rows.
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
      // Keys are distinct mother ids from the result, each starting with a null value. A mother
      // shared by several rows gets one key and is looked up once.
      val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
      // Keys are the row ids, each with its own empty list. Every row's id is added here before
      // the second pass, which is what lets the later getValue lookup succeed.
      val _collectionTags: MutableMap<String, MutableList<String>> =
          mutableMapOf<String, MutableList<String>>()
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfMotherId)
        }
        // Rows without a mother add nothing, so a NULL motherId never becomes a key.
        if (_tmpKey != null) {
          _collectionMother.put(_tmpKey, null)
        }
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        // Keeps the list already created if the same id appears again, so an existing entry is
        // never swapped for a new empty one.
        if (!_collectionTags.containsKey(_tmpKey_1)) {
          _collectionTags.put(_tmpKey_1, mutableListOf<String>())
        }
      }
      // Rewind so the same result rows can be read a second time. The first pass only collects
      // keys, so both related lookups run once for the whole result rather than once per row.
      _stmt.reset()
      loadVacas(_connection, _collectionMother)
      loadTagsForVacas(_connection, _collectionTags)
      val _result: MutableList<AnimalListData> = mutableListOf<AnimalListData>()
      while (_stmt.step()) {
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
        // Any nonzero value counts as true, for example 1 gives true and 0 gives false. This
        // column is read without a null check.
        val _tmp: Int = _stmt.getLong(_columnIndexOfNursing).toInt()
        _tmpNursing = _tmp != 0
        val _tmpLastSeenInstant: kotlin.time.Instant?
        val _tmp_1: String?
        if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_columnIndexOfLastSeenInstant)
        }
        // The text, or null for a NULL column, is handed to TimeConverters.parseInstant as is.
        _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp_1)
        val _tmpVaca: Vaca
        _tmpVaca = run {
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
          val _tmpBirthDate: kotlinx.datetime.LocalDate?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_2)
          val _tmpGender: Gender?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          // Converters only see non-null codes; a NULL column gives a null enum without calling
          // ModelConverters.
          if (_tmp_3 != null) {
            _tmpGender = ModelConverters.toGender(_tmp_3)
          } else {
            _tmpGender = null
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
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          if (_tmp_4 != null) {
            _tmpState = ModelConverters.toVacaState(_tmp_4)
          } else {
            _tmpState = null
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          val _tmp_6: Int?
          if (_tmp_5 == null) {
            _tmp_6 = null
          } else {
            _tmp_6 = _tmp_5.toInt()
          }
          // Nullable flags keep three states: NULL stays null, 0 gives false, and any other value
          // gives true.
          _tmpFucked = _tmp_6?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          val _tmp_8: Int?
          if (_tmp_7 == null) {
            _tmp_8 = null
          } else {
            _tmp_8 = _tmp_7.toInt()
          }
          _tmpPregnant = _tmp_8?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          val _tmp_10: Int?
          if (_tmp_9 == null) {
            _tmp_10 = null
          } else {
            _tmp_10 = _tmp_9.toInt()
          }
          _tmpSick = _tmp_10?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          val _tmp_12: Int?
          if (_tmp_11 == null) {
            _tmp_12 = null
          } else {
            _tmp_12 = _tmp_11.toInt()
          }
          _tmpMissingEarTag = _tmp_12?.let { it != 0 }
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
          val _tmpOfficialBirthDate: kotlinx.datetime.LocalDate?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_13)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          if (_tmp_14 != null) {
            _tmpStage = ModelConverters.toStage(_tmp_14)
          } else {
            _tmpStage = null
          }
          val _tmpSpecies: Species
          val _tmp_15: Int
          // Species is read without a null check, unlike the other enum columns, so its value
          // always goes through ModelConverters.toSpecies.
          _tmp_15 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_15)
          val _tmpCoatColor: CoatColor?
          val _tmp_16: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          if (_tmp_16 != null) {
            _tmpCoatColor = ModelConverters.toCoatColor(_tmp_16)
          } else {
            _tmpCoatColor = null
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
          // Arguments are positional and must follow the Vaca constructor's parameter order; the
          // column-to-field pairing rests only on this order.
          Vaca(_tmpId, _tmpDirtyStatus, _tmpPoultryNumber, _tmpCode, _tmpBirthDate, _tmpGender,
              _tmpRaceId, _tmpBornPlace, _tmpExploitationId, _tmpMotherId, _tmpFatherId,
              _tmpState, _tmpDescription, _tmpFucked, _tmpPregnant, _tmpSick, _tmpMissingEarTag,
              _tmpNfcTagId, _tmpHerdId, _tmpOfficialBirthDate, _tmpColorTag, _tmpStage, _tmpSpecies,
              _tmpCoatColor, _tmpTransponderCode, _tmpConsolidatedAnimalId)
        }
        val _tmpMother: Vaca?
        val _tmpKey_2: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
        }
        val _tmp_17: Vaca?
        if (_tmpKey_2 != null) {
          // A mother id whose map value is still null gives the row a null mother, just as a NULL
          // motherId does.
          _tmp_17 = _collectionMother.get(_tmpKey_2)
        } else {
          _tmp_17 = null
        }
        _tmpMother = _tmp_17
        val _tmpTagsList: MutableList<String>
        val _tmpKey_3: String
        _tmpKey_3 = _stmt.getText(_columnIndexOfId)
        // getValue cannot fail here, because the first pass over these same rows put every id into
        // _collectionTags.
        _tmpTagsList = _collectionTags.getValue(_tmpKey_3)
        // Each row gets the list object stored for its id. Rows sharing an id therefore share one
        // list, and the mother is the same instance for every row that names her.
        _result.add(AnimalListData(_tmpVaca, _tmpHerdLocation, _tmpRaceName, _tmpNursing,
            _tmpLastSeenInstant, _tmpMother, _tmpTagsList))
      }
      // With no matching rows both passes end at once and the result is an empty list.
      return _result
    } finally {
      _stmt.close()
    }
  }

}

package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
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

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName", "RemoveRedundantQualifierName")
public class VacaDaoImpl : VacaDao {
  public companion object {
    /**
     * This DAO declares no type converters of its own, so the list is always empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Runs the query twice: the first pass collects the keys of the related rows,
    // the second builds the list rows with the loaded mothers and lists.
    private fun queryVacaDetails(
      sql: String,
      code: String?,
      filterPoultryNumber: String?,
      filterX: String?,
      lastSync: String?,
      lastSeenStatus: VacaState,
      lastSeenMovement: Gender,
      lastSeenType: Stage,
      dao: VacaDaoImpl,
      connection: SQLiteConnection,
    ): List<AnimalListData> {
      val _stmt: SQLiteStatement = connection.prepare(sql)
      try {
        // Parameters are bound by position, so this order must match the placeholders in sql: code
        // at 1, 2, 19 and 20, filterPoultryNumber at 3 to 13, filterX at 14 and 15, lastSync at 16
        // to 18, and the three enums at 21 to 23.
        var _argIndex: Int = 1
        // A null filter is bound as SQL NULL rather than skipped, so every placeholder always gets
        // a value.
        if (code == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, code)
        }
        _argIndex = 2
        if (code == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, code)
        }
        _argIndex = 3
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 4
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 5
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 6
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 7
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 8
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 9
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 10
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 11
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 12
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 13
        if (filterPoultryNumber == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterPoultryNumber)
        }
        _argIndex = 14
        if (filterX == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterX)
        }
        _argIndex = 15
        if (filterX == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, filterX)
        }
        _argIndex = 16
        if (lastSync == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastSync)
        }
        _argIndex = 17
        if (lastSync == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastSync)
        }
        _argIndex = 18
        if (lastSync == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, lastSync)
        }
        _argIndex = 19
        if (code == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, code)
        }
        _argIndex = 20
        if (code == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, code)
        }
        _argIndex = 21
        // Enums are bound as the integers from ModelConverters, so the query compares them the
        // same way the columns are read back in toGender, toVacaState and toStage.
        _stmt.bindLong(_argIndex, ModelConverters.fromVacaState(lastSeenStatus).toLong())
        _argIndex = 22
        _stmt.bindLong(_argIndex, ModelConverters.fromGender(lastSeenMovement).toLong())
        _argIndex = 23
        _stmt.bindLong(_argIndex, ModelConverters.fromStage(lastSeenType).toLong())
        // Column positions are resolved once, before either pass. A column missing from the result
        // throws here, before any row is read.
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
        // Keys are the distinct mother ids from the first pass, and their values start null. A
        // mother that is still null after loadVacas gives a row with no mother.
        val parentIds = mutableMapOf<String, Vaca?>()
        // Each distinct animal id gets one list. If an id appears on several rows, those rows
        // share the same list object.
        val animalIds = mutableMapOf<String, MutableList<String>>()
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey != null) {
            parentIds.put(_tmpKey, null)
          }
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          if (!animalIds.containsKey(_tmpKey_1)) {
            animalIds.put(_tmpKey_1, mutableListOf<String>())
          }
        }
        // reset rewinds the statement so the second pass walks the same rows. The bindings stay in
        // place, so nothing is bound again.
        _stmt.reset()
        // Both loads run between the passes. This way every mother and tag list is ready before
        // any row is built, with one load per pass instead of one per row.
        dao.loadVacas(connection, parentIds)
        dao.loadTagsForVacas(connection, animalIds)
        val _result: MutableList<AnimalListData> = mutableListOf<AnimalListData>()
        while (_stmt.step()) {
          val _item: AnimalListData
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
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfNursing).toInt()
          // Any nonzero value counts as nursing. Nursing is not nullable here, so it never becomes
          // null.
          _tmpNursing = _tmp != 0
          val _tmpLastSeenInstant: Instant?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLastSeenInstant)
          }
          // A NULL column reaches parseInstant as null, which is how the null case is handled.
          _tmpLastSeenInstant = TimeConverters.parseInstant(_tmp_1)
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
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfBirthDate)
          }
          // Birth dates are stored as text and parsed here. A NULL column is passed as null.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_2)
          val _tmpGender: Gender?
          val _tmpGender_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmpGender_1 = null
          } else {
            _tmpGender_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          // The converter only runs on a non-null integer, so a NULL gender stays null instead of
          // being mapped.
          if (_tmpGender_1 == null) {
            _tmpGender = null
          } else {
            _tmpGender = ModelConverters.toGender(_tmpGender_1)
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
          val _tmpState_1: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmpState_1 = null
          } else {
            _tmpState_1 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          if (_tmpState_1 == null) {
            _tmpState = null
          } else {
            _tmpState = ModelConverters.toVacaState(_tmpState_1)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmpFucked_1: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmpFucked_1 = null
          } else {
            _tmpFucked_1 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          // The database value 0 becomes false, any other value becomes true, and NULL stays null.
          // For example, 2 becomes true.
          _tmpFucked = _tmpFucked_1?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmpPregnant_1: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmpPregnant_1 = null
          } else {
            _tmpPregnant_1 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmpPregnant_1?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmpSick_1: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmpSick_1 = null
          } else {
            _tmpSick_1 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmpSick_1?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmpMissingEarTag_1: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmpMissingEarTag_1 = null
          } else {
            _tmpMissingEarTag_1 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmpMissingEarTag_1?.let { it != 0 }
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
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_3)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmpStage_1: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmpStage_1 = null
          } else {
            _tmpStage_1 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          if (_tmpStage_1 == null) {
            _tmpStage = null
          } else {
            _tmpStage = ModelConverters.toStage(_tmpStage_1)
          }
          val _tmpSpecies: Species
          val _tmp_4: Int
          // Species is read without an isNull check, unlike the other enum columns, because the
          // model field is not nullable.
          _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_4)
          val _tmpCoatColor: CoatColor?
          val _tmpCoatColor_1: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmpCoatColor_1 = null
          } else {
            _tmpCoatColor_1 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          if (_tmpCoatColor_1 == null) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = ModelConverters.toCoatColor(_tmpCoatColor_1)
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
          val _tmpAnimal: Vaca
          // Arguments are passed by position, so their order must follow the Vaca constructor
          // exactly.
          _tmpAnimal = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          val parentId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            parentId = null
          } else {
            parentId = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpMother: Vaca?
          if (parentId != null) {
            // A mother id that is not in parentIds, or whose value is still null, gives a null
            // mother.
            _tmpMother = parentIds.get(parentId)
          } else {
            _tmpMother = null
          }
          val _tmpTagList: MutableList<String>
          val _tmpKey_2: String
          _tmpKey_2 = _stmt.getText(_columnIndexOfId)
          // getValue throws if the id is absent. The first pass put every row's id in animalIds,
          // so this holds as long as both passes return the same rows.
          _tmpTagList = animalIds.getValue(_tmpKey_2)
          // The tag list is the same object that loadTagsForVacas received, not a copy made for
          // this row.
          _item = AnimalListData(_tmpAnimal,_tmpHerdLocation,_tmpRaceName,_tmpNursing,_tmpLastSeenInstant,_tmpMother,_tmpTagList)
          _result.add(_item)
        }
        return _result
      } finally {
        // The statement is closed on every path, including when binding, column lookup or a loader
        // throws.
        _stmt.close()
      }
    }
  }
}

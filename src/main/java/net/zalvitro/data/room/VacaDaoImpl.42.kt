package net.zalvitro.data.room

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.AnimalWithBirth
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
public class VacaDaoImpl : VacaDao {

  /**
   * Runs the query twice over one prepared statement. The first pass gathers the related keys, and
   * the second builds AnimalDetail rows. The SQL must have the species placeholder first, followed
   * by exactly one placeholder per entry in states. With an empty states list, only the species is
   * bound.
   */
  private fun queryVacasWithRelations(
    sql: String,
    species: Species,
    states: List<VacaState>,
    __connection: SQLiteConnection,
  ): List<AnimalDetail> {
    val _stmt: SQLiteStatement = __connection.prepare(sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, ModelConverters.speciesToCode(species).toLong())
      // Parameter indexes are 1-based. States fill positions 2 to states.size + 1, so three states
      // bind indexes 2, 3 and 4.
      _argIndex = 2
      for (_item: VacaState in states) {
        _stmt.bindLong(_argIndex, ModelConverters.stateToCode(_item).toLong())
        _argIndex++
      }
      // Columns are looked up by name, once per query. The lookup throws if the SELECT lacks any
      // of these columns, so every SQL passed in must return all of them.
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _cursorIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
      val _cursorIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
      val _cursorIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
      val _cursorIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
      val _cursorIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
      val _cursorIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
      val _cursorIndexOfBornPlace: Int = getColumnIndexOrThrow(_stmt, "bornPlace")
      val _cursorIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt, "exploitationId")
      val _cursorIndexOfMotherId: Int = getColumnIndexOrThrow(_stmt, "motherId")
      val _cursorIndexOfFatherId: Int = getColumnIndexOrThrow(_stmt, "fatherId")
      val _cursorIndexOfState: Int = getColumnIndexOrThrow(_stmt, "state")
      val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _cursorIndexOfFucked: Int = getColumnIndexOrThrow(_stmt, "fucked")
      val _cursorIndexOfPregnant: Int = getColumnIndexOrThrow(_stmt, "pregnant")
      val _cursorIndexOfSick: Int = getColumnIndexOrThrow(_stmt, "sick")
      val _cursorIndexOfMissingEarTag: Int = getColumnIndexOrThrow(_stmt, "missingEarTag")
      val _cursorIndexOfNfcTagId: Int = getColumnIndexOrThrow(_stmt, "nfcTagId")
      val _cursorIndexOfHerdId: Int = getColumnIndexOrThrow(_stmt, "herdId")
      val _cursorIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt, "officialBirthDate")
      val _cursorIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
      val _cursorIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
      val _cursorIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
      val _cursorIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
      val _cursorIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt, "transponderCode")
      val _cursorIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt,
          "consolidatedAnimalId")
      val fatherMap: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
      val motherMap: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
      val herdMap: MutableMap<String, Herd?> = mutableMapOf<String, Herd?>()
      val raceMap: MutableMap<String, Race?> = mutableMapOf<String, Race?>()
      val exploitationMap: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
      val consolidatedMap: MutableMap<String, ConsolidatedAnimalDetail?> =
          mutableMapOf<String, ConsolidatedAnimalDetail?>()
      val tagsMap: MutableMap<String, MutableList<String>> = mutableMapOf<String, MutableList<String>>()
      // First pass: collect the keys of every related row so they can be loaded in bulk.
      while (_stmt.step()) {
        val tmpKey: String?
        if (_stmt.isNull(_cursorIndexOfFatherId)) {
          tmpKey = null
        } else {
          tmpKey = _stmt.getText(_cursorIndexOfFatherId)
        }
        if (tmpKey != null) {
          // Storing null records only the key. Repeated ids collapse into one entry, so fifty rows
          // with the same father give one key to load, not fifty.
          fatherMap.put(tmpKey, null)
        }
        val tmpKey_1: String?
        if (_stmt.isNull(_cursorIndexOfMotherId)) {
          tmpKey_1 = null
        } else {
          tmpKey_1 = _stmt.getText(_cursorIndexOfMotherId)
        }
        if (tmpKey_1 != null) {
          motherMap.put(tmpKey_1, null)
        }
        val tmpKey_2: String?
        if (_stmt.isNull(_cursorIndexOfHerdId)) {
          tmpKey_2 = null
        } else {
          tmpKey_2 = _stmt.getText(_cursorIndexOfHerdId)
        }
        if (tmpKey_2 != null) {
          herdMap.put(tmpKey_2, null)
        }
        val tmpKey_3: String?
        if (_stmt.isNull(_cursorIndexOfRaceId)) {
          tmpKey_3 = null
        } else {
          tmpKey_3 = _stmt.getText(_cursorIndexOfRaceId)
        }
        if (tmpKey_3 != null) {
          raceMap.put(tmpKey_3, null)
        }
        val tmpKey_4: String?
        if (_stmt.isNull(_cursorIndexOfExploitationId)) {
          tmpKey_4 = null
        } else {
          tmpKey_4 = _stmt.getText(_cursorIndexOfExploitationId)
        }
        if (tmpKey_4 != null) {
          exploitationMap.put(tmpKey_4, null)
        }
        val tmpKey_5: String?
        if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) {
          tmpKey_5 = null
        } else {
          tmpKey_5 = _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
        }
        if (tmpKey_5 != null) {
          consolidatedMap.put(tmpKey_5, null)
        }
        val tmpKey_6: String = _stmt.getText(_cursorIndexOfId)
        // Every row id gets an entry, even when it has no tags. This is what lets the getValue
        // call in the second pass find a list for every row.
        if (!tagsMap.containsKey(tmpKey_6)) {
          tagsMap.put(tmpKey_6, arrayListOf<String>())
        }
      }
      // This rewinds the statement so the second pass starts again at the first row. SQLite keeps
      // the bound values across a reset, so the same query runs again without rebinding.
      _stmt.reset()
      // The fill steps must run between the two passes. Before this point the maps hold only keys,
      // and the second pass reads whatever values these steps put in. A key the fill step does not
      // fill keeps its null placeholder, so that relation comes out as null.
      fillAnimals(__connection, fatherMap)
      // Fathers and mothers use separate maps. An animal that is the father of one row and the
      // mother of another is loaded into each map.
      fillAnimals(__connection, motherMap)
      fillHerds(__connection, herdMap)
      fillRaces(__connection, raceMap)
      fillExploitations(__connection, exploitationMap)
      fillAnimalRelations(__connection, consolidatedMap)
      fillTags(__connection, tagsMap)
      // Second pass: build each row together with its loaded relations.
      val _result: MutableList<AnimalDetail> = mutableListOf<AnimalDetail>()
      while (_stmt.step()) {
        val _item_1: AnimalDetail
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpDirtyStatus: Int
        // dirtyStatus is read as a non-null Int with no null check.
        _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
        val _tmpPoultryNumber: String?
        if (_stmt.isNull(_cursorIndexOfPoultryNumber)) {
          _tmpPoultryNumber = null
        } else {
          _tmpPoultryNumber = _stmt.getText(_cursorIndexOfPoultryNumber)
        }
        val _tmpCode: String?
        if (_stmt.isNull(_cursorIndexOfCode)) {
          _tmpCode = null
        } else {
          _tmpCode = _stmt.getText(_cursorIndexOfCode)
        }
        val _tmpBirthDate: LocalDate?
        val _tmp_1: String?
        if (_stmt.isNull(_cursorIndexOfBirthDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfBirthDate)
        }
        // The text goes to parseLocalDate even when it is null. That converter decides what a
        // missing date becomes.
        _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_1)
        val _tmpGender: Gender?
        val _tmp_2: Int?
        if (_stmt.isNull(_cursorIndexOfGender)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfGender).toInt()
        }
        // The code is converted only when the column is not NULL. A NULL gender stays null instead
        // of being passed to the converter.
        _tmpGender = _tmp_2?.let { ModelConverters.codeToGender(it) }
        val _tmpRaceId: String?
        if (_stmt.isNull(_cursorIndexOfRaceId)) {
          _tmpRaceId = null
        } else {
          _tmpRaceId = _stmt.getText(_cursorIndexOfRaceId)
        }
        val _tmpBornPlace: String?
        if (_stmt.isNull(_cursorIndexOfBornPlace)) {
          _tmpBornPlace = null
        } else {
          _tmpBornPlace = _stmt.getText(_cursorIndexOfBornPlace)
        }
        val _tmpExploitationId: String?
        if (_stmt.isNull(_cursorIndexOfExploitationId)) {
          _tmpExploitationId = null
        } else {
          _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
        }
        val _tmpMotherId: String?
        if (_stmt.isNull(_cursorIndexOfMotherId)) {
          _tmpMotherId = null
        } else {
          _tmpMotherId = _stmt.getText(_cursorIndexOfMotherId)
        }
        val _tmpFatherId: String?
        if (_stmt.isNull(_cursorIndexOfFatherId)) {
          _tmpFatherId = null
        } else {
          _tmpFatherId = _stmt.getText(_cursorIndexOfFatherId)
        }
        val _tmpState: VacaState?
        val _tmp_3: Int?
        if (_stmt.isNull(_cursorIndexOfState)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_cursorIndexOfState).toInt()
        }
        _tmpState = _tmp_3?.let { ModelConverters.codeToState(it) }
        val _tmpDescription: String?
        if (_stmt.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
        }
        val _tmpFucked: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_cursorIndexOfFucked)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_cursorIndexOfFucked).toInt()
        }
        // Any non-zero value counts as true, so 1 and 2 both give true. NULL stays null, which is
        // distinct from false.
        _tmpFucked = _tmp_4?.let { it != 0 }
        val _tmpPregnant: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_cursorIndexOfPregnant)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_cursorIndexOfPregnant).toInt()
        }
        _tmpPregnant = _tmp_5?.let { it != 0 }
        val _tmpSick: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_cursorIndexOfSick)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_cursorIndexOfSick).toInt()
        }
        _tmpSick = _tmp_6?.let { it != 0 }
        val _tmpMissingEarTag: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_cursorIndexOfMissingEarTag)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_cursorIndexOfMissingEarTag).toInt()
        }
        _tmpMissingEarTag = _tmp_7?.let { it != 0 }
        val _tmpNfcTagId: String?
        if (_stmt.isNull(_cursorIndexOfNfcTagId)) {
          _tmpNfcTagId = null
        } else {
          _tmpNfcTagId = _stmt.getText(_cursorIndexOfNfcTagId)
        }
        val _tmpHerdId: String?
        if (_stmt.isNull(_cursorIndexOfHerdId)) {
          _tmpHerdId = null
        } else {
          _tmpHerdId = _stmt.getText(_cursorIndexOfHerdId)
        }
        val _tmpOfficialBirthDate: LocalDate?
        val _tmp_8: String?
        if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getText(_cursorIndexOfOfficialBirthDate)
        }
        _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_8)
        val _tmpColorTag: Int?
        if (_stmt.isNull(_cursorIndexOfColorTag)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_cursorIndexOfColorTag).toInt()
        }
        val _tmpStage: Stage?
        val _tmp_9: Int?
        if (_stmt.isNull(_cursorIndexOfStage)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_cursorIndexOfStage).toInt()
        }
        _tmpStage = _tmp_9?.let { ModelConverters.codeToStage(it) }
        // Species is the only enum column read without a null check, because Vaca takes a non-null
        // Species.
        val _tmpSpecies_1: Species
        val _tmp_10: Int
        _tmp_10 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
        _tmpSpecies_1 = ModelConverters.codeToSpecies(_tmp_10)
        val _tmpCoatColor: CoatColor?
        val _tmp_11: Int?
        if (_stmt.isNull(_cursorIndexOfCoatColor)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
        }
        _tmpCoatColor = _tmp_11?.let { ModelConverters.codeToCoatColor(it) }
        val _tmpTransponderCode: String?
        if (_stmt.isNull(_cursorIndexOfTransponderCode)) {
          _tmpTransponderCode = null
        } else {
          _tmpTransponderCode = _stmt.getText(_cursorIndexOfTransponderCode)
        }
        val _tmpConsolidatedAnimalId: String?
        if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) {
          _tmpConsolidatedAnimalId = null
        } else {
          _tmpConsolidatedAnimalId = _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
        }
        // Arguments are positional and must follow the order of Vaca's constructor parameters.
        // Swapping two String ids here would compile but mix up the fields.
        val _tmpVaca: Vaca =
            Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies_1,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
        // The relation keys are read again from the current row. The ids from the first pass are
        // not kept per row, only as map keys.
        val _tmpKey_1: String?
        if (_stmt.isNull(_cursorIndexOfFatherId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfFatherId)
        }
        val _tmpFather: Vaca?
        if (_tmpKey_1 != null) {
          _tmpFather = fatherMap.get(_tmpKey_1)
        } else {
          _tmpFather = null
        }
        val _tmpKey_2: String?
        if (_stmt.isNull(_cursorIndexOfMotherId)) {
          _tmpKey_2 = null
        } else {
          _tmpKey_2 = _stmt.getText(_cursorIndexOfMotherId)
        }
        val _tmpMother: Vaca?
        if (_tmpKey_2 != null) {
          _tmpMother = motherMap.get(_tmpKey_2)
        } else {
          _tmpMother = null
        }
        val _tmpKey_3: String?
        if (_stmt.isNull(_cursorIndexOfHerdId)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getText(_cursorIndexOfHerdId)
        }
        val _tmpHerd: Herd?
        if (_tmpKey_3 != null) {
          _tmpHerd = herdMap.get(_tmpKey_3)
        } else {
          _tmpHerd = null
        }
        val _tmpKey_4: String?
        if (_stmt.isNull(_cursorIndexOfRaceId)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getText(_cursorIndexOfRaceId)
        }
        val _tmpRace: Race?
        if (_tmpKey_4 != null) {
          _tmpRace = raceMap.get(_tmpKey_4)
        } else {
          _tmpRace = null
        }
        val _tmpKey_5: String?
        if (_stmt.isNull(_cursorIndexOfExploitationId)) {
          _tmpKey_5 = null
        } else {
          _tmpKey_5 = _stmt.getText(_cursorIndexOfExploitationId)
        }
        val _tmpExploitation: Exploitation?
        if (_tmpKey_5 != null) {
          _tmpExploitation = exploitationMap.get(_tmpKey_5)
        } else {
          _tmpExploitation = null
        }
        val _tmpKey_6: String?
        if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) {
          _tmpKey_6 = null
        } else {
          _tmpKey_6 = _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
        }
        val _tmpConsolidatedAnimal: ConsolidatedAnimalDetail?
        if (_tmpKey_6 != null) {
          _tmpConsolidatedAnimal = consolidatedMap.get(_tmpKey_6)
        } else {
          _tmpConsolidatedAnimal = null
        }
        val _tmpKey_7: String
        _tmpKey_7 = _stmt.getText(_cursorIndexOfId)
        // getValue throws if the key is absent. Every id read here was added to tagsMap in the
        // first pass, and an animal without tags gets an empty list. Rows with a repeated id share
        // one list.
        val _tmpTags: List<String> = tagsMap.getValue(_tmpKey_7)
        _item_1 = AnimalDetail(_tmpVaca,_tmpFather,_tmpMother,_tmpHerd,_tmpRace,_tmpExploitation,_tmpConsolidatedAnimal,_tmpTags)
        _result.add(_item_1)
      }
      return _result
    } finally {
      // The statement is closed on both normal return and exception. This includes a throw from a
      // fill step or a converter.
      _stmt.close()
    }
  }

  /**
   * Columns are read by fixed position, not by name. The SQL must select the id, the birth date
   * and the difficulty in exactly that order.
   */
  private fun queryBirthEvents(sql: String, __connection: SQLiteConnection): List<AnimalWithBirth> {
    val _stmt: SQLiteStatement = __connection.prepare(sql)
    try {
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDate: Int = 1
      val _cursorIndexOfDifficulty: Int = 2
      val _result: MutableList<AnimalWithBirth> = mutableListOf<AnimalWithBirth>()
      while (_stmt.step()) {
        val _item: AnimalWithBirth
        val _tmpId: String
        _tmpId = _stmt.getText(_cursorIndexOfId)
        val _tmpBirthDate: LocalDate
        val _tmp_1: String?
        if (_stmt.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getText(_cursorIndexOfDate)
        }
        val _tmp: LocalDate? = TimeConverters.parseLocalDate(_tmp_1)
        // A NULL date column stops the whole query with IllegalStateException. No partial list is
        // returned.
        if (_tmp == null) {
          error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
        } else {
          _tmpBirthDate = _tmp
        }
        val _tmpBirthDifficulty: BirthDifficulty?
        val _tmp_2: Int?
        if (_stmt.isNull(_cursorIndexOfDifficulty)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_cursorIndexOfDifficulty).toInt()
        }
        // A NULL difficulty stays null and is not mapped to an enum value.
        _tmpBirthDifficulty = _tmp_2?.let { ModelConverters.codeToBirthDifficulty(it) }
        _item = AnimalWithBirth(_tmpId,_tmpBirthDate,_tmpBirthDifficulty)
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The list is empty because the converters are called directly as objects, not registered as
     * classes.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

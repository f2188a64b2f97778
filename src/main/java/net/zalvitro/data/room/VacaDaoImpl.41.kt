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

@Suppress("unused", "NestedLambdaShadowedImplicitParameter",
    "LocalVariableName", "RedundantVisibilityModifier", "PropertyName",
    "RedundantUnitReturnType", "RemoveRedundantQualifierName",
    "UNUSED_ANONYMOUS_PARAMETER", "ClassName", "REDUNDANT_PROJECTION",
    "DEPRECATION")
public class VacaDaoImpl : VacaDao {
  public companion object {
    /**
     * No converter instances are needed here, because ModelConverters and TimeConverters are
     * called directly by their object names.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    // Runs the query for one species and the given states, then attaches each vaca's related rows.
    private fun loadVacaRecords(
      sql: String,
      species: Species,
      states: Array<VacaState>,
      _dao: VacaDaoImpl,
      _connection: SQLiteConnection,
    ): List<AnimalDetail> {
      // The statement is prepared once and stepped twice: once to collect keys, once to build
      // results. The finally block closes it on every path, including when a column lookup or a
      // loader throws.
      val _stmt: SQLiteStatement = _connection.prepare(sql)
      try {
        // Placeholder 1 is always the species code. The SQL must expect its parameters in that
        // order.
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, ModelConverters.speciesToCode(species).toLong())
        // State codes fill placeholders 2 to states.size + 1, in array order, so the SQL needs
        // exactly one placeholder per state. For example, three states bind indexes 2, 3 and 4. An
        // empty array binds only the species.
        _argIndex = 2
        for (_item: VacaState in states) {
          _stmt.bindLong(_argIndex, ModelConverters.stateToCode(_item).toLong())
          _argIndex++
        }
        // Each lookup throws if the query's result has no column of that name. A renamed or
        // missing column therefore fails here, before any row is read.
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
        val _columnIndexOfOfficialBirthDate: Int = getColumnIndexOrThrow(_stmt,
            "officialBirthDate")
        val _columnIndexOfColorTag: Int = getColumnIndexOrThrow(_stmt, "colorTag")
        val _columnIndexOfStage: Int = getColumnIndexOrThrow(_stmt, "stage")
        val _columnIndexOfSpecies: Int = getColumnIndexOrThrow(_stmt, "species")
        val _columnIndexOfCoatColor: Int = getColumnIndexOrThrow(_stmt, "coatColor")
        val _columnIndexOfTransponderCode: Int = getColumnIndexOrThrow(_stmt,
            "transponderCode")
        val _columnIndexOfConsolidatedAnimalId: Int = getColumnIndexOrThrow(_stmt,
            "consolidatedAnimalId")
        // These maps start with every referenced id mapped to null. The loaders below fill in the
        // rows they find. An id with no matching row keeps null, so that relation comes out null
        // rather than failing.
        val _mapFathers: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _mapMothers: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
        val _mapHerds: MutableMap<String, Herd?> = mutableMapOf<String, Herd?>()
        val _mapRaces: MutableMap<String, Race?> = mutableMapOf<String, Race?>()
        val _mapExploitations: MutableMap<String, Exploitation?> = mutableMapOf<String, Exploitation?>()
        val _mapLinkedAnimals: MutableMap<String, ConsolidatedAnimalDetail?> =
            mutableMapOf<String, ConsolidatedAnimalDetail?>()
        // Every vaca id gets an entry, even with no tags. This keeps getValue in the second pass
        // from throwing, and a vaca without tags gets an empty list.
        val _mapFarmTags: MutableMap<String, MutableList<String>> = mutableMapOf<String,
            MutableList<String>>()
        // First pass: only keys are gathered here, no objects are built. Map keys collapse
        // duplicate ids, so each related row is requested once however many vacas share it.
        while (_stmt.step()) {
          val _tmpFatherId: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpFatherId != null) {
            _mapFathers[_tmpFatherId] = null
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpMotherId != null) {
            _mapMothers[_tmpMotherId] = null
          }
          val _tmpHerdId: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpHerdId = null
          } else {
            _tmpHerdId = _stmt.getText(_columnIndexOfHerdId)
          }
          if (_tmpHerdId != null) {
            _mapHerds[_tmpHerdId] = null
          }
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          if (_tmpRaceId != null) {
            _mapRaces[_tmpRaceId] = null
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          }
          if (_tmpExploitationId != null) {
            _mapExploitations[_tmpExploitationId] = null
          }
          val _tmpConsolidatedAnimalId: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId = null
          } else {
            _tmpConsolidatedAnimalId = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          if (_tmpConsolidatedAnimalId != null) {
            _mapLinkedAnimals[_tmpConsolidatedAnimalId] = null
          }
          // The id column is read without a null check, so the query must never return a null id.
          val _tmpKey: String = _stmt.getText(_columnIndexOfId)
          if (!_mapFarmTags.containsKey(_tmpKey)) {
            _mapFarmTags[_tmpKey] = mutableListOf<String>()
          }
        }
        // Rewinds the statement so the second loop runs the query again from the first row. The
        // bound species and state values stay in place.
        _stmt.reset()
        // Fathers and mothers use separate maps but the same loader. A vaca that is both a father
        // and a mother of different rows is loaded into each map.
        _dao.loadVacas(_connection, _mapFathers)
        _dao.loadVacas(_connection, _mapMothers)
        _dao.fillHerds(_connection, _mapHerds)
        _dao.fillRaces(_connection, _mapRaces)
        _dao.loadExploitations(_connection, _mapExploitations)
        _dao.fillAnimalRelations(_connection, _mapLinkedAnimals)
        // All batch loads must finish before the second pass, since that pass only reads from the
        // maps.
        _dao.loadTagsForVacas(_connection, _mapFarmTags)
        val _result: MutableList<AnimalDetail> = mutableListOf<AnimalDetail>()
        // Second pass: builds each Vaca from the same rows the first pass saw, in the same order,
        // and pairs it with the loaded relations.
        while (_stmt.step()) {
          val _item_1: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus and species are read as non-null values. Every other column is
          // null-checked and may come out null.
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
          val _tmpBirthDate: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmp: LocalDate?
          _tmp = TimeConverters.parseLocalDate(_tmpBirthDate)
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          val _tmp_2: Gender?
          if (_tmp_1 == null) {
            _tmp_2 = null
          } else {
            _tmp_2 = ModelConverters.codeToGender(_tmp_1)
          }
          val _tmpRaceId_1: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId_1 = null
          } else {
            _tmpRaceId_1 = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpBornPlace: String?
          if (_stmt.isNull(_columnIndexOfBornPlace)) {
            _tmpBornPlace = null
          } else {
            _tmpBornPlace = _stmt.getText(_columnIndexOfBornPlace)
          }
          val _tmpExploitationId_1: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpExploitationId_1 = null
          } else {
            _tmpExploitationId_1 = _stmt.getText(_columnIndexOfExploitationId)
          }
          val _tmpMotherId_1: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpMotherId_1 = null
          } else {
            _tmpMotherId_1 = _stmt.getText(_columnIndexOfMotherId)
          }
          val _tmpFatherId_1: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpFatherId_1 = null
          } else {
            _tmpFatherId_1 = _stmt.getText(_columnIndexOfFatherId)
          }
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          val _tmp_4: VacaState?
          if (_tmp_3 == null) {
            _tmp_4 = null
          } else {
            _tmp_4 = ModelConverters.codeToState(_tmp_3)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          val _tmp_6: Boolean?
          _tmp_6 = _tmp_5?.let { it != 0 }
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          val _tmp_8: Boolean?
          _tmp_8 = _tmp_7?.let { it != 0 }
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          val _tmp_10: Boolean?
          _tmp_10 = _tmp_9?.let { it != 0 }
          val _tmp_11: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          val _tmp_12: Boolean?
          _tmp_12 = _tmp_11?.let { it != 0 }
          val _tmpNfcTagId: String?
          if (_stmt.isNull(_columnIndexOfNfcTagId)) {
            _tmpNfcTagId = null
          } else {
            _tmpNfcTagId = _stmt.getText(_columnIndexOfNfcTagId)
          }
          val _tmpHerdId_1: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpHerdId_1 = null
          } else {
            _tmpHerdId_1 = _stmt.getText(_columnIndexOfHerdId)
          }
          val _tmpOfficialBirthDate: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmpOfficialBirthDate = null
          } else {
            _tmpOfficialBirthDate = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          val _tmp_13: LocalDate?
          _tmp_13 = TimeConverters.parseLocalDate(_tmpOfficialBirthDate)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmp_14: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          val _tmp_15: Stage?
          if (_tmp_14 == null) {
            _tmp_15 = null
          } else {
            _tmp_15 = ModelConverters.codeToStage(_tmp_14)
          }
          val _tmp_16: Int
          // Species is read with no null check and is always converted, since Vaca takes it as a
          // non-null value.
          _tmp_16 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          val _tmp_17: Species
          _tmp_17 = ModelConverters.codeToSpecies(_tmp_16)
          val _tmpCoatColor: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          val _tmp_18: CoatColor?
          if (_tmpCoatColor == null) {
            _tmp_18 = null
          } else {
            _tmp_18 = ModelConverters.codeToCoatColor(_tmpCoatColor)
          }
          val _tmpTransponderCode: String?
          if (_stmt.isNull(_columnIndexOfTransponderCode)) {
            _tmpTransponderCode = null
          } else {
            _tmpTransponderCode = _stmt.getText(_columnIndexOfTransponderCode)
          }
          val _tmpConsolidatedAnimalId_1: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpConsolidatedAnimalId_1 = null
          } else {
            _tmpConsolidatedAnimalId_1 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          // Arguments are positional, so their order must match Vaca's constructor parameters
          // exactly. Adding a column means adding it here at the matching position.
          _item_1 = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmp,_tmp_2,_tmpRaceId_1,_tmpBornPlace,_tmpExploitationId_1,_tmpMotherId_1,_tmpFatherId_1,_tmp_4,_tmpDescription,_tmp_6,_tmp_8,_tmp_10,_tmp_12,_tmpNfcTagId,_tmpHerdId_1,_tmp_13,_tmpColorTag,_tmp_15,_tmp_17,_tmp_18,_tmpTransponderCode,_tmpConsolidatedAnimalId_1)
          val _tmpFather: Vaca?
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpKey_1 == null) {
            _tmpFather = null
          } else {
            // A father id that the loader did not find still maps to null, so the father is null
            // even though fatherId is set on the Vaca.
            _tmpFather = _mapFathers[_tmpKey_1]
          }
          val _tmpMother: Vaca?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_2 == null) {
            _tmpMother = null
          } else {
            _tmpMother = _mapMothers[_tmpKey_2]
          }
          val _tmpHerd: Herd?
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfHerdId)
          }
          if (_tmpKey_3 == null) {
            _tmpHerd = null
          } else {
            _tmpHerd = _mapHerds[_tmpKey_3]
          }
          val _tmpRace: Race?
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfRaceId)
          }
          if (_tmpKey_4 == null) {
            _tmpRace = null
          } else {
            _tmpRace = _mapRaces[_tmpKey_4]
          }
          val _tmpExploitation: Exploitation?
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfExploitationId)
          }
          if (_tmpKey_5 == null) {
            _tmpExploitation = null
          } else {
            _tmpExploitation = _mapExploitations[_tmpKey_5]
          }
          val _tmpLinkedAnimal: ConsolidatedAnimalDetail?
          val _tmpKey_6: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          if (_tmpKey_6 == null) {
            _tmpLinkedAnimal = null
          } else {
            _tmpLinkedAnimal = _mapLinkedAnimals[_tmpKey_6]
          }
          val _tmpFarmTags: List<String>
          val _tmpKey_7: String
          _tmpKey_7 = _stmt.getText(_columnIndexOfId)
          // Cannot throw, because the first pass added an entry for every id this query returns.
          // Rows that share an id receive the same list instance.
          _tmpFarmTags = _mapFarmTags.getValue(_tmpKey_7)
          val _item: AnimalDetail = AnimalDetail(_item_1,_tmpFather,_tmpMother,_tmpHerd,_tmpRace,_tmpExploitation,_tmpLinkedAnimal,_tmpFarmTags)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }
  }
}

package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.AnimalListDataWithSelection
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.enums.ConsolidatedAnimalValidation
import net.zalvitro.models.enums.ConsolidatedAnimalValidator
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter

/**
 * The insert, delete and update adapters come in through the constructor, and the companion
 * helpers below use them.
 */
public class VacaDaoImpl(
    private val __insertAdapterOfVaca: EntityInsertAdapter<Vaca>,
    private val __deleteAdapterOfVaca: EntityDeleteOrUpdateAdapter<Vaca>,
    private val __updateAdapterOfVaca_1: EntityDeleteOrUpdateAdapter<Vaca>,
) : VacaDao {
  // Loads the consolidated animals keyed in the map, together with their race, farm, scores and parents.
  private fun __fetchRelationshipFilteredConsolidatedAnimalAsNetZalvitroDataRoomRelationsConsolidatedAnimalDetail(_connection: SQLiteConnection, _map: MutableMap<String, ConsolidatedAnimalDetail>) {
    val _nextKey: Set<String> = _map.keys
    // With no keys there is nothing to load, and an empty IN () list would not be valid SQL, so no
    // query is issued.
    if (_nextKey.isEmpty()) {
      return
    }
    // Above 999 keys the map is split and this method runs once per slice, so no single IN list
    // binds more than 999 parameters, the historic SQLite host-parameter limit. For 2,500 keys
    // that is slices of at most 999, such as 999 + 999 + 502.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        __fetchRelationshipFilteredConsolidatedAnimalAsNetZalvitroDataRoomRelationsConsolidatedAnimalDetail(_connection, _tmpMap)
      }
      return
    }
    val _sql: String = buildString {
      append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
      val _inputSize: Int = _nextKey.size
      appendPlaceholders(this, _inputSize)
      append(")")
    }
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _nextKey) {
      // SQLite parameter indexes start at 1, in the same order the keys are iterated.
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // If the result has no id column, no entry in the map is replaced and the values the caller
      // put in stay as they were.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT above. Changing that column
      // list means renumbering these to match.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfCode: Int = 2
      val _columnIndexOfName: Int = 3
      val _columnIndexOfBirthDate: Int = 4
      val _columnIndexOfRaceId: Int = 5
      val _columnIndexOfFarmerAssociationId: Int = 6
      val _columnIndexOfConsolidatedAnimalValidator: Int = 7
      val _columnIndexOfFarmId: Int = 8
      val _columnIndexOfRacePoints: Int = 9
      val _columnIndexOfCalvingIntervalDays: Int = 10
      val _columnIndexOfCalvingEase: Int = 11
      val _columnIndexOfMotherId: Int = 12
      val _columnIndexOfFatherId: Int = 13
      val _columnIndexOfDnaTested: Int = 14
      val _columnIndexOfGender: Int = 15
      val _columnIndexOfSpecies: Int = 16
      val _columnIndexOfCurrentAnimalId: Int = 17
      val _columnIndexOfConsolidationOrigin: Int = 18
      val _columnIndexOfValidation: Int = 19
      val _collectionRace: MutableMap<String, Race?> = mutableMapOf<String, Race?>()
      val _collectionFarm: MutableMap<String, ConsolidatedFarm?> = mutableMapOf<String, ConsolidatedFarm?>()
      val _collectionAnimalScores: MutableMap<String, MutableList<ConsolidatedAnimalScore>> = mutableMapOf<String, MutableList<ConsolidatedAnimalScore>>()
      val _collectionMotherAnimal: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf<String, ConsolidatedAnimal?>()
      val _collectionFatherAnimal: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf<String, ConsolidatedAnimal?>()
      // The first pass only gathers related keys. Each key is entered with a null or empty
      // placeholder that the fetch calls after the loop replace with loaded rows.
      while (_stmt.step()) {
        val _key1: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _key1 = null
        } else {
          _key1 = _stmt.getText(_columnIndexOfRaceId)
        }
        if (_key1 != null) {
          _collectionRace[_key1] = null
        }
        val _key2: String?
        if (_stmt.isNull(_columnIndexOfFarmId)) {
          _key2 = null
        } else {
          _key2 = _stmt.getText(_columnIndexOfFarmId)
        }
        if (_key2 != null) {
          _collectionFarm[_key2] = null
        }
        val _key_3: String
        _key_3 = _stmt.getText(_columnIndexOfId)
        // Every loaded animal gets a score list, even if empty, so getValue further down always
        // finds an entry and an animal with no scores ends up with an empty list.
        if (!_collectionAnimalScores.containsKey(_key_3)) {
          _collectionAnimalScores[_key_3] = mutableListOf<ConsolidatedAnimalScore>()
        }
        val _key3: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _key3 = null
        } else {
          _key3 = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_key3 != null) {
          _collectionMotherAnimal[_key3] = null
        }
        val _key4: String?
        if (_stmt.isNull(_columnIndexOfFatherId)) {
          _key4 = null
        } else {
          _key4 = _stmt.getText(_columnIndexOfFatherId)
        }
        if (_key4 != null) {
          _collectionFatherAnimal[_key4] = null
        }
      }
      // Rewinds the statement so the second pass reads the same rows again. By then the race,
      // farm, score and parent maps have been filled by the calls below, and each detail is built
      // from them.
      _stmt.reset()
      __fetchRelationshipFilteredRaceAsNetZalvitroModelsRace(_connection, _collectionRace)
      __fetchRelationshipFilteredFarmAsNetZalvitroModelsConsolidatedConsolidatedFarm(_connection, _collectionFarm)
      __fetchRelationshipFilteredAnimalScoreAsNetZalvitroModelsConsolidatedConsolidatedAnimalScore(_connection, _collectionAnimalScores)
      // Mother and father use the same loader but separate maps, so a parent id that appears in
      // both roles is looked up independently for each.
      __fetchRelationshipFilteredConsolidatedAnimal(_connection, _collectionMotherAnimal)
      __fetchRelationshipFilteredConsolidatedAnimal(_connection, _collectionFatherAnimal)
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only keys the caller asked for are filled. Any other row is skipped.
        if (_map.containsKey(_tmpKey)) {
          val _tmpRelation: ConsolidatedAnimalDetail
          val _tmpConsolidatedAnimal: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The stored 64-bit integer is narrowed to Int, so values outside the Int range do not
          // survive intact.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          val _tmpBirthDate: LocalDate?
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt()
          val _tmpConsolidatedAnimalValidator: ConsolidatedAnimalValidator
          _tmpConsolidatedAnimalValidator = ModelConverters.toConsolidatedAnimalValidator(_tmp_1)
          val _tmpFarmId: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(_columnIndexOfFarmId)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(_columnIndexOfRacePoints)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(_columnIndexOfRacePoints).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(_columnIndexOfCalvingIntervalDays)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(_columnIndexOfCalvingIntervalDays).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(_columnIndexOfCalvingEase)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(_columnIndexOfCalvingEase).toInt()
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
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          val _tmpDnaTested: Boolean?
          _tmpDnaTested = _tmp_2?.let { it != 0 }
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
          val _tmpGender: Gender
          _tmpGender = ModelConverters.toGender(_tmp_3)
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          val _tmpSpecies: Species
          _tmpSpecies = ModelConverters.toSpecies(_tmp_4)
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfConsolidationOrigin).toInt()
          val _tmpConsolidationOrigin: ConsolidationOrigin
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(_tmp_5)
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfValidation).toInt()
          val _tmpValidation: ConsolidatedAnimalValidation
          _tmpValidation = ModelConverters.toConsolidatedAnimalValidation(_tmp_6)
          // The arguments are positional and must stay in the order of the ConsolidatedAnimal
          // constructor. Swapping two same-typed values, such as motherId and fatherId, would
          // still compile.
          _tmpConsolidatedAnimal = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          val _tmpRaceRelation: Race?
          val _tmpRaceKey: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceKey = null
          } else {
            _tmpRaceKey = _stmt.getText(_columnIndexOfRaceId)
          }
          if (_tmpRaceKey != null) {
            // Stays null when the race loader returned no row for this id, as well as when the
            // animal has no raceId.
            _tmpRaceRelation = _collectionRace[_tmpRaceKey]
          } else {
            _tmpRaceRelation = null
          }
          val _tmpFarmRelation: ConsolidatedFarm?
          val _tmpFarmKey: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpFarmKey = null
          } else {
            _tmpFarmKey = _stmt.getText(_columnIndexOfFarmId)
          }
          if (_tmpFarmKey != null) {
            _tmpFarmRelation = _collectionFarm[_tmpFarmKey]
          } else {
            _tmpFarmRelation = null
          }
          val _tmpAnimalScores: MutableList<ConsolidatedAnimalScore>
          val _tmpKey_1: String
          _tmpKey_1 = _stmt.getText(_columnIndexOfId)
          _tmpAnimalScores = _collectionAnimalScores.getValue(_tmpKey_1)
          val _tmpMotherAnimal: ConsolidatedAnimal?
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_2 != null) {
            _tmpMotherAnimal = _collectionMotherAnimal[_tmpKey_2]
          } else {
            _tmpMotherAnimal = null
          }
          val _tmpFatherAnimal: ConsolidatedAnimal?
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpKey_3 != null) {
            _tmpFatherAnimal = _collectionFatherAnimal[_tmpKey_3]
          } else {
            _tmpFatherAnimal = null
          }
          _tmpRelation = ConsolidatedAnimalDetail(_tmpConsolidatedAnimal,_tmpRaceRelation,_tmpFarmRelation,_tmpAnimalScores,_tmpMotherAnimal,_tmpFatherAnimal)
          // The result is written back into the caller's map under the same key, and the caller
          // reads it from there.
          _map[_tmpKey] = _tmpRelation
        }
      }
    } finally {
      // Runs on every exit, including the early return when the id column is missing, so the
      // statement is always closed.
      _stmt.close()
    }
  }

  /**
   * Delegates to the default body declared in VacaDao.
   */
  public override fun getAnimalListByText(
    text: String?,
    raceId: String?,
    herdId: String?,
    tagId: String?,
  ): Flow<List<AnimalListData>> = super<VacaDao>.getAnimalListByText(text, raceId, herdId, tagId)

  public override fun getAnimalListByFilter(
    filter: AnimalListFilter,
    groupId: Species?,
    active: Boolean?,
  ): Flow<List<AnimalListData>> = super<VacaDao>.getAnimalListByFilter(filter, groupId, active)

  public override fun getAnimalListByType(
    vacaState: VacaState,
    groupId: String,
    filter: AnimalListFilter,
  ): Flow<List<AnimalListDataWithSelection>> = super<VacaDao>.getAnimalListByType(vacaState,
      groupId, filter)

  public override fun getAnimalListByTypeOnly(vacaState: VacaState, filter: AnimalListFilter):
      Flow<List<AnimalListDataWithSelection>> = super<VacaDao>.getAnimalListByTypeOnly(vacaState,
      filter)

  public companion object {
    // Write operations run on a database connection.
    private fun insertVaca(dao: VacaDaoImpl, vaca: Vaca, connection: SQLiteConnection) {
      dao.__insertAdapterOfVaca.insert(connection, vaca)
    }

    private fun insertVacas(dao: VacaDaoImpl, list: List<Vaca>, connection: SQLiteConnection) {
      // The whole list goes through the same insert adapter on the given connection.
      dao.__insertAdapterOfVaca.insert(connection, list)
    }

    private fun deleteVaca(dao: VacaDaoImpl, vaca: Vaca, connection: SQLiteConnection) {
      dao.__deleteAdapterOfVaca.handle(connection, vaca)
    }

    private fun updateVaca(dao: VacaDaoImpl, vaca: Vaca, connection: SQLiteConnection) {
      dao.__updateAdapterOfVaca_1.handle(connection, vaca)
    }

    private fun updateVacas(dao: VacaDaoImpl, list: List<Vaca>, connection: SQLiteConnection) {
      // Each element of the list is handled by the same update adapter as the single-item update.
      dao.__updateAdapterOfVaca_1.handleMultiple(connection, list)
    }
  }
}

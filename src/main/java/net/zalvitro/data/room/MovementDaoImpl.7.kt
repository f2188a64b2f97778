package net.zalvitro.data.room

import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.models.Race
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Validation
import net.zalvitro.models.enums.Validator

public class MovementDaoImpl : MovementDao {

  // Fills the given map with the races whose ids are its keys; large key sets are fetched in chunks.
  private fun fetchRaces(connection: SQLiteConnection, map: MutableMap<String, Race?>): Unit {
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    // SQLite allows at most 999 bound parameters in one statement by default. Larger key sets are
    // split into chunks, and each chunk is fetched through this same method.
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _tmpMap_1 ->
        fetchRaces(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    // SQLite parameter indexes start at 1, not 0.
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      // Without an id column nothing can be matched. Every key keeps its null value.
      if (_columnIndexOfId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Rows are stored only under keys the caller asked for. A key with no matching row stays
        // null.
        if (map.containsKey(_tmpKey)) {
          val _tmpValue: Race?
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          // The column is read as a 64-bit value and truncated to Int.
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(2)
          val _tmpDibCode: String?
          if (_stmt.isNull(3)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(3)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(4)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(4)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(5)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(5)
          }
          val _tmpSpecies: Species?
          if (_stmt.isNull(6)) {
            _tmpSpecies = null
          } else {
            _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(6).toInt())
          }
          _tmpValue = Race(_tmpId, _tmpDirtyStatus, _tmpName, _tmpDibCode, _tmpCodeFr, _tmpTextFr,
              _tmpSpecies)
          map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      // The statement is closed on every exit, including the early return and any exception thrown
      // while reading rows.
      _stmt.close()
    }
  }

  // Fills the given map with the consolidated farms whose ids are its keys.
  private fun fetchConsolidatedFarms(connection: SQLiteConnection, map: MutableMap<String, ConsolidatedFarm?>): Unit {
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      // Farms are chunked the same way as races. Keys are bound as text in both cases.
      recursiveFetchMap(map, false) { _tmpMap_1 ->
        fetchConsolidatedFarms(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`farmerAssociationId`,`code`,`name`,`shortCode` FROM `ConsolidatedFarm` WHERE `id` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      // A missing id column leaves every farm key at null.
      if (_columnIndexOfId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Rows are stored only under keys the caller asked for, and an unmatched key stays null.
        if (map.containsKey(_tmpKey)) {
          val _tmpValue: ConsolidatedFarm?
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(2)
          val _tmpCode: String?
          if (_stmt.isNull(3)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(3)
          }
          val _tmpName: String?
          if (_stmt.isNull(4)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(4)
          }
          val _tmpShortCode: String?
          if (_stmt.isNull(5)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(5)
          }
          _tmpValue = ConsolidatedFarm(_tmpId, _tmpDirtyStatus, _tmpFarmerAssociationId, _tmpCode,
              _tmpName, _tmpShortCode)
          map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      // The statement is closed on every exit from the try block.
      _stmt.close()
    }
  }

  // Appends to each list the scores of the animal whose id is the list's key.
  private fun fetchAnimalScores(connection: SQLiteConnection,
      map: MutableMap<String, MutableList<ConsolidatedAnimalScore>>): Unit {
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      // Passes true because each value here is a list that rows are added to in place, not a
      // single slot that a row replaces.
      recursiveFetchMap(map, true) { _tmpMap_1 ->
        fetchAnimalScores(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    // This query matches on animalId, not id, so one key can match many rows. Each of those rows
    // adds one score.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`animalId`,`date`,`score` FROM `ConsolidatedAnimalScore` WHERE `animalId` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex = getColumnIndex(_stmt, "animalId")
      // If the animalId column is missing, every list keeps its existing contents.
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<ConsolidatedAnimalScore>? = map[_tmpKey]
        // Rows whose animalId has no list in the map are skipped.
        if (_tmpRelation != null) {
          val _item_1: ConsolidatedAnimalScore
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(2)
          val _tmpDate: String?
          if (_stmt.isNull(3)) {
            _tmpDate = null
          } else {
            _tmpDate = _stmt.getText(3)
          }
          val _tmpDate_1: Instant
          val _tmpParsedDate: Instant? = TimeConverters.parseInstant(_tmpDate)
          // A NULL date, or one that parseInstant rejects, throws here and ends the whole fetch.
          // The statement is still closed by the finally block.
          if (_tmpParsedDate == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate_1 = _tmpParsedDate
          }
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(4).toInt()
          _item_1 = ConsolidatedAnimalScore(_tmpId, _tmpDirtyStatus, _tmpAnimalId, _tmpDate_1,
              _tmpScore)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      // The statement is closed even when a date fails to parse.
      _stmt.close()
    }
  }

  // Fills the given map with the consolidated animals whose ids are its keys.
  private fun fetchConsolidatedAnimals(connection: SQLiteConnection,
      map: MutableMap<String, ConsolidatedAnimal?>): Unit {
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      // Mother and father sets larger than 999 ids are split into chunks here.
      recursiveFetchMap(map, false) { _tmpMap_1 ->
        fetchConsolidatedAnimals(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Keys with no matching animal row stay null.
        if (map.containsKey(_tmpKey)) {
          val _tmpValue: ConsolidatedAnimal?
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(2)
          val _tmpName: String?
          if (_stmt.isNull(3)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(3)
          }
          val _tmpBirthDate: String?
          if (_stmt.isNull(4)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(4)
          }
          val _tmpBirthDate_1: LocalDate?
          _tmpBirthDate_1 = TimeConverters.parseLocalDate(_tmpBirthDate)
          val _tmpRaceId: String?
          if (_stmt.isNull(5)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(5)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(6)
          val _tmpConsolidatedAnimalValidator: Validator?
          _tmpConsolidatedAnimalValidator = ModelConverters.toValidator(_stmt.getLong(7).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(8)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(8)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(9)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(9).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(10)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(10).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(11)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(11).toInt()
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(12)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(12)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(13)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(13)
          }
          val _tmpDnaTested: Boolean?
          val _tmp: Int?
          if (_stmt.isNull(14)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(14).toInt()
          }
          // A stored integer maps to true when it is nonzero, so 2 reads as true and 0 as false. A
          // NULL column stays null.
          _tmpDnaTested = _tmp?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.toGender(_stmt.getLong(15).toInt())
          val _tmpSpecies: Species?
          _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(16).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(17)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(17)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin?
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(_stmt.getLong(18).toInt())
          val _tmpValidation: Validation?
          _tmpValidation = ModelConverters.toValidation(_stmt.getLong(19).toInt())
          _tmpValue = ConsolidatedAnimal(_tmpId, _tmpDirtyStatus, _tmpCode, _tmpName,
              _tmpBirthDate_1, _tmpRaceId, _tmpFarmerAssociationId,
              _tmpConsolidatedAnimalValidator, _tmpFarmId, _tmpRacePoints, _tmpCalvingIntervalDays,
              _tmpCalvingEase, _tmpMotherId, _tmpFatherId, _tmpDnaTested, _tmpGender, _tmpSpecies,
              _tmpCurrentAnimalId, _tmpConsolidationOrigin, _tmpValidation)
          map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      // The statement is closed on every exit from the try block.
      _stmt.close()
    }
  }

  // Fills the given map with animal details. A first pass over the rows collects the keys of
  // the related races, farms, scores, mothers and fathers; after loading those, a second pass
  // builds each detail from them.
  private fun fetchAnimalDetails(connection: SQLiteConnection,
      map: MutableMap<String, ConsolidatedAnimalDetail>): Unit {
    val _tmpMap = map.keys
    if (_tmpMap.isEmpty()) {
      return
    }
    if (map.size > 999) {
      // The detail fetch itself is chunked before any related maps are built, so each chunk
      // collects and loads only its own relations.
      recursiveFetchMap(map, false) { _tmpMap_1 ->
        fetchAnimalDetails(connection, _tmpMap_1)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize = _tmpMap.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = connection.prepare(_sql)
    var _argIndex = 1
    for (_item in _tmpMap) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      // Without an id column no row can be matched, so the map is left exactly as the caller
      // passed it.
      if (_columnIndexOfId == -1) {
        return
      }
      // These maps are created only after the id column is known to exist. The early return above
      // therefore skips every related fetch.
      val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
      val _collectionFarm: MutableMap<String, ConsolidatedFarm?> = mutableMapOf()
      val _collectionAnimalScores: MutableMap<String, MutableList<ConsolidatedAnimalScore>> = mutableMapOf()
      val _collectionMother: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
      val _collectionFather: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
      // First pass. It gathers the related keys from columns 5 (race), 8 (farm), 0 (own id for
      // scores), 12 (mother) and 13 (father).
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(5)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(5)
        }
        if (_tmpKey != null) {
          // Only the key is recorded here, and its value stays null until the races are fetched.
          // Putting the same key again keeps one entry, so three animals that share race "r1" add
          // a single placeholder.
          _collectionRace.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(8)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(8)
        }
        if (_tmpKey_1 != null) {
          _collectionFarm.put(_tmpKey_1, null)
        }
        val _tmpKey_2: String
        _tmpKey_2 = _stmt.getText(0)
        // Each animal id gets exactly one list, even if a row for that id is seen again. This
        // keeps an animal with no score rows at an empty list rather than no entry.
        if (!_collectionAnimalScores.containsKey(_tmpKey_2)) {
          _collectionAnimalScores.put(_tmpKey_2, mutableListOf())
        }
        val _tmpKey_3: String?
        if (_stmt.isNull(12)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getText(12)
        }
        if (_tmpKey_3 != null) {
          _collectionMother.put(_tmpKey_3, null)
        }
        val _tmpKey_4: String?
        if (_stmt.isNull(13)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getText(13)
        }
        if (_tmpKey_4 != null) {
          _collectionFather.put(_tmpKey_4, null)
        }
      }
      // Rewinds the statement so the second pass reads the same rows again. The bound ids stay in
      // place, so nothing is bound a second time.
      _stmt.reset()
      // Every related map must be filled before the second pass, because that pass only looks
      // values up in them and runs no queries of its own.
      fetchRaces(connection, _collectionRace)
      fetchConsolidatedFarms(connection, _collectionFarm)
      fetchAnimalScores(connection, _collectionAnimalScores)
      // Mothers and fathers are loaded as plain animals. Their own races, farms, scores and
      // parents are not fetched. The two maps are filled separately, so an id that appears in both
      // is queried twice.
      fetchConsolidatedAnimals(connection, _collectionMother)
      fetchConsolidatedAnimals(connection, _collectionFather)
      // Second pass. It builds each detail from the row and the maps that are now filled.
      while (_stmt.step()) {
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_columnIndexOfId)
        // Rows whose id the caller did not ask for are skipped. Entries for ids with no row stay
        // unchanged.
        if (map.containsKey(_tmpKey_5)) {
          val _tmpValue: ConsolidatedAnimalDetail
          val _tmpAnimal: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(0)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(1).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(2)
          val _tmpName: String?
          if (_stmt.isNull(3)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(3)
          }
          val _tmpBirthDate: String?
          if (_stmt.isNull(4)) {
            _tmpBirthDate = null
          } else {
            _tmpBirthDate = _stmt.getText(4)
          }
          val _tmpBirthDate_1: LocalDate?
          _tmpBirthDate_1 = TimeConverters.parseLocalDate(_tmpBirthDate)
          val _tmpRaceId: String?
          if (_stmt.isNull(5)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(5)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(6)
          val _tmpConsolidatedAnimalValidator: Validator?
          _tmpConsolidatedAnimalValidator = ModelConverters.toValidator(_stmt.getLong(7).toInt())
          val _tmpFarmId: String?
          if (_stmt.isNull(8)) {
            _tmpFarmId = null
          } else {
            _tmpFarmId = _stmt.getText(8)
          }
          val _tmpRacePoints: Int?
          if (_stmt.isNull(9)) {
            _tmpRacePoints = null
          } else {
            _tmpRacePoints = _stmt.getLong(9).toInt()
          }
          val _tmpCalvingIntervalDays: Int?
          if (_stmt.isNull(10)) {
            _tmpCalvingIntervalDays = null
          } else {
            _tmpCalvingIntervalDays = _stmt.getLong(10).toInt()
          }
          val _tmpCalvingEase: Int?
          if (_stmt.isNull(11)) {
            _tmpCalvingEase = null
          } else {
            _tmpCalvingEase = _stmt.getLong(11).toInt()
          }
          val _tmpMotherId: String?
          if (_stmt.isNull(12)) {
            _tmpMotherId = null
          } else {
            _tmpMotherId = _stmt.getText(12)
          }
          val _tmpFatherId: String?
          if (_stmt.isNull(13)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(13)
          }
          val _tmpDnaTested: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(14)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(14).toInt()
          }
          _tmpDnaTested = _tmp_1?.let { it != 0 }
          val _tmpGender: Gender
          _tmpGender = ModelConverters.toGender(_stmt.getLong(15).toInt())
          val _tmpSpecies: Species?
          _tmpSpecies = ModelConverters.toSpecies(_stmt.getLong(16).toInt())
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(17)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(17)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin?
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(_stmt.getLong(18).toInt())
          val _tmpValidation: Validation?
          _tmpValidation = ModelConverters.toValidation(_stmt.getLong(19).toInt())
          _tmpAnimal = ConsolidatedAnimal(_tmpId, _tmpDirtyStatus, _tmpCode, _tmpName,
              _tmpBirthDate_1, _tmpRaceId, _tmpFarmerAssociationId,
              _tmpConsolidatedAnimalValidator, _tmpFarmId, _tmpRacePoints, _tmpCalvingIntervalDays,
              _tmpCalvingEase, _tmpMotherId, _tmpFatherId, _tmpDnaTested, _tmpGender, _tmpSpecies,
              _tmpCurrentAnimalId, _tmpConsolidationOrigin, _tmpValidation)
          // Race, farm, mother and father keys are read again from the same columns used to build
          // the animal above. A relation is therefore looked up only when its id column is not
          // NULL.
          val _tmpRaceId_1: String?
          if (_stmt.isNull(5)) {
            _tmpRaceId_1 = null
          } else {
            _tmpRaceId_1 = _stmt.getText(5)
          }
          val _tmpRaceRelation: Race?
          if (_tmpRaceId_1 == null) {
            _tmpRaceRelation = null
          } else {
            // This is null when the race id has no matching Race row, because fetchRaces leaves
            // such keys at null.
            _tmpRaceRelation = _collectionRace.get(_tmpRaceId_1)
          }
          val _tmpFarmId_1: String?
          if (_stmt.isNull(8)) {
            _tmpFarmId_1 = null
          } else {
            _tmpFarmId_1 = _stmt.getText(8)
          }
          val _tmpFarmRelation: ConsolidatedFarm?
          if (_tmpFarmId_1 == null) {
            _tmpFarmRelation = null
          } else {
            _tmpFarmRelation = _collectionFarm.get(_tmpFarmId_1)
          }
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(0)
          val _tmpAnimalScoresCollection: MutableList<ConsolidatedAnimalScore>
          // getValue cannot fail here, because the first pass added a list for every id read from
          // these same rows.
          _tmpAnimalScoresCollection = _collectionAnimalScores.getValue(_tmpId_1)
          val _tmpMotherId_1: String?
          if (_stmt.isNull(12)) {
            _tmpMotherId_1 = null
          } else {
            _tmpMotherId_1 = _stmt.getText(12)
          }
          val _tmpMotherRelation: ConsolidatedAnimal?
          if (_tmpMotherId_1 == null) {
            _tmpMotherRelation = null
          } else {
            // This is null when the mother id has no ConsolidatedAnimal row.
            _tmpMotherRelation = _collectionMother.get(_tmpMotherId_1)
          }
          val _tmpFatherId_1: String?
          if (_stmt.isNull(13)) {
            _tmpFatherId_1 = null
          } else {
            _tmpFatherId_1 = _stmt.getText(13)
          }
          val _tmpFatherRelation: ConsolidatedAnimal?
          if (_tmpFatherId_1 == null) {
            _tmpFatherRelation = null
          } else {
            _tmpFatherRelation = _collectionFather.get(_tmpFatherId_1)
          }
          _tmpValue = ConsolidatedAnimalDetail(_tmpAnimal, _tmpRaceRelation, _tmpFarmRelation,
              _tmpAnimalScoresCollection, _tmpMotherRelation, _tmpFatherRelation)
          // The stored value replaces whatever the caller put under this id.
          map[_tmpKey_5] = _tmpValue
        }
      }
    } finally {
      _stmt.close()
    }
  }
}

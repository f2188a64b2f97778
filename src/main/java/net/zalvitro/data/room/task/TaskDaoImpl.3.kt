package net.zalvitro.data.room.task

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.VacaWithMother
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * Suppresses unchecked-cast and redundant-nullable warnings for the whole class.
 */
@Suppress("UNCHECKED_CAST", "REDUNDANT_NULLABLE")
@OptIn(ExperimentalTime::class)
class TaskDaoImpl(
  private val database: RoomDatabase
) : TaskDao {

  // Recursively loads VacaWithMother relations in chunks to stay within SQLite parameter limits.
  private fun loadVacas2(_connection: SQLiteConnection, map: MutableMap<String, VacaWithMother>):
      Unit {
    // An empty key set needs no query.
    if (map.isEmpty()) {
      return
    }
    // SQLite caps bound parameters at 999 by default. Larger maps are split by recursiveFetchMap,
    // and each chunk of at most 999 keys is loaded by a nested call to this method.
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _map ->
        loadVacas2(_connection, _map)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("`id`")
    _stringBuilder.append(",")
    _stringBuilder.append("`dirtyStatus`")
    _stringBuilder.append(",")
    _stringBuilder.append("`poultryNumber`")
    _stringBuilder.append(",")
    _stringBuilder.append("`code`")
    _stringBuilder.append(",")
    _stringBuilder.append("`birthDate`")
    _stringBuilder.append(",")
    _stringBuilder.append("`gender`")
    _stringBuilder.append(",")
    _stringBuilder.append("`raceId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`bornPlace`")
    _stringBuilder.append(",")
    _stringBuilder.append("`exploitationId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`motherId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`fatherId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`state`")
    _stringBuilder.append(",")
    _stringBuilder.append("`description`")
    _stringBuilder.append(",")
    _stringBuilder.append("`fucked`")
    _stringBuilder.append(",")
    _stringBuilder.append("`pregnant`")
    _stringBuilder.append(",")
    _stringBuilder.append("`sick`")
    _stringBuilder.append(",")
    _stringBuilder.append("`missingEarTag`")
    _stringBuilder.append(",")
    _stringBuilder.append("`nfcTagId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`herdId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`officialBirthDate`")
    _stringBuilder.append(",")
    _stringBuilder.append("`colorTag`")
    _stringBuilder.append(",")
    _stringBuilder.append("`stage`")
    _stringBuilder.append(",")
    _stringBuilder.append("`species`")
    _stringBuilder.append(",")
    _stringBuilder.append("`coatColor`")
    _stringBuilder.append(",")
    _stringBuilder.append("`transponderCode`")
    _stringBuilder.append(",")
    _stringBuilder.append("`consolidatedAnimalId`")
    _stringBuilder.append(" FROM `Vaca` WHERE `id` IN (")
    // There is one placeholder per key, bound 1-based in map.keys order. For example, 3 keys give
    // "?,?,?", bound at indices 1, 2 and 3.
    val _inputSize = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      // Without an id column no row can be matched to a key, so the method returns and leaves the
      // map as it was.
      if (_columnIndexOfId == -1) {
        return
      }
      // These fixed indices must match the SELECT column order above. Adding, removing or
      // reordering a column means updating both lists together, or fields silently read the wrong
      // column.
      val _cursorIndexOfId = 0
      val _cursorIndexOfDirtyStatus = 1
      val _cursorIndexOfPoultryNumber = 2
      val _cursorIndexOfCode = 3
      val _cursorIndexOfBirthDate = 4
      val _cursorIndexOfGender = 5
      val _cursorIndexOfRaceId = 6
      val _cursorIndexOfBornPlace = 7
      val _cursorIndexOfExploitationId = 8
      val _cursorIndexOfMotherId = 9
      val _cursorIndexOfFatherId = 10
      val _cursorIndexOfState = 11
      val _cursorIndexOfDescription = 12
      val _cursorIndexOfFucked = 13
      val _cursorIndexOfPregnant = 14
      val _cursorIndexOfSick = 15
      val _cursorIndexOfMissingEarTag = 16
      val _cursorIndexOfNfcTagId = 17
      val _cursorIndexOfHerdId = 18
      val _cursorIndexOfOfficialBirthDate = 19
      val _cursorIndexOfColorTag = 20
      val _cursorIndexOfStage = 21
      val _cursorIndexOfSpecies = 22
      val _cursorIndexOfCoatColor = 23
      val _cursorIndexOfTransponderCode = 24
      val _cursorIndexOfConsolidatedAnimalId = 25
      // The rows are walked twice. The first pass only gathers the mother and race keys, each
      // mapped to null, so each relation is loaded with one batched query instead of one query per
      // row.
      val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf()
      val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_cursorIndexOfMotherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfMotherId)
        }
        if (_tmpKey != null) {
          _collectionMother.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(_cursorIndexOfRaceId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_cursorIndexOfRaceId)
        }
        if (_tmpKey_1 != null) {
          _collectionRace.put(_tmpKey_1, null)
        }
      }
      // reset() rewinds the same query for a second pass. SQLite keeps the bound ids across a
      // reset, so the second pass reads the same rows without binding again.
      _stmt.reset()
      // Mothers load as plain Vaca, not VacaWithMother, so a mother's own mother and race are
      // never fetched here. A mother key with no entry filled stays null in the map.
      loadVacas(_connection, _collectionMother)
      loadRaces(_connection, _collectionRace)
      while (_stmt.step()) {
        val _tmpKey_2: String
        // This reads the same id column as _cursorIndexOfId. It serves as the lookup key into map.
        _tmpKey_2 = _stmt.getText(_columnIndexOfId)
        // Only rows whose id is a requested key are stored. The IN clause already limits the
        // result to those ids.
        if (map.containsKey(_tmpKey_2)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          // dirtyStatus is a non-null Int. A NULL would read as 0, and toInt() keeps only the low
          // 32 bits of the stored integer.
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
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp_1)
          val _tmpGender: Gender?
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfGender)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfGender).toInt()
          }
          if (_tmp_2 == null) {
            _tmpGender = null
          } else {
            _tmpGender = ModelConverters.toGender(_tmp_2)
          }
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
          if (_tmp_3 == null) {
            _tmpState = null
          } else {
            _tmpState = ModelConverters.toVacaState(_tmp_3)
          }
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
          // An integer flag maps as NULL → null, 0 → false and any other value → true. For
          // example, 2 gives true.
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
          if (_tmp_9 == null) {
            _tmpStage = null
          } else {
            _tmpStage = ModelConverters.toStage(_tmp_9)
          }
          val _tmpSpecies: Species
          val _tmp_10: Int
          // species is read with no null check. SQLite returns 0 for a NULL column, so such a row
          // would pass 0 to toSpecies.
          _tmp_10 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_10)
          val _tmpCoatColor: CoatColor?
          val _tmp_11: Int?
          if (_stmt.isNull(_cursorIndexOfCoatColor)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
          }
          if (_tmp_11 == null) {
            _tmpCoatColor = null
          } else {
            _tmpCoatColor = ModelConverters.toCoatColor(_tmp_11)
          }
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
          val _tmpVaca: Vaca
          _tmpVaca =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // The mother key is re-read from the row rather than reusing _tmpMotherId. A null
          // motherId gives a null mother.
          val _tmpMotherRelation: Vaca?
          val _tmpKey_3: String?
          if (_stmt.isNull(_cursorIndexOfMotherId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_cursorIndexOfMotherId)
          }
          if (_tmpKey_3 != null) {
            _tmpMotherRelation = _collectionMother.get(_tmpKey_3)
          } else {
            _tmpMotherRelation = null
          }
          val _tmpRaceRelation: Race?
          val _tmpKey_4: String?
          if (_stmt.isNull(_cursorIndexOfRaceId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_cursorIndexOfRaceId)
          }
          // A raceId with no matching Race keeps its null placeholder, so the race relation is
          // null.
          if (_tmpKey_4 != null) {
            _tmpRaceRelation = _collectionRace.get(_tmpKey_4)
          } else {
            _tmpRaceRelation = null
          }
          // Replaces the entry for this id in the caller's map with the built relation.
          map.put(_tmpKey_2, VacaWithMother(_tmpVaca,_tmpMotherRelation,_tmpRaceRelation))
        }
      }
    } finally {
      // Closes the statement on every exit path, including the early return and any thrown error.
      _stmt.close()
    }
  }

  // Recursively loads EventGroup relations in chunks to stay within SQLite parameter limits.
  private fun loadEventGroups(_connection: SQLiteConnection, map: MutableMap<String, EventGroup>):
      Unit {
    // Nothing to fetch for an empty key set.
    if (map.isEmpty()) {
      return
    }
    // Same 999-parameter cap as for Vaca. Each chunk re-enters this method with at most 999 keys.
    if (map.size > 999) {
      recursiveFetchMap(map, false) { _map ->
        loadEventGroups(_connection, _map)
      }
      return
    }
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT ")
    _stringBuilder.append("`id`")
    _stringBuilder.append(",")
    _stringBuilder.append("`dirtyStatus`")
    _stringBuilder.append(",")
    _stringBuilder.append("`eventType`")
    _stringBuilder.append(",")
    _stringBuilder.append("`date`")
    _stringBuilder.append(",")
    _stringBuilder.append("`comments`")
    _stringBuilder.append(",")
    _stringBuilder.append("`exploitationId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`purchaseId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`saleId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`vetTreatmentId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`internalSaleId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`birthId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`inseminationId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`deathId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`movementId`")
    _stringBuilder.append(",")
    _stringBuilder.append("`herdChangeId`")
    _stringBuilder.append(" FROM `EventGroup` WHERE `id` IN (")
    val _inputSize = map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    var _argIndex = 1
    for (_item in map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId = getColumnIndex(_stmt, "id")
      // With no id column the map is left unfilled.
      if (_columnIndexOfId == -1) {
        return
      }
      // Fixed indices follow the SELECT order above and must be kept in step with it.
      val _cursorIndexOfId = 0
      val _cursorIndexOfDirtyStatus = 1
      val _cursorIndexOfEventType = 2
      val _cursorIndexOfDate = 3
      val _cursorIndexOfComments = 4
      val _cursorIndexOfExploitationId = 5
      val _cursorIndexOfPurchaseId = 6
      val _cursorIndexOfSaleId = 7
      val _cursorIndexOfVetTreatmentId = 8
      val _cursorIndexOfInternalSaleId = 9
      val _cursorIndexOfBirthId = 10
      val _cursorIndexOfInseminationId = 11
      val _cursorIndexOfDeathId = 12
      val _cursorIndexOfMovementId = 13
      val _cursorIndexOfHerdChangeId = 14
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (map.containsKey(_tmpKey)) {
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpEventType: EventType
          val _tmp: Int
          // eventType is required and read with no null check, so a NULL column would read as 0.
          _tmp = _stmt.getLong(_cursorIndexOfEventType).toInt()
          _tmpEventType = ModelConverters.toEventType(_tmp)
          val _tmpDate: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfDate)
          }
          // date is the only parsed field that must be non-null. A null from parseInstant throws
          // IllegalStateException and aborts the whole load, but the finally block still closes
          // the statement.
          val _tmp_2: Instant? = TimeConverters.parseInstant(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          val _tmpComments: String?
          if (_stmt.isNull(_cursorIndexOfComments)) {
            _tmpComments = null
          } else {
            _tmpComments = _stmt.getText(_cursorIndexOfComments)
          }
          val _tmpExploitationId: String?
          if (_stmt.isNull(_cursorIndexOfExploitationId)) {
            _tmpExploitationId = null
          } else {
            _tmpExploitationId = _stmt.getText(_cursorIndexOfExploitationId)
          }
          val _tmpPurchaseId: String?
          if (_stmt.isNull(_cursorIndexOfPurchaseId)) {
            _tmpPurchaseId = null
          } else {
            _tmpPurchaseId = _stmt.getText(_cursorIndexOfPurchaseId)
          }
          val _tmpSaleId: String?
          if (_stmt.isNull(_cursorIndexOfSaleId)) {
            _tmpSaleId = null
          } else {
            _tmpSaleId = _stmt.getText(_cursorIndexOfSaleId)
          }
          val _tmpVetTreatmentId: String?
          if (_stmt.isNull(_cursorIndexOfVetTreatmentId)) {
            _tmpVetTreatmentId = null
          } else {
            _tmpVetTreatmentId = _stmt.getText(_cursorIndexOfVetTreatmentId)
          }
          val _tmpInternalSaleId: String?
          if (_stmt.isNull(_cursorIndexOfInternalSaleId)) {
            _tmpInternalSaleId = null
          } else {
            _tmpInternalSaleId = _stmt.getText(_cursorIndexOfInternalSaleId)
          }
          val _tmpBirthId: String?
          if (_stmt.isNull(_cursorIndexOfBirthId)) {
            _tmpBirthId = null
          } else {
            _tmpBirthId = _stmt.getText(_cursorIndexOfBirthId)
          }
          val _tmpInseminationId: String?
          if (_stmt.isNull(_cursorIndexOfInseminationId)) {
            _tmpInseminationId = null
          } else {
            _tmpInseminationId = _stmt.getText(_cursorIndexOfInseminationId)
          }
          val _tmpDeathId: String?
          if (_stmt.isNull(_cursorIndexOfDeathId)) {
            _tmpDeathId = null
          } else {
            _tmpDeathId = _stmt.getText(_cursorIndexOfDeathId)
          }
          val _tmpMovementId: String?
          if (_stmt.isNull(_cursorIndexOfMovementId)) {
            _tmpMovementId = null
          } else {
            _tmpMovementId = _stmt.getText(_cursorIndexOfMovementId)
          }
          val _tmpHerdChangeId: String?
          if (_stmt.isNull(_cursorIndexOfHerdChangeId)) {
            _tmpHerdChangeId = null
          } else {
            _tmpHerdChangeId = _stmt.getText(_cursorIndexOfHerdChangeId)
          }
          val _item_1: EventGroup
          _item_1 =
              EventGroup(_tmpId,_tmpDirtyStatus,_tmpEventType,_tmpDate,_tmpComments,_tmpExploitationId,_tmpPurchaseId,_tmpSaleId,_tmpVetTreatmentId,_tmpInternalSaleId,_tmpBirthId,_tmpInseminationId,_tmpDeathId,_tmpMovementId,_tmpHerdChangeId)
          // Overwrites the caller's entry for this id with the loaded EventGroup.
          map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      // Closes the statement even when the date check throws.
      _stmt.close()
    }
  }

  companion object {
    /**
     * Returns an empty list. ModelConverters and TimeConverters are called directly in this class,
     * not supplied to the database.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

package net.zalvitro.data.room

import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.ApprobationStatus
import net.zalvitro.models.Exploitation
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

// Event DAO implementation. The private helpers below read official documents, exploitations
// and vacas from a database connection and fill them into the maps passed in, splitting large
// key sets into recursive fetches.
    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "REDUNDANT_PROJECTION")
@kotlin.OptIn(
  kotlin.time.ExperimentalTime::class,
)
public class EventDaoImpl(
  protected open val __db: RoomDatabase,
) : EventDao {
  /**
   * Appends to each list in map the OfficialDocument rows whose eventGroupId equals that list's
   * key. An empty map returns at once without querying.
   */
  private fun fillOfficialDocuments(_connection: SQLiteConnection, map: MutableMap<String,
      MutableList<OfficialDocument>>) {
    val _tmpKeySet: Set<String> = map.keys
    if (_tmpKeySet.isEmpty()) return
    // SQLite allows at most 999 bound parameters per statement by default. Larger key sets are
    // handed to recursiveFetchMap, which calls back into this function with smaller maps, so every
    // query binds no more than MAX_BIND_PARAMETERS keys.
    if (map.size > MAX_BIND_PARAMETERS) {
      recursiveFetchMap(map, true) {
        _map ->
        fillOfficialDocuments(_connection, _map)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`eventGroupId`,`exploitationId`,`code`,`movementStatus` FROM `OfficialDocument` WHERE `eventGroupId` IN (")
    val _inputSize: Int = _tmpKeySet.size
    // One placeholder is written per key. For 3 keys the clause ends in "IN (?,?,?)", and the
    // binding loop below must fill exactly that many.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite parameter indexes start at 1, not 0.
    var _argIndex: Int = 1
    // Keys are bound in the key set's iteration order. Any order works, because rows are matched
    // back to the map by key, not by position.
    for (_item: String in _tmpKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfEventGroupId: Int = getColumnIndex(_stmt, "eventGroupId")
      // If the key column is not in the result, the function returns without touching the map, so
      // every list stays as the caller passed it. The finally block still closes the statement.
      if (_columnIndexOfEventGroupId == -1) {
        return
      }
      // These fixed positions follow the column order of the SELECT above: id is 0 and
      // movementStatus is 5. Reordering or adding columns in the SQL means renumbering them here.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfEventGroupId_1: Int = 2
      val _columnIndexOfExploitationId: Int = 3
      val _columnIndexOfCode: Int = 4
      val _columnIndexOfMovementStatus: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String = _stmt.getText(_columnIndexOfEventGroupId)
        // Rows are matched by eventGroupId, so several documents with the same group are all
        // appended to that group's list. Rows whose key is not in the map are skipped.
        val _tmpRelation: MutableList<OfficialDocument>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: OfficialDocument
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // The stored Long is truncated to Int, so a value outside Int range wraps around. For
          // example, 4294967297 becomes 1.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpEventGroupId: String
          _tmpEventGroupId = _stmt.getText(_columnIndexOfEventGroupId_1)
          val _tmpExploitationId: String
          _tmpExploitationId = _stmt.getText(_columnIndexOfExploitationId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpMovementStatus: ApprobationStatus?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfMovementStatus)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfMovementStatus).toInt()
          }
          _tmpMovementStatus = _tmp?.let { ModelConverters.toApprobationStatus(it) }
          _item_1 =
              OfficialDocument(_tmpId,_tmpDirtyStatus,_tmpEventGroupId,_tmpExploitationId,_tmpCode,_tmpMovementStatus)
          // _tmpRelation is the caller's list, so documents are added in place and no new map
          // entry is created.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Replaces each value in map with the Exploitation whose id equals the key. A key with no
   * matching row keeps the value it already had.
   */
  private fun fillExploitations(_connection: SQLiteConnection, map: MutableMap<String, Exploitation?>) {
    val _tmpKeySet: Set<String> = map.keys
    if (_tmpKeySet.isEmpty()) return
    if (map.size > MAX_BIND_PARAMETERS) {
      // false is passed here because each key maps to a single nullable Exploitation. The
      // list-valued helpers pass true.
      recursiveFetchMap(map, false) {
        _map ->
        fillExploitations(_connection, _map)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
    val _inputSize: Int = _tmpKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _tmpKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _columnIndexOfId_1: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfCode: Int = 2
      val _columnIndexOfShortCode: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfOwned: Int = 5
      val _columnIndexOfExternal: Int = 6
      val _columnIndexOfLastImport: Int = 7
      val _columnIndexOfImportFinished: Int = 8
      val _columnIndexOfHorseLastImport: Int = 9
      val _columnIndexOfHorseImportFinished: Int = 10
      val _columnIndexOfSheepLastImport: Int = 11
      val _columnIndexOfSheepImportFinished: Int = 12
      val _columnIndexOfGoatLastImport: Int = 13
      val _columnIndexOfGoatImportFinished: Int = 14
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Only keys already present in the map are assigned, so the map never gains new keys while
        // it is being filled.
        if (map.containsKey(_tmpKey)) {
          val _item_1: Exploitation
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId_1)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpShortCode: String?
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(_columnIndexOfShortCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpOwned: Boolean
          // Booleans are stored as integers, and any nonzero value reads as true. owned and
          // external are read without a NULL check, so a NULL would read as false.
          _tmpOwned = _stmt.getLong(_columnIndexOfOwned).toInt() != 0
          val _tmpExternal: Boolean
          _tmpExternal = _stmt.getLong(_columnIndexOfExternal).toInt() != 0
          val _tmpLastImport: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfLastImport)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfLastImport)
          }
          // parseInstant receives the nullable text directly, unlike the enum converters, which
          // are only called for non-null values.
          _tmpLastImport = TimeConverters.parseInstant(_tmp)
          val _tmpImportFinished: Boolean?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfImportFinished)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
          }
          _tmpImportFinished = _tmp_1?.let { it != 0 }
          val _tmpHorseLastImport: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfHorseLastImport)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfHorseLastImport)
          }
          _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_2)
          val _tmpHorseImportFinished: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfHorseImportFinished)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfHorseImportFinished).toInt()
          }
          _tmpHorseImportFinished = _tmp_3?.let { it != 0 }
          val _tmpSheepLastImport: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSheepLastImport)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSheepLastImport)
          }
          _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_4)
          val _tmpSheepImportFinished: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSheepImportFinished)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSheepImportFinished).toInt()
          }
          _tmpSheepImportFinished = _tmp_5?.let { it != 0 }
          val _tmpGoatLastImport: Instant?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfGoatLastImport)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfGoatLastImport)
          }
          _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_6)
          val _tmpGoatImportFinished: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfGoatImportFinished)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfGoatImportFinished).toInt()
          }
          _tmpGoatImportFinished = _tmp_7?.let { it != 0 }
          _item_1 =
              Exploitation(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpShortCode,_tmpName,_tmpOwned,_tmpExternal,_tmpLastImport,_tmpImportFinished,_tmpHorseLastImport,_tmpHorseImportFinished,_tmpSheepLastImport,_tmpSheepImportFinished,_tmpGoatLastImport,_tmpGoatImportFinished)
          // Assigning to an existing key does not change the key set, so the key set read at the
          // start still describes the map.
          map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each list in map the Vaca rows whose id equals that list's key.
   */
  private fun fillVacas(_connection: SQLiteConnection, map: MutableMap<String, MutableList<Vaca>>) {
    val _tmpKeySet: Set<String> = map.keys
    if (_tmpKeySet.isEmpty()) return
    if (map.size > MAX_BIND_PARAMETERS) {
      recursiveFetchMap(map, true) {
        _map ->
        fillVacas(_connection, _map)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _tmpKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _tmpKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _columnIndexOfId_1: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfPoultryNumber: Int = 2
      val _columnIndexOfCode: Int = 3
      val _columnIndexOfBirthDate: Int = 4
      val _columnIndexOfGender: Int = 5
      val _columnIndexOfRaceId: Int = 6
      val _columnIndexOfBornPlace: Int = 7
      val _columnIndexOfExploitationId: Int = 8
      val _columnIndexOfMotherId: Int = 9
      val _columnIndexOfFatherId: Int = 10
      val _columnIndexOfState: Int = 11
      val _columnIndexOfDescription: Int = 12
      val _columnIndexOfFucked: Int = 13
      val _columnIndexOfPregnant: Int = 14
      val _columnIndexOfSick: Int = 15
      val _columnIndexOfMissingEarTag: Int = 16
      val _columnIndexOfNfcTagId: Int = 17
      val _columnIndexOfHerdId: Int = 18
      val _columnIndexOfOfficialBirthDate: Int = 19
      val _columnIndexOfColorTag: Int = 20
      val _columnIndexOfStage: Int = 21
      val _columnIndexOfSpecies: Int = 22
      val _columnIndexOfCoatColor: Int = 23
      val _columnIndexOfTransponderCode: Int = 24
      val _columnIndexOfConsolidatedAnimalId: Int = 25
      while (_stmt.step()) {
        // Rows are matched by their own id, so each key's list receives the rows with exactly that
        // id.
        val _tmpKey: String = _stmt.getText(_columnIndexOfId)
        val _tmpRelation: MutableList<Vaca>? = map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Vaca
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId_1)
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
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          // Dates are stored as text and parsed by parseLocalDate. A NULL column passes null to
          // the parser.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          _tmpGender = _tmp_1?.let { ModelConverters.toGender(it) }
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
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          _tmpState = _tmp_2?.let { ModelConverters.toVacaState(it) }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfFucked).toInt()
          }
          _tmpFucked = _tmp_3?.let { it != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let { it != 0 }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let { it != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let { it != 0 }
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
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
          // colorTag is kept as a plain nullable Int with no converter, so NULL and 0 remain
          // distinct.
          val _tmpColorTag: Int?
          if (_stmt.isNull(_columnIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_8: Int?
          if (_stmt.isNull(_columnIndexOfStage)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_columnIndexOfStage).toInt()
          }
          _tmpStage = _tmp_8?.let { ModelConverters.toStage(it) }
          val _tmpSpecies: Species
          val _tmp_9: Int
          // species is read without a NULL check, so the column is expected to hold a value. The
          // integer goes straight to toSpecies, and the resulting Species field is non-null.
          _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_10?.let { ModelConverters.toCoatColor(it) }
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
          _item_1 =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * This cap matches SQLite's default limit on host parameters. Raising it above the limit of
     * the SQLite build in use makes prepare fail once a key set exceeds that limit.
     */
    private const val MAX_BIND_PARAMETERS: Int = 999
  }
}

package net.zalvitro.data.room.task

import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
class TaskDaoImpl(
  private val __db: RoomDatabase,
) : TaskDao {
  /**
   * Emits the earliest-due task whose status and type are both in the given lists, or null when
   * none match, and emits again whenever TasksTask changes.
   */
  override fun observeNextTaskWithStatusesAndTypes(taskTypes: List<TaskType>,
      statuses: List<TaskStatus>): Flow<Task?> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM TasksTask WHERE ")
    _stringBuilder.append(" ")
    _stringBuilder.append("status")
    _stringBuilder.append(" IN (")
    val _inputSize: Int = statuses.size
    // One placeholder per status, so three statuses give "status IN (?,?,?)"; the values are bound
    // later in list order.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") ")
    _stringBuilder.append(" AND ")
    _stringBuilder.append(" ")
    _stringBuilder.append("taskType")
    _stringBuilder.append(" IN (")
    val _inputSize_1: Int = taskTypes.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(") ")
    // Ascending order with LIMIT 1 keeps only the row with the lowest dueDate; among equal
    // dueDates the row returned is not fixed.
    _stringBuilder.append(" ORDER BY")
    _stringBuilder.append(" ")
    _stringBuilder.append("dueDate")
    _stringBuilder.append("  LIMIT 1")
    val _sql: String = _stringBuilder.toString()
    // The table list is what triggers re-emission, so any other table the query reads would need
    // to be named here too.
    return createFlow(__db, false, arrayOf("TasksTask")) { connection ->
      findFirstTask(_sql, statuses, _inputSize, taskTypes, connection)
    }
  }

  override suspend fun getTasksByEventGroup(eventGroupId: String): List<Task> {
    val _sql: String = "SELECT * FROM TasksTask WHERE eventGroupId == ?"
    // Read-only access without a transaction; equality on eventGroupId never matches a NULL
    // column.
    return performSuspending(__db, true, false) { _connection ->
      queryTasksByText(_sql, eventGroupId, _connection)
    }
  }

  override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM TasksTask WHERE id IN (")
    val _inputSize: Int = ids.size
    // An empty ids list builds "IN ()", which SQLite accepts and which deletes nothing.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The delete runs on a writable connection inside a transaction.
    performSuspending(__db, false, true) { _connection ->
      executeWithTexts(_sql, ids, _connection)
    }
  }

  /**
   * Fills each key of the map with its Vaca row; keys with no matching row keep their existing
   * value.
   */
  private fun fetchVacaMap(
    _connection: SQLiteConnection,
    _map: MutableMap<String, Vaca?>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    // Larger maps are split into batches so that one statement never binds more than 999
    // parameters, a common SQLite limit.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchVacaMap(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // SQLite bind indices start at 1, and the keys are bound in the map's iteration order.
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // Without an id column no row can be matched to a key, so the map is left unchanged.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions match the column order of the SELECT above, so any change to that
      // list must also change them.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfPoultryNumber: Int = 2
      val _cursorIndexOfCode: Int = 3
      val _cursorIndexOfBirthDate: Int = 4
      val _cursorIndexOfGender: Int = 5
      val _cursorIndexOfRaceId: Int = 6
      val _cursorIndexOfBornPlace: Int = 7
      val _cursorIndexOfExploitationId: Int = 8
      val _cursorIndexOfMotherId: Int = 9
      val _cursorIndexOfFatherId: Int = 10
      val _cursorIndexOfState: Int = 11
      val _cursorIndexOfDescription: Int = 12
      val _cursorIndexOfFucked: Int = 13
      val _cursorIndexOfPregnant: Int = 14
      val _cursorIndexOfSick: Int = 15
      val _cursorIndexOfMissingEarTag: Int = 16
      val _cursorIndexOfNfcTagId: Int = 17
      val _cursorIndexOfHerdId: Int = 18
      val _cursorIndexOfOfficialBirthDate: Int = 19
      val _cursorIndexOfColorTag: Int = 20
      val _cursorIndexOfStage: Int = 21
      val _cursorIndexOfSpecies: Int = 22
      val _cursorIndexOfCoatColor: Int = 23
      val _cursorIndexOfTransponderCode: Int = 24
      val _cursorIndexOfConsolidatedAnimalId: Int = 25
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only keys that were requested are filled, and a duplicate id would overwrite the earlier
        // entry.
        if (_map.containsKey(_tmpKey)) {
          val _tmpValue: Vaca
          _tmpValue = Vaca(
          id = _stmt.getText(_cursorIndexOfId),
          dirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt(),
          poultryNumber = if (_stmt.isNull(_cursorIndexOfPoultryNumber)) null else _stmt.getText(_cursorIndexOfPoultryNumber),
          code = if (_stmt.isNull(_cursorIndexOfCode)) null else _stmt.getText(_cursorIndexOfCode),
          birthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_cursorIndexOfBirthDate)) null else _stmt.getText(_cursorIndexOfBirthDate)),
          gender = if (_stmt.isNull(_cursorIndexOfGender)) null else ModelConverters.genderFromCode(_stmt.getLong(_cursorIndexOfGender).toInt()),
          raceId = if (_stmt.isNull(_cursorIndexOfRaceId)) null else _stmt.getText(_cursorIndexOfRaceId),
          bornPlace = if (_stmt.isNull(_cursorIndexOfBornPlace)) null else _stmt.getText(_cursorIndexOfBornPlace),
          exploitationId = if (_stmt.isNull(_cursorIndexOfExploitationId)) null else _stmt.getText(_cursorIndexOfExploitationId),
          motherId = if (_stmt.isNull(_cursorIndexOfMotherId)) null else _stmt.getText(_cursorIndexOfMotherId),
          fatherId = if (_stmt.isNull(_cursorIndexOfFatherId)) null else _stmt.getText(_cursorIndexOfFatherId),
          state = if (_stmt.isNull(_cursorIndexOfState)) null else ModelConverters.stateFromCode(_stmt.getLong(_cursorIndexOfState).toInt()),
          description = if (_stmt.isNull(_cursorIndexOfDescription)) null else _stmt.getText(_cursorIndexOfDescription),
          fucked = if (_stmt.isNull(_cursorIndexOfFucked)) null else _stmt.getLong(_cursorIndexOfFucked).toInt() != 0,
          pregnant = if (_stmt.isNull(_cursorIndexOfPregnant)) null else _stmt.getLong(_cursorIndexOfPregnant).toInt() != 0,
          sick = if (_stmt.isNull(_cursorIndexOfSick)) null else _stmt.getLong(_cursorIndexOfSick).toInt() != 0,
          missingEarTag = if (_stmt.isNull(_cursorIndexOfMissingEarTag)) null else _stmt.getLong(_cursorIndexOfMissingEarTag).toInt() != 0,
          nfcTagId = if (_stmt.isNull(_cursorIndexOfNfcTagId)) null else _stmt.getText(_cursorIndexOfNfcTagId),
          herdId = if (_stmt.isNull(_cursorIndexOfHerdId)) null else _stmt.getText(_cursorIndexOfHerdId),
          officialBirthDate = TimeConverters.parseLocalDate(if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) null else _stmt.getText(_cursorIndexOfOfficialBirthDate)),
          colorTag = if (_stmt.isNull(_cursorIndexOfColorTag)) null else _stmt.getLong(_cursorIndexOfColorTag).toInt(),
          stage = if (_stmt.isNull(_cursorIndexOfStage)) null else ModelConverters.stageFromCode(_stmt.getLong(_cursorIndexOfStage).toInt()),
          species = ModelConverters.speciesFromCode(_stmt.getLong(_cursorIndexOfSpecies).toInt()),
          coatColor = if (_stmt.isNull(_cursorIndexOfCoatColor)) null else ModelConverters.coatColorFromCode(_stmt.getLong(_cursorIndexOfCoatColor).toInt()),
          transponderCode = if (_stmt.isNull(_cursorIndexOfTransponderCode)) null else _stmt.getText(_cursorIndexOfTransponderCode),
          consolidatedAnimalId = if (_stmt.isNull(_cursorIndexOfConsolidatedAnimalId)) null else _stmt.getText(_cursorIndexOfConsolidatedAnimalId)
          )
          _map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      // Closing in finally releases the statement even when the early return or a row conversion
      // ends the loop.
      _stmt.close()
    }
  }

  private fun fetchRaceMap(
    _connection: SQLiteConnection,
    _map: MutableMap<String, Race?>,
  ) {
    if (_map.isEmpty()) {
      return
    }
    // The same 999-parameter batching as for Vaca.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        fetchRaceMap(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      // These positions follow the SELECT column order, and name is read without a NULL check.
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfDibCode: Int = 3
      val _cursorIndexOfCodeFr: Int = 4
      val _cursorIndexOfTextFr: Int = 5
      val _cursorIndexOfSpecies: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_map.containsKey(_tmpKey)) {
          val _tmpValue: Race
          _tmpValue = Race(
          id = _stmt.getText(_cursorIndexOfId),
          dirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt(),
          name = _stmt.getText(_cursorIndexOfName),
          dibCode = if (_stmt.isNull(_cursorIndexOfDibCode)) null else _stmt.getText(_cursorIndexOfDibCode),
          codeFr = if (_stmt.isNull(_cursorIndexOfCodeFr)) null else _stmt.getText(_cursorIndexOfCodeFr),
          textFr = if (_stmt.isNull(_cursorIndexOfTextFr)) null else _stmt.getText(_cursorIndexOfTextFr),
          species = if (_stmt.isNull(_cursorIndexOfSpecies)) null else ModelConverters.speciesFromCode(_stmt.getLong(_cursorIndexOfSpecies).toInt())
          )
          _map[_tmpKey] = _tmpValue
        }
      }
    } finally {
      _stmt.close()
    }
  }
}

package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.InseminationWithFather
import net.zalvitro.models.Birth
import net.zalvitro.models.Drug
import net.zalvitro.models.Insemination
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Movement
import net.zalvitro.models.Vaca
import net.zalvitro.models.Vet
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

// Loaders that fill related records (vacas, inseminations, births, drugs, vets and medicine providers)
// for a set of keys; key sets larger than 999 are fetched in chunks.
public class MovementDaoImpl(
  __db: RoomDatabase,
) : MovementDao {
  private val __insertAdapterOfMovement: EntityInsertAdapter<Movement> = object :
      EntityInsertAdapter<Movement>() {
    // INSERT OR ABORT makes a row whose id already exists fail this statement and throw, instead
    // of replacing the stored Movement. Placeholders 1 to 8 follow the column list, and bind()
    // must use the same numbers.
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `Movement` (`id`,`dirtyStatus`,`vetId`,`providerId`,`invoiceNumber`,`documentSerialId`,`caseNumber`,`issueDate`) VALUES (?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      // Each nullable field is bound as SQL NULL when absent, so the column stays NULL rather than
      // holding a converted value.
      val _tmpVetId: String? = entity.vetId
      if (_tmpVetId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpVetId)
      }
      val _tmpProviderId: String? = entity.providerId
      if (_tmpProviderId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpProviderId)
      }
      val _tmpInvoiceNumber: String? = entity.invoiceNumber
      if (_tmpInvoiceNumber == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpInvoiceNumber)
      }
      val _tmpDocumentSerialId: String? = entity.documentSerialId
      if (_tmpDocumentSerialId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpDocumentSerialId)
      }
      val _tmpCaseNumber: String? = entity.caseNumber
      if (_tmpCaseNumber == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpCaseNumber)
      }
      // issueDate is stored as the text TimeConverters produces, and a null result stores NULL.
      // The loaders read dates back with TimeConverters.parseLocalDate, so both directions must
      // agree on the format.
      val _tmp: String? = TimeConverters.stringFromLocalDate(entity.issueDate)
      if (_tmp == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp)
      }
    }
  }

  private val __movementUpdateAdapter: EntityDeleteOrUpdateAdapter<Movement> = object :
      EntityDeleteOrUpdateAdapter<Movement>() {
    // Nine placeholders: eight for SET and the ninth for WHERE. Both the new id and the matched id
    // come from entity.id, so this never renames a row, and a Movement whose id is not stored
    // updates nothing.
    protected override fun createQuery(): String = "UPDATE OR ABORT `Movement` SET `id` = ?,`dirtyStatus` = ?,`vetId` = ?,`providerId` = ?,`invoiceNumber` = ?,`documentSerialId` = ?,`caseNumber` = ?,`issueDate` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      val _tmpVetId: String? = entity.vetId
      if (_tmpVetId == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpVetId)
      }
      val _tmpProviderId: String? = entity.providerId
      if (_tmpProviderId == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpProviderId)
      }
      val _tmpInvoiceNumber: String? = entity.invoiceNumber
      if (_tmpInvoiceNumber == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpInvoiceNumber)
      }
      val _tmpDocumentSerialId: String? = entity.documentSerialId
      if (_tmpDocumentSerialId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpDocumentSerialId)
      }
      val _tmpCaseNumber: String? = entity.caseNumber
      if (_tmpCaseNumber == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpCaseNumber)
      }
      val _tmp: String? = TimeConverters.stringFromLocalDate(entity.issueDate)
      if (_tmp == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmp)
      }
      // Placeholder 9 is the WHERE id. It is the same value as placeholder 1.
      statement.bindText(9, entity.id)
    }
  }

  private val __movementDeleteAdapter: EntityDeleteOrUpdateAdapter<Movement> = object :
      EntityDeleteOrUpdateAdapter<Movement>() {
    // Only the id decides which row goes. Every other field of the passed Movement is ignored.
    protected override fun createQuery(): String = "DELETE FROM `Movement` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Sets each key of _map to the Vaca whose id equals it. Keys with no matching row keep their
   * current value, and an empty map runs no query.
   */
  private fun loadVacas2(_connection: SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    if (_map.isEmpty()) {
      return
    }
    // 999 is SQLite's default cap on bound parameters in older versions. Larger maps are split
    // into chunks, and each chunk goes through this same function. false marks that each key holds
    // one value, not a list.
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVacas2(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _map.size
    // Adds one "?" per key, comma separated; for example, 3 keys give "IN (?,?,?)".
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Parameters are 1-based and follow the key iteration order of _map, so their count matches
    // the placeholders exactly.
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no id column, the map is left untouched. The finally block still closes
      // the statement.
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      // These positions are fixed by the SELECT column order above. Reordering that list means
      // renumbering them.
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
        _tmpKey = _stmt.getText(_columnIndexOfId)
        // Rows whose id was not requested are skipped.
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Vaca?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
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
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfBirthDate)
          }
          // A NULL column passes null to parseLocalDate, so birthDate may be null.
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_cursorIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_cursorIndexOfGender).toInt()
          }
          // The enum converter is only called for a non-null integer. NULL yields a null Gender.
          _tmpGender = if (_tmp_1 == null) null else ModelConverters.toGender(_tmp_1)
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
          val _tmp_2: Int?
          if (_stmt.isNull(_cursorIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_cursorIndexOfState).toInt()
          }
          _tmpState = if (_tmp_2 == null) null else ModelConverters.toVacaState(_tmp_2)
          val _tmpDescription: String?
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
          }
          val _tmpFucked: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_cursorIndexOfFucked)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_cursorIndexOfFucked).toInt()
          }
          // Flags are stored as integers, and any non-zero value reads as true; for example, 2
          // gives true. NULL stays null instead of becoming false.
          _tmpFucked = _tmp_3?.let { _tmp_4 -> _tmp_4 != 0 }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_cursorIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_cursorIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let { _tmp_5 -> _tmp_5 != 0 }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_cursorIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_cursorIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let { _tmp_6 -> _tmp_6 != 0 }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_cursorIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_cursorIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let { _tmp_7 -> _tmp_7 != 0 }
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
          val _tmp_7: String?
          if (_stmt.isNull(_cursorIndexOfOfficialBirthDate)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_cursorIndexOfOfficialBirthDate)
          }
          _tmpOfficialBirthDate = TimeConverters.parseLocalDate(_tmp_7)
          val _tmpColorTag: Int?
          if (_stmt.isNull(_cursorIndexOfColorTag)) {
            _tmpColorTag = null
          } else {
            _tmpColorTag = _stmt.getLong(_cursorIndexOfColorTag).toInt()
          }
          val _tmpStage: Stage?
          val _tmp_8: Int?
          if (_stmt.isNull(_cursorIndexOfStage)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getLong(_cursorIndexOfStage).toInt()
          }
          _tmpStage = if (_tmp_8 == null) null else ModelConverters.toStage(_tmp_8)
          // species is read without a NULL check, unlike the other enum columns, because Vaca
          // takes a non-null Species.
          val _tmpSpecies: Species
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_cursorIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_cursorIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_cursorIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = if (_tmp_10 == null) null else ModelConverters.toCoatColor(_tmp_10)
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
          _item_1 =
              Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each key's list the Insemination with that id, paired with its father Vaca. true
   * marks that the values are lists.
   */
  private fun loadInseminations(_connection: SQLiteConnection,
      _map: MutableMap<String, MutableList<InseminationWithFather>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadInseminations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`dateTime`,`inseminationType`,`fatherId` FROM `Insemination` WHERE `id` IN (")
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
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfDateTime: Int = 2
      val _cursorIndexOfInseminationType: Int = 3
      val _cursorIndexOfFatherId: Int = 4
      // Holds the father ids met in the result. Each value stays null until loadVacas2 fills it.
      val _collectionVaca: MutableMap<String, Vaca?> = mutableMapOf<String, Vaca?>()
      // This first pass only gathers fatherId values, so all fathers come from one batched query
      // instead of one query per row.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_cursorIndexOfFatherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_cursorIndexOfFatherId)
        }
        if (_tmpKey != null) {
          _collectionVaca.put(_tmpKey, null)
        }
      }
      // reset rewinds to the first row for the second pass. SQLite keeps the bound ids across a
      // reset, so the same rows come back.
      _stmt.reset()
      // Must run between the two passes: after every father id is collected, before any
      // InseminationWithFather is built.
      loadVacas2(_connection, _collectionVaca)
      while (_stmt.step()) {
        val _tmpKey_1: String
        _tmpKey_1 = _stmt.getText(_columnIndexOfId)
        val _tmpRelation: MutableList<InseminationWithFather>? = _map[_tmpKey_1]
        if (_tmpRelation != null) {
          val _item_1: Insemination
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpDateTime: LocalDate
          val _tmp: String?
          if (_stmt.isNull(_cursorIndexOfDateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_cursorIndexOfDateTime)
          }
          val _tmp_2: LocalDate? = TimeConverters.parseLocalDate(_tmp)
          // dateTime is required. A NULL, or text that parseLocalDate turns into null, throws
          // IllegalStateException and ends the whole load; the finally block still closes the
          // statement.
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDateTime = _tmp_2
          }
          val _tmpInseminationType: InseminationType
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_cursorIndexOfInseminationType).toInt()
          _tmpInseminationType = ModelConverters.toInseminationType(_tmp_1)
          val _tmpFatherId: String?
          if (_stmt.isNull(_cursorIndexOfFatherId)) {
            _tmpFatherId = null
          } else {
            _tmpFatherId = _stmt.getText(_cursorIndexOfFatherId)
          }
          _item_1 =
              Insemination(_tmpId,_tmpDirtyStatus,_tmpDateTime,_tmpInseminationType,_tmpFatherId)
          val _item_2: Vaca?
          val _tmpKey_2: String?
          if (_stmt.isNull(_cursorIndexOfFatherId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_cursorIndexOfFatherId)
          }
          // A null fatherId, or a father with no Vaca row, gives a null father. The insemination
          // is still added.
          if (_tmpKey_2 != null) {
            _item_2 = _collectionVaca[_tmpKey_2]
          } else {
            _item_2 = null
          }
          _tmpRelation.add(InseminationWithFather(_item_1, _item_2))
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Appends to each key's list the Birth with that id. Keys with no row keep their list unchanged,
   * and an empty map runs no query.
   */
  private fun loadBirths(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Birth>>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadBirths(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`difficultyOfBirth`,`date` FROM `Birth` WHERE `id` IN (")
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
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfDifficultyOfBirth: Int = 2
      val _cursorIndexOfDate: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        val _tmpRelation: MutableList<Birth>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Birth
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpDifficultyOfBirth: BirthDifficulty?
          val _tmp: Int?
          if (_stmt.isNull(_cursorIndexOfDifficultyOfBirth)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_cursorIndexOfDifficultyOfBirth).toInt()
          }
          // Difficulty is optional, so NULL stays null without calling the converter.
          _tmpDifficultyOfBirth = if (_tmp == null) null else ModelConverters.toBirthDifficulty(_tmp)
          val _tmpDate: LocalDate
          val _tmp_1: String?
          if (_stmt.isNull(_cursorIndexOfDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_cursorIndexOfDate)
          }
          // date is required, with the same rule as an insemination's dateTime: a null parse
          // result throws and stops the load.
          val _tmp_2: LocalDate? = TimeConverters.parseLocalDate(_tmp_1)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.LocalDate', but it was NULL.")
          } else {
            _tmpDate = _tmp_2
          }
          _item_1 = Birth(_tmpId,_tmpDirtyStatus,_tmpDifficultyOfBirth,_tmpDate)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets each key to the Drug with that id. Keys with no row keep the value they already hold.
   * name is read without a NULL check because Drug takes a non-null name.
   */
  private fun loadDrugs(_connection: SQLiteConnection, _map: MutableMap<String, Drug>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadDrugs(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name` FROM `Drug` WHERE `id` IN (")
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
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Drug?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          _item_1 = Drug(_tmpId,_tmpDirtyStatus,_tmpName)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets each key to the Vet with that id. Keys with no row keep their current value. name is
   * required, while professionalNumber and vetAssociation may be NULL.
   */
  private fun loadVets(_connection: SQLiteConnection, _map: MutableMap<String, Vet>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVets(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`professionalNumber`,`vetAssociation` FROM `Vet` WHERE `id` IN (")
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
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      val _cursorIndexOfProfessionalNumber: Int = 3
      val _cursorIndexOfVetAssociation: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: Vet?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpProfessionalNumber: String?
          if (_stmt.isNull(_cursorIndexOfProfessionalNumber)) {
            _tmpProfessionalNumber = null
          } else {
            _tmpProfessionalNumber = _stmt.getText(_cursorIndexOfProfessionalNumber)
          }
          val _tmpVetAssociation: String?
          if (_stmt.isNull(_cursorIndexOfVetAssociation)) {
            _tmpVetAssociation = null
          } else {
            _tmpVetAssociation = _stmt.getText(_cursorIndexOfVetAssociation)
          }
          _item_1 =
              Vet(_tmpId,_tmpDirtyStatus,_tmpName,_tmpProfessionalNumber,_tmpVetAssociation)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Sets each key to the MedicineProvider with that id. Keys with no row keep their current value.
   */
  private fun loadMedicineProviders(_connection: SQLiteConnection,
      _map: MutableMap<String, MedicineProvider>) {
    if (_map.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadMedicineProviders(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`adress` FROM `MedicineProvider` WHERE `id` IN (")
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
      val _columnIndexOfId: Int = getColumnIndex(_stmt, "id")
      if (_columnIndexOfId == -1) {
        return
      }
      val _cursorIndexOfId: Int = 0
      val _cursorIndexOfDirtyStatus: Int = 1
      val _cursorIndexOfName: Int = 2
      // Position 3 is the SQL column `adress`. It is read by position, so only the SELECT order
      // ties it to the address field.
      val _cursorIndexOfAddress: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_columnIndexOfId)
        if (_map.containsKey(_tmpKey)) {
          val _item_1: MedicineProvider?
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_cursorIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpAddress: String?
          if (_stmt.isNull(_cursorIndexOfAddress)) {
            _tmpAddress = null
          } else {
            _tmpAddress = _stmt.getText(_cursorIndexOfAddress)
          }
          _item_1 = MedicineProvider(_tmpId,_tmpDirtyStatus,_tmpName,_tmpAddress)
          _map.put(_tmpKey, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

}

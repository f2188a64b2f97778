package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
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

/**
 * Room access to the vacas table. Writes go through prebuilt statement adapters, and the list read
 * pairs each vaca with its mother and a per-row list.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
@OptIn(kotlin.time.ExperimentalTime::class)
public class VacaDaoImpl(
  __db: RoomDatabase,
) : VacaDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfVaca: EntityInsertAdapter<Vaca>

  private val __deleteAdapterOfVaca: EntityDeleteOrUpdateAdapter<Vaca>

  private val __updateAdapterOfVaca: EntityDeleteOrUpdateAdapter<Vaca>

  private val __updateAdapterOfVaca_1: EntityDeleteOrUpdateAdapter<Vaca>

  /**
   * The adapters are built once here and reused for every call, so each query string is fixed for
   * the life of the DAO.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfVaca = object : EntityInsertAdapter<Vaca>() {
      // INSERT OR ABORT means a constraint violation makes the statement fail with an error and
      // undoes that statement's changes. An existing row is never replaced by this insert.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `vacas` (`id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1–26 follow the column list in createQuery one for one. Adding or moving a
      // column means changing both in step, and the same applies to both update adapters.
      protected override fun bind(statement: SQLiteStatement, entity: Vaca) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmpPoultryNumber: String? = entity.poultryNumber
        if (_tmpPoultryNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPoultryNumber)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCode)
        }
        // Dates are stored as the text that formatLocalDate produces. The read side parses that
        // text back with parseLocalDate, so the two must agree on one format.
        val _tmpBirthDate: LocalDate? = entity.birthDate
        if (_tmpBirthDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, TimeConverters.formatLocalDate(_tmpBirthDate))
        }
        // Enums are stored as the integer code that ModelConverters gives them, and a null code is
        // stored as NULL. Changing a code alters how existing rows are read back.
        val _tmpGender: Gender? = entity.gender
        val _tmpGender_1: Int? = ModelConverters.toCode(_tmpGender)
        if (_tmpGender_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpGender_1.toLong())
        }
        val _tmpRaceId: String? = entity.raceId
        if (_tmpRaceId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRaceId)
        }
        val _tmpBornPlace: String? = entity.bornPlace
        if (_tmpBornPlace == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBornPlace)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpExploitationId)
        }
        val _tmpMotherId: String? = entity.motherId
        if (_tmpMotherId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpMotherId)
        }
        val _tmpFatherId: String? = entity.fatherId
        if (_tmpFatherId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFatherId)
        }
        val _tmpState: VacaState? = entity.state
        val _tmpState_1: Int? = ModelConverters.toCode(_tmpState)
        if (_tmpState_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpState_1.toLong())
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpDescription)
        }
        // Nullable booleans map to 1, 0 or NULL, so an unknown value stays distinct from false.
        // The same mapping is used for pregnant, sick and missingEarTag, and the read side turns
        // any non-zero value back into true.
        val _tmpFucked: Boolean? = entity.fucked
        val _tmp: Int? = if (_tmpFucked == null) null else if (_tmpFucked) 1 else 0
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp.toLong())
        }
        val _tmpPregnant: Boolean? = entity.pregnant
        val _tmp_1: Int? = if (_tmpPregnant == null) null else if (_tmpPregnant) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_1.toLong())
        }
        val _tmpSick: Boolean? = entity.sick
        val _tmp_2: Int? = if (_tmpSick == null) null else if (_tmpSick) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_2.toLong())
        }
        val _tmpMissingEarTag: Boolean? = entity.missingEarTag
        val _tmp_3: Int? = if (_tmpMissingEarTag == null) null else if (_tmpMissingEarTag) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_3.toLong())
        }
        val _tmpNfcTagId: String? = entity.nfcTagId
        if (_tmpNfcTagId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpNfcTagId)
        }
        val _tmpHerdId: String? = entity.herdId
        if (_tmpHerdId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHerdId)
        }
        val _tmpOfficialBirthDate: LocalDate? = entity.officialBirthDate
        if (_tmpOfficialBirthDate == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, TimeConverters.formatLocalDate(_tmpOfficialBirthDate))
        }
        // colorTag is stored as a plain integer, with no converter.
        if (entity.colorTag == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, entity.colorTag!!.toLong())
        }
        val _tmpStage: Stage? = entity.stage
        val _tmpStage_1: Int? = ModelConverters.toCode(_tmpStage)
        if (_tmpStage_1 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpStage_1.toLong())
        }
        // species has no NULL branch, so every inserted row carries a species code.
        val _tmpSpecies: Species = entity.species
        val _tmpSpecies_1: Int = ModelConverters.toCode(_tmpSpecies)
        statement.bindLong(23, _tmpSpecies_1.toLong())
        val _tmpCoatColor: CoatColor? = entity.coatColor
        val _tmpCoatColor_1: Int? = ModelConverters.toCode(_tmpCoatColor)
        if (_tmpCoatColor_1 == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpCoatColor_1.toLong())
        }
        val _tmpTransponderCode: String? = entity.transponderCode
        if (_tmpTransponderCode == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTransponderCode)
        }
        val _tmpConsolidatedAnimalId: String? = entity.consolidatedAnimalId
        if (_tmpConsolidatedAnimalId == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpConsolidatedAnimalId)
        }
      }
    }
    this.__deleteAdapterOfVaca = object : EntityDeleteOrUpdateAdapter<Vaca>() {
      // The row is matched on id alone.
      protected override fun createQuery(): String = "DELETE FROM `vacas` WHERE `id` = ?"

      // Only the id is bound, so the other fields of the entity have no effect on which row is
      // deleted.
      protected override fun bind(statement: SQLiteStatement, entity: Vaca) {
        statement.bindText(1, entity.id)
      }
    }
    this.__updateAdapterOfVaca = object : EntityDeleteOrUpdateAdapter<Vaca>() {
      // OR ABORT overrides any ON CONFLICT rule declared on the table: a violation fails the
      // statement and undoes its changes.
      protected override fun createQuery(): String = "UPDATE OR ABORT `vacas` SET `id` = ?,`dirtyStatus` = ?,`poultryNumber` = ?,`code` = ?,`birthDate` = ?,`gender` = ?,`raceId` = ?,`bornPlace` = ?,`exploitationId` = ?,`motherId` = ?,`fatherId` = ?,`state` = ?,`description` = ?,`fucked` = ?,`pregnant` = ?,`sick` = ?,`missingEarTag` = ?,`nfcTagId` = ?,`herdId` = ?,`officialBirthDate` = ?,`colorTag` = ?,`stage` = ?,`species` = ?,`coatColor` = ?,`transponderCode` = ?,`consolidatedAnimalId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Vaca) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmpPoultryNumber: String? = entity.poultryNumber
        if (_tmpPoultryNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPoultryNumber)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCode)
        }
        val _tmpBirthDate: LocalDate? = entity.birthDate
        if (_tmpBirthDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, TimeConverters.formatLocalDate(_tmpBirthDate))
        }
        val _tmpGender: Gender? = entity.gender
        val _tmpGender_1: Int? = ModelConverters.toCode(_tmpGender)
        if (_tmpGender_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpGender_1.toLong())
        }
        val _tmpRaceId: String? = entity.raceId
        if (_tmpRaceId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRaceId)
        }
        val _tmpBornPlace: String? = entity.bornPlace
        if (_tmpBornPlace == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBornPlace)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpExploitationId)
        }
        val _tmpMotherId: String? = entity.motherId
        if (_tmpMotherId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpMotherId)
        }
        val _tmpFatherId: String? = entity.fatherId
        if (_tmpFatherId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFatherId)
        }
        val _tmpState: VacaState? = entity.state
        val _tmpState_1: Int? = ModelConverters.toCode(_tmpState)
        if (_tmpState_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpState_1.toLong())
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpDescription)
        }
        val _tmpFucked: Boolean? = entity.fucked
        val _tmp: Int? = if (_tmpFucked == null) null else if (_tmpFucked) 1 else 0
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp.toLong())
        }
        val _tmpPregnant: Boolean? = entity.pregnant
        val _tmp_1: Int? = if (_tmpPregnant == null) null else if (_tmpPregnant) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_1.toLong())
        }
        val _tmpSick: Boolean? = entity.sick
        val _tmp_2: Int? = if (_tmpSick == null) null else if (_tmpSick) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_2.toLong())
        }
        val _tmpMissingEarTag: Boolean? = entity.missingEarTag
        val _tmp_3: Int? = if (_tmpMissingEarTag == null) null else if (_tmpMissingEarTag) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_3.toLong())
        }
        val _tmpNfcTagId: String? = entity.nfcTagId
        if (_tmpNfcTagId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpNfcTagId)
        }
        val _tmpHerdId: String? = entity.herdId
        if (_tmpHerdId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHerdId)
        }
        val _tmpOfficialBirthDate: LocalDate? = entity.officialBirthDate
        if (_tmpOfficialBirthDate == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, TimeConverters.formatLocalDate(_tmpOfficialBirthDate))
        }
        if (entity.colorTag == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, entity.colorTag!!.toLong())
        }
        val _tmpStage: Stage? = entity.stage
        val _tmpStage_1: Int? = ModelConverters.toCode(_tmpStage)
        if (_tmpStage_1 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpStage_1.toLong())
        }
        val _tmpSpecies: Species = entity.species
        val _tmpSpecies_1: Int = ModelConverters.toCode(_tmpSpecies)
        statement.bindLong(23, _tmpSpecies_1.toLong())
        val _tmpCoatColor: CoatColor? = entity.coatColor
        val _tmpCoatColor_1: Int? = ModelConverters.toCode(_tmpCoatColor)
        if (_tmpCoatColor_1 == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpCoatColor_1.toLong())
        }
        val _tmpTransponderCode: String? = entity.transponderCode
        if (_tmpTransponderCode == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTransponderCode)
        }
        val _tmpConsolidatedAnimalId: String? = entity.consolidatedAnimalId
        if (_tmpConsolidatedAnimalId == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpConsolidatedAnimalId)
        }
        // Position 27 is the WHERE id, and position 1 writes the same id back, so a matched row
        // keeps its key. If an entity's id has changed, the row found is the one holding the new
        // id, or none at all.
        statement.bindText(27, entity.id)
      }
    }
    this.__updateAdapterOfVaca_1 = object : EntityDeleteOrUpdateAdapter<Vaca>() {
      // Same columns and bind order as the OR ABORT update. Without the OR clause, a conflict
      // follows the table's own ON CONFLICT rule, which in SQLite is ABORT when none is declared.
      protected override fun createQuery(): String =
          "UPDATE `vacas` SET `id` = ?,`dirtyStatus` = ?,`poultryNumber` = ?,`code` = ?,`birthDate` = ?,`gender` = ?,`raceId` = ?,`bornPlace` = ?,`exploitationId` = ?,`motherId` = ?,`fatherId` = ?,`state` = ?,`description` = ?,`fucked` = ?,`pregnant` = ?,`sick` = ?,`missingEarTag` = ?,`nfcTagId` = ?,`herdId` = ?,`officialBirthDate` = ?,`colorTag` = ?,`stage` = ?,`species` = ?,`coatColor` = ?,`transponderCode` = ?,`consolidatedAnimalId` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: Vaca) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmpPoultryNumber: String? = entity.poultryNumber
        if (_tmpPoultryNumber == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPoultryNumber)
        }
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCode)
        }
        val _tmpBirthDate: LocalDate? = entity.birthDate
        if (_tmpBirthDate == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, TimeConverters.formatLocalDate(_tmpBirthDate))
        }
        val _tmpGender: Gender? = entity.gender
        val _tmpGender_1: Int? = ModelConverters.toCode(_tmpGender)
        if (_tmpGender_1 == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpGender_1.toLong())
        }
        val _tmpRaceId: String? = entity.raceId
        if (_tmpRaceId == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpRaceId)
        }
        val _tmpBornPlace: String? = entity.bornPlace
        if (_tmpBornPlace == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmpBornPlace)
        }
        val _tmpExploitationId: String? = entity.exploitationId
        if (_tmpExploitationId == null) {
          statement.bindNull(9)
        } else {
          statement.bindText(9, _tmpExploitationId)
        }
        val _tmpMotherId: String? = entity.motherId
        if (_tmpMotherId == null) {
          statement.bindNull(10)
        } else {
          statement.bindText(10, _tmpMotherId)
        }
        val _tmpFatherId: String? = entity.fatherId
        if (_tmpFatherId == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmpFatherId)
        }
        val _tmpState: VacaState? = entity.state
        val _tmpState_1: Int? = ModelConverters.toCode(_tmpState)
        if (_tmpState_1 == null) {
          statement.bindNull(12)
        } else {
          statement.bindLong(12, _tmpState_1.toLong())
        }
        val _tmpDescription: String? = entity.description
        if (_tmpDescription == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpDescription)
        }
        val _tmpFucked: Boolean? = entity.fucked
        val _tmp: Int? = if (_tmpFucked == null) null else if (_tmpFucked) 1 else 0
        if (_tmp == null) {
          statement.bindNull(14)
        } else {
          statement.bindLong(14, _tmp.toLong())
        }
        val _tmpPregnant: Boolean? = entity.pregnant
        val _tmp_1: Int? = if (_tmpPregnant == null) null else if (_tmpPregnant) 1 else 0
        if (_tmp_1 == null) {
          statement.bindNull(15)
        } else {
          statement.bindLong(15, _tmp_1.toLong())
        }
        val _tmpSick: Boolean? = entity.sick
        val _tmp_2: Int? = if (_tmpSick == null) null else if (_tmpSick) 1 else 0
        if (_tmp_2 == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmp_2.toLong())
        }
        val _tmpMissingEarTag: Boolean? = entity.missingEarTag
        val _tmp_3: Int? = if (_tmpMissingEarTag == null) null else if (_tmpMissingEarTag) 1 else 0
        if (_tmp_3 == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmp_3.toLong())
        }
        val _tmpNfcTagId: String? = entity.nfcTagId
        if (_tmpNfcTagId == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpNfcTagId)
        }
        val _tmpHerdId: String? = entity.herdId
        if (_tmpHerdId == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpHerdId)
        }
        val _tmpOfficialBirthDate: LocalDate? = entity.officialBirthDate
        if (_tmpOfficialBirthDate == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, TimeConverters.formatLocalDate(_tmpOfficialBirthDate))
        }
        if (entity.colorTag == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, entity.colorTag!!.toLong())
        }
        val _tmpStage: Stage? = entity.stage
        val _tmpStage_1: Int? = ModelConverters.toCode(_tmpStage)
        if (_tmpStage_1 == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpStage_1.toLong())
        }
        val _tmpSpecies: Species = entity.species
        val _tmpSpecies_1: Int = ModelConverters.toCode(_tmpSpecies)
        statement.bindLong(23, _tmpSpecies_1.toLong())
        val _tmpCoatColor: CoatColor? = entity.coatColor
        val _tmpCoatColor_1: Int? = ModelConverters.toCode(_tmpCoatColor)
        if (_tmpCoatColor_1 == null) {
          statement.bindNull(24)
        } else {
          statement.bindLong(24, _tmpCoatColor_1.toLong())
        }
        val _tmpTransponderCode: String? = entity.transponderCode
        if (_tmpTransponderCode == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpTransponderCode)
        }
        val _tmpConsolidatedAnimalId: String? = entity.consolidatedAnimalId
        if (_tmpConsolidatedAnimalId == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpConsolidatedAnimalId)
        }
        statement.bindText(27, entity.id)
      }
    }
  }

  /**
   * The last two arguments make this a write that runs inside a transaction rather than a
   * read-only one.
   */
  public override suspend fun upsert(vaca: Vaca): Unit = performSuspending(__db, false, true) {
      _connection: SQLiteConnection ->
    __insertAdapterOfVaca.insert(_connection, vaca)
  }

  /**
   * The whole list is written in one transaction, so a failure on any element rolls back the
   * elements already inserted by this call. An empty list writes nothing.
   */
  public override suspend fun upsertAll(vacas: List<Vaca>): Unit = performSuspending(__db, false,
      true) { _connection: SQLiteConnection ->
    __insertAdapterOfVaca.insert(_connection, vacas)
  }

  /**
   * If no row has this id, nothing is deleted and no error is raised.
   */
  public override suspend fun delete(vaca: Vaca): Unit = performSuspending(__db, false, true) {
      _connection: SQLiteConnection ->
    __deleteAdapterOfVaca.handle(_connection, vaca)
  }

  /**
   * Uses the OR ABORT update. If no row has this id, nothing changes and no error is raised.
   */
  public override suspend fun update(vaca: Vaca): Unit = performSuspending(__db, false, true) {
      _connection: SQLiteConnection ->
    __updateAdapterOfVaca.handle(_connection, vaca)
  }

  /**
   * Uses the plain UPDATE adapter, running the statement once per element inside one transaction.
   * Elements with no matching row are passed over without an error.
   */
  public override suspend fun updateAll(vacas: List<Vaca>): Unit = performSuspending(__db, false,
      true) { _connection: SQLiteConnection ->
    __updateAdapterOfVaca_1.handleMultiple(_connection, vacas)
  }

  // Runs a filtered vaca query and builds the animal list rows, each with its mother and related list.
  private fun readAnimalListData(
    _sql: String,
    outerFilter: String?,
    searchText: String?,
    pairFilter: String?,
    tripleFilter: String?,
    state: VacaState,
    booleanFilter: Boolean,
    _connection: SQLiteConnection,
  ): List<AnimalListData> {
    // The statement is prepared on the caller's connection, so it runs inside whatever transaction
    // the caller holds.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Bind positions must follow the order of the ? placeholders in _sql. Positions 1–2 and
      // 19–20 take outerFilter, 3–13 take searchText, 14–15 take pairFilter, 16–18 take
      // tripleFilter, 21 takes the state code and 22 takes the flag. Each plain ? is bound
      // separately, so a filter is bound once for every place it appears, and a null filter
      // becomes SQL NULL at each of its positions.
      var _argIndex: Int = 1
      if (outerFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, outerFilter)
      }
      _argIndex = 2
      if (outerFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, outerFilter)
      }
      _argIndex = 3
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 4
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 5
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 6
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 7
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 8
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 9
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 10
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 11
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 12
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 13
      if (searchText == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, searchText)
      }
      _argIndex = 14
      if (pairFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, pairFilter)
      }
      _argIndex = 15
      if (pairFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, pairFilter)
      }
      _argIndex = 16
      if (tripleFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, tripleFilter)
      }
      _argIndex = 17
      if (tripleFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, tripleFilter)
      }
      _argIndex = 18
      if (tripleFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, tripleFilter)
      }
      // outerFilter is bound again here for the two placeholders that follow the other filters in
      // the query.
      _argIndex = 19
      if (outerFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, outerFilter)
      }
      _argIndex = 20
      if (outerFilter == null) {
        _stmt.bindNull(_argIndex)
      } else {
        _stmt.bindText(_argIndex, outerFilter)
      }
      // The state argument is non-null and is always bound through its code, so unlike the text
      // filters it can never be passed as NULL.
      _stmt.bindLong(21, ModelConverters.toStateCode(state).toLong())
      // Bound as 1 or 0, the same encoding the boolean columns use.
      _stmt.bindLong(22, if (booleanFilter) 1L else 0L)
      // getColumnIndexOrThrow throws if _sql does not return a column with this name. Every query
      // passed in must therefore select all vacas columns plus herdLocation, raceName, nursing and
      // lastSeenInstant.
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
      // These four columns are not fields of Vaca. They come from the query itself and go straight
      // into AnimalListData.
      val _columnIndexOfHerdLocation: Int = getColumnIndexOrThrow(_stmt, "herdLocation")
      val _columnIndexOfRaceName: Int = getColumnIndexOrThrow(_stmt, "raceName")
      val _columnIndexOfNursing: Int = getColumnIndexOrThrow(_stmt, "nursing")
      val _columnIndexOfLastSeenInstant: Int = getColumnIndexOrThrow(_stmt, "lastSeenInstant")
      // Keyed by mother id, with every value starting as null. Whatever value loadVacas leaves
      // under a key becomes that row's mother, so a key still holding null gives a row with no
      // mother. One entry is kept per id, however many rows share that mother.
      val _collectionMother: MutableMap<String, Vaca?> = LinkedHashMap()
      val _collectionRelated: MutableMap<String, MutableList<Any>> = LinkedHashMap()
      // The first pass only gathers keys: the distinct non-null mother ids and every row id.
      // Related data is then fetched in bulk for all of them before any result row is built,
      // instead of with one query per row.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfMotherId)
        }
        // Rows without a mother id add no key and later skip the lookup, so their mother is always
        // null.
        if (_tmpKey != null) {
          _collectionMother.put(_tmpKey, null)
        }
        // id is read with no null check, here and in the second pass, so the query must never
        // return a NULL id.
        val _tmpKey_1: String = _stmt.getText(_columnIndexOfId)
        // An empty list is added only the first time an id is seen, so a repeated id does not
        // replace a list already in the map.
        if (!_collectionRelated.containsKey(_tmpKey_1)) {
          _collectionRelated.put(_tmpKey_1, ArrayList())
        }
      }
      // reset() rewinds the query so it can be stepped a second time, and the bound parameters
      // stay in place, so the second pass runs with the same filters. Both passes must return the
      // same rows, because the second pass looks up every id that the first pass collected.
      _stmt.reset()
      // Both loaders take the maps and are read back from them afterwards. So they must run after
      // the first pass has added every key and before the second pass reads the values.
      loadVacas(_connection, _collectionMother)
      loadTagsForVacas(_connection, _collectionRelated)
      val _result: MutableList<AnimalListData> = ArrayList()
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
        // Read without a null check. SQLite returns 0 for a NULL integer, so a NULL nursing value
        // reads as false.
        val _tmpNursing: Boolean = _stmt.getLong(_columnIndexOfNursing).toInt() != 0
        val _tmpLastSeenInstantText: String?
        if (_stmt.isNull(_columnIndexOfLastSeenInstant)) {
          _tmpLastSeenInstantText = null
        } else {
          _tmpLastSeenInstantText = _stmt.getText(_columnIndexOfLastSeenInstant)
        }
        // lastSeenInstant is stored as text, and the raw, possibly null text is handed to
        // parseInstant.
        val _tmpLastSeenInstant: Instant? = TimeConverters.parseInstant(_tmpLastSeenInstantText)
        val _tmpId: String = _stmt.getText(_columnIndexOfId)
        val _tmpDirtyStatus: Int = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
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
        val _tmpBirthDateText: String?
        if (_stmt.isNull(_columnIndexOfBirthDate)) {
          _tmpBirthDateText = null
        } else {
          _tmpBirthDateText = _stmt.getText(_columnIndexOfBirthDate)
        }
        val _tmpBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmpBirthDateText)
        val _tmpGenderCode: Int?
        if (_stmt.isNull(_columnIndexOfGender)) {
          _tmpGenderCode = null
        } else {
          _tmpGenderCode = _stmt.getLong(_columnIndexOfGender).toInt()
        }
        val _tmpGender: Gender?
        if (_tmpGenderCode == null) {
          _tmpGender = null
        } else {
          _tmpGender = ModelConverters.toGender(_tmpGenderCode)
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
        val _tmpStateCode: Int?
        if (_stmt.isNull(_columnIndexOfState)) {
          _tmpStateCode = null
        } else {
          _tmpStateCode = _stmt.getLong(_columnIndexOfState).toInt()
        }
        val _tmpState: VacaState?
        if (_tmpStateCode == null) {
          _tmpState = null
        } else {
          _tmpState = ModelConverters.toVacaState(_tmpStateCode)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfFucked)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfFucked).toInt()
        }
        val _tmpFucked: Boolean? = _tmp?.let { it != 0 }
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfPregnant)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfPregnant).toInt()
        }
        val _tmpPregnant: Boolean? = _tmp_1?.let { it != 0 }
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfSick)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfSick).toInt()
        }
        val _tmpSick: Boolean? = _tmp_2?.let { it != 0 }
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
        }
        val _tmpMissingEarTag: Boolean? = _tmp_3?.let { it != 0 }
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
        val _tmpOfficialBirthDateText: String?
        if (_stmt.isNull(_columnIndexOfOfficialBirthDate)) {
          _tmpOfficialBirthDateText = null
        } else {
          _tmpOfficialBirthDateText = _stmt.getText(_columnIndexOfOfficialBirthDate)
        }
        val _tmpOfficialBirthDate: LocalDate? = TimeConverters.parseLocalDate(_tmpOfficialBirthDateText)
        val _tmpColorTag: Int?
        if (_stmt.isNull(_columnIndexOfColorTag)) {
          _tmpColorTag = null
        } else {
          _tmpColorTag = _stmt.getLong(_columnIndexOfColorTag).toInt()
        }
        val _tmpStageCode: Int?
        if (_stmt.isNull(_columnIndexOfStage)) {
          _tmpStageCode = null
        } else {
          _tmpStageCode = _stmt.getLong(_columnIndexOfStage).toInt()
        }
        val _tmpStage: Stage?
        if (_tmpStageCode == null) {
          _tmpStage = null
        } else {
          _tmpStage = ModelConverters.toStage(_tmpStageCode)
        }
        // species is read without a null check, matching the write side, which always binds it.
        val _tmpSpeciesCode: Int = _stmt.getLong(_columnIndexOfSpecies).toInt()
        val _tmpSpecies: Species = ModelConverters.toSpecies(_tmpSpeciesCode)
        val _tmpCoatColorCode: Int?
        if (_stmt.isNull(_columnIndexOfCoatColor)) {
          _tmpCoatColorCode = null
        } else {
          _tmpCoatColorCode = _stmt.getLong(_columnIndexOfCoatColor).toInt()
        }
        val _tmpCoatColor: CoatColor?
        if (_tmpCoatColorCode == null) {
          _tmpCoatColor = null
        } else {
          _tmpCoatColor = ModelConverters.toCoatColor(_tmpCoatColorCode)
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
        // The arguments are positional and follow the vacas column order. Reordering Vaca's
        // constructor parameters would silently swap fields of the same type, such as the many
        // String ids.
        val _tmpVaca: Vaca = Vaca(_tmpId, _tmpDirtyStatus, _tmpPoultryNumber, _tmpCode, _tmpBirthDate,
            _tmpGender, _tmpRaceId, _tmpBornPlace, _tmpExploitationId, _tmpMotherId, _tmpFatherId,
            _tmpState, _tmpDescription, _tmpFucked, _tmpPregnant, _tmpSick, _tmpMissingEarTag,
            _tmpNfcTagId, _tmpHerdId, _tmpOfficialBirthDate, _tmpColorTag, _tmpStage, _tmpSpecies,
            _tmpCoatColor, _tmpTransponderCode, _tmpConsolidatedAnimalId)
        val _tmpMotherKey: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpMotherKey = null
        } else {
          _tmpMotherKey = _stmt.getText(_columnIndexOfMotherId)
        }
        // The lookup uses the same mother id that the first pass used as the key, so the result is
        // whatever loadVacas left under that key.
        val _tmpMother: Vaca?
        if (_tmpMotherKey != null) {
          _tmpMother = _collectionMother.get(_tmpMotherKey)
        } else {
          _tmpMother = null
        }
        // getValue throws if the id is absent. Every id read here was added in the first pass,
        // provided the rows are the same on both passes. Rows that share an id also share one list
        // instance.
        val _tmpRelatedCollection: MutableList<Any> =
            _collectionRelated.getValue(_stmt.getText(_columnIndexOfId))
        _result.add(AnimalListData(_tmpVaca, _tmpHerdLocation, _tmpRaceName, _tmpNursing,
            _tmpLastSeenInstant, _tmpMother, _tmpRelatedCollection))
      }
      return _result
    } finally {
      // Closes the statement even when binding, a missing column or one of the loaders throws.
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No converter instances have to be registered with the database for this DAO, because
     * ModelConverters and TimeConverters are called directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}

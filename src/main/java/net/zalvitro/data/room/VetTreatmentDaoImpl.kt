/*
 * Maps the VetTreatment table to Kotlin objects through a RoomDatabase, and reads treatments, the
 * animals linked to them and the rows those animals point to. Each public method builds or reuses
 * SQL, runs it through performSuspending on a connection from __db, binds arguments by 1-based
 * position and turns each row into model objects, closing the statement in a finally block. Writes
 * go through three adapter fields that hold the insert, delete and update SQL together with their
 * bind code. Queries that return relations read their main rows twice: a first pass gathers
 * foreign keys into maps, private load functions fill those maps with extra queries on the same
 * connection, and a second pass assembles the results from the filled maps.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.data.room.relations.VetTreatmentWithDrug
import net.zalvitro.models.Drug
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.models.enums.Administration
import net.zalvitro.models.enums.AnimalValidator
import net.zalvitro.models.enums.CoatColor
import net.zalvitro.models.enums.ConsolidationOrigin
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.ValidationStatus
import net.zalvitro.models.enums.VacaState

/**
 * Implements VetTreatmentDao on top of one RoomDatabase. It keeps no state besides the database
 * and the three adapter objects, which are built once and shared by every call.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class VetTreatmentDaoImpl(
  private val __db: RoomDatabase,
) : VetTreatmentDao {
  /**
   * Holds the insert SQL and the code that fills its thirteen placeholders, and both insert and
   * insertAll go through it. Because of OR REPLACE, a row that conflicts with an existing one on a
   * unique or primary key replaces that row instead of failing.
   */
  private val __insertAdapterOfVetTreatment: EntityInsertAdapter<VetTreatment> =
      object : EntityInsertAdapter<VetTreatment>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `VetTreatment` (`id`,`dirtyStatus`,`prescriptionDate`,`administrationDate`,`administration`,`drugId`,`dosage`,`treatedCondition`,`treatmentDuration`,`waitTimeMilk`,`waitTimeMeat`,`vetId`,`medicineProviderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

        // Placeholder numbers follow the column order of the INSERT text, from 1 for id to 13 for
        // medicineProviderId, so adding a column means changing both the SQL and every index after
        // it. Each nullable property is bound with bindNull when it is null, because bindText,
        // bindLong and bindDouble take only non-null values.
        protected override fun bind(statement: SQLiteStatement, entity: VetTreatment) {
          statement.bindText(1, entity.id)
          // dirtyStatus is a non-null Int, widened to Long for bindLong, so it needs no null
          // branch.
          statement.bindLong(2, entity.dirtyStatus.toLong())
          // Dates are stored as the text that TimeConverters.fromLocalDate produces. The converter
          // runs only for a non-null date, so a missing prescription date becomes SQL NULL and
          // never reaches the converter.
          val _tmpPrescriptionDate: String? = entity.prescriptionDate?.let {
              TimeConverters.fromLocalDate(it) 
          }
          if (_tmpPrescriptionDate == null) {
            statement.bindNull(3)
          } else {
            statement.bindText(3, _tmpPrescriptionDate)
          }
          val _tmpAdministrationDate: String? = entity.administrationDate?.let {
              TimeConverters.fromLocalDate(it) 
          }
          if (_tmpAdministrationDate == null) {
            statement.bindNull(4)
          } else {
            statement.bindText(4, _tmpAdministrationDate)
          }
          // The Administration enum is stored as the Int that ModelConverters.fromAdministration
          // returns, widened to Long. The readers below turn that number back into an enum with
          // toAdministration.
          val _tmpAdministration: Int? = entity.administration?.let {
              ModelConverters.fromAdministration(it) 
          }
          if (_tmpAdministration == null) {
            statement.bindNull(5)
          } else {
            statement.bindLong(5, _tmpAdministration.toLong())
          }
          val _tmpDrugId: String? = entity.drugId
          if (_tmpDrugId == null) {
            statement.bindNull(6)
          } else {
            statement.bindText(6, _tmpDrugId)
          }
          // dosage is the only column bound as a floating-point value, and every reader fetches it
          // with getDouble.
          val _tmpDosage: Double? = entity.dosage
          if (_tmpDosage == null) {
            statement.bindNull(7)
          } else {
            statement.bindDouble(7, _tmpDosage)
          }
          val _tmpTreatedCondition: String? = entity.treatedCondition
          if (_tmpTreatedCondition == null) {
            statement.bindNull(8)
          } else {
            statement.bindText(8, _tmpTreatedCondition)
          }
          val _tmpTreatmentDuration: Int? = entity.treatmentDuration
          if (_tmpTreatmentDuration == null) {
            statement.bindNull(9)
          } else {
            statement.bindLong(9, _tmpTreatmentDuration.toLong())
          }
          val _tmpWaitTimeMilk: Int? = entity.waitTimeMilk
          if (_tmpWaitTimeMilk == null) {
            statement.bindNull(10)
          } else {
            statement.bindLong(10, _tmpWaitTimeMilk.toLong())
          }
          val _tmpWaitTimeMeat: Int? = entity.waitTimeMeat
          if (_tmpWaitTimeMeat == null) {
            statement.bindNull(11)
          } else {
            statement.bindLong(11, _tmpWaitTimeMeat.toLong())
          }
          val _tmpVetId: String? = entity.vetId
          if (_tmpVetId == null) {
            statement.bindNull(12)
          } else {
            statement.bindText(12, _tmpVetId)
          }
          val _tmpMedicineProviderId: String? = entity.medicineProviderId
          if (_tmpMedicineProviderId == null) {
            statement.bindNull(13)
          } else {
            statement.bindText(13, _tmpMedicineProviderId)
          }
        }
      }

  /**
   * Deletes by id alone, so only entity.id matters and the other properties of the passed
   * treatment are ignored. A treatment with no matching row deletes nothing and raises no error
   * here.
   */
  private val __deleteAdapterOfVetTreatment: EntityDeleteOrUpdateAdapter<VetTreatment> = object :
      EntityDeleteOrUpdateAdapter<VetTreatment>() {
    protected override fun createQuery(): String = "DELETE FROM `VetTreatment` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: VetTreatment) {
      statement.bindText(1, entity.id)
    }
  }

  /**
   * Rewrites every column of the row found by id. Under OR ABORT, a statement that breaks a
   * constraint is stopped and its own change is undone, and the error reaches the caller.
   */
  private val __updateAdapterOfVetTreatment: EntityDeleteOrUpdateAdapter<VetTreatment> = object :
      EntityDeleteOrUpdateAdapter<VetTreatment>() {
    protected override fun createQuery(): String = "UPDATE OR ABORT `VetTreatment` SET `id` = ?,`dirtyStatus` = ?,`prescriptionDate` = ?,`administrationDate` = ?,`administration` = ?,`drugId` = ?,`dosage` = ?,`treatedCondition` = ?,`treatmentDuration` = ?,`waitTimeMilk` = ?,`waitTimeMeat` = ?,`vetId` = ?,`medicineProviderId` = ? WHERE `id` = ?"

    // Indexes 1 to 13 repeat the insert binding exactly, and index 14 feeds the WHERE clause.
    protected override fun bind(statement: SQLiteStatement, entity: VetTreatment) {
      statement.bindText(1, entity.id)
      statement.bindLong(2, entity.dirtyStatus.toLong())
      val _tmpPrescriptionDate: String? = entity.prescriptionDate?.let {
          TimeConverters.fromLocalDate(it) 
      }
      if (_tmpPrescriptionDate == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpPrescriptionDate)
      }
      val _tmpAdministrationDate: String? = entity.administrationDate?.let {
          TimeConverters.fromLocalDate(it) 
      }
      if (_tmpAdministrationDate == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpAdministrationDate)
      }
      val _tmpAdministration: Int? = entity.administration?.let {
          ModelConverters.fromAdministration(it) 
      }
      if (_tmpAdministration == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpAdministration.toLong())
      }
      val _tmpDrugId: String? = entity.drugId
      if (_tmpDrugId == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpDrugId)
      }
      val _tmpDosage: Double? = entity.dosage
      if (_tmpDosage == null) {
        statement.bindNull(7)
      } else {
        statement.bindDouble(7, _tmpDosage)
      }
      val _tmpTreatedCondition: String? = entity.treatedCondition
      if (_tmpTreatedCondition == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpTreatedCondition)
      }
      val _tmpTreatmentDuration: Int? = entity.treatmentDuration
      if (_tmpTreatmentDuration == null) {
        statement.bindNull(9)
      } else {
        statement.bindLong(9, _tmpTreatmentDuration.toLong())
      }
      val _tmpWaitTimeMilk: Int? = entity.waitTimeMilk
      if (_tmpWaitTimeMilk == null) {
        statement.bindNull(10)
      } else {
        statement.bindLong(10, _tmpWaitTimeMilk.toLong())
      }
      val _tmpWaitTimeMeat: Int? = entity.waitTimeMeat
      if (_tmpWaitTimeMeat == null) {
        statement.bindNull(11)
      } else {
        statement.bindLong(11, _tmpWaitTimeMeat.toLong())
      }
      val _tmpVetId: String? = entity.vetId
      if (_tmpVetId == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpVetId)
      }
      val _tmpMedicineProviderId: String? = entity.medicineProviderId
      if (_tmpMedicineProviderId == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpMedicineProviderId)
      }
      // The WHERE clause uses the same entity.id that SET writes, so an update can only reach the
      // row that already carries that id, and the id column keeps its value.
      statement.bindText(14, entity.id)
    }
  }

  /**
   * These performSuspending flags open a writable connection inside a transaction. Every write
   * method in this class passes the same pair.
   */
  public override suspend fun insert(vetTreatment: VetTreatment): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVetTreatment.insert(_connection, vetTreatment)
  }

  /**
   * The whole list is inserted inside one transaction. An exception part way through rolls back
   * the rows already written in this call, and an empty list writes nothing.
   */
  public override suspend fun insertAll(vetTreatment: List<VetTreatment>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfVetTreatment.insert(_connection, vetTreatment)
  }

  /**
   * Uses the delete adapter, which matches on id only.
   */
  public override suspend fun delete(vetTreatment: VetTreatment): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfVetTreatment.handle(_connection, vetTreatment)
  }

  /**
   * A treatment with no stored row changes nothing. The count of affected rows that handle returns
   * is not passed on to the caller.
   */
  public override suspend fun update(vetTreatment: VetTreatment): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVetTreatment.handle(_connection, vetTreatment)
  }

  /**
   * handleMultiple runs the update statement once per list element, in list order, within the same
   * transaction.
   */
  public override suspend fun updateAll(vetTreatment: List<VetTreatment>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfVetTreatment.handleMultiple(_connection, vetTreatment)
  }

  /**
   * Returns null when no row has the id. The first flag marks the call as read-only, and no
   * transaction is opened for this single statement.
   */
  public override suspend fun getById(id: String): VetTreatment? {
    // LIMIT 1 stops at the first match, so at most one VetTreatment is built even if several rows
    // matched.
    val _sql: String = "SELECT * FROM vetTreatment WHERE id == ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, id)
        // Columns are looked up by name because the query uses SELECT *. If a column the entity
        // needs is missing from the result, getColumnIndexOrThrow fails the call with an
        // exception.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPrescriptionDate: Int = getColumnIndexOrThrow(_stmt, "prescriptionDate")
        val _columnIndexOfAdministrationDate: Int = getColumnIndexOrThrow(_stmt, "administrationDate")
        val _columnIndexOfAdministration: Int = getColumnIndexOrThrow(_stmt, "administration")
        val _columnIndexOfDrugId: Int = getColumnIndexOrThrow(_stmt, "drugId")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfTreatedCondition: Int = getColumnIndexOrThrow(_stmt, "treatedCondition")
        val _columnIndexOfTreatmentDuration: Int = getColumnIndexOrThrow(_stmt, "treatmentDuration")
        val _columnIndexOfWaitTimeMilk: Int = getColumnIndexOrThrow(_stmt, "waitTimeMilk")
        val _columnIndexOfWaitTimeMeat: Int = getColumnIndexOrThrow(_stmt, "waitTimeMeat")
        val _columnIndexOfVetId: Int = getColumnIndexOrThrow(_stmt, "vetId")
        val _columnIndexOfMedicineProviderId: Int = getColumnIndexOrThrow(_stmt, "medicineProviderId")
        // step returns false for an empty result, which leads to the null branch below.
        val _result: VetTreatment?
        if (_stmt.step()) {
          val _tmpId: String
          // id and dirtyStatus are read without a null check because VetTreatment takes them as
          // non-null values.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          // getLong followed by toInt keeps only the low 32 bits. A stored value outside the Int
          // range would therefore come back changed.
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPrescriptionDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPrescriptionDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPrescriptionDate)
          }
          // The nullable text goes straight to parseLocalDate, so the converter also receives null
          // for a SQL NULL. Unlike administration below, it has no let guard.
          _tmpPrescriptionDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpAdministrationDate: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfAdministrationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAdministrationDate)
          }
          _tmpAdministrationDate = TimeConverters.parseLocalDate(_tmp_1)
          val _tmpAdministration: Administration?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAdministration)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAdministration).toInt()
          }
          // let calls toAdministration only for a non-null number. A NULL column therefore gives a
          // null Administration without consulting the converter.
          _tmpAdministration = _tmp_2?.let {
              ModelConverters.toAdministration(it) 
          }
          val _tmpDrugId: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpDrugId = null
          } else {
            _tmpDrugId = _stmt.getText(_columnIndexOfDrugId)
          }
          val _tmpDosage: Double?
          if (_stmt.isNull(_columnIndexOfDosage)) {
            _tmpDosage = null
          } else {
            _tmpDosage = _stmt.getDouble(_columnIndexOfDosage)
          }
          val _tmpTreatedCondition: String?
          if (_stmt.isNull(_columnIndexOfTreatedCondition)) {
            _tmpTreatedCondition = null
          } else {
            _tmpTreatedCondition = _stmt.getText(_columnIndexOfTreatedCondition)
          }
          val _tmpTreatmentDuration: Int?
          if (_stmt.isNull(_columnIndexOfTreatmentDuration)) {
            _tmpTreatmentDuration = null
          } else {
            _tmpTreatmentDuration = _stmt.getLong(_columnIndexOfTreatmentDuration).toInt()
          }
          val _tmpWaitTimeMilk: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMilk)) {
            _tmpWaitTimeMilk = null
          } else {
            _tmpWaitTimeMilk = _stmt.getLong(_columnIndexOfWaitTimeMilk).toInt()
          }
          val _tmpWaitTimeMeat: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMeat)) {
            _tmpWaitTimeMeat = null
          } else {
            _tmpWaitTimeMeat = _stmt.getLong(_columnIndexOfWaitTimeMeat).toInt()
          }
          val _tmpVetId: String?
          if (_stmt.isNull(_columnIndexOfVetId)) {
            _tmpVetId = null
          } else {
            _tmpVetId = _stmt.getText(_columnIndexOfVetId)
          }
          val _tmpMedicineProviderId: String?
          if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
            _tmpMedicineProviderId = null
          } else {
            _tmpMedicineProviderId = _stmt.getText(_columnIndexOfMedicineProviderId)
          }
          // Values are passed to VetTreatment by position, in table-column order. Reordering the
          // constructor's parameters would silently swap values that share a type.
          _result = VetTreatment(_tmpId,_tmpDirtyStatus,_tmpPrescriptionDate,_tmpAdministrationDate,_tmpAdministration,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
        } else {
          _result = null
        }
        _result
      } finally {
        // The statement is closed on every path, including when a converter or
        // getColumnIndexOrThrow throws.
        _stmt.close()
      }
    }
  }

  /**
   * Reads every row of the table into one in-memory list. The query has no ORDER BY, so the order
   * is whatever SQLite returns, and an empty table gives an empty list.
   */
  public override suspend fun getAll(): List<VetTreatment> {
    val _sql: String = "SELECT * FROM vetTreatment"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPrescriptionDate: Int = getColumnIndexOrThrow(_stmt, "prescriptionDate")
        val _columnIndexOfAdministrationDate: Int = getColumnIndexOrThrow(_stmt, "administrationDate")
        val _columnIndexOfAdministration: Int = getColumnIndexOrThrow(_stmt, "administration")
        val _columnIndexOfDrugId: Int = getColumnIndexOrThrow(_stmt, "drugId")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfTreatedCondition: Int = getColumnIndexOrThrow(_stmt, "treatedCondition")
        val _columnIndexOfTreatmentDuration: Int = getColumnIndexOrThrow(_stmt, "treatmentDuration")
        val _columnIndexOfWaitTimeMilk: Int = getColumnIndexOrThrow(_stmt, "waitTimeMilk")
        val _columnIndexOfWaitTimeMeat: Int = getColumnIndexOrThrow(_stmt, "waitTimeMeat")
        val _columnIndexOfVetId: Int = getColumnIndexOrThrow(_stmt, "vetId")
        val _columnIndexOfMedicineProviderId: Int = getColumnIndexOrThrow(_stmt, "medicineProviderId")
        val _result: MutableList<VetTreatment> = mutableListOf()
        // Each step moves to the next row, and the loop ends when step returns false after the
        // last one.
        while (_stmt.step()) {
          val _item: VetTreatment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPrescriptionDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPrescriptionDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPrescriptionDate)
          }
          _tmpPrescriptionDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpAdministrationDate: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfAdministrationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAdministrationDate)
          }
          _tmpAdministrationDate = TimeConverters.parseLocalDate(_tmp_1)
          val _tmpAdministration: Administration?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAdministration)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAdministration).toInt()
          }
          _tmpAdministration = _tmp_2?.let {
              ModelConverters.toAdministration(it) 
          }
          val _tmpDrugId: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpDrugId = null
          } else {
            _tmpDrugId = _stmt.getText(_columnIndexOfDrugId)
          }
          val _tmpDosage: Double?
          if (_stmt.isNull(_columnIndexOfDosage)) {
            _tmpDosage = null
          } else {
            _tmpDosage = _stmt.getDouble(_columnIndexOfDosage)
          }
          val _tmpTreatedCondition: String?
          if (_stmt.isNull(_columnIndexOfTreatedCondition)) {
            _tmpTreatedCondition = null
          } else {
            _tmpTreatedCondition = _stmt.getText(_columnIndexOfTreatedCondition)
          }
          val _tmpTreatmentDuration: Int?
          if (_stmt.isNull(_columnIndexOfTreatmentDuration)) {
            _tmpTreatmentDuration = null
          } else {
            _tmpTreatmentDuration = _stmt.getLong(_columnIndexOfTreatmentDuration).toInt()
          }
          val _tmpWaitTimeMilk: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMilk)) {
            _tmpWaitTimeMilk = null
          } else {
            _tmpWaitTimeMilk = _stmt.getLong(_columnIndexOfWaitTimeMilk).toInt()
          }
          val _tmpWaitTimeMeat: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMeat)) {
            _tmpWaitTimeMeat = null
          } else {
            _tmpWaitTimeMeat = _stmt.getLong(_columnIndexOfWaitTimeMeat).toInt()
          }
          val _tmpVetId: String?
          if (_stmt.isNull(_columnIndexOfVetId)) {
            _tmpVetId = null
          } else {
            _tmpVetId = _stmt.getText(_columnIndexOfVetId)
          }
          val _tmpMedicineProviderId: String?
          if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
            _tmpMedicineProviderId = null
          } else {
            _tmpMedicineProviderId = _stmt.getText(_columnIndexOfMedicineProviderId)
          }
          _item = VetTreatment(_tmpId,_tmpDirtyStatus,_tmpPrescriptionDate,_tmpAdministrationDate,_tmpAdministration,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the rows whose dirtyStatus equals status exactly. Each row is mapped the same way as
   * in getAll.
   */
  public override suspend fun getByDirtyStatus(status: Int): List<VetTreatment> {
    val _sql: String = "SELECT * FROM vetTreatment WHERE dirtyStatus == ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // status is bound as a Long, matching how the adapters store dirtyStatus.
        _stmt.bindLong(_argIndex, status.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPrescriptionDate: Int = getColumnIndexOrThrow(_stmt, "prescriptionDate")
        val _columnIndexOfAdministrationDate: Int = getColumnIndexOrThrow(_stmt, "administrationDate")
        val _columnIndexOfAdministration: Int = getColumnIndexOrThrow(_stmt, "administration")
        val _columnIndexOfDrugId: Int = getColumnIndexOrThrow(_stmt, "drugId")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfTreatedCondition: Int = getColumnIndexOrThrow(_stmt, "treatedCondition")
        val _columnIndexOfTreatmentDuration: Int = getColumnIndexOrThrow(_stmt, "treatmentDuration")
        val _columnIndexOfWaitTimeMilk: Int = getColumnIndexOrThrow(_stmt, "waitTimeMilk")
        val _columnIndexOfWaitTimeMeat: Int = getColumnIndexOrThrow(_stmt, "waitTimeMeat")
        val _columnIndexOfVetId: Int = getColumnIndexOrThrow(_stmt, "vetId")
        val _columnIndexOfMedicineProviderId: Int = getColumnIndexOrThrow(_stmt, "medicineProviderId")
        val _result: MutableList<VetTreatment> = mutableListOf()
        while (_stmt.step()) {
          val _item: VetTreatment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPrescriptionDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPrescriptionDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPrescriptionDate)
          }
          _tmpPrescriptionDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpAdministrationDate: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfAdministrationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAdministrationDate)
          }
          _tmpAdministrationDate = TimeConverters.parseLocalDate(_tmp_1)
          val _tmpAdministration: Administration?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAdministration)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAdministration).toInt()
          }
          _tmpAdministration = _tmp_2?.let {
              ModelConverters.toAdministration(it) 
          }
          val _tmpDrugId: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpDrugId = null
          } else {
            _tmpDrugId = _stmt.getText(_columnIndexOfDrugId)
          }
          val _tmpDosage: Double?
          if (_stmt.isNull(_columnIndexOfDosage)) {
            _tmpDosage = null
          } else {
            _tmpDosage = _stmt.getDouble(_columnIndexOfDosage)
          }
          val _tmpTreatedCondition: String?
          if (_stmt.isNull(_columnIndexOfTreatedCondition)) {
            _tmpTreatedCondition = null
          } else {
            _tmpTreatedCondition = _stmt.getText(_columnIndexOfTreatedCondition)
          }
          val _tmpTreatmentDuration: Int?
          if (_stmt.isNull(_columnIndexOfTreatmentDuration)) {
            _tmpTreatmentDuration = null
          } else {
            _tmpTreatmentDuration = _stmt.getLong(_columnIndexOfTreatmentDuration).toInt()
          }
          val _tmpWaitTimeMilk: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMilk)) {
            _tmpWaitTimeMilk = null
          } else {
            _tmpWaitTimeMilk = _stmt.getLong(_columnIndexOfWaitTimeMilk).toInt()
          }
          val _tmpWaitTimeMeat: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMeat)) {
            _tmpWaitTimeMeat = null
          } else {
            _tmpWaitTimeMeat = _stmt.getLong(_columnIndexOfWaitTimeMeat).toInt()
          }
          val _tmpVetId: String?
          if (_stmt.isNull(_columnIndexOfVetId)) {
            _tmpVetId = null
          } else {
            _tmpVetId = _stmt.getText(_columnIndexOfVetId)
          }
          val _tmpMedicineProviderId: String?
          if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
            _tmpMedicineProviderId = null
          } else {
            _tmpMedicineProviderId = _stmt.getText(_columnIndexOfMedicineProviderId)
          }
          _item = VetTreatment(_tmpId,_tmpDirtyStatus,_tmpPrescriptionDate,_tmpAdministrationDate,_tmpAdministration,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns those of the given ids whose row has dirtyStatus 0. Ids without a row, and ids of rows
   * with any other status, are left out. For ids a, b and c, where a has status 0, b has status 1
   * and c has no row, the result is [a].
   */
  public override suspend fun findCleanIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // The SQL is built on every call because the IN list needs one placeholder per id.
    _stringBuilder.append("SELECT id FROM VetTreatment WHERE id IN (")
    val _inputSize: Int = ids.size
    // appendPlaceholders writes _inputSize question marks separated by commas, for example ?,?,?
    // for three ids. An empty list gives IN (), which SQLite accepts and which matches no row, so
    // the result is empty.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Ids are bound in list order starting at 1, one per placeholder.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        // Only one column is selected, so column 0 holds the id. Each matching row appears once,
        // so an id repeated in the input is not repeated in the output, and the order follows
        // SQLite rather than the input list.
        while (_stmt.step()) {
          val _item_1: String
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like findCleanIds but keeps any dirtyStatus other than 0. With the example given there,
   * b would be returned and a and c would not. The two methods never return the same id for one
   * call's input.
   */
  public override suspend fun findDirtyIds(ids: List<String>): List<String> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT id FROM VetTreatment WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND dirtyStatus!=0")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: String
          _item_1 = _stmt.getText(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Takes no id list and compares against 2 rather than 0. Every row whose dirtyStatus is anything
   * but 2 is returned, including rows with status 0.
   */
  public override suspend fun getUnsyncedIds(): List<String> {
    val _sql: String = "SELECT id FROM VetTreatment WHERE dirtyStatus!=2"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns each treatment that some event group points to through vetTreatmentId, where that
   * group has at least one Event whose vaca has a species listed in selectedspecie. Because of
   * EXISTS, a treatment appears once however many events or animals match. Each result carries the
   * Drug found through its drugId.
   */
  public override suspend fun findVetTreatmentsForSelectedSpecies(): List<VetTreatmentWithDrug> {
    val _sql: String =
        "SELECT * FROM vetTreatment vetTreatment WHERE EXISTS (SELECT eventgroup.id FROM eventgroup  JOIN Event ON Eventgroup.id = Event.eventGroupId JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie)  AND vetTreatment.id = eventgroup.vetTreatmentId )"
    // The third flag opens a transaction even though the call only reads, so the main query and
    // the Drug lookup in loadDrugs see the same database state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPrescriptionDate: Int = getColumnIndexOrThrow(_stmt, "prescriptionDate")
        val _columnIndexOfAdministrationDate: Int = getColumnIndexOrThrow(_stmt, "administrationDate")
        val _columnIndexOfAdministration: Int = getColumnIndexOrThrow(_stmt, "administration")
        val _columnIndexOfDrugId: Int = getColumnIndexOrThrow(_stmt, "drugId")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfTreatedCondition: Int = getColumnIndexOrThrow(_stmt, "treatedCondition")
        val _columnIndexOfTreatmentDuration: Int = getColumnIndexOrThrow(_stmt, "treatmentDuration")
        val _columnIndexOfWaitTimeMilk: Int = getColumnIndexOrThrow(_stmt, "waitTimeMilk")
        val _columnIndexOfWaitTimeMeat: Int = getColumnIndexOrThrow(_stmt, "waitTimeMeat")
        val _columnIndexOfVetId: Int = getColumnIndexOrThrow(_stmt,
            "vetId")
        val _columnIndexOfMedicineProviderId: Int = getColumnIndexOrThrow(_stmt,
            "medicineProviderId")
        // First pass collects the drug keys, second pass builds the results.
        val _collectionDrug: MutableMap<String, Drug?> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfDrugId)
          }
          // Only non-null drug ids are collected. A key is stored once however many treatments
          // share that drug, so loadDrugs binds each id a single time, and the null value marks a
          // drug that is not loaded yet.
          if (_tmpKey != null) {
            _collectionDrug.put(_tmpKey, null)
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound arguments, so
        // the second loop reads the same rows again.
        _stmt.reset()
        // loadDrugs replaces the null values with Drug objects for the ids it finds. Ids that have
        // no Drug row keep null.
        this@VetTreatmentDaoImpl.loadDrugs(_connection, _collectionDrug)
        val _result: MutableList<VetTreatmentWithDrug> = mutableListOf()
        while (_stmt.step()) {
          val _item: VetTreatmentWithDrug
          val _tmpTreatment: VetTreatment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPrescriptionDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPrescriptionDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPrescriptionDate)
          }
          _tmpPrescriptionDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpAdministrationDate: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfAdministrationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAdministrationDate)
          }
          _tmpAdministrationDate = TimeConverters.parseLocalDate(_tmp_1)
          val _tmpAdministration: Administration?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAdministration)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAdministration).toInt()
          }
          _tmpAdministration = _tmp_2?.let {
              ModelConverters.toAdministration(it) 
          }
          val _tmpDrugId: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpDrugId = null
          } else {
            _tmpDrugId = _stmt.getText(_columnIndexOfDrugId)
          }
          val _tmpDosage: Double?
          if (_stmt.isNull(_columnIndexOfDosage)) {
            _tmpDosage = null
          } else {
            _tmpDosage = _stmt.getDouble(_columnIndexOfDosage)
          }
          val _tmpTreatedCondition: String?
          if (_stmt.isNull(_columnIndexOfTreatedCondition)) {
            _tmpTreatedCondition = null
          } else {
            _tmpTreatedCondition = _stmt.getText(_columnIndexOfTreatedCondition)
          }
          val _tmpTreatmentDuration: Int?
          if (_stmt.isNull(_columnIndexOfTreatmentDuration)) {
            _tmpTreatmentDuration = null
          } else {
            _tmpTreatmentDuration = _stmt.getLong(_columnIndexOfTreatmentDuration).toInt()
          }
          val _tmpWaitTimeMilk: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMilk)) {
            _tmpWaitTimeMilk = null
          } else {
            _tmpWaitTimeMilk = _stmt.getLong(_columnIndexOfWaitTimeMilk).toInt()
          }
          val _tmpWaitTimeMeat: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMeat)) {
            _tmpWaitTimeMeat = null
          } else {
            _tmpWaitTimeMeat = _stmt.getLong(_columnIndexOfWaitTimeMeat).toInt()
          }
          val _tmpVetId: String?
          if (_stmt.isNull(_columnIndexOfVetId)) {
            _tmpVetId = null
          } else {
            _tmpVetId = _stmt.getText(_columnIndexOfVetId)
          }
          val _tmpMedicineProviderId: String?
          if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
            _tmpMedicineProviderId = null
          } else {
            _tmpMedicineProviderId = _stmt.getText(_columnIndexOfMedicineProviderId)
          }
          _tmpTreatment = VetTreatment(_tmpId,_tmpDirtyStatus,_tmpPrescriptionDate,_tmpAdministrationDate,_tmpAdministration,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
          val _tmpDrug: Drug?
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfDrugId)
          }
          // A treatment with no drugId gets a null drug. So does a treatment whose drugId has no
          // Drug row, because its map entry stays null.
          _tmpDrug = if (_tmpKey_1 != null) {
            _collectionDrug[_tmpKey_1]
          } else {
            null
          }
          _item = VetTreatmentWithDrug(_tmpTreatment,_tmpDrug)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a list rather than a single value: empty when no row has the id, and one entry per
   * matching row otherwise. Drugs are attached the same way as in
   * findVetTreatmentsForSelectedSpecies.
   */
  public override suspend fun findVetTreatmentById(vetTreatmentId: String): List<VetTreatmentWithDrug> {
    val _sql: String = "SELECT * FROM vetTreatment vetTreatment WHERE id = ?"
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vetTreatmentId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPrescriptionDate: Int = getColumnIndexOrThrow(_stmt, "prescriptionDate")
        val _columnIndexOfAdministrationDate: Int = getColumnIndexOrThrow(_stmt, "administrationDate")
        val _columnIndexOfAdministration: Int = getColumnIndexOrThrow(_stmt, "administration")
        val _columnIndexOfDrugId: Int = getColumnIndexOrThrow(_stmt, "drugId")
        val _columnIndexOfDosage: Int = getColumnIndexOrThrow(_stmt, "dosage")
        val _columnIndexOfTreatedCondition: Int = getColumnIndexOrThrow(_stmt, "treatedCondition")
        val _columnIndexOfTreatmentDuration: Int = getColumnIndexOrThrow(_stmt, "treatmentDuration")
        val _columnIndexOfWaitTimeMilk: Int = getColumnIndexOrThrow(_stmt, "waitTimeMilk")
        val _columnIndexOfWaitTimeMeat: Int = getColumnIndexOrThrow(_stmt, "waitTimeMeat")
        val _columnIndexOfVetId: Int = getColumnIndexOrThrow(_stmt,
            "vetId")
        val _columnIndexOfMedicineProviderId: Int = getColumnIndexOrThrow(_stmt,
            "medicineProviderId")
        // The map is filled in two steps: keys in the loop below, then Drug values after reset and
        // loadDrugs.
        val _collectionDrug: MutableMap<String, Drug?> = mutableMapOf()
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfDrugId)
          }
          if (_tmpKey != null) {
            _collectionDrug.put(_tmpKey, null)
          }
        }
        // Without this reset, the next loop would start past the last row and return an empty
        // list.
        _stmt.reset()
        this@VetTreatmentDaoImpl.loadDrugs(_connection, _collectionDrug)
        val _result: MutableList<VetTreatmentWithDrug> = mutableListOf()
        while (_stmt.step()) {
          val _item: VetTreatmentWithDrug
          val _tmpTreatment: VetTreatment
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpPrescriptionDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfPrescriptionDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfPrescriptionDate)
          }
          _tmpPrescriptionDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpAdministrationDate: LocalDate?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfAdministrationDate)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAdministrationDate)
          }
          _tmpAdministrationDate = TimeConverters.parseLocalDate(_tmp_1)
          val _tmpAdministration: Administration?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfAdministration)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfAdministration).toInt()
          }
          _tmpAdministration = _tmp_2?.let {
              ModelConverters.toAdministration(it) 
          }
          val _tmpDrugId: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpDrugId = null
          } else {
            _tmpDrugId = _stmt.getText(_columnIndexOfDrugId)
          }
          val _tmpDosage: Double?
          if (_stmt.isNull(_columnIndexOfDosage)) {
            _tmpDosage = null
          } else {
            _tmpDosage = _stmt.getDouble(_columnIndexOfDosage)
          }
          val _tmpTreatedCondition: String?
          if (_stmt.isNull(_columnIndexOfTreatedCondition)) {
            _tmpTreatedCondition = null
          } else {
            _tmpTreatedCondition = _stmt.getText(_columnIndexOfTreatedCondition)
          }
          val _tmpTreatmentDuration: Int?
          if (_stmt.isNull(_columnIndexOfTreatmentDuration)) {
            _tmpTreatmentDuration = null
          } else {
            _tmpTreatmentDuration = _stmt.getLong(_columnIndexOfTreatmentDuration).toInt()
          }
          val _tmpWaitTimeMilk: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMilk)) {
            _tmpWaitTimeMilk = null
          } else {
            _tmpWaitTimeMilk = _stmt.getLong(_columnIndexOfWaitTimeMilk).toInt()
          }
          val _tmpWaitTimeMeat: Int?
          if (_stmt.isNull(_columnIndexOfWaitTimeMeat)) {
            _tmpWaitTimeMeat = null
          } else {
            _tmpWaitTimeMeat = _stmt.getLong(_columnIndexOfWaitTimeMeat).toInt()
          }
          val _tmpVetId: String?
          if (_stmt.isNull(_columnIndexOfVetId)) {
            _tmpVetId = null
          } else {
            _tmpVetId = _stmt.getText(_columnIndexOfVetId)
          }
          val _tmpMedicineProviderId: String?
          if (_stmt.isNull(_columnIndexOfMedicineProviderId)) {
            _tmpMedicineProviderId = null
          } else {
            _tmpMedicineProviderId = _stmt.getText(_columnIndexOfMedicineProviderId)
          }
          _tmpTreatment = VetTreatment(_tmpId,_tmpDirtyStatus,_tmpPrescriptionDate,_tmpAdministrationDate,_tmpAdministration,_tmpDrugId,_tmpDosage,_tmpTreatedCondition,_tmpTreatmentDuration,_tmpWaitTimeMilk,_tmpWaitTimeMeat,_tmpVetId,_tmpMedicineProviderId)
          val _tmpDrug: Drug?
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfDrugId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfDrugId)
          }
          _tmpDrug = if (_tmpKey_1 != null) {
            _collectionDrug[_tmpKey_1]
          } else {
            null
          }
          _item = VetTreatmentWithDrug(_tmpTreatment,_tmpDrug)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every vaca linked to the treatment through an Event whose event group has this
   * vetTreatmentId. Each vaca is wrapped in an AnimalDetail with its parents, herd, race,
   * exploitation, consolidated-animal detail and tags. Because of the IN subquery, an animal
   * reached through several events is returned only once.
   */
  public override suspend fun findVacasByVetTreatmentId(vetTreatmentId: String): List<AnimalDetail> {
    val _sql: String =
        "SELECT * FROM vaca vaca WHERE vaca.id IN (SELECT vaca.id FROM vaca vaca JOIN event event ON event.vacaId = vaca.id JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId WHERE eventGroup.vetTreatmentId = ?)"
    // The transaction keeps this query and the seven related-row loads on one consistent database
    // state.
    return performSuspending(__db, true, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, vetTreatmentId)
        // Twenty-six columns are located by name, so the read order does not depend on their
        // position in the table.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDirtyStatus: Int = getColumnIndexOrThrow(_stmt, "dirtyStatus")
        val _columnIndexOfPoultryNumber: Int = getColumnIndexOrThrow(_stmt, "poultryNumber")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfBirthDate: Int = getColumnIndexOrThrow(_stmt, "birthDate")
        val _columnIndexOfGender: Int = getColumnIndexOrThrow(_stmt, "gender")
        val _columnIndexOfRaceId: Int = getColumnIndexOrThrow(_stmt, "raceId")
        val _columnIndexOfBornPlace: Int = getColumnIndexOrThrow(_stmt, "bornPlace")
        val _columnIndexOfExploitationId: Int = getColumnIndexOrThrow(_stmt,
            "exploitationId")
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
        // Each map holds the foreign keys of one relation, deduplicated by key, with null or an
        // empty list until the matching loader fills it. Father and mother have separate maps even
        // though both are loaded from the Vaca table.
        val _collectionFather: MutableMap<String, Vaca?> = mutableMapOf()
        val _collectionMother: MutableMap<String, Vaca?> = mutableMapOf()
        val _collectionHerd: MutableMap<String, Herd?> = mutableMapOf()
        val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
        val _collectionExploitation: MutableMap<String, Exploitation?> = mutableMapOf()
        val _collectionConsolidatedAnimal: MutableMap<String, ConsolidatedAnimalDetail?> = mutableMapOf()
        val _collectionTags: MutableMap<String, MutableList<Tag>> = mutableMapOf()
        // The first pass only collects keys from every row; no results are built yet.
        while (_stmt.step()) {
          val _tmpKey: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey = null
          } else {
            _tmpKey = _stmt.getText(_columnIndexOfFatherId)
          }
          if (_tmpKey != null) {
            _collectionFather.put(_tmpKey, null)
          }
          val _tmpKey_1: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_1 = null
          } else {
            _tmpKey_1 = _stmt.getText(_columnIndexOfMotherId)
          }
          if (_tmpKey_1 != null) {
            _collectionMother.put(_tmpKey_1, null)
          }
          val _tmpKey_2: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpKey_2 = null
          } else {
            _tmpKey_2 = _stmt.getText(_columnIndexOfHerdId)
          }
          if (_tmpKey_2 != null) {
            _collectionHerd.put(_tmpKey_2, null)
          }
          val _tmpKey_3: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey_3 = null
          } else {
            _tmpKey_3 = _stmt.getText(_columnIndexOfRaceId)
          }
          if (_tmpKey_3 != null) {
            _collectionRace.put(_tmpKey_3, null)
          }
          val _tmpKey_4: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpKey_4 = null
          } else {
            _tmpKey_4 = _stmt.getText(_columnIndexOfExploitationId)
          }
          if (_tmpKey_4 != null) {
            _collectionExploitation.put(_tmpKey_4, null)
          }
          val _tmpKey_5: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpKey_5 = null
          } else {
            _tmpKey_5 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          if (_tmpKey_5 != null) {
            _collectionConsolidatedAnimal.put(_tmpKey_5, null)
          }
          // Tags are keyed by the animal's own non-null id. Every animal gets an empty list, so
          // getValue in the second pass finds an entry even for animals with no tags.
          val _tmpKey_6: String = _stmt.getText(_columnIndexOfId)
          if (!_collectionTags.containsKey(_tmpKey_6)) {
            _collectionTags.put(_tmpKey_6, mutableListOf())
          }
        }
        // Rewinds so the rows can be read again once the related rows are loaded.
        _stmt.reset()
        // loadVacas runs twice with different maps, which gives one query for fathers and one for
        // mothers. An id present in both maps is fetched by both queries.
        this@VetTreatmentDaoImpl.loadVacas(_connection, _collectionFather)
        this@VetTreatmentDaoImpl.loadVacas(_connection, _collectionMother)
        this@VetTreatmentDaoImpl.loadHerds(_connection, _collectionHerd)
        this@VetTreatmentDaoImpl.loadRaces(_connection, _collectionRace)
        this@VetTreatmentDaoImpl.loadExploitations(_connection, _collectionExploitation)
        // Consolidated animals come back as ConsolidatedAnimalDetail, and that loader fetches
        // race, farm, scores and parents itself, so this one call may run several further queries.
        this@VetTreatmentDaoImpl.loadConsolidatedAnimalRelations(_connection, _collectionConsolidatedAnimal)
        // loadTags appends into the empty lists created in the first pass.
        this@VetTreatmentDaoImpl.loadTags(_connection, _collectionTags)
        val _result: MutableList<AnimalDetail> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnimalDetail
          val _tmpVaca: Vaca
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
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          // Gender, state, stage and coat colour are stored as integers and are turned into enums
          // only when the column is non-null.
          _tmpGender = _tmp_1?.let {
              ModelConverters.toGender(it) 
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
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          _tmpState = _tmp_2?.let {
              ModelConverters.toVacaState(it) 
          }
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
          // These nullable flags are read as integers. NULL stays null, 0 becomes false, and any
          // other number becomes true, so a stored 2 also reads as true.
          _tmpFucked = _tmp_3?.let {
              it != 0 
          }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let {
              it != 0 
          }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let {
              it != 0 
          }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let {
              it != 0 
          }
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
          _tmpStage = _tmp_8?.let {
              ModelConverters.toStage(it) 
          }
          // species is read without a null check because Vaca takes a non-null Species, so
          // toSpecies is called for every row.
          val _tmpSpecies: Species
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_10?.let {
              ModelConverters.toCoatColor(it) 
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
          // All twenty-six values are passed to Vaca by position, in table-column order.
          _tmpVaca = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          val _tmpFather: Vaca?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfFatherId)
          }
          // A father id with no Vaca row leaves the father null, just as with drugs. The same
          // holds for mother, herd, race, exploitation and consolidated animal below.
          _tmpFather = if (_tmpKey_7 != null) {
            _collectionFather[_tmpKey_7]
          } else {
            null
          }
          val _tmpMother: Vaca?
          val _tmpKey_8: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_8 = null
          } else {
            _tmpKey_8 = _stmt.getText(_columnIndexOfMotherId)
          }
          _tmpMother = if (_tmpKey_8 != null) {
            _collectionMother[_tmpKey_8]
          } else {
            null
          }
          val _tmpHerd: Herd?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfHerdId)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfHerdId)
          }
          _tmpHerd = if (_tmpKey_9 != null) {
            _collectionHerd[_tmpKey_9]
          } else {
            null
          }
          val _tmpRace: Race?
          val _tmpKey_10: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey_10 = null
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfRaceId)
          }
          _tmpRace = if (_tmpKey_10 != null) {
            _collectionRace[_tmpKey_10]
          } else {
            null
          }
          val _tmpExploitation: Exploitation?
          val _tmpKey_11: String?
          if (_stmt.isNull(_columnIndexOfExploitationId)) {
            _tmpKey_11 = null
          } else {
            _tmpKey_11 = _stmt.getText(_columnIndexOfExploitationId)
          }
          _tmpExploitation = if (_tmpKey_11 != null) {
            _collectionExploitation[_tmpKey_11]
          } else {
            null
          }
          val _tmpConsolidatedAnimal: ConsolidatedAnimalDetail?
          val _tmpKey_12: String?
          if (_stmt.isNull(_columnIndexOfConsolidatedAnimalId)) {
            _tmpKey_12 = null
          } else {
            _tmpKey_12 = _stmt.getText(_columnIndexOfConsolidatedAnimalId)
          }
          _tmpConsolidatedAnimal = if (_tmpKey_12 != null) {
            _collectionConsolidatedAnimal[_tmpKey_12]
          } else {
            null
          }
          val _tmpTags: MutableList<Tag>
          val _tmpKey_13: String
          _tmpKey_13 = _stmt.getText(_columnIndexOfId)
          // getValue finds an entry for every row here, because the first pass created a list for
          // each id this statement returns and the second pass reads the same rows.
          _tmpTags = _collectionTags.getValue(_tmpKey_13)
          // The tag list given to AnimalDetail is the same mutable list object held in
          // _collectionTags, not a copy.
          _item = AnimalDetail(_tmpVaca,_tmpFather,_tmpMother,_tmpHerd,_tmpRace,_tmpExploitation,_tmpConsolidatedAnimal,_tmpTags)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes all rows whose id is in the list with one statement. Ids with no row are ignored, and
   * an empty list deletes nothing because IN () matches no row.
   */
  public override suspend fun deleteByIds(ids: List<String>) {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM VetTreatment WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Runs as a write inside a transaction. step executes the DELETE, which yields no rows, and
    // its result is not used.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Fills a map from drug id to Drug for the keys already in it, using one IN query. Callers set
   * every value to null first, and entries whose id has no Drug row keep that null. The map is
   * changed in place and nothing is returned.
   */
  private fun loadDrugs(_connection: SQLiteConnection, _map: MutableMap<String, Drug?>) {
    val _mapKeySet: Set<String> = _map.keys
    // With no keys there is nothing to look up, so no query is prepared.
    if (_mapKeySet.isEmpty()) {
      return
    }
    // SQLite limits the number of bound variables, so large maps are fetched in chunks.
    if (_map.size > 999) {
      // recursiveFetchMap splits the keys into smaller maps, calls this function on each one and
      // copies the loaded values back into _map. The second argument is false in every loader
      // whose values are single objects, and true only in loadConsolidatedAnimalScores and
      // loadTags, whose values are lists.
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadDrugs(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name` FROM `Drug` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The statement is prepared on the caller's connection, so the lookup runs inside the caller's
    // transaction.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // id is listed first in the SELECT, so this lookup finds index 0. getColumnIndex returns -1
      // instead of throwing when the name is absent.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // If the key column is absent, the function returns with the map unfilled. The return
      // happens inside try, so finally still closes the statement.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions match the order of the explicit column list in the SQL text, so the
      // two must change together.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Only keys present in the map are written, so the map never gains entries it did not ask
        // for.
        if (_tmpKey in _map) {
          val _item_1: Drug?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          _item_1 = Drug(_tmpId,_tmpDirtyStatus,_tmpName)
          // If two rows share an id, the later row overwrites the earlier value.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads Vaca rows for the ids in the map, the same way loadDrugs loads drugs, and serves both
   * the father and the mother maps. The loaded animals are plain Vaca objects, so their own
   * parents, herd and tags are not fetched.
   */
  private fun loadVacas(_connection: SQLiteConnection, _map: MutableMap<String, Vaca?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadVacas(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The twenty-six columns are named in table order, so the fixed indexes 0 to 25 below must
    // keep step with this list.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`poultryNumber`,`code`,`birthDate`,`gender`,`raceId`,`bornPlace`,`exploitationId`,`motherId`,`fatherId`,`state`,`description`,`fucked`,`pregnant`,`sick`,`missingEarTag`,`nfcTagId`,`herdId`,`officialBirthDate`,`colorTag`,`stage`,`species`,`coatColor`,`transponderCode`,`consolidatedAnimalId` FROM `Vaca` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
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
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_tmpKey in _map) {
          val _item_1: Vaca?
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
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpGender: Gender?
          val _tmp_1: Int?
          if (_stmt.isNull(_columnIndexOfGender)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getLong(_columnIndexOfGender).toInt()
          }
          _tmpGender = _tmp_1?.let {
              ModelConverters.toGender(it) 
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
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfState)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfState).toInt()
          }
          _tmpState = _tmp_2?.let {
              ModelConverters.toVacaState(it) 
          }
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
          // Follows the same flag rule as findVacasByVetTreatmentId: NULL gives null, 0 gives
          // false and any other number gives true.
          _tmpFucked = _tmp_3?.let {
              it != 0 
          }
          val _tmpPregnant: Boolean?
          val _tmp_4: Int?
          if (_stmt.isNull(_columnIndexOfPregnant)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getLong(_columnIndexOfPregnant).toInt()
          }
          _tmpPregnant = _tmp_4?.let {
              it != 0 
          }
          val _tmpSick: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfSick)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfSick).toInt()
          }
          _tmpSick = _tmp_5?.let {
              it != 0 
          }
          val _tmpMissingEarTag: Boolean?
          val _tmp_6: Int?
          if (_stmt.isNull(_columnIndexOfMissingEarTag)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getLong(_columnIndexOfMissingEarTag).toInt()
          }
          _tmpMissingEarTag = _tmp_6?.let {
              it != 0 
          }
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
          _tmpStage = _tmp_8?.let {
              ModelConverters.toStage(it) 
          }
          // Species is the only enum column here read without a null check, matching the non-null
          // species of Vaca.
          val _tmpSpecies: Species
          val _tmp_9: Int
          _tmp_9 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_9)
          val _tmpCoatColor: CoatColor?
          val _tmp_10: Int?
          if (_stmt.isNull(_columnIndexOfCoatColor)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getLong(_columnIndexOfCoatColor).toInt()
          }
          _tmpCoatColor = _tmp_10?.let {
              ModelConverters.toCoatColor(it) 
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
          _item_1 = Vaca(_tmpId,_tmpDirtyStatus,_tmpPoultryNumber,_tmpCode,_tmpBirthDate,_tmpGender,_tmpRaceId,_tmpBornPlace,_tmpExploitationId,_tmpMotherId,_tmpFatherId,_tmpState,_tmpDescription,_tmpFucked,_tmpPregnant,_tmpSick,_tmpMissingEarTag,_tmpNfcTagId,_tmpHerdId,_tmpOfficialBirthDate,_tmpColorTag,_tmpStage,_tmpSpecies,_tmpCoatColor,_tmpTransponderCode,_tmpConsolidatedAnimalId)
          // The Vaca is stored under the key read from the id column, which is the same column
          // that supplied _tmpId.
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from herd id to Herd, with the same chunking, key check and fixed-index rules as
   * loadDrugs.
   */
  private fun loadHerds(_connection: SQLiteConnection, _map: MutableMap<String, Herd?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadHerds(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`location`,`color`,`locationType`,`archived` FROM `Herd` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfLocation: Int = 2
      val _columnIndexOfColor: Int = 3
      val _columnIndexOfLocationType: Int = 4
      val _columnIndexOfArchived: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_tmpKey in _map) {
          val _item_1: Herd?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpLocation: String
          // location is read as non-null text because Herd requires it, while color and
          // locationType may be null.
          _tmpLocation = _stmt.getText(_columnIndexOfLocation)
          val _tmpColor: Int?
          if (_stmt.isNull(_columnIndexOfColor)) {
            _tmpColor = null
          } else {
            _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          }
          val _tmpLocationType: LocationType?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfLocationType)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfLocationType).toInt()
          }
          _tmpLocationType = _tmp?.let {
              ModelConverters.toLocationType(it) 
          }
          val _tmpArchived: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfArchived).toInt()
          // archived has no null branch: 0 gives false and any other number gives true.
          _tmpArchived = _tmp_1 != 0
          _item_1 = Herd(_tmpId,_tmpDirtyStatus,_tmpLocation,_tmpColor,_tmpLocationType,_tmpArchived)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from race id to Race. It is called for animals in findVacasByVetTreatmentId and
   * for consolidated animals in loadConsolidatedAnimalRelations, each time with its own map.
   */
  private fun loadRaces(_connection: SQLiteConnection, _map: MutableMap<String, Race?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadRaces(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`name`,`dibCode`,`codeFr`,`textFr`,`species` FROM `Race` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfDibCode: Int = 3
      val _columnIndexOfCodeFr: Int = 4
      val _columnIndexOfTextFr: Int = 5
      val _columnIndexOfSpecies: Int = 6
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_tmpKey in _map) {
          val _item_1: Race?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpDibCode: String?
          if (_stmt.isNull(_columnIndexOfDibCode)) {
            _tmpDibCode = null
          } else {
            _tmpDibCode = _stmt.getText(_columnIndexOfDibCode)
          }
          val _tmpCodeFr: String?
          if (_stmt.isNull(_columnIndexOfCodeFr)) {
            _tmpCodeFr = null
          } else {
            _tmpCodeFr = _stmt.getText(_columnIndexOfCodeFr)
          }
          val _tmpTextFr: String?
          if (_stmt.isNull(_columnIndexOfTextFr)) {
            _tmpTextFr = null
          } else {
            _tmpTextFr = _stmt.getText(_columnIndexOfTextFr)
          }
          val _tmpSpecies: Species?
          val _tmp: Int?
          if (_stmt.isNull(_columnIndexOfSpecies)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(_columnIndexOfSpecies).toInt()
          }
          // A race's species is nullable, unlike an animal's, so toSpecies runs only when the
          // column has a value.
          _tmpSpecies = _tmp?.let {
              ModelConverters.toSpecies(it) 
          }
          _item_1 = Race(_tmpId,_tmpDirtyStatus,_tmpName,_tmpDibCode,_tmpCodeFr,_tmpTextFr,_tmpSpecies)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from exploitation id to Exploitation, using fifteen explicitly named columns at
   * fixed positions.
   */
  private fun loadExploitations(_connection: SQLiteConnection, _map: MutableMap<String, Exploitation?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadExploitations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`shortCode`,`name`,`owned`,`external`,`lastImport`,`importFinished`,`horseLastImport`,`horseImportFinished`,`sheepLastImport`,`sheepImportFinished`,`goatLastImport`,`goatImportFinished` FROM `Exploitation` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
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
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_tmpKey in _map) {
          val _item_1: Exploitation?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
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
          // owned and external are non-null flags, while the four import-finished flags below keep
          // NULL as null.
          val _tmpOwned: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfOwned).toInt()
          _tmpOwned = _tmp != 0
          val _tmpExternal: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfExternal).toInt()
          _tmpExternal = _tmp_1 != 0
          val _tmpLastImport: Instant?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfLastImport)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfLastImport)
          }
          // Each last-import column is text handed to parseInstant, null included, and gives a
          // nullable Instant.
          _tmpLastImport = TimeConverters.parseInstant(_tmp_2)
          val _tmpImportFinished: Boolean?
          val _tmp_3: Int?
          if (_stmt.isNull(_columnIndexOfImportFinished)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getLong(_columnIndexOfImportFinished).toInt()
          }
          _tmpImportFinished = _tmp_3?.let {
              it != 0 
          }
          val _tmpHorseLastImport: Instant?
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfHorseLastImport)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfHorseLastImport)
          }
          _tmpHorseLastImport = TimeConverters.parseInstant(_tmp_4)
          val _tmpHorseImportFinished: Boolean?
          val _tmp_5: Int?
          if (_stmt.isNull(_columnIndexOfHorseImportFinished)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getLong(_columnIndexOfHorseImportFinished).toInt()
          }
          _tmpHorseImportFinished = _tmp_5?.let {
              it != 0 
          }
          val _tmpSheepLastImport: Instant?
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfSheepLastImport)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfSheepLastImport)
          }
          _tmpSheepLastImport = TimeConverters.parseInstant(_tmp_6)
          val _tmpSheepImportFinished: Boolean?
          val _tmp_7: Int?
          if (_stmt.isNull(_columnIndexOfSheepImportFinished)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getLong(_columnIndexOfSheepImportFinished).toInt()
          }
          _tmpSheepImportFinished = _tmp_7?.let {
              it != 0 
          }
          val _tmpGoatLastImport: Instant?
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfGoatLastImport)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfGoatLastImport)
          }
          _tmpGoatLastImport = TimeConverters.parseInstant(_tmp_8)
          val _tmpGoatImportFinished: Boolean?
          val _tmp_9: Int?
          if (_stmt.isNull(_columnIndexOfGoatImportFinished)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getLong(_columnIndexOfGoatImportFinished).toInt()
          }
          _tmpGoatImportFinished = _tmp_9?.let {
              it != 0 
          }
          _item_1 = Exploitation(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpShortCode,_tmpName,_tmpOwned,_tmpExternal,_tmpLastImport,_tmpImportFinished,_tmpHorseLastImport,_tmpHorseImportFinished,_tmpSheepLastImport,_tmpSheepImportFinished,_tmpGoatLastImport,_tmpGoatImportFinished)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from consolidated farm id to ConsolidatedFarm. Only
   * loadConsolidatedAnimalRelations calls it, for the farms of the consolidated animals it loads.
   */
  private fun loadConsolidatedFarms(_connection: SQLiteConnection, _map: MutableMap<String, ConsolidatedFarm?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadConsolidatedFarms(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`farmerAssociationId`,`code`,`name`,`shortCode` FROM `ConsolidatedFarm` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfFarmerAssociationId: Int = 2
      val _columnIndexOfCode: Int = 3
      val _columnIndexOfName: Int = 4
      val _columnIndexOfShortCode: Int = 5
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_tmpKey in _map) {
          val _item_1: ConsolidatedFarm?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpFarmerAssociationId: String
          // farmerAssociationId is required text, while code, name and shortCode may be null.
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpShortCode: String?
          if (_stmt.isNull(_columnIndexOfShortCode)) {
            _tmpShortCode = null
          } else {
            _tmpShortCode = _stmt.getText(_columnIndexOfShortCode)
          }
          _item_1 = ConsolidatedFarm(_tmpId,_tmpDirtyStatus,_tmpFarmerAssociationId,_tmpCode,_tmpName,_tmpShortCode)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Unlike the single-object loaders, this map goes from an animal id to a list, and rows are
   * matched on animalId rather than id. Each score row is appended to its animal's list, so one
   * animal can collect many scores and an animal with none keeps the empty list it was given.
   */
  private fun loadConsolidatedAnimalScores(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<ConsolidatedAnimalScore>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The flag is true here, matching the list values of this map.
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadConsolidatedAnimalScores(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`animalId`,`date`,`score` FROM `ConsolidatedAnimalScore` WHERE `animalId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The key column is animalId, found at index 2 of the selected columns.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "animalId")
      if (_itemKeyIndex == -1) {
        return
      }
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfAnimalId: Int = 2
      val _columnIndexOfDate: Int = 3
      val _columnIndexOfScore: Int = 4
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // The list is taken from the map and filled in place, so the caller's map sees the new
        // scores without a write-back.
        val _tmpRelation: MutableList<ConsolidatedAnimalScore>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: ConsolidatedAnimalScore
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpAnimalId: String
          _tmpAnimalId = _stmt.getText(_columnIndexOfAnimalId)
          val _tmpDate: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfDate)
          }
          // Score dates are required. If parseInstant returns null, error throws an
          // IllegalStateException with this message and the whole calling query fails, though
          // finally still closes the statement.
          _tmpDate = TimeConverters.parseInstant(_tmp) ?: error("Expected NON-NULL 'kotlin.time.Instant', but it was NULL.")
          val _tmpScore: Int
          _tmpScore = _stmt.getLong(_columnIndexOfScore).toInt()
          _item_1 = ConsolidatedAnimalScore(_tmpId,_tmpDirtyStatus,_tmpAnimalId,_tmpDate,_tmpScore)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Loads plain ConsolidatedAnimal rows for the mother and father maps of
   * loadConsolidatedAnimalRelations. Only one generation is fetched, so the parents come back
   * without their own race, farm, scores or parents.
   */
  private fun loadConsolidatedAnimals(_connection: SQLiteConnection, _map: MutableMap<String, ConsolidatedAnimal?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadConsolidatedAnimals(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // This column list is identical to the one in loadConsolidatedAnimalRelations, and both
    // functions rely on the same fixed indexes 0 to 19.
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // Matches on id, unlike loadConsolidatedAnimalScores, which matches on animalId.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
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
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        if (_tmpKey in _map) {
          val _item_1: ConsolidatedAnimal?
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt()
          // The validator, gender, species, consolidation origin and validation columns are read
          // without null checks, matching the non-null parameters of ConsolidatedAnimal.
          _tmpConsolidatedAnimalValidator = ModelConverters.toAnimalValidator(_tmp_1)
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
          val _tmpDnaTested: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_2?.let {
              it != 0 
          }
          val _tmpGender: Gender
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
          _tmpGender = ModelConverters.toGender(_tmp_3)
          val _tmpSpecies: Species
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_4)
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfConsolidationOrigin).toInt()
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(_tmp_5)
          val _tmpValidation: ValidationStatus
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfValidation).toInt()
          _tmpValidation = ModelConverters.toValidationStatus(_tmp_6)
          _item_1 = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          _map[_tmpKey] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from consolidated animal id to ConsolidatedAnimalDetail, nesting the same two-pass
   * scheme the public queries use. It collects keys for race, farm, scores, mother and father,
   * loads each, then rewinds and builds the details. It is reached from findVacasByVetTreatmentId
   * through each vaca's consolidatedAnimalId.
   */
  private fun loadConsolidatedAnimalRelations(_connection: SQLiteConnection, _map: MutableMap<String, ConsolidatedAnimalDetail?>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      recursiveFetchMap(_map, false) { _tmpMap ->
        loadConsolidatedAnimalRelations(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dirtyStatus`,`code`,`name`,`birthDate`,`raceId`,`farmerAssociationId`,`consolidatedAnimalValidator`,`farmId`,`racePoints`,`calvingIntervalDays`,`calvingEase`,`motherId`,`fatherId`,`dnaTested`,`gender`,`species`,`currentAnimalId`,`consolidationOrigin`,`validation` FROM `ConsolidatedAnimal` WHERE `id` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      if (_itemKeyIndex == -1) {
        return
      }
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
      // These maps are local to this call and separate from the caller's, so a race used by both a
      // vaca and its consolidated animal is loaded twice.
      val _collectionRace: MutableMap<String, Race?> = mutableMapOf()
      val _collectionFarm: MutableMap<String, ConsolidatedFarm?> = mutableMapOf()
      val _collectionConsolidatedAnimalScoreList: MutableMap<String, MutableList<ConsolidatedAnimalScore>> = mutableMapOf()
      val _collectionMother: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
      val _collectionFather: MutableMap<String, ConsolidatedAnimal?> = mutableMapOf()
      // The first pass over the consolidated animal rows collects the keys of their five
      // relations.
      while (_stmt.step()) {
        val _tmpKey: String?
        if (_stmt.isNull(_columnIndexOfRaceId)) {
          _tmpKey = null
        } else {
          _tmpKey = _stmt.getText(_columnIndexOfRaceId)
        }
        if (_tmpKey != null) {
          _collectionRace.put(_tmpKey, null)
        }
        val _tmpKey_1: String?
        if (_stmt.isNull(_columnIndexOfFarmId)) {
          _tmpKey_1 = null
        } else {
          _tmpKey_1 = _stmt.getText(_columnIndexOfFarmId)
        }
        if (_tmpKey_1 != null) {
          _collectionFarm.put(_tmpKey_1, null)
        }
        // Scores are keyed by the consolidated animal's own id. Each animal gets an empty list, so
        // getValue in the second pass always finds one.
        val _tmpKey_2: String = _stmt.getText(_columnIndexOfId)
        if (!_collectionConsolidatedAnimalScoreList.containsKey(_tmpKey_2)) {
          _collectionConsolidatedAnimalScoreList.put(_tmpKey_2, mutableListOf())
        }
        val _tmpKey_3: String?
        if (_stmt.isNull(_columnIndexOfMotherId)) {
          _tmpKey_3 = null
        } else {
          _tmpKey_3 = _stmt.getText(_columnIndexOfMotherId)
        }
        if (_tmpKey_3 != null) {
          _collectionMother.put(_tmpKey_3, null)
        }
        val _tmpKey_4: String?
        if (_stmt.isNull(_columnIndexOfFatherId)) {
          _tmpKey_4 = null
        } else {
          _tmpKey_4 = _stmt.getText(_columnIndexOfFatherId)
        }
        if (_tmpKey_4 != null) {
          _collectionFather.put(_tmpKey_4, null)
        }
      }
      // This rewind lets the loader read its own rows twice, and the bound ids stay in place.
      _stmt.reset()
      loadRaces(_connection, _collectionRace)
      loadConsolidatedFarms(_connection, _collectionFarm)
      // Scores are loaded into the lists created in the first pass.
      loadConsolidatedAnimalScores(_connection, _collectionConsolidatedAnimalScoreList)
      // Mothers and fathers are fetched in separate queries, each as a plain ConsolidatedAnimal.
      this@VetTreatmentDaoImpl.loadConsolidatedAnimals(_connection, _collectionMother)
      this@VetTreatmentDaoImpl.loadConsolidatedAnimals(_connection, _collectionFather)
      while (_stmt.step()) {
        val _tmpKey_5: String
        _tmpKey_5 = _stmt.getText(_itemKeyIndex)
        // Only keys the caller asked for are filled, and each one becomes a full
        // ConsolidatedAnimalDetail.
        if (_tmpKey_5 in _map) {
          val _item_1: ConsolidatedAnimalDetail?
          val _tmpAnimal: ConsolidatedAnimal
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpCode: String
          _tmpCode = _stmt.getText(_columnIndexOfCode)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpBirthDate: LocalDate?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBirthDate)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBirthDate)
          }
          _tmpBirthDate = TimeConverters.parseLocalDate(_tmp)
          val _tmpRaceId: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpRaceId = null
          } else {
            _tmpRaceId = _stmt.getText(_columnIndexOfRaceId)
          }
          val _tmpFarmerAssociationId: String
          _tmpFarmerAssociationId = _stmt.getText(_columnIndexOfFarmerAssociationId)
          val _tmpConsolidatedAnimalValidator: AnimalValidator
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfConsolidatedAnimalValidator).toInt()
          _tmpConsolidatedAnimalValidator = ModelConverters.toAnimalValidator(_tmp_1)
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
          val _tmpDnaTested: Boolean?
          val _tmp_2: Int?
          if (_stmt.isNull(_columnIndexOfDnaTested)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getLong(_columnIndexOfDnaTested).toInt()
          }
          _tmpDnaTested = _tmp_2?.let {
              it != 0 
          }
          val _tmpGender: Gender
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(_columnIndexOfGender).toInt()
          _tmpGender = ModelConverters.toGender(_tmp_3)
          val _tmpSpecies: Species
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_columnIndexOfSpecies).toInt()
          _tmpSpecies = ModelConverters.toSpecies(_tmp_4)
          val _tmpCurrentAnimalId: String?
          if (_stmt.isNull(_columnIndexOfCurrentAnimalId)) {
            _tmpCurrentAnimalId = null
          } else {
            _tmpCurrentAnimalId = _stmt.getText(_columnIndexOfCurrentAnimalId)
          }
          val _tmpConsolidationOrigin: ConsolidationOrigin
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_columnIndexOfConsolidationOrigin).toInt()
          _tmpConsolidationOrigin = ModelConverters.toConsolidationOrigin(_tmp_5)
          val _tmpValidation: ValidationStatus
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_columnIndexOfValidation).toInt()
          _tmpValidation = ModelConverters.toValidationStatus(_tmp_6)
          _tmpAnimal = ConsolidatedAnimal(_tmpId,_tmpDirtyStatus,_tmpCode,_tmpName,_tmpBirthDate,_tmpRaceId,_tmpFarmerAssociationId,_tmpConsolidatedAnimalValidator,_tmpFarmId,_tmpRacePoints,_tmpCalvingIntervalDays,_tmpCalvingEase,_tmpMotherId,_tmpFatherId,_tmpDnaTested,_tmpGender,_tmpSpecies,_tmpCurrentAnimalId,_tmpConsolidationOrigin,_tmpValidation)
          val _tmpRace: Race?
          val _tmpKey_6: String?
          if (_stmt.isNull(_columnIndexOfRaceId)) {
            _tmpKey_6 = null
          } else {
            _tmpKey_6 = _stmt.getText(_columnIndexOfRaceId)
          }
          _tmpRace = if (_tmpKey_6 != null) {
            _collectionRace[_tmpKey_6]
          } else {
            null
          }
          val _tmpFarm: ConsolidatedFarm?
          val _tmpKey_7: String?
          if (_stmt.isNull(_columnIndexOfFarmId)) {
            _tmpKey_7 = null
          } else {
            _tmpKey_7 = _stmt.getText(_columnIndexOfFarmId)
          }
          _tmpFarm = if (_tmpKey_7 != null) {
            _collectionFarm[_tmpKey_7]
          } else {
            null
          }
          val _tmpConsolidatedAnimalScoreList: MutableList<ConsolidatedAnimalScore>
          val _tmpKey_8: String
          _tmpKey_8 = _stmt.getText(_columnIndexOfId)
          // The detail receives the same list object that loadConsolidatedAnimalScores filled.
          _tmpConsolidatedAnimalScoreList = _collectionConsolidatedAnimalScoreList.getValue(_tmpKey_8)
          val _tmpMother: ConsolidatedAnimal?
          val _tmpKey_9: String?
          if (_stmt.isNull(_columnIndexOfMotherId)) {
            _tmpKey_9 = null
          } else {
            _tmpKey_9 = _stmt.getText(_columnIndexOfMotherId)
          }
          _tmpMother = if (_tmpKey_9 != null) {
            _collectionMother[_tmpKey_9]
          } else {
            null
          }
          val _tmpFather: ConsolidatedAnimal?
          val _tmpKey_10: String?
          if (_stmt.isNull(_columnIndexOfFatherId)) {
            _tmpKey_10 = null
          } else {
            _tmpKey_10 = _stmt.getText(_columnIndexOfFatherId)
          }
          _tmpFather = if (_tmpKey_10 != null) {
            _collectionFather[_tmpKey_10]
          } else {
            null
          }
          _item_1 = ConsolidatedAnimalDetail(_tmpAnimal,_tmpRace,_tmpFarm,_tmpConsolidatedAnimalScoreList,_tmpMother,_tmpFather)
          // The detail is written under the key from id, replacing the null the caller put there.
          _map[_tmpKey_5] = _item_1
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills a map from vaca id to its tags by joining the VacaTag junction table with Tag. An animal
   * linked to three tags gets three Tag objects appended to its list, and an animal with no links
   * keeps its empty list. Each junction row builds its own Tag, so a tag shared by several animals
   * is built once per animal.
   */
  private fun loadTags(_connection: SQLiteConnection, _map: MutableMap<String, MutableList<Tag>>) {
    val _mapKeySet: Set<String> = _map.keys
    if (_mapKeySet.isEmpty()) {
      return
    }
    if (_map.size > 999) {
      // The flag is true here, matching the list values of this map, as in
      // loadConsolidatedAnimalScores.
      recursiveFetchMap(_map, true) { _tmpMap ->
        loadTags(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // The Tag columns are aliased to their plain names. The junction's vacaId is selected last, so
    // each tag row carries the animal it belongs to.
    _stringBuilder.append("SELECT `Tag`.`id` AS `id`,`Tag`.`dirtyStatus` AS `dirtyStatus`,`Tag`.`name` AS `name`,`Tag`.`color` AS `color`,_junction.`vacaId` FROM `VacaTag` AS _junction INNER JOIN `Tag` ON (_junction.`tagId` = `Tag`.`id`) WHERE _junction.`vacaId` IN (")
    val _inputSize: Int = _mapKeySet.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _mapKeySet) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // The junction's vacaId is the fifth selected column.
      val _itemKeyIndex: Int = 4
      val _columnIndexOfId: Int = 0
      val _columnIndexOfDirtyStatus: Int = 1
      val _columnIndexOfName: Int = 2
      val _columnIndexOfColor: Int = 3
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<Tag>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: Tag
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpDirtyStatus: Int
          _tmpDirtyStatus = _stmt.getLong(_columnIndexOfDirtyStatus).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpColor: Int
          // color is a non-null Int in Tag, unlike the nullable color read for Herd.
          _tmpColor = _stmt.getLong(_columnIndexOfColor).toInt()
          _item_1 = Tag(_tmpId,_tmpDirtyStatus,_tmpName,_tmpColor)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Both functions return an empty list. The converters used in this class are called directly on
   * the ModelConverters and TimeConverters objects, so none has to be supplied to it.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = getDependencies()
    public fun getDependencies(): List<KClass<*>> = emptyList()
  }
}

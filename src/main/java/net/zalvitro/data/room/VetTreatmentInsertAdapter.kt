/*
 * Binds a VetTreatment into an INSERT OR ABORT over 13 columns, filling placeholders in the same
 * order as the column list in the query. Dates are stored as text via TimeConverters, and
 * administration becomes an integer code via ModelConverters. Each nullable field is bound as SQL
 * NULL when it is absent. A constraint conflict aborts the statement rather than replacing an
 * existing row.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.VetTreatment

class VetTreatmentInsertAdapter() : EntityInsertAdapter<VetTreatment>() {
    /**
     * Adding or reordering a column means changing this list, the number of placeholders and every
     * index in bind together. Otherwise values land in the wrong columns.
     */
    protected override fun createQuery(): String = "INSERT OR ABORT INTO `VetTreatment` (`id`,`dirtyStatus`,`prescriptionDate`,`administrationDate`,`administration`,`drugId`,`dosage`,`treatedCondition`,`treatmentDuration`,`waitTimeMilk`,`waitTimeMeat`,`vetId`,`medicineProviderId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: VetTreatment) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        val _tmpPrescriptionDate: String? = TimeConverters.formatLocalDate(entity.prescriptionDate)
        if (_tmpPrescriptionDate == null) {
            statement.bindNull(3)
        } else {
            statement.bindText(3, _tmpPrescriptionDate)
        }
        val _tmpAdministrationDate: String? =
            TimeConverters.formatLocalDate(entity.administrationDate)
        if (_tmpAdministrationDate == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpAdministrationDate)
        }
        // extractCode runs only when administration is non-null, and its Int result is widened to
        // Long for bindLong.
        val _tmpAdministration: Int? =
            entity.administration?.let { ModelConverters.extractCode(it) }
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
        // Dosage is the one value bound with bindDouble. A null dosage is stored as NULL, not 0.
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
        // treatmentDuration, waitTimeMilk and waitTimeMeat are nullable Ints bound as 64-bit
        // integers at indexes 9 to 11. For example, a waitTimeMilk of 5 becomes 5L at index 10.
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

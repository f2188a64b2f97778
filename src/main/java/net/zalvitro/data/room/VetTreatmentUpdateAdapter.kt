/*
 * Binds a VetTreatment into an UPDATE OR ABORT that rewrites all 13 columns of the row with a
 * matching id. Dates, administration and nullable fields are converted the same way as on insert.
 * Placeholders 1 to 13 follow the SET list, and 14 is the WHERE key.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.VetTreatment

class VetTreatmentUpdateAdapter() : EntityDeleteOrUpdateAdapter<VetTreatment>() {
    /**
     * SET includes id itself, bound from the same entity, so the key keeps its value. The 14
     * placeholders must stay in step with the indexes in bind.
     */
    protected override fun createQuery(): String = "UPDATE OR ABORT `VetTreatment` SET `id` = ?,`dirtyStatus` = ?,`prescriptionDate` = ?,`administrationDate` = ?,`administration` = ?,`drugId` = ?,`dosage` = ?,`treatedCondition` = ?,`treatmentDuration` = ?,`waitTimeMilk` = ?,`waitTimeMeat` = ?,`vetId` = ?,`medicineProviderId` = ? WHERE `id` = ?"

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
        // A null administration skips extractCode and stores NULL in the column.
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
        // Every column is overwritten, so a null dosage here clears any dosage the row held
        // before.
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
        // treatmentDuration and both wait times are widened from Int to Long. For example, a
        // treatmentDuration of 7 is bound as 7L at index 9.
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
        // The same id bound in the WHERE clause picks the row being rewritten. If no row has that
        // id, the statement changes nothing.
        statement.bindText(14, entity.id)
    }
}

/*
 * Rewrites every column of an existing Movement row found by id, using UPDATE OR ABORT so a
 * constraint conflict fails the statement. Indexes 1 to 16 are bound exactly as in the insert
 * adapter. Index 17 is the WHERE placeholder. Because the same id is bound to both the id column
 * and the WHERE clause, the row keeps its primary key. An id with no stored row changes nothing.
 */
package net.zalvitro.data.room

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Movement

internal class MovementUpdateAdapter : EntityDeleteOrUpdateAdapter<Movement>() {
    /**
     * The SET list must stay in the same column order as the insert query, because the bind code
     * below uses the same indexes.
     */
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `Movement` SET `id` = ?,`dirtyStatus` = ?,`temporal` = ?,`departure` = ?,`arrival` = ?,`carrierCode` = ?,`carrierName` = ?,`transportType` = ?,`vehicleLicensePlate` = ?,`driverPersonalId` = ?,`driverName` = ?,`originExploitationId` = ?,`destinationExploitationId` = ?,`exploitationCodePIF` = ?,`appliedToEventGroup` = ?,`gtrMobilitat` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        // true binds 1 and false binds 0, matching what the insert adapter stores.
        val _tmp: Int = if (entity.temporal) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // A null formatted departure binds NULL, which clears any departure already stored in that
        // row.
        val _tmpInstant: String? = TimeConverters.formatInstant(entity.departure)
        if (_tmpInstant == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _tmpInstant)
        }
        val _tmpInstant_1: String? = TimeConverters.formatInstant(entity.arrival)
        if (_tmpInstant_1 == null) {
            statement.bindNull(5)
        } else {
            statement.bindText(5, _tmpInstant_1)
        }
        val _tmpCarrierCode: String? = entity.carrierCode
        if (_tmpCarrierCode == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _tmpCarrierCode)
        }
        val _tmpCarrierName: String? = entity.carrierName
        if (_tmpCarrierName == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _tmpCarrierName)
        }
        // A null transportType skips the code conversion and writes NULL into column 8.
        val _tmpTransportType: Int? = entity.transportType?.let { ModelConverters.toCodeP(it) }
        if (_tmpTransportType == null) {
            statement.bindNull(8)
        } else {
            statement.bindLong(8, _tmpTransportType.toLong())
        }
        val _tmpVehicleLicensePlate: String? = entity.vehicleLicensePlate
        if (_tmpVehicleLicensePlate == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpVehicleLicensePlate)
        }
        val _tmpDriverPersonalId: String? = entity.driverPersonalId
        if (_tmpDriverPersonalId == null) {
            statement.bindNull(10)
        } else {
            statement.bindText(10, _tmpDriverPersonalId)
        }
        val _tmpDriverName: String? = entity.driverName
        if (_tmpDriverName == null) {
            statement.bindNull(11)
        } else {
            statement.bindText(11, _tmpDriverName)
        }
        // These two ids are bound without a null check. MovementFullData relies on them to load
        // both exploitations.
        statement.bindText(12, entity.originExploitationId)
        statement.bindText(13, entity.destinationExploitationId)
        val _tmpExploitationCodePIF: String? = entity.exploitationCodePIF
        if (_tmpExploitationCodePIF == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpExploitationCodePIF)
        }
        val _tmp_1: Int = if (entity.appliedToEventGroup) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.gtrMobilitat) 1 else 0
        statement.bindLong(16, _tmp_2.toLong())
        // This is the WHERE id value. Without it, placeholder 17 stays unbound.
        statement.bindText(17, entity.id)
    }
}

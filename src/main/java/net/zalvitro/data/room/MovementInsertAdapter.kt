/*
 * Binds a Movement into the sixteen placeholders of an INSERT OR ABORT statement, so inserting an
 * id that already exists fails instead of replacing the row. Placeholders are 1-based and follow
 * the column list in createQuery. Booleans are stored as 0 or 1, instants as text produced by
 * TimeConverters, and transport type as an integer code from ModelConverters. Optional fields that
 * are null bind SQL NULL.
 */
package net.zalvitro.data.room

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import net.zalvitro.data.room.converters.ModelConverters
import net.zalvitro.data.room.converters.TimeConverters
import net.zalvitro.models.Movement

internal class MovementInsertAdapter : EntityInsertAdapter<Movement>() {
    /**
     * The order of the column list fixes the indexes used in bind. A new column needs a
     * placeholder and a bind call at the same position, or values land in the wrong columns.
     */
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `Movement` (`id`,`dirtyStatus`,`temporal`,`departure`,`arrival`,`carrierCode`,`carrierName`,`transportType`,`vehicleLicensePlate`,`driverPersonalId`,`driverName`,`originExploitationId`,`destinationExploitationId`,`exploitationCodePIF`,`appliedToEventGroup`,`gtrMobilitat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Movement) {
        statement.bindText(1, entity.id)
        statement.bindLong(2, entity.dirtyStatus.toLong())
        // temporal is stored as an integer: true binds 1 and false binds 0.
        val _tmp: Int = if (entity.temporal) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        // When formatInstant returns null, column 4 gets NULL rather than text.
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
        // The conversion to an integer code runs only for a non-null transportType. A null
        // transportType skips ModelConverters and binds NULL.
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
        // Both exploitation ids are bound without a null check. MovementFullData uses these two
        // columns to find the origin and destination exploitations.
        statement.bindText(12, entity.originExploitationId)
        statement.bindText(13, entity.destinationExploitationId)
        val _tmpExploitationCodePIF: String? = entity.exploitationCodePIF
        if (_tmpExploitationCodePIF == null) {
            statement.bindNull(14)
        } else {
            statement.bindText(14, _tmpExploitationCodePIF)
        }
        // appliedToEventGroup and gtrMobilitat follow the same 1/0 rule as temporal.
        val _tmp_1: Int = if (entity.appliedToEventGroup) 1 else 0
        statement.bindLong(15, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.gtrMobilitat) 1 else 0
        statement.bindLong(16, _tmp_2.toLong())
    }
}

/*
 * Stores one dated animal event as a Room table row and as serializable data, with its type,
 * optional comments and nullable id columns that point to related records such as a purchase, sale
 * or birth.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.flow.combine.DateTimeUtils
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import kotlin.time.Instant
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.EventType

/**
 * Each link column has its own index so rows can be looked up by the related record; a new link
 * column gets no index unless it is listed here.
 */
@Entity(
	indices = [
		Index("exploitationId"),
		Index("purchaseId"),
		Index("saleId"),
		Index("vetTreatmentId"),
		Index("internalSaleId"),
		Index("birthId"),
		Index("inseminationId"),
		Index("deathId"),
		Index("movementId"),
		Index("herdChangeId")
	]
)
/**
 * Because autoGenerate is false, the caller must supply the id. The id and dirtyStatus fields
 * override members of AnimalBase, and dirtyStatus starts at 0.
 */
@Serializable
data class EventGroup(
	@PrimaryKey(false)
	override var id: String,
	override var dirtyStatus: Int = 0,
	val eventType: EventType,
	val date: Instant,
	val comments: String? = null,
	val exploitationId: String? = null,
	val purchaseId: String? = null,
	val saleId: String? = null,
	val vetTreatmentId: String? = null,
	val internalSaleId: String? = null,
	val birthId: String? = null,
	val inseminationId: String? = null,
	val deathId: String? = null,
	val movementId: String? = null,
	val herdChangeId: String? = null,
) : AnimalBase() {
	// Calendar day of the event's instant
	fun localDate(): LocalDate = DateTimeUtils.toLocalDate(date)
}

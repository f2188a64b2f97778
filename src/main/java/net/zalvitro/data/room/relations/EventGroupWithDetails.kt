/*
 * Room reads an EventGroup row and fills each @Relation list with its own query. Documents and
 * tasks match on the group's id. Every other relation matches one of the group's link columns,
 * such as inseminationId or saleId, against the target's id. Events come wrapped as
 * EventWithVacas, so each one carries the animals it names. The properties declared in the class
 * body are getters, not columns. They are worked out again on each read from the loaded lists.
 */
package net.zalvitro.data.room.relations

import androidx.room.Embedded
import androidx.room.Relation
import net.zalvitro.data.room.SaleWithData
import net.zalvitro.models.Birth
import net.zalvitro.models.Death
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.Vaca
import net.zalvitro.models.tasks.Task

/** An event group with its events (and their animals) and every record it links to. */
data class EventGroupWithDetails(
    @Embedded val eventGroup: EventGroup,
    @Relation(parentColumn = "id", entityColumn = "eventGroupId")
    val documents: List<OfficialDocument>,
    @Relation(parentColumn = "exploitationId", entityColumn = "id")
    val exploitation: Exploitation?,
    @Relation(entity = Event::class, parentColumn = "id", entityColumn = "eventGroupId")
    val events: List<EventWithVacas>,
    @Relation(parentColumn = "inseminationId", entityColumn = "id")
    val inseminations: List<InseminationWithFather>,
    @Relation(parentColumn = "birthId", entityColumn = "id")
    val births: List<Birth>,
    @Relation(parentColumn = "vetTreatmentId", entityColumn = "id")
    val vetTreatments: List<VetTreatmentWithRelations>,
    @Relation(parentColumn = "deathId", entityColumn = "id")
    val deaths: List<Death>,
    @Relation(parentColumn = "purchaseId", entityColumn = "id")
    val purchases: List<PurchaseWithData>,
    @Relation(parentColumn = "saleId", entityColumn = "id")
    val sales: List<SaleWithData>,
    @Relation(parentColumn = "internalSaleId", entityColumn = "id")
    val internalSales: List<InternalSaleWithData>,
    @Relation(parentColumn = "movementId", entityColumn = "id")
    val movements: List<MovementWithData>,
    @Relation(parentColumn = "id", entityColumn = "eventGroupId")
    val tasks: List<Task>,
    @Relation(parentColumn = "herdChangeId", entityColumn = "id")
    val herdChanges: List<HerdChangeWithHerds>,
) {
    /**
     * Flattens the animals of every event in event order. An animal named by two events appears
     * twice, because nothing removes duplicates.
     */
    val vacas: List<Vaca> get() = events.flatMap { it.vacas }
    /**
     * Another name for vacas; each read flattens the events again.
     */
    val animals: List<Vaca> get() = vacas
    /**
     * Each first* getter returns the list's first element in the order Room returned the rows, or
     * null when the list is empty.
     */
    val firstInsemination: InseminationWithFather? get() = inseminations.firstOrNull()
    val firstBirth: Birth? get() = births.firstOrNull()
    val firstVetTreatment: VetTreatmentWithRelations? get() = vetTreatments.firstOrNull()
    val firstPurchase: PurchaseWithData? get() = purchases.firstOrNull()
    val firstSale: SaleWithData? get() = sales.firstOrNull()
    val firstInternalSale: InternalSaleWithData? get() = internalSales.firstOrNull()
    val firstMovement: MovementWithData? get() = movements.firstOrNull()
    val firstHerdChange: HerdChangeWithHerds? get() = herdChanges.firstOrNull()
    val firstOfficialDocument: OfficialDocument? get() = documents.firstOrNull()
    val firstTask: Task? get() = tasks.firstOrNull()
}

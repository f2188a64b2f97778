/*
 * Declares the Room queries for event groups, on top of the shared CRUD of BaseDao. It offers
 * single and per-link lookups that return each group with its related rows, two Flows that re-emit
 * on change, and a count per event type. The one-line default methods add no SQL: each forwards to
 * getById, getEventGroupWithDetails or a findBy query, so a change to one of those queries reaches
 * all its aliases. The @Transaction queries read a group and its relations in one transaction, so
 * the group and its details come from the same state.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.base.dao.BaseDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.models.EventGroup
import net.zalvitro.models.enums.EventType

@Dao
interface EventGroupDao : BaseDao<EventGroup> {
    /** Every event group with its details, the latest first, again on each change. */
    @Query("SELECT * FROM EventGroup WHERE id != :excludedId ORDER BY date DESC")
    fun observeAllExcept(excludedId: String): Flow<List<EventGroupWithDetails>>

    /**
     * Forwards to observeAllExcept, so it emits in the same newest-first order and re-runs on the
     * same table changes.
     */
    fun observeAll(): Flow<List<EventGroupWithDetails>> = observeAllExcept("")

    /**
     * The enum is stored as an integer code, so EventGroupDaoImpl binds the code from
     * ModelConverters rather than the enum itself.
     */
    @Query("SELECT COUNT(*) FROM EventGroup WHERE eventType = :type")
    suspend fun countByType(type: EventType): Int

    /**
     * Null when no row has the id; the relation fields are filled in the same transaction as the
     * group row.
     */
    @Transaction
    @Query("SELECT * FROM EventGroup WHERE id = :id")
    suspend fun getEventGroupWithDetails(id: String): EventGroupWithDetails?

    /** The group with its details, again on each change; null once it is gone (the delete-birth screen). */
    @Transaction
    @Query("SELECT * FROM EventGroup WHERE id = :id")
    fun observeMotherAndChildren(id: String): Flow<EventGroupWithDetails?>

    /**
     * Several groups can point at one sale, so these link lookups return lists, empty when nothing
     * points at the id.
     */
    @Transaction
    @Query("SELECT * FROM EventGroup WHERE saleId = :saleId")
    suspend fun findBySaleId(saleId: String): List<EventGroupWithDetails>

    @Transaction
    @Query("SELECT * FROM EventGroup WHERE internalSaleId = :internalSaleId")
    suspend fun findByInternalSaleId(internalSaleId: String): List<EventGroupWithDetails>

    // The names callers use for the same lookups.
    suspend fun getEventGroup(id: String): EventGroup? = getById(id)
    /**
     * Same row as getEventGroup: both read the plain EventGroup through getById, without its
     * related rows.
     */
    suspend fun findById(id: String): EventGroup? = getById(id)
    /**
     * Unlike the other aliases, this one does not return null: the !! throws NullPointerException
     * when no group has the id, so callers must know that the group exists.
     */
    suspend fun loadEventGroup(id: String): EventGroupWithDetails = getEventGroupWithDetails(id)!!
    suspend fun findEventGroupWithDetails(id: String): EventGroupWithDetails? = getEventGroupWithDetails(id)
    suspend fun findEventGroupWithEvents(id: String): EventGroupWithDetails? = getEventGroupWithDetails(id)
    suspend fun getEventGroupWithEvents(id: String): EventGroupWithDetails? = getEventGroupWithDetails(id)
    suspend fun findGroupWithDetails(id: String): EventGroupWithDetails? = getEventGroupWithDetails(id)
    suspend fun findWithDetails(id: String): EventGroupWithDetails? = getEventGroupWithDetails(id)
    suspend fun getGroupWithDetails(id: String): EventGroupWithDetails? = getEventGroupWithDetails(id)
    suspend fun getGroupWithEvents(id: String): EventGroupWithDetails? = getEventGroupWithDetails(id)
    suspend fun getWithDetails(id: String): EventGroupWithDetails? = getEventGroupWithDetails(id)

    // The groups that point at one linked record, for the cleanup that removes a record with its last group.
    @Transaction
    @Query("SELECT * FROM EventGroup WHERE purchaseId = :purchaseId")
    suspend fun findByPurchaseId(purchaseId: String): List<EventGroupWithDetails>

    @Transaction
    @Query("SELECT * FROM EventGroup WHERE vetTreatmentId = :vetTreatmentId")
    suspend fun findByVetTreatmentId(vetTreatmentId: String): List<EventGroupWithDetails>

    @Transaction
    @Query("SELECT * FROM EventGroup WHERE birthId = :birthId")
    suspend fun findByBirthId(birthId: String): List<EventGroupWithDetails>

    @Transaction
    @Query("SELECT * FROM EventGroup WHERE inseminationId = :inseminationId")
    suspend fun findByInseminationId(inseminationId: String): List<EventGroupWithDetails>

    @Transaction
    @Query("SELECT * FROM EventGroup WHERE deathId = :deathId")
    suspend fun findByDeathId(deathId: String): List<EventGroupWithDetails>

    /**
     * Each alias returns the List<EventGroupWithDetails> of the matching findBy query unchanged;
     * the type is inferred from it.
     */
    suspend fun getGroupsByPurchaseId(purchaseId: String) = findByPurchaseId(purchaseId)
    suspend fun getGroupsBySaleId(saleId: String) = findBySaleId(saleId)
    suspend fun getGroupsByVetTreatmentId(vetTreatmentId: String) = findByVetTreatmentId(vetTreatmentId)
    suspend fun getGroupsByInternalSaleId(internalSaleId: String) = findByInternalSaleId(internalSaleId)
    suspend fun getGroupsByBirthId(birthId: String) = findByBirthId(birthId)
    suspend fun getGroupsByInseminationId(inseminationId: String) = findByInseminationId(inseminationId)
    suspend fun getGroupsByDeathId(deathId: String) = findByDeathId(deathId)
}

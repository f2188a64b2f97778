/*
 * Room DAO for sales, extending another SaleDao interface. It reads one sale with its event
 * groups, lists sales by id or by whether they hold an animal of a selected species, and lists the
 * animals tied to a sale through event groups and events. Each query runs inside a transaction.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import net.zalvitro.data.room.relations.AnimalDetail

@Dao
interface SaleDao: net.zalvitro.data.room.dao.SaleDao {

    @Transaction
    @Query("SELECT * FROM sale sale WHERE id = :saleId LIMIT 1")
    suspend fun findSaleWithEventGroups(saleId: String): SaleWithEventGroups?

    //Get all of the sales that have an animal of a selected species inside
    @Transaction
    @Query("SELECT * FROM sale sale WHERE EXISTS (" +
            "SELECT eventgroup.id FROM eventgroup " +
            " JOIN Event ON Eventgroup.id = Event.eventGroupId " +
            "JOIN vaca ON Event.vacaId = vaca.id WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
            " AND sale.id = eventgroup.saleId )")
    suspend fun getActiveSales(): List<SaleItem>

    @Transaction
    @Query("SELECT * FROM sale sale WHERE id = :id")
    suspend fun getSalesById(id: String): List<SaleItem>

    @Transaction
    @Query ("SELECT * FROM vaca vaca WHERE vaca.id IN (" +
            "SELECT vaca.id FROM vaca vaca " +
            "JOIN event event ON event.vacaId = vaca.id " +
            "JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId " +
            "WHERE eventGroup.saleId = :saleId" +
            ")")
    /**
     * The IN subquery returns each animal once, even when several of its events belong to the
     * sale.
     */
    suspend fun getVacasForSale(saleId: String): List<AnimalDetail>
}

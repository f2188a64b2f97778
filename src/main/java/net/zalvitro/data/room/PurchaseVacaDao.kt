/*
 * Adds read queries over purchases and vacas, linked through eventgroup and event rows, to the
 * PurchaseDao contract.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import net.zalvitro.data.room.dao.PurchaseDao
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.PurchaseDated

@Dao
interface PurchaseVacaDao: PurchaseDao {

    @Transaction
    @Query("SELECT * FROM purchase purchase " +
            "WHERE EXISTS (SELECT eventgroup.id " +
            "FROM eventgroup " +
            " JOIN Event ON Eventgroup.id = Event.eventGroupId " +
            "JOIN vaca ON Event.vacaId = vaca.id " +
            "WHERE vaca.species IN (Select selectedspecie.species FROM selectedspecie) " +
            " AND purchase.id = eventgroup.purchaseId )")
    suspend fun getPurchasesWithSelectedSpecies() : List<PurchaseDated>

    /**
     * The IN subquery returns each vaca once, even when several events tie it to the same
     * purchase.
     */
    @Transaction
    @Query("SELECT * FROM vaca vaca " +
            "WHERE vaca.id IN (SELECT vaca.id " +
            "FROM vaca vaca " +
            "JOIN event event ON event.vacaId = vaca.id " +
            "JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId " +
            "WHERE eventGroup.purchaseId = :purchaseId)")
    suspend fun getVacasByPurchaseId(purchaseId: String) : List<AnimalDetail>


    /**
     * Returns a list, which is empty when no purchase has this id.
     */
    @Transaction
    @Query("SELECT * FROM purchase purchase WHERE id = :id")
    suspend fun getPurchaseById(id: String) : List<PurchaseDated>

}

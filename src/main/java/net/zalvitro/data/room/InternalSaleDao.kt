/*
 * Reads internal sales and their animals by joining InternalSale through eventgroup and Event to
 * vaca. Sales can be narrowed to species listed in selectedspecie or fetched by id, and the
 * animals of one sale can be listed.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import net.zalvitro.data.room.relations.AnimalDetail
import net.zalvitro.data.room.relations.SaleWithDate

@Dao
interface InternalSaleDao : net.zalvitro.data.room.dao.InternalSaleDao {
    /**
     * EXISTS returns each sale once, even when many of its events match. If selectedspecie is
     * empty, IN matches nothing and the list is empty.
     */
    @Query(
        "SELECT * FROM internalsale internalsale " +
                "WHERE EXISTS " +
                "(SELECT eventgroup.id " +
                "FROM eventgroup " +
                " JOIN Event ON Eventgroup.id = Event.eventGroupId " +
                "JOIN vaca ON Event.vacaId = vaca.id " +
                "WHERE vaca.species IN " +
                "(Select selectedspecie.species FROM selectedspecie) " +
                " AND internalsale.id = eventgroup.internalsaleId )"
    )
    suspend fun findInternalSalesForSelectedSpecies(): List<SaleWithDate>

    @Query("SELECT * FROM internalsale internalsale WHERE id = :id")
    suspend fun findInternalSaleById(id: String): List<SaleWithDate>

    /**
     * The IN subquery removes duplicates, so an animal with three events in the same sale comes
     * back once.
     */
    @Transaction
    @Query(
        "SELECT * FROM vaca vaca " +
                "WHERE vaca.id IN " +
                "(SELECT vaca.id FROM vaca vaca " +
                "JOIN event event ON event.vacaId = vaca.id " +
                "JOIN eventgroup eventgroup ON eventgroup.id = event.eventGroupId " +

                "WHERE eventGroup.internalsaleId = :internalsaleId)"
    )
    suspend fun findVacasByInternalSaleId(internalsaleId: String): List<AnimalDetail>
}

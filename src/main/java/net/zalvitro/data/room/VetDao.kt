package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.Vet

@Dao
interface VetDao : net.zalvitro.data.room.dao.VetDao {
    /* ===== Queries ===== */

    @Query(
        "SELECT * FROM vet WHERE (UPPER(name) LIKE UPPER(:textFilter) || '%' OR UPPER(name) LIKE '% ' || UPPER(:textFilter) || '%')"
    )
    /**
     * LIKE ignores case here anyway, and both sides are uppercased as well. This is a prefix
     * match on the name or any later word of it, and % or _ typed in textFilter act as wildcards.
     */
    fun searchVets(textFilter: String): Flow<List<Vet>>

    @Query("SELECT * FROM vet WHERE id == :id LIMIT 1")
    fun getVetById(id: String): Flow<Vet?>

    @Query("SELECT COUNT(*) FROM vet")
    fun countVets(): Flow<Int>
}

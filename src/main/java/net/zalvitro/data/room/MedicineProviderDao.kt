package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.MedicineProvider

@Dao
interface MedicineProviderDao : net.zalvitro.data.room.dao.MedicineProviderDao {
    /**
     * Here || binds tighter than LIKE, so this is a case-insensitive prefix match on the name or
     * any later word of it. For example, "ab" becomes "AB%". An empty filter matches every non-null name.
     */
    @Query("SELECT * FROM medicineProvider WHERE (UPPER(name) LIKE UPPER(:textFilter) || '%' OR UPPER(name) LIKE '% ' || UPPER(:textFilter) || '%')")
    fun findMedicineProvidersByFilter(textFilter: String): Flow<List<MedicineProvider>>

    /**
     * Emits null when no provider has this id.
     */
    @Query("SELECT * FROM medicineProvider WHERE id == :id LIMIT 1")
    fun findMedicineProviderById(id: String): Flow<MedicineProvider?>

    @Query("SELECT COUNT(*) FROM medicineProvider")
    fun countMedicineProviders(): Flow<Int>

}

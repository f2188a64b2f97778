package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import net.zalvitro.data.room.dao.VacaTagDao as VacaTagModelDao
import net.zalvitro.models.VacaTag

@Dao
interface VacaTagDao : VacaTagModelDao {

    /**
     * Returns null when the cow has no link to the tag. If duplicate links exist, only the first
     * row is returned.
     */
    @Query("SELECT * FROM vacatag WHERE vacaId = :vacaId AND tagId = :tagId")
    suspend fun findByVacaIdAndTagId(vacaId: String, tagId: String): VacaTag?

    @Query("SELECT * FROM vacatag WHERE vacaId IN(:vacaIds) AND tagId = :tagId")
    suspend fun findByVacaIdsAndTagId(vacaIds: List<String>, tagId: String): List<VacaTag>

    @Query("SELECT * FROM vacatag WHERE tagId = :tagId")
    suspend fun findByTagId(tagId: String): List<VacaTag>

}

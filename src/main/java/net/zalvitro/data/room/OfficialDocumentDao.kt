/*
 * Adds to the inherited DAO a suspend query that lists every official document linked to one event
 * group. No matching rows returns an empty list.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import net.zalvitro.models.OfficialDocument

@Dao
interface OfficialDocumentDao:net.zalvitro.data.room.dao.OfficialDocumentDao{
    @Query("SELECT * FROM officialdocument where eventGroupId = :eventGroupId")
    suspend fun getOfficialDocumentsByEventGroup(eventGroupId: String): List<OfficialDocument>
}

/*
 * Extends ReadOnlyRepository for association members and adds farm-keyed queries, each forwarded
 * unchanged to the member DAO.
 */
package net.zalvitro.repository

import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.dao.FarmerAssociationMemberDao
import net.zalvitro.models.FarmerAssociationMember
import net.zalvitro.repository.base.ReadOnlyRepository

class FarmerAssociationMemberRepository(
    override val dao: FarmerAssociationMemberDao,
    remote: DeletedEntryRepository
): ReadOnlyRepository<FarmerAssociationMember>(dao, remote, SyncEntity.FarmerAssociationMember) {
    /**
     * Returns the DAO's flow as is, passing the farm id to findMembersByUser.
     */
    fun observeByFarmId(farmId: String): Flow<List<FarmerAssociationMember>> = dao.findMembersByUser(farmId)

    suspend fun findByKeys(farmId: String, userId: String) = dao.findMember(farmId, userId)

    /**
     * One-shot counterpart: suspends and returns the list findCheckedMembers gives for the farm.
     */
    suspend fun loadByFarmId(farmId: String): List<FarmerAssociationMember> = dao.findCheckedMembers(farmId)
}

/*
 * Binds farmer associations to ReadOnlyRepository with their DAO, the deleted-entry repository and
 * the FarmerAssociation sync tag, adding nothing else.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.FarmerAssociationDao
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.repository.base.ReadOnlyRepository

class FarmerAssociationRepository(
    override var dao: FarmerAssociationDao,
    remote: DeletedEntryRepository
) : ReadOnlyRepository<FarmerAssociation>(dao, remote, SyncEntity.FarmerAssociation)

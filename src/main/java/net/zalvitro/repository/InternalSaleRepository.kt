/*
 * Binds internal sales to SyncRepository with their DAO, the deleted-entry repository and the
 * InternalSale sync tag; all behaviour is inherited.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.InternalSaleDao
import net.zalvitro.models.InternalSale
import net.zalvitro.repository.base.SyncRepository

class InternalSaleRepository(
    override var dao: InternalSaleDao,
    remote: DeletedEntryRepository
) : SyncRepository<InternalSale>(dao, remote, SyncEntity.InternalSale)

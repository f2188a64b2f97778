/*
 * Passes the sale DAO, deleted-entry repository and SyncEntity.Sale to SyncRepository, exposing
 * dao as a read-only SaleDao.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.SaleDao
import net.zalvitro.models.Sale
import net.zalvitro.repository.base.SyncRepository

class SaleRepository(
    override val dao: SaleDao,
    session: DeletedEntryRepository,
) : SyncRepository<Sale>(dao, session, SyncEntity.Sale)

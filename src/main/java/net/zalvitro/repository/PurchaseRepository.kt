/*
 * Exposes the purchase DAO as a mutable PurchaseVacaDao while passing it, the deleted-entry
 * repository and SyncEntity.Purchase to SyncRepository.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.PurchaseVacaDao
import net.zalvitro.models.Purchase
import net.zalvitro.repository.base.SyncRepository

class PurchaseRepository(
    override var dao: PurchaseVacaDao,
    session: DeletedEntryRepository,
) : SyncRepository<Purchase>(dao, session, SyncEntity.Purchase)

/*
 * Hands ConsolidatedFarmDao and DeletedEntryRepository to ReadOnlyRepository under
 * SyncEntity.ConsolidatedFarm; nothing is overridden or added.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.ConsolidatedFarmDao
import net.zalvitro.models.consolidated.ConsolidatedFarm
import net.zalvitro.repository.base.ReadOnlyRepository

class ConsolidatedFarmRepository(
    dao: ConsolidatedFarmDao,
    remote: DeletedEntryRepository,
) : ReadOnlyRepository<ConsolidatedFarm>(dao, remote, SyncEntity.ConsolidatedFarm)

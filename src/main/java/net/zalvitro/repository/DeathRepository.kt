/*
 * Ties DeathDao and DeletedEntryRepository to SyncRepository under SyncEntity.Death, keeping the
 * DAO as a public, reassignable property.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.dao.DeathDao
import net.zalvitro.models.Death
import net.zalvitro.repository.base.SyncRepository

class DeathRepository(
    var deathDao: DeathDao,
    remote: DeletedEntryRepository,
) : SyncRepository<Death>(deathDao, remote, SyncEntity.Death)

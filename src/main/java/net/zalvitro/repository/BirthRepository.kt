/*
 * Syncs Birth records through SyncRepository, using an ExtendedAnimalDao as the local store and
 * SyncEntity.Birth as its session.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.ExtendedAnimalDao
import net.zalvitro.models.Birth
import net.zalvitro.repository.base.SyncRepository

class BirthRepository(
    var birthDao: ExtendedAnimalDao,
    remote: DeletedEntryRepository,
) : SyncRepository<Birth>(
        dao = birthDao,
        remote = remote,
        session = SyncEntity.Birth,
    )

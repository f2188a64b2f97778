package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.EmptyDao
import net.zalvitro.models.HerdChange
import net.zalvitro.repository.base.SyncRepository

/**
 * Backed by EmptyDao and synced through SyncRepository as SyncEntity.HerdChange.
 */
class HerdChangeRepository(
    val dao: EmptyDao,
    remote: CertificateViewState
) : SyncRepository<HerdChange>(dao, remote, SyncEntity.HerdChange)

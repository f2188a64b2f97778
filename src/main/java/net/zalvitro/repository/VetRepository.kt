package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.VetDao
import net.zalvitro.models.Vet
import net.zalvitro.repository.base.SyncRepository

/**
 * Ties vet storage to the Vet sync entity through SyncRepository.
 */
class VetRepository(
    override var dao: VetDao,
    session: DeletedEntryRepository,
) : SyncRepository<Vet>(dao, session, SyncEntity.Vet)

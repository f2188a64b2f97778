/*
 * Wires ConsolidatedAnimalScoreDao and DeletedEntryRepository into ReadOnlyRepository, tagged with
 * SyncEntity.ConsolidatedAnimalScore, so every operation comes from the base class.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.ConsolidatedAnimalScoreDao
import net.zalvitro.models.consolidated.ConsolidatedAnimalScore
import net.zalvitro.repository.base.ReadOnlyRepository

class ConsolidatedAnimalScoreRepository(
    dao: ConsolidatedAnimalScoreDao,
    remote: DeletedEntryRepository,
) : ReadOnlyRepository<ConsolidatedAnimalScore>(dao, remote, SyncEntity.ConsolidatedAnimalScore)

/*
 * Binds the consolidated-animal DAO and the deleted-entry store to ReadOnlyRepository under
 * SyncEntity.ConsolidatedAnimal, adding no behaviour of its own.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.ConsolidatedAnimalDao
import net.zalvitro.models.consolidated.ConsolidatedAnimal
import net.zalvitro.repository.base.ReadOnlyRepository

class ConsolidatedAnimalRepository(
    dao: ConsolidatedAnimalDao,
    remote: DeletedEntryRepository,
) : ReadOnlyRepository<ConsolidatedAnimal>(dao, remote, SyncEntity.ConsolidatedAnimal)

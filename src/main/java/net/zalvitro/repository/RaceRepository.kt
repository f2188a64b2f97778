/*
 * Hands the race DAO, deleted-entry repository and SyncEntity.Race to ReadOnlyRepository, keeping
 * dao visible as a mutable RaceDao.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.RaceDao
import net.zalvitro.models.Race
import net.zalvitro.repository.base.ReadOnlyRepository

class RaceRepository(
    override var dao: RaceDao,
    session: DeletedEntryRepository,
) : ReadOnlyRepository<Race>(dao, session, SyncEntity.Race)

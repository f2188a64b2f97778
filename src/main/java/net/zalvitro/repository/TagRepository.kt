/*
 * Builds the tag repository on RoomBackedRepository rather than SyncRepository, and re-declares
 * dao so callers see it as a mutable TagDao.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.TagDao
import net.zalvitro.models.Tag
import net.zalvitro.repository.base.RoomBackedRepository

class TagRepository(
    dao: TagDao,
    session: DeletedEntryRepository,
) : RoomBackedRepository<Tag>(dao, session, SyncEntity.Tag) {
    override var dao = dao
}

/*
 * Ties DrugDao and DeletedEntryRepository to SyncRepository under SyncEntity.Drug, exposing the
 * DAO as a public read-only property.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.DrugDao
import net.zalvitro.models.Drug
import net.zalvitro.repository.base.SyncRepository

class DrugRepository(
    val drugDao: DrugDao,
    remote: DeletedEntryRepository,
) : SyncRepository<Drug>(drugDao, remote, SyncEntity.Drug)

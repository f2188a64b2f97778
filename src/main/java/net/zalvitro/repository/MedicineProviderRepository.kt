/*
 * Binds medicine providers to SyncRepository with their DAO, the deleted-entry repository and the
 * MedicineProvider sync tag, adding no members.
 */
package net.zalvitro.repository

import net.zalvitro.data.api.models.SyncEntity
import net.zalvitro.data.room.MedicineProviderDao
import net.zalvitro.models.MedicineProvider
import net.zalvitro.repository.base.SyncRepository

class MedicineProviderRepository(
    override val dao: MedicineProviderDao,
    remote: DeletedEntryRepository
) : SyncRepository<MedicineProvider>(dao, remote, SyncEntity.MedicineProvider)

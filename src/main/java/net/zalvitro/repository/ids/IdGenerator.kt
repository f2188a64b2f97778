package net.zalvitro.repository.ids

import net.zalvitro.repository.base.SyncRepository

/** New local ids for records made on this device, the same random UUIDs the repositories give. */
object IdGenerator {
    fun newId(): String = SyncRepository.newUuid()
}

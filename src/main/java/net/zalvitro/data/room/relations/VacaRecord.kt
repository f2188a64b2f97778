package net.zalvitro.data.room.relations

import kotlin.time.Instant
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.base.Identifiable

/**
 * Common properties of a record about an animal.
 */
interface VacaRecord : Identifiable {
    val vaca: Vaca
    val code: String?
    val note: String?
    val isActive: Boolean
    /**
     * timestamp is the only mutable property here, so implementers must provide a setter.
     */
    var timestamp: Instant?

    val parentVaca: Vaca?
    val tags: List<Tag>
}

/*
 * Declares what every animal record provides. Implementers supply the animal, its location, race,
 * nursing flag, last-seen time, mother and tags, and the default members derive id, code, note and
 * active status from vaca.
 */
package net.zalvitro.data.room.relations

import kotlin.time.Instant
import net.zalvitro.models.Tag
import net.zalvitro.models.Vaca
import net.zalvitro.models.base.Identifiable
import net.zalvitro.models.enums.VacaState

/**
 * Common properties of a record about an animal.
 */
interface VacaRecord : Identifiable {
    val vaca: Vaca
    val herdLocation: String?
    val raceName: String?
    val nursing: Boolean
    /**
     * Storage behind timestamp, so implementers must make it writable.
     */
    var lastSeenInstant: Instant?
    val mother: Vaca?
    val tags: List<Tag>

    override val id: String get() = vaca.id
    val code: String? get() = vaca.code
    val note: String? get() = vaca.description
    /**
     * True only for VacaState.ACTIVE; every other state counts as inactive.
     */
    val isActive: Boolean get() = vaca.state == VacaState.ACTIVE
    /**
     * Alias of lastSeenInstant: reads and writes pass straight through, so the two always hold the
     * same value.
     */
    var timestamp: Instant?
        get() = lastSeenInstant
        set(value) { lastSeenInstant = value }

    /**
     * Another name for mother, returning the same value.
     */
    val parentVaca: Vaca? get() = mother
}

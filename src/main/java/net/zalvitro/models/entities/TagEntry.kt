package net.zalvitro.models.entities

import androidx.room.Entity
import androidx.room.Ignore
import kotlin.time.Clock
import kotlin.time.Instant

/**
 * Represents a tag that an animal may have.
 */
@Entity(primaryKeys = ["tag", "vacaId"])
class TagEntry(
    var tag: String,
    var vacaId: String,
    var date: Instant,
) {
    /**
     * Room ignores this constructor and builds rows through the primary one; date is set to the
     * current instant.
     */
    @Ignore
    constructor(tag: String, vacaId: String) :
            this(tag, vacaId, Clock.System.now())
}

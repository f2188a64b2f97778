package net.zalvitro.models.entities

import androidx.room.Entity
import androidx.room.Ignore
import common.time.extensions.now
import kotlin.time.Instant

/**
 * Represents a tag that an animal may have.
 */
@Entity(primaryKeys = ["tag", "vacaId"])
class TagEntry(
    private var tag: String,
    private var vacaId: String,
    private var date: Instant,
) {
    /**
     * Room ignores this constructor and builds rows through the primary one; date is set to the
     * current instant.
     */
    @Ignore
    constructor(tag: String, vacaId: String) :
            this(tag, vacaId, Instant.now())

    fun getTag(): String = tag
    fun setTag(tag: String) { this.tag = tag }
    fun getVacaId(): String = vacaId
    fun setVacaId(vacaId: String) { this.vacaId = vacaId }
    fun getDate(): Instant = date
    fun setDate(date: Instant) { this.date = date }
}

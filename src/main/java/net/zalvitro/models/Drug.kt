/*
 * Drug record stored as a Room entity and made serializable, keyed by a caller-supplied string id.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

/**
 * Room does not generate the id, so callers must supply it; dirtyStatus starts at zero unless
 * given.
 */
@Entity
@Serializable
data class Drug(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val name: String
) : AnimalBase()

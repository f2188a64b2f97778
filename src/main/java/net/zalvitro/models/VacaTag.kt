/*
 * Links a vacaId to a tagId as a serializable Room row, keyed by its own caller-supplied string
 * id.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

/**
 * Indexes the pair and each id alone, so lookups by either side avoid full scans.
 */
@Serializable
@Entity(indices = [Index(value = ["vacaId", "tagId"]), androidx.room.Index("tagId"), androidx.room.Index("vacaId")])
data class VacaTag(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val vacaId: String,
    val tagId: String,
): AnimalBase()

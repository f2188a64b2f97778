/*
 * Room entity, also serializable, recording a dated purchase under a caller-supplied id, with an
 * optional origin exploitation id and dirtyStatus starting at 0.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

@Serializable
@Entity
data class Purchase(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val originExploitationId: String? = null,
    override val date: LocalDate
) : AnimalBase(), DatedItem

/*
 * A sale record that Room stores as a table row and that kotlinx.serialization can encode.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

@Serializable
@Entity
data class Sale(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val targetExploitationId: String? = null,
    override val date: LocalDate,
) : AnimalBase(), DatedItem

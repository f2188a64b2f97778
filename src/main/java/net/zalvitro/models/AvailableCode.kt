/*
 * Room-persisted, serializable record of an animal code tied to an exploitation and species,
 * tracking whether it is used and an optional electronic code.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.Species

@Entity
@Serializable
class AvailableCode(
  @PrimaryKey(autoGenerate = false) override var id: String,
  override var dirtyStatus: Int = 0,
  val exploitationId: String,
  val code: String,
  val electronicCode: String?,
  val used: Boolean,
  val species: Species,
) : AnimalBase() {
  companion object {
    const val tag = "AvailableCode"
  }

  override fun toString(): String = code
}

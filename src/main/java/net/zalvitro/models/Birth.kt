package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.BirthDifficulty

/**
 * represents a birth event.
 *
 * @property id String Identifier.
 * @property dirtyStatus Int is set to 0 by default, since it doesn't come with a server object.
 * @property difficultyOfBirth BirthDifficulty? nullable.
 * @property date LocalDate of the birth.
 *
 */
@Entity
@Serializable
data class Birth(
  @PrimaryKey override var id: String,
  override var dirtyStatus: Int = 0,
  val difficultyOfBirth: BirthDifficulty?,
  override val date: LocalDate
): AnimalBase() , DatedItem {
  /**
   * Left empty so extensions can be declared on Birth.Companion; the serialization plugin still
   * adds serializer() to this companion object.
   */
  companion object
}

package net.zalvitro.ui.movements.create

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * This table will be used to store a list of
 * the filtered animals
 */
@Entity()
data class CustomFilteredAnimal(
    @PrimaryKey(autoGenerate = false)
    val animalId: String
)

package net.zalvitro.models.entities

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.zalvitro.models.enums.Species

/**
 * Represents an owner species within the application.
 * Each owner is identified by its [Species] value, which acts as the primary key in the database.
 */
@Entity
class OwnerEntry (
    /**
     * The Species value is the primary key, so there is at most one row per species.
     */
    @PrimaryKey var owner: Species
)

package net.zalvitro.integrations.core

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Gender

/**
 * An animal as a registry lists it, with the name of its race.
 */
@Serializable
data class SirAnimalWithRace(
    val code: String,
    val mother: String? = null,
    val birthDate: LocalDate? = null,
    val gender: Gender? = null,
    val raceName: String? = null,
)

/*
 * Holds an animal as an on-device registry lists it, with an optional race whose name is tagged
 * with the registry it was taken from.
 */
package net.zalvitro.integrations.core

import kotlinx.datetime.LocalDate
import kotlinx.serialization.Serializable
import net.zalvitro.models.enums.Gender

/**
 * An animal as an on-device registry lists it.
 */
@Serializable
data class SirAnimal(
    val code: String,
    val mother: String? = null,
    val birthDate: LocalDate? = null,
    val gender: Gender? = null,
    val race: SirRace? = null,
)

@Serializable
data class SirRace(val name: String, val source: SirRaceSource)

@Serializable
enum class SirRaceSource { GTR, JCYL, OVZNET, PIGAN }

package net.zalvitro.registry

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species

/**
 * Common representation of a single animal parsed from an identification string.
 *
 * Implemented by [BovineRecord] and [EquineRecord] with the fields their formats carry.
 */
sealed interface AnimalRecord {

    val species: Species

    val name: String

    val birthDate: LocalDate

    /**
     * Null when the sex code is unlisted or does not map to a gender.
     */
    val gender: Gender?

    val raceCode: RaceCode

    /**
     * Always null for equine records; optional for bovine ones.
     */
    val secondaryId: String?
}

/*
 * Holds the values of the update-animal form as one immutable data class.
 */
package net.zalvitro.ui.animal.form

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender

/**
 * Text fields default to empty strings and picks to null, so a default instance is a blank form;
 * since every field is val, changes need a new instance.
 */
data class UpdateAnimalForm(
    val code: String = "",
    val electronicCode: String = "",
    val poultryNumber: String = "",
    val transponderCode: String = "",
    val birthDate: LocalDate? = null,
    val officialBirthDate: LocalDate? = null,
    val gender: Gender? = null,
    val raceId: String? = null,
    val fatherId: String? = null,
    val country: String = "",
    val description: String = "",
)

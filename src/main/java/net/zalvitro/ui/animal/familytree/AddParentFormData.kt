/*
 * Values of the add-parent dialog; every field has a default, so an empty form needs no arguments.
 */
package net.zalvitro.ui.animal.familytree

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Gender

data class AddParentFormData(
	val childId: String = "", 
	val gender: Gender = Gender.MALE, 
	val code: String = "", 
	val birthDate: LocalDate? = null, 
	val animalId: String? = null
)

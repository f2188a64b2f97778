package net.zalvitro.data.room.relations

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.BirthDifficulty

/** An animal's id with its birth date and the difficulty of its birth. */
data class AnimalWithBirth(
    val id: String,
    val birthDate: LocalDate,
    val birthDifficulty: BirthDifficulty?,
)

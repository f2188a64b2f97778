package net.zalvitro.ui.reproduction.birth.create

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.BirthDifficulty

/**
 * Form data of a birth.
 *
 * @property date Birth event date
 * @property officialBirthDate Official birth registration date (may differ from event date)
 * @property difficultyOfBirth Degree of difficulty during birth
 */
data class BirthFormData(
    val date: LocalDate? = LocalDate.Companion.today(),
    val officialBirthDate: LocalDate? = date,
    val difficultyOfBirth: BirthDifficulty? = BirthDifficulty.DEFAULT
)

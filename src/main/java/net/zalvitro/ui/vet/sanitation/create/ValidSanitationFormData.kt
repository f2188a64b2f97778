package net.zalvitro.ui.vet.sanitation.create

import kotlinx.datetime.LocalDate
import net.zalvitro.ui.inouts.purchases.create.ValidName

/**
 * @property date Sanitation date
 * @property vetName Vet name, if any
 */
public data class ValidSanitationFormData(
    val date: LocalDate,
    val vetName: ValidName?,
)

/*
 * Holds the form's editable values: date defaults via LocalDate.today(), and type and father
 * default to null.
 */
package net.zalvitro.ui.reproduction.insemination.form

import app.flow.combine.today
import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.InseminationType

data class InseminationFormData(
    val date: LocalDate? = LocalDate.today(),
    val inseminationType: InseminationType? = null,
    val fatherId: String? = null,
)

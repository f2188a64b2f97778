/*
 * Carries the vet treatment form after validation: every field is non-null, and only the values of
 * the per-exploitation prescription map may be null, for numbers that did not convert.
 */
package net.zalvitro.ui.vet.vettreatment.create

import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Administration
import net.zalvitro.ui.inouts.purchases.create.DocumentNumber

data class ValidVetTreatmentFormData(
    val prescriptionDate: LocalDate,
    val administrationDate: LocalDate,
    val administration: Administration,
    val drugId: String,
    val dosage: Double,
    val treatedCondition: DocumentNumber,
    val treatmentDuration: Int,
    val waitTimeMilk: Int,
    val waitTimeMeat: Int,
    val vetId: String,
    val medicineProviderId: String,
    val prescripcionByExploitationId: Map<String, DocumentNumber?>,
)

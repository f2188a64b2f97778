/*
 * Holds the editable vet treatment form, where most fields may still be empty, and turns it into
 * ValidVetTreatmentFormData through toValid. Both dates start as today, the treated condition and
 * prescription numbers start as empty strings, and the rest start null. Fields are checked in
 * constructor order, and both dates share dateError. The treated condition must also convert to a
 * document number, while prescription numbers that fail to convert just become null map values
 * without failing.
 */
package net.zalvitro.ui.vet.vettreatment.create

import app.flow.combine.today as todayAtStartOfDay
import kotlinx.datetime.LocalDate
import net.zalvitro.models.enums.Administration
import net.zalvitro.requireNotNull
import net.zalvitro.requireNotNull as requireNotNullFor
import net.zalvitro.resources.Res
import net.zalvitro.resources.administrationError
import net.zalvitro.resources.dateError
import net.zalvitro.resources.dosageError
import net.zalvitro.resources.drugIdError
import net.zalvitro.resources.medicineProviderIdError
import net.zalvitro.resources.treatedConditionError
import net.zalvitro.resources.treatmentDurationError
import net.zalvitro.resources.vetIdError
import net.zalvitro.resources.waitTimeMeatError
import net.zalvitro.resources.waitTimeMilkError
import net.zalvitro.ui.inouts.purchases.create.OptionalDocumentNumber
import net.zalvitro.ui.inouts.purchases.create.toDocumentNumberOrNull

/**
 * The defaults make a fresh instance a blank form dated today. Calling toValid on it passes both
 * dates, since they are already set, and fails first at administration with administrationError.
 */
data class VetTreatmentFormData(
    val prescriptionDate: LocalDate? = LocalDate.todayAtStartOfDay(),
    val administrationDate: LocalDate? = LocalDate.todayAtStartOfDay(),
    val administration: Administration? = null,
    val drugId: String? = null,
    val dosage: Double? = null,
    val treatedCondition: OptionalDocumentNumber = "",
    val treatmentDuration: Int? = null,
    val waitTimeMilk: Int? = null,
    val waitTimeMeat: Int? = null,
    val vetId: String? = null,
    val medicineProviderId: String? = null,
    val prescriptionByExploitationId: Map<String, OptionalDocumentNumber> = emptyMap(),
) {
    // Fails with the matching error resource for the first required field that is missing.
    fun toValid(): ValidVetTreatmentFormData =
        ValidVetTreatmentFormData(
            prescriptionDate = prescriptionDate.requireNotNull(Res.string.dateError),
            administrationDate = administrationDate.requireNotNull(Res.string.dateError),
            administration =
                administration.requireNotNullFor(Res.string.administrationError),
            drugId = drugId.requireNotNull(Res.string.drugIdError),
            dosage = dosage.requireNotNull(Res.string.dosageError),
            treatedCondition = treatedCondition.toDocumentNumberOrNull()
                .requireNotNull(Res.string.treatedConditionError),
            treatmentDuration = treatmentDuration.requireNotNull(Res.string.treatmentDurationError),
            waitTimeMilk = waitTimeMilk.requireNotNull(Res.string.waitTimeMilkError),
            waitTimeMeat = waitTimeMeat.requireNotNull(Res.string.waitTimeMeatError),
            vetId = vetId.requireNotNull(Res.string.vetIdError),
            medicineProviderId = medicineProviderId.requireNotNull(Res.string.medicineProviderIdError),
            prescripcionByExploitationId = prescriptionByExploitationId.mapValues { (_, value) ->
                value?.toDocumentNumberOrNull()
            },
        )

    /**
     * It has no members, so it only serves as a receiver that extension functions on the companion
     * can target.
     */
    companion object
}

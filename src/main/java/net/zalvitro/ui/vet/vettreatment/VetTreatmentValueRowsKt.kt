/*
 * Renders one vet treatment, together with its related drug, vet and medicine provider, as a fixed
 * column of labeled InfoRow entries, one per field, in the order the calls appear. Each nullable
 * value goes through a formatter or name lookup and falls back to an empty string, so every row is
 * emitted even when data is missing. VetTreatmentSummary adds nothing of its own and reuses the
 * same rows.
 */
package net.zalvitro.ui.vet.vettreatment

import androidx.compose.runtime.Composable
import net.zalvitro.data.room.relations.VetTreatmentWithRelations
import net.zalvitro.design.components.InfoRow
import net.zalvitro.models.Drug
import net.zalvitro.models.MedicineProvider
import net.zalvitro.models.Vet
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.enums.Administration
import net.zalvitro.resources.Res2
import net.zalvitro.resources.administration_label
import net.zalvitro.resources.dosage_label
import net.zalvitro.resources.drug_label
import net.zalvitro.resources.duration_label
import net.zalvitro.resources.end_date_label
import net.zalvitro.resources.frequency_label
import net.zalvitro.resources.instructions_label
import net.zalvitro.resources.provider_label
import net.zalvitro.resources.treatment_date_label
import net.zalvitro.resources.vet_label
import net.zalvitro.resources.waitTimeMilkError
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.animal2.formatNumber
import net.zalvitro.ui.base.resolveText
import net.zalvitro.ui.vet.vettreatment.administration.administrationResource
import net.zalvitro.ui.vet.vettreatment.drugs.drugName
import net.zalvitro.ui.vet.vettreatment.medicineprovider.nameOf
import net.zalvitro.ui.vet.vettreatment.vets.getVetLabel
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Nothing is remembered here, so each recomposition recomputes every text from data, and
 * reordering the InfoRow calls reorders the screen.
 */
@Composable
public fun VetTreatmentValueRows(data: VetTreatmentWithRelations) {
    val treatment: VetTreatment = data.treatment
    // The date is formatted only when it is present; a null date yields an empty value and the row
    // stays in place.
    InfoRow(
        label = stringResource(Res2.string.treatment_date_label),
        value = treatment.prescriptionDate?.formatDate()
            ?: "", 
    )
    InfoRow(
        label = stringResource(Res2.string.end_date_label),
        value = treatment.administrationDate?.formatDate()
            ?: "", 
    )
    val administration: Administration? = treatment.administration
    // The enum is first mapped to a string resource and only then resolved to text, so a null
    // administration skips both steps.
    val administrationResource: StringResource? = administration?.let { administration -> administrationResource(administration) }
    val administrationText: String = administrationResource?.resolveText()
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.administration_label),
        value = administrationText, 
    )
    val drug: Drug? = data.drug
    // The drug comes from the relation object rather than from the treatment row, so a treatment
    // with no linked drug shows an empty value.
    val drugText: String = drug?.let { drug -> drugName(drug) }
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.drug_label),
        value = drugText, 
    )
    val dosage: Double? = treatment.dosage
    // The Double dosage goes through the same formatNumber used for the Int fields below.
    val dosageText: String = dosage?.let { dosage -> dosage.formatNumber() }
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.dosage_label),
        value = dosageText, 
    )
    val instructions: String = treatment.treatedCondition
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.instructions_label),
        value = instructions, 
    )
    // Each Int field from here on follows one pattern: zero is formatted like any other number,
    // and only null becomes an empty string.
    val weight: Int? = treatment.waitTimeMilk
    val weightText: String = weight?.let { weight -> weight.formatNumber() }
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.waitTimeMilkError),
        value = weightText, 
    )
    val frequency: Int? = treatment.waitTimeMeat
    val frequencyText: String = frequency?.let { frequency -> frequency.formatNumber() }
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.frequency_label),
        value = frequencyText, 
    )
    val duration: Int? = treatment.treatmentDuration
    val durationText: String = duration?.let { duration -> duration.formatNumber() }
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.duration_label),
        value = durationText, 
    )
    val vet: Vet? = data.vet
    // getVetLabel is passed as a function reference and runs only when a vet is linked.
    val vetText: String = vet?.let(::getVetLabel)
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.vet_label),
        value = vetText, 
    )
    val provider: MedicineProvider? = data.medicineProvider
    // The provider is also read from the relation, and its name comes from nameOf.
    val providerText: String = provider?.let { provider -> nameOf(provider) }
        ?: ""
    InfoRow(
        label = stringResource(Res2.string.provider_label),
        value = providerText, 
    )
}

/** A vet treatment group's summary: the treatment's rows. */
@Composable
public fun VetTreatmentSummary(data: VetTreatmentWithRelations) = VetTreatmentValueRows(data)

/*
 * Exports one exploitation's treatments. execute needs an ExploitationRequest value naming an
 * existing exploitation, and throws ValidationException if either is missing. It walks the
 * treatments from findVetTreatmentsForSelectedSpecies and keeps those given to at least one animal
 * of that exploitation. For each kept treatment it looks up the vet and provider names. It writes
 * the file through CsvExport, named from the exploitation code after safeName.
 */
package net.zalvitro.usecases.export

import java.io.File
import net.zalvitro.ValidationException
import net.zalvitro.data.room.ExploitationDao
import net.zalvitro.data.room.MedicineProviderDao
import net.zalvitro.data.room.VetTreatmentDao
import net.zalvitro.data.room.dao.VetDao
import net.zalvitro.usecase.ParameterizedAction

/**
 * The vet treatment book of one exploitation: one row per treatment given to its animals, in
 * tratamientos_<code>.csv.
 */
class VetTreatmentExportUseCase(
    private val vetTreatmentDao: VetTreatmentDao,
    private val vetDao: VetDao,
    private val medicineProviderDao: MedicineProviderDao,
    private val exploitationDao: ExploitationDao,
    private val export: CsvExport = CsvExport(),
) : ParameterizedAction<File, VetTreatmentExportUseCase.ExploitationRequest>() {

    data class ExploitationRequest(val exploitationId: String)

    override suspend fun execute(): File {
        val request = value ?: throw ValidationException("")
        val exploitation = exploitationDao.findById(request.exploitationId) ?: throw ValidationException("")
        /**
         * Treatments sort by administration date, falling back to prescription date when there is
         * none.
         */
        val rows = vetTreatmentDao.findVetTreatmentsForSelectedSpecies()
            .sortedBy { it.treatment.administrationDate ?: it.treatment.prescriptionDate }
            .mapNotNull { item ->
                val treatment = item.treatment
                // One query per treatment for its animals, then filtered to this exploitation.
                // Their codes are joined with spaces into the Animales cell, and codeless animals
                // are left out of that cell.
                val animals = vetTreatmentDao.findVacasByVetTreatmentId(treatment.id)
                    .filter { it.vaca.exploitationId == exploitation.id }
                // A treatment with no animal on this exploitation yields no row at all.
                if (animals.isEmpty()) return@mapNotNull null
                listOf(
                    treatment.prescriptionDate, treatment.administrationDate,
                    animals.mapNotNull { it.vaca.code }.joinToString(" "),
                    treatment.treatedCondition, item.drug?.name, treatment.administration,
                    treatment.dosage, treatment.treatmentDuration, treatment.waitTimeMeat,
                    treatment.waitTimeMilk, treatment.vetId?.let { vetDao.getById(it)?.name },
                    treatment.medicineProviderId?.let { medicineProviderDao.getById(it)?.name },
                )
            }
        /**
         * safeName turns every character other than ASCII letters, digits, underscore and hyphen
         * into an underscore, so code ES-08/1 gives tratamientos_ES-08_1.csv.
         */
        return export.write(
            "tratamientos_${export.safeName(exploitation.code)}.csv",
            listOf(
                "Prescripción", "Administración", "Animales", "Diagnóstico", "Medicamento", "Vía", "Dosis",
                "Duración (días)", "Espera carne (días)", "Espera leche (días)", "Veterinario", "Proveedor",
            ),
            rows,
        )
    }
}

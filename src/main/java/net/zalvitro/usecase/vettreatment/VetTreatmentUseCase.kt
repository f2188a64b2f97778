/*
 * Records one vet treatment for the animals staged in the "vet_treatment" herd and files one event
 * group per exploitation those animals belong to. refresh validates the input form, loads the
 * staged active animals, stores the treatment through the repository, and then creates the groups
 * through EventCreator before clearing the staging herd. Input must be set before refresh runs,
 * and every staged animal must carry an exploitation id.
 */
package net.zalvitro.usecase.vettreatment

import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.EventGroup
import net.zalvitro.models.VetTreatment
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.VetTreatmentRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.vet.vettreatment.create.VetTreatmentFormData
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventCreator

class VetTreatmentUseCase(
    sessionController: SessionController,
    val repository: VetTreatmentRepository,
    val eventGroupFactory: EventCreator,
    val farmRepository: VacaRepository,
    val localDataSource: AnimalRepository,
) : ScopedAction<VetTreatment, VetTreatmentUseCase.VetTreatmentInput>(sessionController) {

    class VetTreatmentInput(
        val state: VetTreatmentFormData,
    )

    override suspend fun refresh(): VetTreatment {
        /**
         * Throws if no input was set; toValid() yields the validated values read below.
         */
        val state = input!!.state.toValid()
        /**
         * The local staging herd supplies only ids, and fetchByIds then loads the full Vaca rows.
         */
        val animals = farmRepository.fetchByIds(localDataSource.getAnimalsByType(
            type = VacaState.ACTIVE,
            herdId = "vet_treatment"
        ))
        val vetTreatment = VetTreatment(
            "FAKE_ID",
            0,
            prescriptionDate = state.prescriptionDate,
            administrationDate = state.administrationDate,
            administration = state.administration,
            drugId = state.drugId,
            dosage = state.dosage,
            treatedCondition = state.treatedCondition.value,
            treatmentDuration = state.treatmentDuration,
            waitTimeMilk = state.waitTimeMilk,
            waitTimeMeat = state.waitTimeMeat,
            vetId = state.vetId,
            medicineProviderId = state.medicineProviderId,
        )
        /**
         * The returned treatment is what refresh gives back, and its id is passed to every event
         * group as vetId.
         */
        val createdResolution = repository.resolveAndFind(vetTreatment)
        /**
         * Example: A and B in exploitation E1 and C in E2 give two groups, [A, B] and [C]; any
         * animal with a null exploitation id throws here.
         */
        val animalsByExploitation = animals.groupBy { it.exploitationId!! }

        animalsByExploitation.forEach { (exploitationID, list) ->
            val exploitationPrescription = state.prescripcionByExploitationId[exploitationID]
            buildEventGroup(
                animals = list,
                date = state.administrationDate,
                exploitationId = exploitationID,
                vetId = createdResolution.id,
                documentNumber = exploitationPrescription?.value,
            )
        }
        /**
         * Runs only after every group is created, so an exception above leaves the staged animals
         * in place.
         */
        localDataSource.deleteAnimalsByHerd("vet_treatment")
        return createdResolution
    }

    /**
     * Reduces the animals to ids and hands them, with the date, exploitation, document number and
     * vetId, to the group spec; refresh ignores the group this returns.
     */
    private suspend fun buildEventGroup(date: LocalDate, animals: List<Vaca>, exploitationId: String, vetId: String, documentNumber: String?): EventGroup {
        val vacaIds = animals.map { it.id }
        return eventGroupFactory.createGroup(
            spec = EventCreator.EventGroupSpec.FACTORY.newWithKindV(
                vacas = vacaIds,
                date = date,
                exploitationId = exploitationId,
                documentNumber = documentNumber,
                vetId = vetId,
            ))
    }

}

package net.zalvitro.ui.vet

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.AnimalExportRepository
import net.zalvitro.ValidationError
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Administration
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.vet.sanitation.create.SanitationFormViewModelFactory
import net.zalvitro.ui.vet.vettreatment.create.VetTreatmentFormData
import net.zalvitro.usecase.vettreatment.VetTreatmentUseCase
import org.junit.jupiter.api.extension.RegisterExtension

/** Sanitations and vet treatments over the app's own database: each picked animal gets its event, and the pick is cleared. */
class VetEventsTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    private fun cow(id: String, farm: String) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = farm, motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = null, species = Species.Vacuno,
    )

    private fun app(): AnimalExportRepository = runBlocking {
        val app = tempHome.app()
        app.database.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        app.database.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        app.database.exploitationDao().insert(Exploitation(id = "B", code = "ES02", owned = true))
        listOf(cow("1", "A"), cow("2", "B"), cow("3", "A")).forEach { app.database.vacaDao().insert(it) }
        app
    }

    @Test
    fun sanitationGivesEachPickedAnimalItsEvent() = runBlocking {
        val app = app()
        val db = app.database
        db.animalDao().insert(TagEntry("sanitation", "1"))
        db.animalDao().insert(TagEntry("sanitation", "2"))

        SanitationFormViewModelFactory.create(UiModule(app)).save()
        withTimeout(60_000) { while (db.animalDao().getByTag("sanitation").isNotEmpty()) delay(50) }

        assertEquals(listOf(EventType.SANITATION), db.eventDao().getByVacaId("1").map { it.eventType })
        assertEquals(listOf(EventType.SANITATION), db.eventDao().getByVacaId("2").map { it.eventType })
        assertEquals(emptyList(), db.eventDao().getByVacaId("3"))
        db.close()
    }

    @Test
    fun vetTreatmentMakesOneGroupPerFarmWithItsPrescription() = runBlocking {
        val app = app()
        val db = app.database
        listOf("1", "2", "3").forEach { db.animalDao().insert(TagEntry("vet_treatment", it)) }
        val form = VetTreatmentFormData(
            administration = Administration.entries.first(), drugId = "D", dosage = 2.5, treatedCondition = "Mastitis",
            treatmentDuration = 3, waitTimeMilk = 4, waitTimeMeat = 5, vetId = "V", medicineProviderId = "M",
            prescriptionByExploitationId = mapOf("A" to "R-1"),
        )
        val useCase = app.draftStore()

        useCase.setParams(VetTreatmentUseCase.VetTreatmentInput(form.copy(drugId = null)))
        assertFailsWith<ValidationError> { useCase.execute() }
        assertEquals(3, db.animalDao().getByTag("vet_treatment").size)

        useCase.setParams(VetTreatmentUseCase.VetTreatmentInput(form))
        val treatment = useCase.execute()

        val groups = listOf("1", "2", "3").map { db.eventDao().getByVacaId(it).single().eventGroupId }
        assertEquals(groups[0], groups[2])
        assertEquals(2, groups.toSet().size)
        val groupA = db.eventGroupDao().getById(groups[0]!!)!!
        assertEquals(treatment.id, groupA.vetTreatmentId)
        assertEquals(EventType.VET_TREATMENT, groupA.eventType)
        assertEquals(emptyList(), db.animalDao().getByTag("vet_treatment"))
        db.close()
    }
}

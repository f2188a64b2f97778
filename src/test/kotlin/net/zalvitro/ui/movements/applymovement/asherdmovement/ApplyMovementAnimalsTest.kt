/*
 * Seeds a temporary app home with Vacuno selected and three animals, builds the apply-as-herd
 * state for movement id "m", waits for its form to load, and reads the first value of the animal
 * picker for the form's only destination.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import org.junit.jupiter.api.extension.RegisterExtension

/** Applying a movement as herd changes: a destination's animal picker offers the active animals of the selected species only. */
class ApplyMovementAnimalsTest {
    /**
     * Each test gets its own temporary home; app() builds the application over it.
     */
    @JvmField @RegisterExtension val tempHome = TempHome()

    private fun animal(id: String, species: Species, state: VacaState = VacaState.ACTIVE) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = "A", motherId = null, fatherId = null, state = state, herdId = null,
        officialBirthDate = null, stage = null, species = species,
    )

    @Test
    fun thePickerOffersTheActiveAnimalsOfTheSelectedSpecies() = runBlocking {
        val app = tempHome.app()
        val db = app.database
        // Of the three animals, only cow is both Vacuno and ACTIVE: sold-cow is SOLD and sheep is
        // Ovino.
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.vacaDao().insert(animal("cow", Species.Vacuno))
        db.vacaDao().insert(animal("sold-cow", Species.Vacuno, VacaState.SOLD))
        db.vacaDao().insert(animal("sheep", Species.Ovino))

        val vm = buildState(UiModule(app), "m")
        // Waits for the first state whose load succeeded; earlier loading states are skipped.
        val form = withTimeout(60_000) { vm.uiState.first { it.loadState is UiRequest.Success } }
        // single() requires exactly one destination; its uuid selects which picker to read.
        val uuid = (form.loadState as UiRequest.Success).value.formData.destinations.single().uuid
        val picker = withTimeout(60_000) { vm.animalSelection(uuid).flow.first() }

        assertEquals(listOf("cow"), picker.selection.unselectedAnimals.map { it.id })
        db.close()
    }
}

/*
 * Checks which animals the insemination father picker offers and in what order, reading a
 * temporary Room database through the vaca DAO. Five animals of mixed gender, stage and state are
 * stored under a selected species, the picker gets a flow that already names animal 1, and its
 * state is awaited until that choice is set.
 */
package net.zalvitro.ui.animal.father

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tempDatabase

/** The insemination form's father picker over the real database: adult males and inseminator bulls, active ones first, and the chosen one. */
class FatherListViewModelTest {
    private val db = tempDatabase()

    private fun animal(id: String, gender: Gender, stage: Stage, state: VacaState) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = gender,
        raceId = null, exploitationId = null, motherId = null, fatherId = null, state = state, herdId = null,
        officialBirthDate = null, stage = stage, species = Species.Vacuno,
    )

    @Test
    fun offersAdultMalesActiveFirst() = runBlocking {
        // Marks Vacuno as the selected species, the species every animal here has.
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.vacaDao().insert(animal("1", Gender.MALE, Stage.ADULT, VacaState.SOLD))
        db.vacaDao().insert(animal("2", Gender.MALE, Stage.ADULT, VacaState.ACTIVE))
        db.vacaDao().insert(animal("3", Gender.FEMALE, Stage.ADULT, VacaState.ACTIVE))
        db.vacaDao().insert(animal("4", Gender.MALE, Stage.CALF, VacaState.ACTIVE))
        // An inseminator bull made from the picker is stored under its own state.
        db.vacaDao().insert(animal("5", Gender.MALE, Stage.BULL, VacaState.INSEMINATOR))

        val picker = FatherListViewModel(MutableStateFlow("1"), db.vacaDao(), NavigationEventQueue())
        // Waits until the chosen father, taken from the flow's id, is set in the state.
        val state = withTimeout(60_000) { picker.state.first { it.value != null } }
        // The female 3 and the calf 4 are left out; the active adult 2 and the inseminator bull 5
        // come before the sold adult 1.
        assertEquals(listOf("2", "5", "1"), state.modelList.map { it.vaca.id })
        // countOptions equals the three animals listed.
        assertEquals(3, state.countOptions)
        // The preset id 1 resolves to its animal even though it is sold.
        assertEquals("1", state.value?.vaca?.id)
        db.close()
    }
}

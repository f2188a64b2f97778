package net.zalvitro.ui.weight

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import org.junit.jupiter.api.extension.RegisterExtension

/** Adding weights: picking an animal asks its weight; confirming stores it, which moves the animal to the weighed ones. */
class WeighSelectionTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    private fun cow(id: String) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
        raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = null, species = Species.Vacuno,
    )

    @Test
    fun aConfirmedWeightSelectsTheAnimal() = runBlocking {
        val app = tempHome.app()
        val db = app.database
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.vacaDao().insert(cow("1"))
        db.vacaDao().insert(cow("2"))

        val ui = UiModule(app)
        val vm = createWeighSelectionViewModel(ui, AnimalListFilter())
        val shown = withTimeout(60_000) {
            vm.state.first { it.loadState.valueOrNull()?.selection?.unselectedAnimals?.size == 2 }
        }.loadState.valueOrNull()!!

        shown.onSelect(shown.selection.unselectedAnimals.first { it.vaca.id == "1" })
        val dialog = withTimeout(60_000) { vm.state.first { it.loadState.valueOrNull()?.weightDialogState?.visible == true } }
        dialog.loadState.valueOrNull()!!.weightDialogState.onValueChanged(310)
        ui.idle()
        dialog.loadState.valueOrNull()!!.weightDialogState.onConfirmation()

        withTimeout(60_000) { while (db.weightedAnimalDao().getWeightedAnimal("1")?.weight != 310) delay(50) }
        val after = withTimeout(60_000) {
            vm.state.first { it.loadState.valueOrNull()?.selection?.selectedAnimals?.map { a -> a.vaca.id } == listOf("1") }
        }
        assertEquals(listOf("2"), after.loadState.valueOrNull()!!.selection.unselectedAnimals.map { it.vaca.id })
        db.close()
    }
}

/*
 * Stores one weaned and one adult male with no herd, plus a herd. It then builds the animal
 * selection source for the feeder stage, filtered to the stages before it. The weaned animal is
 * picked through the state's onSelect, and once the selection shows it, changeStageUseCase runs
 * for the feeder stage with the herd in its form. The source runs in its own scope on
 * Dispatchers.Default, which is cancelled before the database is closed.
 */
package net.zalvitro.ui.stages

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.events2.ChangeStageUseCase
import net.zalvitro.events2.previousStages
import net.zalvitro.models.Herd
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.list.createAnimalSelectionSource
import net.zalvitro.ui.stages.changestage.ChangeStageFormData
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * The stage change's animal selection offers the animals of the stages before the new one; the screen's save changes
 * the ones picked there to the new stage and moves them to the chosen herd.
 */
class ChangeStageSelectionTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    /**
     * All animals are males born on one day with no herd, so a herd found after the change was set
     * by the use case.
     */
    private fun animal(id: String, stage: Stage) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2025, 1, 1), gender = Gender.MALE,
        raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = stage, species = Species.Vacuno,
    )

    @Test
    fun aPickedWeanedCalfBecomesAFeederInTheNewHerd() = runBlocking {
        val app = tempHome.app()
        val db = app.database
        // ensureServerId stores the herd and returns the value that the form carries and that the
        // assertion compares with herdId.
        val herd = app.herdRepository.ensureServerId(Herd(id = "FAKE_ID", location = "Feedlot"))
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.vacaDao().insert(animal("1", Stage.WEANED))
        db.vacaDao().insert(animal("2", Stage.ADULT))
        val scope = CoroutineScope(Dispatchers.Default)
        val source = createAnimalSelectionSource(UiModule(app), scope, ChangeStageUseCase.stageTitle(Stage.FEEDER),
            AnimalListFilter(stages = Stage.FEEDER.previousStages), null, null)

        val shown = withTimeout(60_000) { source.flow.first { it.selection.unselectedAnimals.isNotEmpty() } }
        // Only the weaned animal is offered; the adult falls outside Stage.FEEDER.previousStages.
        assertEquals(listOf("1"), shown.selection.unselectedAnimals.map { it.vaca.id })
        shown.onSelect(shown.selection.unselectedAnimals.single())
        withTimeout(60_000) { source.flow.first { it.selection.selectedAnimals.isNotEmpty() } }

        // Params name no animals, only the form and the stage; the animal picked above is the one
        // the test expects to change.
        app.changeStageUseCase().withValue(
            ChangeStageUseCase.Params(ChangeStageFormData(LocalDate(2026, 3, 1), true, herd), Stage.FEEDER)
        ).execute()
        assertEquals(Stage.FEEDER to herd, db.vacaDao().findById("1")!!.let { it.stage to it.herdId })
        // After the change, nothing is left tagged under the feeder stage's name key.
        assertEquals(emptyList(), app.animalDao.getByTag(ChangeStageUseCase.stageNameKey(Stage.FEEDER)))
        assertEquals(Stage.ADULT, db.vacaDao().findById("2")!!.stage)
        scope.cancel()
        db.close()
    }
}

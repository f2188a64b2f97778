/*
 * Covers two paths of the animal list: the DAO's filtered list query with the bulk move used for
 * weaning, and the selectable list view model's operations for an animal with no stage. The first
 * test works on a temporary database, filters the calves by stage and hands their ids, with the
 * weaned stage's key, to the herd-move use case. The second builds an app in a temporary home and
 * drives the view model obtained from UiModule.
 */
package net.zalvitro.ui.animal.list2

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.events2.ChangeStageUseCase
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.tempDatabase
import net.zalvitro.usecase.herd.MoveHerdUseCase
import org.junit.jupiter.api.extension.RegisterExtension

/** The calves list over the Room database in a temporary folder, and its bulk wean: the selection it hands to the stage change. */
class AnimalListTest {
    private val db = tempDatabase()
    private val vacas = VacaRepository(db.vacaDao(), DeletedEntryRepository(db.deletedEntryDao()))
    @JvmField @RegisterExtension val tempHome = TempHome()

    /**
     * Every animal is an active female on farm "farm"; only id, stage and birth date vary.
     */
    private fun animal(id: String, stage: Stage?, born: LocalDate) = Vaca(
        id = id, poultryNumber = id, code = "ES$id", birthDate = born, gender = Gender.FEMALE, raceId = null,
        exploitationId = "farm", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
        officialBirthDate = null, stage = stage, species = Species.Vacuno,
    )

    @Test
    fun listsTheCalvesAndQueuesTheSelectedOnesForWeaning() = runBlocking {
        db.vacaDao().insert(animal("cow", Stage.ADULT, LocalDate(2020, 1, 1)))
        db.vacaDao().insert(animal("calf1", Stage.CALF, LocalDate(2026, 1, 1)))
        db.vacaDao().insert(animal("calf2", Stage.CALF, LocalDate(2026, 3, 1)))

        // Marks Vacuno as the selected species; all three animals are Vacuno, so the unfiltered
        // query returns 3.
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        assertEquals(3, db.vacaDao().getAnimalListByFilter(AnimalListFilter(), Species.Vacuno, null).first().size)
        // Only the two CALF animals pass, whatever their birth dates; the adult cow is dropped.
        val calves = db.vacaDao().getAnimalListByFilter(AnimalListFilter(stages = setOf(Stage.CALF)), Species.Vacuno, null)
            .first().map { it.vaca.id }
        assertEquals(setOf("calf1", "calf2"), calves.toSet())

        // The same key queues the calves and reads them back below.
        val key = ChangeStageUseCase.keyFor(Stage.WEANED)
        MoveHerdUseCase(AnimalRepository(db.animalDao(), vacas, db.vacaDao()), vacas)
            .withValue(MoveHerdUseCase.MoveHerdInput(calves, key)).execute()
        // Reading ACTIVE animals under the key must return exactly the two calves moved.
        assertEquals(setOf("calf1", "calf2"), db.animalDao().getAnimalsByType(VacaState.ACTIVE, key).toSet())
        db.close()
    }

    @Test
    fun selectingOnlyAnAnimalWithNoStageOffersTheVetAndTagOperations() = runBlocking {
        val app = tempHome.app()
        // stage is null here, the case these operations are checked for.
        app.vacaDao.insert(animal("nostage", null, LocalDate(2024, 5, 1)))
        app.database.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        // The view model takes the app DAO's unfiltered list flow as its source.
        val vm = UiModule(app).selectableAnimalListVm(app.vacaDao.getAnimalListByFilter(AnimalListFilter(), Species.Vacuno, null))

        vm.toggleSelection("nostage")
        // Selection reaches the state through the flow, so the state is awaited until a selection
        // exists.
        val state = withTimeout(60_000) { vm.state.first { it.hasSelection } }
        // With only the stage-less animal selected, exactly these two operations are offered.
        assertEquals(setOf(AnimalOperation.VetOperation, AnimalOperation.CreateTag), state.operations)
        app.database.close()
    }
}

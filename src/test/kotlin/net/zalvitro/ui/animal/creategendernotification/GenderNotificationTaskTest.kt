/*
 * Checks that the task-action view model's create step writes a user-pending gender-update task
 * for one animal into the app's database. The animal is stored through ensureServerId, and the id
 * it returns, not the one set in the Vaca, is what both the view model and the task lookup use.
 * The pending-task flow is then observed until a task for that animal appears.
 */
package net.zalvitro.ui.animal.creategendernotification

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import org.junit.jupiter.api.extension.RegisterExtension

/** After an animal's gender is changed, the notification screen's "create task" stores a pending gender-update task for it. */
class GenderNotificationTaskTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun createTaskStoresAPendingGenderUpdateForTheAnimal() = runBlocking {
        val app = tempHome.app()
        val id = app.vacaRepository.ensureServerId(
            Vaca(
                id = "FAKE_ID", poultryNumber = "4", code = "ES800757014636", birthDate = LocalDate(2013, 8, 8), gender = Gender.MALE,
                raceId = null, exploitationId = "farm", motherId = null, fatherId = null, state = VacaState.ACTIVE,
                herdId = null, officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
            )
        )
        val viewModel = TaskActionViewModelFactory.createTaskViewModel(UiModule(app), id)

        viewModel.onCreateTask()
        val task = withTimeout(60_000) {
            // The wait covers a write that may finish after onCreateTask returns; single is
            // applied to the whole pending list, so it must hold only this one task.
            app.taskDao().observeTasksWithStatuses(listOf(TaskStatus.USER_PENDING)).first { list -> list.any { it.task.vacaId == id } }
        }.single().task
        assertEquals(TaskType.UPDATE_GENDER_NOTIFICATION, task.taskType)
        // The task carries the animal's species.
        assertEquals(Species.Vacuno, task.species)
        app.database.close()
    }
}

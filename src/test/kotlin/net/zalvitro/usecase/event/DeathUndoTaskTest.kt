package net.zalvitro.usecase.event

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.models.user.User
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.inouts.death.create.DeathFormData
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import org.junit.jupiter.api.extension.RegisterExtension

/** Undoing a death through the app's event-group delete takes the death's registry task with it. */
class DeathUndoTaskTest {
    @JvmField @RegisterExtension val temp = TempHome()
    private val app = temp.app()

    @AfterTest
    fun stop() {
        app.userStore.clearUser()
        app.database.close()
    }

    @Test
    fun deletingADeathGroupRemovesItsDeathNotificationTask() = runBlocking {
        // A farmer in Barcelona with registry tasks on for cattle: the death schedules its notification.
        val cattle = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault().copy(tasksEnabled = true))
        app.userStore.createUser(User("u1", "ana@farm.test", authToken = "t", regionId = 8, farmSettings = FarmSettings(speciesSettings = cattle)))
        app.database.vacaDao().insert(Vaca(
            id = "cow", poultryNumber = null, code = "ES011000000003", birthDate = LocalDate(2022, 1, 1), gender = Gender.FEMALE,
            raceId = null, exploitationId = "A", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = "h1",
            officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
        ))
        val death = DeathFormData(LocalDate(2026, 5, 4), "Pneumonia", isInaccessible = false, location = null)
        app.fakeEventCreator().withValue(FakeEventCreator.CreateState("cow", death)).execute()
        val groupId = app.database.eventGroupDao().getAll().single().id
        assertEquals(TaskType.DEATH_NOTIFICATION, app.database.taskDao().getAll().single().taskType)

        app.deleteEventGroupUseCase().withValue(EventGroupIdParams(groupId)).execute()

        assertEquals(VacaState.ACTIVE, app.database.vacaDao().getById("cow")!!.state)
        assertEquals(emptyList(), app.database.taskDao().getAll())
    }
}

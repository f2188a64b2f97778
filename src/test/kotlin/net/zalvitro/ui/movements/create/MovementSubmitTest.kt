/*
 * Runs the app's movementSubmitter over a temporary home in two cases. The first form comes with
 * no user, farms or tagged animals and must be refused; the second follows a seeded user with
 * tasks enabled for Vacuno, farms A and B and a cow tagged "movement", after which the stored
 * movement, its group and the returned task are checked.
 */
package net.zalvitro.ui.movements.create

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.models.user.User
import net.zalvitro.resources.Res
import net.zalvitro.resources.noAnimalsSelected
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.base.UiText
import org.junit.jupiter.api.extension.RegisterExtension

/** A new movement needs selected animals: without them the app module's submitter refuses it and stores nothing. */
class MovementSubmitTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun aMovementWithoutSelectedAnimalsIsRefused() = runBlocking {
        val app = tempHome.app()
        val departure = Clock.System.now() + 1.days
        val form = MovementFormData(
            temporalMovement = true, departure = departure, arrival = departure + 1.days,
            originExploitationId = "A", destinationExploitationId = "B",
        )

        val refused = assertFailsWith<ResourceException> {
            app.movementSubmitter.withValue(MovementSubmitter.Params(form)).execute()
        }

        // The refusal carries the noAnimalsSelected resource text, and no movement row was
        // written.
        assertEquals(UiText.Resource(Res.string.noAnimalsSelected), refused.error)
        assertEquals(0, app.database.movementDao().getAll().size)
        app.database.close()
    }

    @Test
    fun aMovementOfTheSelectedAnimalsIsStoredWithItsGroupAndGuideTask() = runBlocking {
        val app = tempHome.app()
        // Tasks are enabled for Vacuno, the cow's species; the result is then expected to carry a
        // task id for the exploitation.
        val cattle = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault().copy(tasksEnabled = true))
        app.userStore.createUser(User("u1", "ana@farm.test", authToken = "t", regionId = 8,
            farmSettings = FarmSettings(speciesSettings = cattle), validUntil = Clock.System.now() + 30.days))
        app.database.exploitationDao().insert(Exploitation("A", code = "ES080010000001", owned = true))
        // B is given no owned flag, unlike A.
        app.database.exploitationDao().insert(Exploitation("B", code = "ES080020000002"))
        app.database.vacaDao().insert(Vaca("cow", 0, null, "ES011000000002", LocalDate(2020, 5, 15), Gender.FEMALE, null,
            exploitationId = "A", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
            officialBirthDate = null, stage = null, species = Species.Vacuno))
        // The "movement" tag is what differs from the refused case: it marks cow as a selected
        // animal.
        app.database.animalDao().insertAll(listOf(TagEntry("movement", "cow")))
        val departure = Clock.System.now() + 1.days
        // Departure is a day ahead and arrival a day after departure.
        val form = MovementFormData(
            sendNow = false, temporalMovement = true, departure = departure, arrival = departure + 1.days,
            originExploitationId = "A", destinationExploitationId = "B",
        )

        // The result carries the new movement id and the byExploitation entries read below.
        val result = app.movementSubmitter.withValue(MovementSubmitter.Params(form)).execute()

        assertEquals("B", app.database.movementDao().getAll().single { it.id == result.movementId }.destinationExploitationId)
        // single(): the movement must have exactly one event group.
        val group = app.database.movementDao().getEventGroupsByMovement(result.movementId).single()
        assertEquals(EventType.MOVEMENT, group.eventGroup.eventType)
        // The group's events name exactly the tagged cow.
        assertEquals(listOf("cow"), group.events.mapNotNull { it.firstVaca?.id })
        // single() requires exactly one exploitation entry; its taskId must load a
        // MOVEMENT_NOTIFICATION task.
        assertEquals(TaskType.MOVEMENT_NOTIFICATION, app.database.taskDao().getById(result.byExploitation.single().taskId)!!.taskType)
        app.userStore.clearUser()
        app.database.close()
    }
}

/*
 * Builds an app over a TempHome and seeds a farm and one active cow. It tags the cow with
 * sanitation and saves a sanitation form, which is expected to create one event group holding one
 * event for the cow. Deleting that group through the detail state removes the group and its
 * events. A separate SYNC group, inserted directly, must survive the delete use case, which throws
 * AppException.
 */
package net.zalvitro.ui.eventgroups.detail

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.AppException
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.vet.sanitation.create.SanitationFormViewModelFactory
import org.junit.jupiter.api.extension.RegisterExtension

/** The event group detail over the app's own database: deleting a group removes it with its events; a sync group is refused. */
class EventGroupDetailTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun deletingASanitationRemovesItsGroupAndEvents() = runBlocking {
        val app = tempHome.app()
        val db = app.database
        // The selected species is Vacuno, the same as the cow's.
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        db.vacaDao().insert(Vaca(
            id = "1", poultryNumber = null, code = "ES1", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
            raceId = null, exploitationId = "A", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
            officialBirthDate = null, stage = null, species = Species.Vacuno,
        ))
        // The TagEntry links the sanitation tag to animal 1, the animal the event is later found
        // for.
        db.animalDao().insert(TagEntry("sanitation", "1"))
        val ui = UiModule(app)
        SanitationFormViewModelFactory.create(ui).save()
        val groupId = withTimeout(60_000) {
            // The event is polled every 50 ms for up to 60 seconds; single() fails unless there is
            // exactly one event.
            while (db.eventDao().getByVacaId("1").isEmpty()) delay(50)
            db.eventDao().getByVacaId("1").single().eventGroupId!!
        }

        // idle lets the UI module's pending work finish before the detail state is created.
        ui.idle()
        EventGroupStateMapper.createState(ui, groupId).deleteEventGroup()
        // Polls until the group row is gone; its events must then be gone too.
        withTimeout(60_000) { while (db.eventGroupDao().getById(groupId) != null) delay(50) }
        assertEquals(emptyList(), db.eventDao().getByVacaId("1"))

        // The SYNC group is written straight into the DAO, with no events.
        val sync = EventGroup("S", 0, EventType.SYNC, kotlin.time.Clock.System.now())
        db.eventGroupDao().insert(sync)
        // Deleting a SYNC group is expected to throw AppException and leave the row in place.
        assertFailsWith<AppException> { app.deleteEventGroupUseCase().withValue(EventGroupIdParams("S")).execute() }
        assertEquals("S", db.eventGroupDao().getById("S")?.id)
        db.close()
    }
}

/*
 * Checks that saving a weight through an animal's action view model stores it as that animal's
 * body-condition event, with the weight in the comments and the chosen day as the event date. The
 * animal is inserted straight through the DAO, the form data goes to createWeight, and the event
 * DAO's flow is awaited until an event appears.
 */
package net.zalvitro.ui.animal.createweight

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal.actions.createViewModel
import org.junit.jupiter.api.extension.RegisterExtension

/** An animal's weight dialog over the app's database: the weight confirmed is recorded as the animal's body-condition event on its date. */
class SingleWeightTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun aConfirmedWeightIsTheAnimalsEvent() = runBlocking {
        val app = tempHome.app()
        app.vacaDao.insert(
            Vaca(
                id = "cow", poultryNumber = null, code = "EScow", birthDate = LocalDate(2020, 3, 1), gender = Gender.FEMALE,
                raceId = null, exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
                herdId = null, officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
            )
        )

        createViewModel(UiModule(app), "cow").createWeight(CreateWeightFormData(512, LocalDate(2026, 12, 1)))

        val event = withTimeout(60_000) {
            // Only body-condition events for this animal are read; first waits for a non-empty
            // list and single then requires exactly one.
            app.database.eventDao().observeByVacaId("cow", true, listOf(EventType.BODY_CONDITION)).first { it.isNotEmpty() }
        }.single().event
        // The weight 512 is kept as the text "512", and the event date's text is cut to its first
        // ten characters, the yyyy-mm-dd part, so only the day is compared.
        assertEquals("512" to "2026-12-01", event.comments to event.eventDate.toString().take(10))
        app.database.close()
    }
}

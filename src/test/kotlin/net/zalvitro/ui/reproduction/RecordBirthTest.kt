/*
 * Creates a pregnant adult mother of a stored race, fills the child form for her and creates the
 * child entry. It then opens the birth form for the same mother, waits until the form lists that
 * child, and saves it. The checks then read the database: one calf born to the mother, its BIRTH
 * event, and the mother no longer pregnant.
 */
package net.zalvitro.ui.reproduction

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Race
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.idle
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.reproduction.birth.create.createBirthEntry
import net.zalvitro.ui.reproduction.birth.createchild.createAvailableCodeInput
import net.zalvitro.ui.reproduction.birth.createchild.selectinputs.ChildGender
import org.junit.jupiter.api.extension.RegisterExtension

/** The child form and the birth form over the app's database: the calf entered is born to the mother when the birth is saved. */
class RecordBirthTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun theEnteredCalfIsBornToTheMother() = runBlocking {
        val app = tempHome.app()
        app.raceDao.insert(Race(id = "race", name = "Avileña", species = Species.Vacuno))
        app.vacaDao.insert(Vaca(
            id = "mother", poultryNumber = "7", code = "ES07", birthDate = LocalDate(2020, 1, 1), gender = Gender.FEMALE,
            raceId = "race", exploitationId = null, motherId = null, fatherId = null, state = VacaState.ACTIVE,
            herdId = null, officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno, pregnant = true,
        ))
        val ui = UiModule(app)

        val child = createAvailableCodeInput(ui, "mother")
        // The form is used only after its load state is Success; onUpdate then changes the loaded
        // values through copy.
        val form = withTimeout(60_000) { child.uiState.first { it.loadState is UiRequest.Success } }.loadState.valueOrNull()!!
        form.onUpdate { it.copy(gender = ChildGender.FEMALE, date = "race") }
        ui.idle()
        child.create()
        val birth = createBirthEntry(ui, "mother")
        // The child created above reaches the birth form asynchronously, so childList is polled
        // every 50 ms until it is not empty.
        withTimeout(60_000) { while (birth.childList.load().isEmpty()) delay(50) }

        ui.idle()
        birth.save()
        val calf = withTimeout(60_000) {
            var born: List<Vaca> = emptyList()
            // getChildren gives a flow, and first takes its current list on each pass; single then
            // fails if the save created more than one child.
            while (born.isEmpty()) { delay(50); born = app.vacaDao.getChildren("mother").first() }
            born.single()
        }
        assertEquals(Triple(Gender.FEMALE, "race", Stage.CALF), Triple(calf.gender, calf.raceId, calf.stage))
        val events = app.eventDao.getByVacaIdAndTypes(calf.id, listOf(EventType.BIRTH))
        assertEquals(1, events.size)
        // pregnant is read back from the stored mother, who was inserted with it set to true.
        assertEquals(false, app.vacaDao.getById("mother")!!.pregnant)
        app.database.close()
    }
}

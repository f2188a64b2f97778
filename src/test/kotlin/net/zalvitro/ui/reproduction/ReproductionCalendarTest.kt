/*
 * Stores a user whose cattle settings turn insemination on, marks cattle as the selected species,
 * stores a cow and a bull, and records an artificial insemination of the cow by the bull dated
 * today. It then builds UiModule and reads one entry from each of the heat and birth animal lists,
 * checking the whole days between each entry's two dates.
 */
package net.zalvitro.ui.reproduction

import app.flow.combine.today
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.models.user.User
import net.zalvitro.t.insemination.InseminationUseCase
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.reproduction.animallist.AnimalListViewModel.ReproductionType
import net.zalvitro.ui.reproduction.animallist.animalListViewModel
import net.zalvitro.ui.reproduction.insemination.form.InseminationFormData
import org.junit.jupiter.api.extension.RegisterExtension

/** The future heats and future births calendars over the app's database: a cow inseminated today is due on heat in 21 days and to calve in 283. */
class ReproductionCalendarTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    private fun animal(id: String, gender: Gender) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2020, 3, 1), gender = gender,
        raceId = null, exploitationId = "E1", motherId = null, fatherId = null, state = VacaState.ACTIVE,
        herdId = null, officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun aCowInseminatedTodayIsListedWithHerNextHeatAndHerBirth() = runBlocking {
        val app = tempHome.app()
        // Default cattle settings are used with reproductionInsemination switched on, and the user
        // stays valid for 30 more days from now.
        val cattle = mapOf(Species.Vacuno to FarmSpecieSettings.createDefault().copy(reproductionInsemination = true))
        app.userStore.createUser(
            User("u1", "ana@farm.test", authToken = "t", farmSettings = FarmSettings(listOf(Species.Vacuno), speciesSettings = cattle),
                validUntil = Clock.System.now() + 30.days)
        )
        app.database.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        // ensureServerId stores each animal; both carry exploitation E1 and are adults born on the
        // same day.
        app.vacaRepository.ensureServerId(animal("cow", Gender.FEMALE))
        app.vacaRepository.ensureServerId(animal("bull", Gender.MALE))
        // The bull's id goes in as the third value of the form data, and the insemination is dated
        // LocalDate.today().
        app.inseminationUseCase.withValue(
            InseminationUseCase.InseminationRequest("cow", InseminationFormData(LocalDate.today(), InseminationType.ARTIFICIAL, "bull"))
        ).execute()

        val ui = UiModule(app)
        // Each list is awaited until it is not empty, and single then requires it to hold exactly
        // one entry.
        val heat = withTimeout(60_000) { ui.animalListViewModel(ReproductionType.HEAT).flow.first { it.list.isNotEmpty() } }.list.single()
        val birth = withTimeout(60_000) { ui.animalListViewModel(ReproductionType.BIRTH).flow.first { it.list.isNotEmpty() } }.list.single()

        // The gap is taken between the entry's futureDate and origindate, not from today, and is
        // counted in whole days.
        assertEquals("cow" to 21L, heat.vaca.id to (heat.futureDate - heat.origindate).inWholeDays)
        assertEquals("cow" to 283L, birth.vaca.id to (birth.futureDate - birth.origindate).inWholeDays)
        app.database.close()
    }
}

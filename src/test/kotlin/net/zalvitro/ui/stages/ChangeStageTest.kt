package net.zalvitro.ui.stages

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.events2.ChangeStageUseCase
import net.zalvitro.models.Herd
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.stages.changestage.ChangeStageFormData
import org.junit.jupiter.api.extension.RegisterExtension

/** The stage change screen's save: the animals picked for the stage change to it and move to the chosen herd. */
class ChangeStageTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun pickedWeanedCalvesBecomeFeedersInTheNewHerd() = runBlocking {
        val app = tempHome.app()
        val herd = app.herdRepository.ensureServerId(Herd(id = "FAKE_ID", location = "Feedlot"))
        val calf = app.vacaRepository.ensureServerId(
            Vaca(
                id = "FAKE_ID", poultryNumber = null, code = "ES0123456789", birthDate = LocalDate(2025, 6, 1),
                gender = Gender.MALE, raceId = null, exploitationId = null, motherId = null, fatherId = null,
                state = VacaState.ACTIVE, herdId = null, officialBirthDate = null, stage = Stage.WEANED, species = Species.Vacuno,
            )
        )
        val key = ChangeStageUseCase.stageNameKey(Stage.FEEDER)
        app.animalDao.insert(TagEntry(key, calf, kotlin.time.Clock.System.now()))

        app.changeStageUseCase().withValue(
            ChangeStageUseCase.Params(ChangeStageFormData(LocalDate(2026, 3, 1), true, herd), Stage.FEEDER)
        ).execute()

        val moved = app.vacaRepository.findById(calf)!!
        assertEquals(Stage.FEEDER to herd, moved.stage to moved.herdId)
        assertEquals(emptyList(), app.animalDao.getByTag(key))
        app.database.close()
    }
}

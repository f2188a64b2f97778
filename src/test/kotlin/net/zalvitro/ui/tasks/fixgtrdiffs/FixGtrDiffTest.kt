/*
 * Drives the tasks view model's registry-difference fixes against an app from the StandIn
 * extension. The GTR user there returns the listed registry animals. Local animals are inserted
 * into farm-1, the view model is polled until the wanted fix appears, and then either the fix is
 * applied or its offered matches are checked.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * On the registry-difference screen, correcting an animal's mistyped code gives it the registry's code and clears the
 * difference; twins without codes are offered one registry code each.
 */
class FixGtrDiffTest {
    /**
     * The StandIn extension is registered per instance and supplies app() and gtrUser().
     */
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun correctingAMistypedCodeTakesTheRegistrysCode() = runBlocking {
        // A paid user (the stand-in's test-only call) whose synced GTR login reaches the farm.
        val app = standIn.app(standIn.gtrUser(animals = listOf(SirAnimalWithRace("ES011000000003"))))
        // farm-1 is stored as owned, so its animals are the ones compared with the registry.
        app.database.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))
        // The local code differs from the registry's only in its last character, and the test
        // expects it to be listed as mistyped.
        app.database.vacaDao().insert(
            Vaca("v1", 0, null, "ES011000000008", LocalDate(2024, 3, 1), Gender.FEMALE, null, exploitationId = "farm-1",
                motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = null,
                stage = null, species = Species.Vacuno),
        )

        val viewModel = UiModule(app).createTasksViewModel()
        // Earlier states may still be loading or have no mistyped codes, so the wait lasts until a
        // Success with at least one appears.
        val loaded = withTimeout(60_000) {
            viewModel.uiState.first { (it.loadState as? UiRequest.Success)?.value?.fixes?.mistypedCodes?.isNotEmpty() == true }
        }
        val state = (loaded.loadState as UiRequest.Success).value
        // `single()` also asserts that exactly one mistyped code is found.
        state.correctMistypedCode(state.fixes.mistypedCodes.single())

        // The animal's flow is watched until its code changes, because the correction is written
        // asynchronously.
        val fixed = withTimeout(60_000) { app.database.vacaDao().flowVacasByIds(listOf("v1")).first { it.single().code != "ES011000000008" } }
        assertEquals("ES011000000003", fixed.single().code)
    }

    @Test
    fun twinsWithoutCodesTakeOneRegistryCodeEach() = runBlocking {
        // The two registry twins share the mother's code and the birth date and differ only in
        // their own codes.
        val born = LocalDate(2024, 3, 1)
        val twin = SirAnimalWithRace("ES011000000002", mother = "ES011000000001", birthDate = born)
        val app = standIn.app(standIn.gtrUser(animals = listOf(SirAnimalWithRace("ES011000000001"), twin, twin.copy(code = "ES011000000003"))))
        app.database.exploitationDao().insert(Exploitation("farm-1", code = "ES080010000001", owned = true))
        // Locally the mother keeps her code and gets no birth date or mother; t1 and t2 have no
        // code but the twins' birth date and "m" as mother, the details that can pair them with
        // the registry twins.
        for ((id, code) in listOf("m" to "ES011000000001", "t1" to null, "t2" to null)) {
            app.database.vacaDao().insert(
                Vaca(id, 0, null, code, born.takeIf { code == null }, Gender.FEMALE, null, exploitationId = "farm-1",
                    motherId = "m".takeIf { code == null }, fatherId = null, state = VacaState.ACTIVE, herdId = null,
                    officialBirthDate = null, stage = null, species = Species.Vacuno),
            )
        }

        val viewModel = UiModule(app).createTasksViewModel()
        // The wait lasts until codeFix is present, since it starts out null.
        val loaded = withTimeout(60_000) { viewModel.uiState.first { (it.loadState as? UiRequest.Success)?.value?.fixes?.codeFix != null } }
        // Comparing as a set checks that both twin codes are offered and no other code is, without
        // fixing which local twin gets which.
        val codes = (loaded.loadState as UiRequest.Success).value.fixes.codeFix!!.matches.map { it.second.code }
        assertEquals(setOf("ES011000000002", "ES011000000003"), codes.toSet())
    }
}

package net.zalvitro.usecase

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlinx.coroutines.runBlocking
import net.zalvitro.ResourceException
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.ui.StandIn
import org.junit.jupiter.api.extension.RegisterExtension

/** The farm settings screen's save, through the app module, for a user signed up at the stand-in server. */
class SaveSpeciesSelectionTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun aSpeciesIsSavedOnceItHasAProductionTypeAndAReproductionKind() = runBlocking {
        val app = standIn.app()
        app.userRepository.signUp(SignUpUser("eva@farm.test", "secret", "es", "ES", null, "600000001", null, FarmSettings.empty()))
        val save = app.saveSpeciesSelectionUseCase

        val milkOnly = FarmSpecieSettings.createDefault().copy(productionTypeMilk = true)
        assertFailsWith<ResourceException> {
            save.withValue(SaveSpeciesSelectionUseCase.SaveParams(listOf(Species.Caprino), mapOf(Species.Caprino to milkOnly))).execute()
        }
        assertEquals(emptyList(), app.userStore.getUser()?.farmSettings?.species)

        val settled = milkOnly.copy(reproductionNatural = true)
        save.withValue(SaveSpeciesSelectionUseCase.SaveParams(listOf(Species.Caprino), mapOf(Species.Caprino to settled))).execute()
        assertEquals(listOf(Species.Caprino), app.userStore.getUser()?.farmSettings?.species)
        assertEquals(settled, app.userStore.getUser()?.farmSettings?.speciesSettings?.get(Species.Caprino))
        assertEquals(Species.Caprino, app.speciesRepository.currentSpecies())
    }
}

/*
 * Runs two checks on the import's stage screens over the app's database. The first stages an ADULT
 * animal, a CALF and one with no stage, then opens the CALF page and expects its selection to hold
 * only the calf. unSelectAll must then clear the calf's stored stage while the adult keeps its
 * own. The second opens the stage info page with only a species selected and expects a weaning age
 * of six months.
 */
package net.zalvitro.ui.importdata.selectstage

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.importdata.animal2.AnimalToImport
import net.zalvitro.ui.importdata.animal2.FarmToImport
import net.zalvitro.ui.importdata.selectstageinfo.SelectStageViewModelFactory
import org.junit.jupiter.api.extension.RegisterExtension

/**
 * An import's stage page selects only the animals of its own stage, and its Clear leaves the other stages' picks;
 * the page before them opens on a farm with no settings for its species.
 */
class StagePageTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    /**
     * Only the id and the stage vary; the code is "ES" plus the id, and every animal belongs to
     * farm "farm".
     */
    private fun staged(id: String, stage: Stage?) = AnimalToImport(
        id, "ES$id", null, null, null, null, null, null, null, null, null, null, null, stage, "farm", Species.Vacuno, VacaState.ACTIVE,
    )

    @Test
    fun theCalfPageSelectsAndClearsOnlyCalves() = runBlocking {
        val app = tempHome.app()
        app.database.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        // The farm id matches the one that every staged animal carries.
        app.database.importAnimalDao().insertAll(listOf(FarmToImport("farm", "ES080010000009", "Mas Test", null)))
        val drafts = app.database.animalToImportDao()
        drafts.insertAll(listOf(staged("cow", Stage.ADULT), staged("calf", Stage.CALF), staged("new", null)))

        // Opens the page for the CALF stage.
        val page = SelectStageStateFactory.create(UiModule(app), Stage.CALF)
        val shown = withTimeout(60_000) { page.uiState.first { it.loadState is UiRequest.Success } }
        val selection = (shown.loadState as UiRequest.Success).value.selection
        assertEquals(listOf("calf"), selection.selectedAnimals.map { it.id })
        // Animals of other stages and animals with no stage both land in unselected; the ids are
        // sorted because their order is not asserted.
        assertEquals(listOf("cow", "new"), selection.unselectedAnimals.map { it.id }.sorted())

        page.unSelectAll()
        // Clearing finishes in the background, so this waits until no staged animal has the CALF
        // stage.
        withTimeout(60_000) { while (drafts.getAll().any { it.stage == Stage.CALF }) delay(50) }
        // The adult's stage is left untouched by the calf page's Clear.
        assertEquals(Stage.ADULT, drafts.getAll().single { it.id == "cow" }.stage)
        app.database.close()
    }

    @Test
    fun aFarmWithNoSpeciesSettingsGetsTheWeaningAgeOfAFarmThatDoesNotMilk() = runBlocking {
        val app = tempHome.app()
        app.database.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))

        val info = SelectStageViewModelFactory.create(UiModule(app))
        // This wait allows 20 seconds rather than 60.
        val shown = withTimeout(20_000) { info.state.first { it.loadState is UiRequest.Success } }
        // Six months is the value expected when the farm has no settings for Vacuno.
        assertEquals(6, (shown.loadState as UiRequest.Success).value.formState.formData.weaningAgeInMonths)
        app.database.close()
    }
}

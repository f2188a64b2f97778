/*
 * Gives the screen for recording one animal's insemination. On start it loads the animal and its
 * species settings, works out whether the user may pick the insemination type, and only then
 * raises loadingState. uiState joins the loading flag, the form data and the father list state.
 * The form's update callback writes back into formState, so each edit comes round again. save
 * hands the request to the use case first, then launches it.
 */
package net.zalvitro.ui.reproduction.insemination.create

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.InseminationType
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.t.insemination.InseminationUseCase
import net.zalvitro.ui.animal.father.FatherListViewModel
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.reproduction.insemination.form.InseminationFormData
import net.zalvitro.ui.reproduction.insemination.form.InseminationFormState

class ReproductionViewModel(
    val animalId: String,
    val navigator: NavigationEventQueue,
    val session: UseCaseLauncher,
    val eventChannel: InseminationUseCase,
    val repository: SpecieSettingsRepository,
    val animalDao: VacaDao
) : BaseViewModel(), Navigable by navigator {
    /**
     * Raised only after settingsApplied has been set, so the settingsApplied!! read inside uiState
     * never runs while it is still null.
     */
    val loadingState = MutableStateFlow(false)
    val formState = MutableStateFlow(InseminationFormData())

    /**
     * distinctUntilChanged passes on a new fatherId only when it changes, not on every other form
     * edit.
     */
    val inseminationFeed = FatherListViewModel(
        flow = formState.map { it.fatherId }.distinctUntilChanged(),
        dao = animalDao,
        navigator = navigator
    )

    var settingsApplied: Boolean? = null

    init {
        scope.launch {
            // If no animal or settings are found, the !! throws, loadingState stays false and
            // uiState keeps showing no form.
            val vaca = animalDao.getById(animalId)!!

            val specie = vaca.species

            val settings = repository.findSettings(specie)!!

            // True only when both kinds are enabled; for example insemination on and natural off
            // gives false.
            settingsApplied = settings.reproductionInsemination && settings.reproductionNatural

            // Without the API race option the insemination type follows the species settings.
            if (!settingsApplied!!) {
                // Reached when the farm keeps one kind only: insemination alone gives ARTIFICIAL,
                // otherwise NATURAL.
                formState.update {
                    it.copy(
                        inseminationType = if (settings.reproductionInsemination)
                            InseminationType.ARTIFICIAL
                        else
                            InseminationType.NATURAL

                    )
                }
            }

            // Set last so the first form uiState emits already has the type chosen above.
            loadingState.value = true
        }
    }

    val uiState: StateFlow<LoadAndBackState<InseminationFormState>> =
        combine(loadingState, formState, inseminationFeed.state) { value, formData, feed ->
            if (!value) provideNull()
            else wrapValue(
                InseminationFormState(
                    formData = formData,
                    update = formState::update,
                    differentinseminationTypesEnabled = settingsApplied!!,
                    fatherInputState = feed,
                    onSave = ::save
                )
            )
        }.toStateFlow(provideNull())

    fun save() {
        // The request takes a snapshot of formState at the moment save is called.
        eventChannel.withValue(
            InseminationUseCase.InseminationRequest(
                animalId,
                formState.value
            )
        )
        // Runs after withValue so the use case sees this request, and navigates up on each value
        // it emits.
        session.launchUseCase(
            eventChannel,
            onEach = {
                navigator.navigateUp()
            }
        )
    }
}

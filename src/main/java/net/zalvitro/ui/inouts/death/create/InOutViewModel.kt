/*
 * Backs a form that records an animal's death, held in uiState, whose location field feeds a
 * LocationPicker. A startup coroutine reads the specie setting and then sets loading. screenState
 * combines that flag, the form and the picker into one screen model that carries setDead and
 * cancel. setDead submits the current form and navigates up when the use case completes.
 */
package net.zalvitro.ui.inouts.death.create

import androidx.lifecycle.viewModelScope
import app.form.stateRefFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.empty
import net.zalvitro.ui.controllers.fromValue
import net.zalvitro.ui.location.input.LocationPicker
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.usecase.event.FakeEventCreator

class InOutViewModel(
    val vacaId: String,
    val navigator: NavigationEventQueue,
    val repository: VacaRepository,
    val source: UseCaseLauncher,
    val submitter: FakeEventCreator,
    val checker: SpecieSettingsRepository,
    val editable: Boolean = true
) : BaseViewModel() {
    val uiState = MutableStateFlow(DeathFormData())
    /**
     * distinctUntilChanged keeps the picker from reacting to edits of the other form fields.
     */
    val itemSource = LocationPicker(uiState.map { it.location }.distinctUntilChanged(), viewModelScope)

    val loading = MutableStateFlow(false)
    /**
     * Stays null until the init coroutine stores the specie setting.
     */
    var result: Boolean? = null

    init {
        viewModelScope.launch {
            // Must be assigned before loading is set, because screenState dereferences it with !!
            // as soon as loading is true.
            result = checker.isCurrentSpecieEnabled()
            loading.value = true
        }
    }

    // Nothing is emitted until the specie setting has been read.
    val screenState: StateFlow<LoadAndBackState<SetDeadAnimalState>> = combine(
        loading, uiState.stateRefFlow(), itemSource.uiState
    ) { loading, formState, locationState ->
        if (loading) {
            SetDeadAnimalState(result!!, formState, locationState, ::setDead).fromValue(::cancel)
        } else null
    }.filterNotNull().toStateFlow(empty(::cancel))

    fun cancel() {
        navigator.navigateUp()
    }

    fun setDead() {
        // Passes the form value as it is at the moment of the call, together with vacaId and
        // editable.
        submitter.setParams(FakeEventCreator.CreateState(vacaId, uiState.value, editable))
        source.launchUseCase(submitter) { navigator.navigateUp() }
    }
}

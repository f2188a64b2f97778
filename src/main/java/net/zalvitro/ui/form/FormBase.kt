/*
 * Keeps one form in stateFlow, which stays null until loadForm (launched from init) sets it. flow
 * maps null to UiRequest.Empty and a form to a ModelFormState passed through toSuccess. That
 * state's onUpdateData calls updateData, which then reports the change to onFormChanged.
 */
package net.zalvitro.ui.form

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.zalvitro.models.base.Identifiable
import net.zalvitro.ui.base.ScopedViewModel
import net.zalvitro.ui.base.ValueFlow
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess

abstract class FormBase<T : Identifiable, FORM>(
    override val scope: CoroutineScope
) : ScopedViewModel, ValueFlow<UiRequest<ModelFormState<FORM>>> {

    val stateFlow = MutableStateFlow<FORM?>(null)

    open val emptyValue: UiRequest.Empty = UiRequest.Empty

    override val flow: Flow<UiRequest<ModelFormState<FORM>>> =
        stateFlow.map { form ->
            val model = form ?: return@map UiRequest.Empty
            ModelFormState(
                form = model,
                onUpdateData = ::updateData
            ).toSuccess()
        }

    /**
     * Always returns emptyValue, whatever stateFlow holds.
     */
    override val value: UiRequest<ModelFormState<FORM>>
        get() = emptyValue

    init {
        scope.launch {
            // Let construction finish before loading the form.
            delay(1)
            // A null result leaves flow at UiRequest.Empty.
            stateFlow.value = loadForm()
        }
    }

    abstract suspend fun loadForm(): FORM?

    val current: FORM?
        get() = stateFlow.value

    inline fun updateData(transform: (FORM) -> FORM) {

        // Requires a loaded form: until loadForm has set one, this !! throws.
        val previous = stateFlow.value!!

        // update may run transform more than once if another writer changes the value at the same
        // time.
        stateFlow.update { transform(it!!) }

        val updated = stateFlow.value!!

        onFormChanged(previous, updated)
    }

    open fun onFormChanged(previous: FORM, current: FORM) = Unit
}

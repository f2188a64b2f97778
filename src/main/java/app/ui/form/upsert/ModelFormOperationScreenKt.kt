/*
 * Renders a generic model form screen by handing the load state to loadAndBackStateDataScreen,
 * which calls three slots with a ModelFormOperationState: a title, top-bar actions and a body. The
 * actions slot gives the caller's accept button the state's onUpsertModel callback. The body slot
 * places the caller's formBody inside a FormContainer and passes it the current form value and the
 * state's update function.
 */
package app.ui.form.upsert

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.FormContainer
import net.zalvitro.resources.Res
import net.zalvitro.resources.accept
import net.zalvitro.ui.composables.loadAndBackStateDataScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.form.ModelFormOperationState
import org.jetbrains.compose.resources.stringResource

@Composable
fun <FORM> ModelFormOperationScreen(
    state: LoadAndBackState<ModelFormOperationState<FORM>>,
    acceptButton: @Composable (onUpsertModel: () -> Unit) -> Unit,
    formBody: @Composable (formState: FORM, onFormStateChange: ((FORM) -> FORM) -> Unit) -> Unit
) {
    loadAndBackStateDataScreen(
        loadState = state,
        topBarTitle = { acceptButtonText(it) },
        topBarActions = { acceptButtonRow(acceptButton, it) },
        body = { formBodyLayout(formBody, it) }
    )
}

@Composable
private fun acceptButtonText(state: ModelFormOperationState<*>): String {
    return stringResource(
        Res.string.accept
    )
}

@Composable
private fun <FORM> acceptButtonRow(
    acceptButton: @Composable (onUpsertModel: () -> Unit) -> Unit,
    state: ModelFormOperationState<FORM>
) {
    // The button receives only the upsert callback, and the caller's composable decides when to
    // invoke it.
    acceptButton(state.onUpsertModel)
}

@Composable
private fun <FORM> formBodyLayout(
    formBody: @Composable (
        formState: FORM, onFormStateChange: ((FORM) -> FORM) -> Unit
    ) -> Unit,
    state: ModelFormOperationState<FORM>
) {
    FormContainer(
        content = {
            formBodyContent(
                formBody,
                state,
                this
            )
        }
    )
}

@Composable
private fun <FORM> formBodyContent(
    formBody: @Composable (
        formState: FORM,
        onFormStateChange: ((FORM) -> FORM) -> Unit
    ) -> Unit,
    state: ModelFormOperationState<FORM>,
    layout: ColumnScope
) {
    // Fields read the current form value and report edits as transforms from the old FORM to a new
    // one, passed straight to the state's onUpdateData.
    formBody(state.formState.form, state.formState.onUpdateData)
}

/*
 * Renders a picker for farmer associations by handing everything to SelectModelInput, and supplies
 * how an association is shown as text. The composable turns its string resource into the label,
 * drops null ids before calling the caller's callback, and passes farmerAssociationToUiText, which
 * wraps the association's name in UiText.
 */
package net.zalvitro.ui.composables.modelcomposables.farmerassociation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.models.FarmerAssociation
import net.zalvitro.resources.Res2
import net.zalvitro.resources.farmer_association
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.base.asUiText
import net.zalvitro.ui.composables.modelcomposables.SelectModelInput
import net.zalvitro.ui.farmsettings.SelectInputState
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

//FA Composables
@Composable
fun FarmerAssociationSelectInput(
    state: SelectInputState<FarmerAssociation>,
    onIdValueChanged: (String) -> Unit,
    label: StringResource = net.zalvitro.ui.composables.modelcomposables.farmerassociation.label,
    modifier: Modifier = Modifier,
    required : Boolean = false
) {
    // Creating entries from this input is switched off, and a null id coming out of
    // SelectModelInput is dropped, so onIdValueChanged only ever receives a real string.
    SelectModelInput(
        label = stringResource(label),
        state = state,
        onIdValueChanged = { it?.let(onIdValueChanged) },
        toUiString = farmerAssociationToUiText,
        modifier = modifier,
        createEnabled = false,
        required = required,
    )
}

/**
 * Default label resource; the signature reaches it by full package path because the parameter is
 * also called label.
 */
val label = Res2.string.farmer_association

/**
 * Kept as a top-level value so the same mapper object is passed to SelectModelInput on every
 * recomposition.
 */
val farmerAssociationToUiText = FarmerAssociation::toUiText

fun FarmerAssociation.toUiText(): UiText {
    return this.displayName.asUiText()
}

val FarmerAssociation.displayName: String
    get() = name

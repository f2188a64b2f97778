/*
 * Shows the form for one imported animal by passing the view state's form, species and race
 * selector to the shared purchased-animal form content.
 */
package net.zalvitro.ui.importdata.animal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedAnimalFormContent

@Composable
internal fun ImportAnimalFormView(
    state: ImportedAnimalFormViewState,
    modifier: Modifier = Modifier,
    onScanCode: ((readedCode: String) -> Unit) -> Unit,
) {
    // onScanCode is given a callback that should be invoked with the code once it has been
    // scanned.
    PurchasedAnimalFormContent(
        state.form, state.species, state.raceSelectInputState, modifier, onScanCode
    )
}

/*
 * Renders the sheet import screen. The first overload gets an ImportDataViewModel from the current
 * ViewModelStoreOwner, reads its state and puts the second overload inside a ScreenScaffold whose
 * back action is the view model's navigateUp. The second overload is stateless. It takes only the
 * device flag and a SheetImportState and lays out two centred texts and a button that calls
 * state.synchronize, so it can be shown with any state object.
 */
package net.zalvitro.ui.importdata.sheetimport

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.buttonModifier
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.textModifier
import net.zalvitro.resources.Res
import net.zalvitro.resources.sheet_import_device_text
import net.zalvitro.resources.sheet_import_info
import net.zalvitro.resources.sheet_import_synchronize
import net.zalvitro.resources.sheet_import_text
import net.zalvitro.resources.sheet_import_title
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun SheetImportScreen(
    uiDiComponent: UiModule,
    deviceImport: Boolean
) {
    // The initializer runs only when the owner holds no ImportDataViewModel yet; later calls
    // return the stored instance, so uiDiComponent is used once per owner. With no owner in the
    // composition this throws instead of returning a view model.
    val viewModel: ImportDataViewModel = viewModel(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        initializer = {
            ImportDataFactory.createViewModel(uiDiComponent)
        }
    )

    // The state is taken as the view model holds it when this composes and is passed down
    // unchanged.
    val state = viewModel.state
    // Keying remember on the view model keeps one function reference across recompositions, and a
    // different view model gives a new one.
    val goBack = remember(viewModel) { viewModel::navigateUp }
    ScreenScaffold(
        title = stringResource(Res.string.sheet_import_title),
        onBackNavigation = goBack,
        content = {
            SheetImportScreen(deviceImport, state)
        }
    )
}

@Composable
fun SheetImportScreen(
    deviceImport: Boolean,
    state: SheetImportState
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(Dimens.topSpacing))

        // The flag changes only the first paragraph; the info text and the button are the same in
        // both cases.
        if (deviceImport) {
            AppText(
                text = stringResource(Res.string.sheet_import_device_text),
                modifier = textModifier(Modifier),
                textAlign = TextAlign.Center
            )
        } else {
            AppText(
                text = stringResource(Res.string.sheet_import_text),
                modifier = textModifier(Modifier),
                textAlign = TextAlign.Center
            )
        }

        AppText(
            text = stringResource(Res.string.sheet_import_info),
            modifier = textModifier(Modifier),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(Dimens.sectionSpacing))

        // The button hands its click straight to state.synchronize, so the state, not this screen,
        // decides what synchronizing does.
        ActionButton(
            text = stringResource(Res.string.sheet_import_synchronize),
            action = state.synchronize,
            modifier = buttonModifier(Modifier)
        )
    }
}

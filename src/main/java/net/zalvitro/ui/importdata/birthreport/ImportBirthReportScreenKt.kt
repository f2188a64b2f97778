/*
 * Renders the birth report import flow in Compose. The screen gets its view model, collects its
 * state and passes it to loadStateDataScreen, whose content lambda shows the file form while
 * state.result is null and the import summary once it is set. The form and the summary only read
 * values and callbacks carried in the state, so the view model decides what happens on file
 * change, import and continue. Back navigation goes to the import start screen.
 */
package net.zalvitro.ui.importdata.birthreport

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.FileField
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.spacingLarge
import net.zalvitro.design.components.spacingMedium
import net.zalvitro.resources.Res
import net.zalvitro.resources.action_continue
import net.zalvitro.resources.births_file
import net.zalvitro.resources.import_birth_report_births_created
import net.zalvitro.resources.import_birth_report_calves_created
import net.zalvitro.resources.import_birth_report_calves_skipped
import net.zalvitro.resources.import_birth_report_mothers_not_found
import net.zalvitro.resources.import_birth_report_text
import net.zalvitro.resources.import_birth_report_title
import net.zalvitro.resources.import_button
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.importdata.birthreport.ImportBirthReportViewModelFactory.createViewModel
import net.zalvitro.ui.composables.loadStateDataScreen
import net.zalvitro.ui.tasks.authdatum.configure.BigOkIcon
import org.jetbrains.compose.resources.stringResource

@Composable
fun ImportBirthReportScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when no view model exists yet for the current owner, so the
    // instance is kept across recompositions.
    val viewModel: ImportBirthReportViewModel = viewModel {
        createViewModel(uiDiComponent)
    }
    // Collection pauses while the lifecycle is below STARTED, and each new state value triggers
    // recomposition of this screen.
    val uiState by viewModel.state.collectAsStateWithLifecycle()

    loadStateDataScreen(
        uiState = uiState,
        title = { stringResource(Res.string.import_birth_report_title) },
        backIcon = AppIcons.backIcon(),
        onBack = { uiDiComponent.navigator.startImport() },
        content = { state ->
            // The form is shown until an import result is available.
            if (state.result == null) {
                ImportBirthReportFormContent(state)
            } else {
                ImportBirthReportResultContent(state)
            }
        },
    )
}

@Composable
internal fun ImportBirthReportFormContent(state: ImportBirthReportState) {
    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        AppText(
            text = stringResource(Res.string.import_birth_report_text)
        )
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(spacingMedium))
        // The field shows state.file and reports picks through onFileChanged, so the displayed
        // file changes only when a new state arrives.
        FileField(
            label = stringResource(Res.string.births_file),
            file = state.file,
            onFileChanged = state.onFileChanged
        )
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(spacingLarge))
        // The screen switches to the summary only after a state with a non-null result is emitted.
        ActionButton(
            text = stringResource(Res.string.import_button),
            onClick = state.onImport,
        )
    }
}

@Composable
internal fun ImportBirthReportResultContent(state: ImportBirthReportState) {
    // Returns without drawing when there is no result; this also makes result non-null for the
    // rest of the body.
    val result = state.result ?: return

    androidx.compose.foundation.layout.Column(
        modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        horizontalAlignment = androidx.compose.ui.Alignment.CenterHorizontally,
    ) {
        BigOkIcon()
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(spacingMedium))
        AppText(text = stringResource(Res.string.import_birth_report_births_created, result.birthsCreated))
        AppText(text = stringResource(Res.string.import_birth_report_calves_created, result.childrenCreated))
        // This line appears only for a positive count: zero skipped calves hides it, while three
        // shows it.
        if (result.childrenSkipped > 0) {
            AppText(text = stringResource(Res.string.import_birth_report_calves_skipped, result.childrenSkipped))
        }
        // With two entries, this block shows the count 2 and then both entries joined by a comma
        // and a space.
        if (result.mothersNotFound.isNotEmpty()) {
            AppText(text = stringResource(Res.string.import_birth_report_mothers_not_found, result.mothersNotFound.size))
            AppText(text = result.mothersNotFound.joinToString(", "))
        }
        androidx.compose.foundation.layout.Spacer(modifier = androidx.compose.ui.Modifier.height(spacingLarge))
        // What continuing does is left to the state's callback.
        ActionButton(
            text = stringResource(Res.string.action_continue),
            onClick = state.onContinue,
        )
    }
}

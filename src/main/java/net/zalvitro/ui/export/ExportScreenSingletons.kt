/*
 * Builds the export screen's body: a section title, a group of action cards (one per export), and
 * a dialog for picking an owned exploitation while the state asks for it. ExportScreenContent
 * reads everything from ExportState and hands it to ExportStatusRows. Each card's click and the
 * dialog's result go back through callbacks held in that state. The screen keeps no state of its
 * own, so the dialog opens or closes only when a new state arrives.
 */
package net.zalvitro.ui.export

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.config.ConfigAccess
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.design.components.AppIcon
import net.zalvitro.design.components.SectionTitle
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.ActionCard
import net.zalvitro.design.components.ActionCardGroup
import net.zalvitro.design.components.defaultSpacing
import net.zalvitro.resources.Res
import net.zalvitro.resources.dataExportSubtitle
import net.zalvitro.resources.dataExportTitle
import net.zalvitro.resources.exportSectionTitle
import net.zalvitro.resources.officialDocumentSubtitle
import net.zalvitro.resources.officialDocumentTitle
import net.zalvitro.resources.vetTreatmentsSubtitle
import net.zalvitro.resources.vetTreatmentsTitle
import net.zalvitro.ui.controllers.toSuccess
import net.zalvitro.ui.exploitations.composables.SelectOwnedExploitationDialog
import net.zalvitro.ui.farmsettings.SelectInputState

@Composable
private fun ExportScreenPreview() {
    // Builds an ExportState with both VisibleExports flags true and every callback empty, then
    // wraps it with toSuccess for the screen.
    ExportScreen(state = ExportState(ExportState.VisibleExports(true, true), false, SelectInputState(), { }, {}, {}, {}, {}, {}).toSuccess(), {})
}

@Composable
private fun ExportStatusRows(state: ExportState, scope: ColumnScope) {
    // Each optional card is composed only while its VisibleExports flag is true; the official
    // document card calls onExportExploitationBook.
    if (state.visibleExports.officialDocument) {
        ActionCard(
            title = stringResource(
                Res.string.officialDocumentTitle
            ),
            desc = stringResource(
                Res.string.officialDocumentSubtitle
            ),
            status = null,
            onClick = { state.onExportExploitationBook() }

        )
    }
    if (state.visibleExports.vetTreatments) {
        ActionCard(
            title = stringResource(
                Res.string.vetTreatmentsTitle
            ),
            desc = stringResource(
                Res.string.vetTreatmentsSubtitle
            ),
            status = null,
            onClick = { state.onExportVetTreatments() }
        )
    }
    // This card has no flag, so the data export is always offered and always comes after the
    // optional cards.
    ActionCard(
        title = stringResource(
            Res.string.dataExportTitle
        ),
        desc = stringResource(
            Res.string.dataExportSubtitle
        ),
        status = null,
        onClick = { state.onExportData() }
    )
}

@Composable
fun ExportScreenContent(scope: ColumnScope, state: ExportState) {
    // The dialog is composed outside the Column and only while showExploitationDialog is true; a
    // non-null path goes to onExploitationSelected, and dismissing calls dismissDialog.
    if (state.showExploitationDialog) {
        SelectOwnedExploitationDialog(
            selectInputState = state.exploitationInputState,
            // A null selection only closes the dialog
            onComplete = { path ->
                if (path == null) state.dismissDialog() else state.onExploitationSelected(
                    path
                )
            },
            onDismiss = state.dismissDialog
        )
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SectionTitle(
            stringResource(Res.string.exportSectionTitle)
        )
        Spacer()
        ActionCardGroup {
            // ActionCardGroup's content lambda has a ColumnScope receiver, so this passes that
            // scope into ExportStatusRows.
            ExportStatusRows(state, this)
        }
        // The Drive row appears only when the configured build environment equals
        // BuildEnvironment.DRIVE; its label is a literal string, not a string resource like the
        // others.
        if (ConfigAccess.config == BuildEnvironment.DRIVE){
            Row(modifier = Modifier.padding(top = defaultSpacing),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top){
                Text(
                    text = "Exportar datos a Google Drive"
                )
                AppIcon(
                    imageVector = addToDriveIcon,
                )
            }
        }
    }
}

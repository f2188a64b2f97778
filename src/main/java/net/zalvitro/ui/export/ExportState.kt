/*
 * Immutable snapshot of the export screen: which exports show, whether the exploitation picker
 * dialog is open, and callbacks for each action.
 */
package net.zalvitro.ui.export

import net.zalvitro.models.Exploitation
import net.zalvitro.ui.farmsettings.SelectInputState

data class ExportState(
    val visibleExports: VisibleExports,
    val showExploitationDialog: Boolean,
    val exploitationInputState: SelectInputState<Exploitation>,
    val onExportExploitationBook: () -> Unit,
    val onExportData: () -> Unit,
    val onExportAssociations: () -> Unit,
    val onExportVetTreatments: () -> Unit,
    val onExploitationSelected: (String) -> Unit,
    val dismissDialog: () -> Unit,
) {
    /**
     * Flags deciding whether each optional export entry is shown.
     */
    data class VisibleExports(
        val officialDocument: Boolean,
        val vetTreatments: Boolean,
    )
}

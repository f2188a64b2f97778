/*
 * Holds an immutable snapshot of the import welcome screen: the selected integration, which
 * options and dialogs show, and the click callbacks the screen invokes for each import choice.
 */
package net.zalvitro.ui.importdata.options

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.dialogs.ConfirmationDialogState

data class ImportWelcomeState(
    val integrationType: SirImpl?,
    val visibleItems: VisibleItems,
    val isTemplateVisible: ConfirmationDialogState,
    val isImportSupported: Boolean,
    val isOfficialDocumentToggleVisible: ConfirmationDialogState,
    val isConflicting: Boolean,
    val onExcelImportClick: () -> Unit,
    val onOfficialDocumentClick: () -> Unit,
    val onAnotherAppImportClick: () -> Unit,
    val onScanImportClick: () -> Unit,
    val onManualImportClick: () -> Unit,
    val onGtrImportClick: () -> Unit,
    val onBirthImportClick: () -> Unit,
    val onImportSupportClick: () -> Unit,
) {
    /**
     * Returns integrationType unchanged, so it yields null whenever that field is null.
     */
    fun getSirImpl(): SirImpl? = integrationType

    /**
     * Keeps the scan-code and official-import visibility flags together so they copy and compare
     * as one value.
     */
    data class VisibleItems(
        val scanCode: Boolean,
        val officialImport: Boolean,
    )
}

package net.zalvitro.ui.importdata.options

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.dialogs.ConfirmationDialogState

/**
 * Equality covers the callbacks too, and lambdas compare by reference, so passing a freshly
 * created lambda makes two otherwise identical states unequal.
 */
data class ImportWelcomeState(
    val sirImpl: SirImpl?,
    val visibleItems: VisibleItems,
    val barCodeImportDialogState: ConfirmationDialogState,
    val importNotRecommended: Boolean,
    val reimportWarningDialogState: ConfirmationDialogState,
    val anyAnimalsImported: Boolean,
    val onImportExcel: () -> Unit,
    val onOfficialExcelImport: () -> Unit,
    val onOtherAppImport: () -> Unit,
    val barcodeImport: () -> Unit,
    val manualImport: () -> Unit,
    val gtrImport: () -> Unit,
    val onImportBirthReport: () -> Unit,
    val onSalersGenealogyImport: () -> Unit,
) {
    data class VisibleItems(
        val scanCode: Boolean,
        val officialImport: Boolean,
    )
}

/*
 * Bundles a user's validation summary, the flags that enable the animals, import, export and
 * register actions, and the callbacks the view invokes into one immutable value that the screen
 * renders from.
 */
package net.zalvitro.ui.associationportal.validateanimals

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.rpc.v2.AssociationPortalRpcService
import net.zalvitro.rpc.v2.ExportLanguage
import net.zalvitro.ui.networkresult.NetworkResultState
import net.zalvitro.ui.dialogs.ConfirmationDialogState

/**
 * The export and import callbacks take a nullable PlatformFile, so their handlers must cope with
 * receiving no file. importCheck is null whenever no import check result is held.
 */
data class ValidateUserScreenState(
    val summary: NetworkResultState<AssociationPortalRpcService.UserValidationSummary>,
    val userName: String?,
    val onAnimalsClick: () -> Unit,
    val animalsEnabled: Boolean,
    val onExportClick: () -> Unit,
    val exportLanguageDialogVisible: Boolean,
    val onExportLanguageDismiss: () -> Unit,
    val onExportLanguageSelected: (ExportLanguage) -> Unit,
    val onExport: (PlatformFile?) -> Unit,
    val exportFileName: String?,
    val importEnabled: Boolean,
    val onImport: (PlatformFile?) -> Unit,
    val importCheck: AssociationPortalRpcService.PendingAnimalsImportCheck?,
    val onConfirmImport: () -> Unit,
    val onDismissImport: () -> Unit,
    val registerEnabled: Boolean,
    val onRegisterClick: () -> Unit,
    val registerConfirmationDialogState: ConfirmationDialogState,
    val onResumed: () -> Unit,
)

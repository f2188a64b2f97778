/*
 * Bundles the GTR password screen state: the form data, the current signature bitmap, email and
 * demo flags, and the callbacks the UI calls to sign, generate, download, view and send the
 * document and to finish the flow.
 */
package net.zalvitro.ui.tasks.gtrpassword

import androidx.compose.ui.graphics.ImageBitmap
import app.form.FormDataState
import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.dialogs.ConfirmationDialogState

/**
 * Lambda fields compare by reference in the generated equals, so recreating a callback yields an
 * unequal state.
 */
data class GtrRequestPasswordState(
    val dataForm: FormDataState<GtrRequestPasswordForm>,
    val signatureBitmap: ImageBitmap?,
    val updateSignature: (ImageBitmap?) -> Unit,
    val generateSignedDocument: (ImageBitmap?) -> Unit,
    val generateFilledForm: () -> Unit,
    val downloadUnSignedDocument: (PlatformFile) -> Unit,
    val viewSignedDocument: (PlatformFile) -> Unit,
    val sendDocument: () -> Unit,
    val exitSuccessfully: () -> Unit,
    val startPasswordProcess: () -> Unit,
    val passwordAllreadyPresent: () -> Unit,
    val emailPrepared: Boolean,
    val onEmailSent: () -> Unit,
    val impossibleSendMailDialogState: ConfirmationDialogState,
    val isDemo: Boolean,
    val sirImpl: SirImpl? = null,
)

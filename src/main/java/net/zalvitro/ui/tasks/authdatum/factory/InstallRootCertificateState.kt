package net.zalvitro.ui.tasks.authdatum.factory

import net.zalvitro.domain.actions.certificate.CertCheckState
import net.zalvitro.integrations.core.SirImpl

/**
 * Everything the guided certificate installation needs to render itself.
 *
 * [onDownload] is null when no download URL is known for the [authority].
 */
data class InstallRootCertificateState(
    val sir: SirImpl?,
    val authority: String,
    val step: InstallStep,
    val check: CertCheckState,
    val onDownload: (() -> Unit)?,
    val onNext: () -> Unit,
    val onBack: () -> Unit,
    val onCheckAgain: () -> Unit,
    val onResumed: () -> Unit,
    val onDone: () -> Unit,
)

package net.zalvitro.ui.tasks.authdatum.certificate

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.jcyl.CertificateStoreKind
import net.zalvitro.jcyl.VerificationState

/** Device-certificate state for one store. */
data class DeviceCertificateState(
    val sirImpl: SirImpl?,
    val store: CertificateStoreKind,
    val status: VerificationState,
    val blocksCredentials: Boolean,
    val verified: Boolean,
    val onImport: (() -> Unit)?,
    val onCheck: () -> Unit,
    val onForget: () -> Unit,
    val onRemove: () -> Unit,
)

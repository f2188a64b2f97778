/*
 * Bundles what a credential list screen renders: the flat credential list, per-farm rows, optional
 * dialog, integration and certificate state, plus the callbacks it calls.
 */
package net.zalvitro.ui.tasks.authdatum.configure

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.ui.tasks.authdatum.certificate.DeviceCertificateState

/**
 * Only authDataList and the three callbacks must be passed; every other field defaults to an empty
 * list or null.
 */
data class AuthDatumListState(
    val authDataList: List<AuthData>,
    val exploitationEntries: List<ExploitationAuthEntry> = emptyList(),
    val onAddNew: () -> Unit,
    val onClick: (String) -> Unit,
    val onEditExploitationAuth: (guid: String, authType: AuthType) -> Unit,
    val selectAuthDialog: SelectAuthDialogState? = null,
    val sirImpl: SirImpl? = null,
    val certificate: DeviceCertificateState? = null
)

/** A farm with, per auth type in use, the credential linked to it (null when none). */
data class ExploitationAuthEntry(
    val exploitation: Exploitation,
    val columns: List<Pair<AuthType, AuthData?>>,
) {
    /**
     * Returns the same columns list on each read, so both names expose identical pairs.
     */
    val authByType: List<Pair<AuthType, AuthData?>> get() = columns
}

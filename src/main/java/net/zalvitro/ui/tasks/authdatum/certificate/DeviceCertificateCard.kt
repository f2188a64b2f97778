/*
 * Renders a card that shows the device certificate's verification status and offers the actions
 * that fit both that status and the kind of certificate store. DeviceCertificateCard first
 * branches on state.status and then, inside some branches, on state.store. It builds its rows from
 * StatusRow, CardText and MainButton, and hands secondary buttons to OtherActions. Every button
 * calls a callback held in DeviceCertificateState, and buttons wired to the nullable onImport
 * appear only when it is set. The previews build states through createState with no-op callbacks.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppBodyText
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.design.components.primaryButtonModifier
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.AppTheme
import net.zalvitro.integrations.core.CertificateFormatter
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.jcyl.CertificateStoreKind
import net.zalvitro.jcyl.VerificationState
import net.zalvitro.resources.Res2
import net.zalvitro.resources.add_certificate_to_store
import net.zalvitro.resources.certificate_missing
import net.zalvitro.resources.certificate_missing_info
import net.zalvitro.resources.certificate_needed_before_credentials
import net.zalvitro.resources.certificate_rejected
import net.zalvitro.resources.certificate_rejected_by_system
import net.zalvitro.resources.certificate_rejected_by_system_info
import net.zalvitro.resources.certificate_rejected_info
import net.zalvitro.resources.certificate_shared_store_info
import net.zalvitro.resources.certificate_title
import net.zalvitro.resources.certificate_verified
import net.zalvitro.resources.certificate_verified_app_store_info
import net.zalvitro.resources.change_certificate
import net.zalvitro.resources.checking_certificate
import net.zalvitro.resources.checking_certificate_info
import net.zalvitro.resources.choose_certificate
import net.zalvitro.resources.choose_certificate_info
import net.zalvitro.resources.default_store_name
import net.zalvitro.resources.forget_certificate
import net.zalvitro.resources.import_certificate
import net.zalvitro.resources.import_certificate_instead
import net.zalvitro.resources.remove_certificate
import net.zalvitro.resources.retry_verification
import net.zalvitro.resources.select_certificate
import net.zalvitro.resources.verify_certificate
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun DeviceCertificateCard(
    state: DeviceCertificateState,
    modifier: Modifier = Modifier,
    beforeCredentialsForm: Boolean = false,
    showTitle: Boolean = true,
) {
    // The label is the formatted sirImpl when one is present, otherwise the default store name
    // string; several info texts insert it as their format argument.
    val name = state.sirImpl?.let(CertificateFormatter::format)
        ?: stringResource(Res2.StringKeys.default_store_name)
    // This flag drives the store-specific layouts in the NotVerified, Rejected and Checking
    // branches.
    val system = state.store == CertificateStoreKind.SYSTEM_INSTALLER
    Column(modifier, Arrangement.Top, Alignment.Start) {
        if (showTitle) AppText3(stringResource(Res2.StringKeys.certificate_title))
        // Rows and buttons inside the status area are spaced 8dp apart, independent of the outer
        // title column.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // States that carry data are matched with is and read current.holder, while
            // MissingState and CheckingState are matched as single values with no holder.
            when (val current = state.status) {
                is VerificationState.VerifiedState -> {
                    // The holder string from the state becomes the detail line under the
                    // "verified" title.
                    StatusRow(
                        AppIcons.verified(),
                        stringResource(Res2.StringKeys.certificate_verified),
                        current.holder,
                    )
                    // Only an app-store certificate gets an extra explanation here; the other
                    // stores go straight to the actions.
                    if (state.store == CertificateStoreKind.APP_STORE) {
                        CardText(stringResource(Res2.StringKeys.certificate_verified_app_store_info, name))
                    }
                    // Passing forget = true lets a verified certificate in the system installer or
                    // shared store be forgotten, while APP_STORE ignores the flag and always shows
                    // remove.
                    OtherActions(state, forget = true)
                }

                is VerificationState.NotVerifiedState -> {
                    // The system installer has not handed over a certificate yet.
                    if (system && current.holder == null) {
                        // The primary button here calls onCheck, the same callback as "verify",
                        // but it is labelled as choosing a certificate because no holder exists
                        // yet.
                        StatusRow(AppIcons.unverified(), stringResource(Res2.StringKeys.choose_certificate))
                        CardText(stringResource(Res2.StringKeys.choose_certificate_info, name))
                        MainButton(stringResource(Res2.StringKeys.choose_certificate), state.onCheck)
                        // Importing is only a secondary choice here, and it is hidden when
                        // onImport is null.
                        state.onImport?.let { ActionButton4(stringResource(Res2.StringKeys.import_certificate_instead), it) }
                    } else {
                        // This else branch covers any non-system store, plus the system installer
                        // once it has reported a holder.
                        StatusRow(AppIcons.unverified(), stringResource(Res2.StringKeys.certificate_title), current.holder)
                        if (state.store == CertificateStoreKind.SHARED_STORE) {
                            CardText(stringResource(Res2.StringKeys.certificate_shared_store_info, name))
                        }
                        MainButton(stringResource(Res2.StringKeys.verify_certificate), state.onCheck)
                        // With forget = system, a shared-store certificate that is not verified
                        // offers only "add to store", while a system-installer one can also be
                        // forgotten.
                        OtherActions(state, forget = system)
                    }
                }

                // No onCheck button appears here, so when onImport is null the card shows no
                // button at all.
                VerificationState.MissingState -> {
                    StatusRow(
                        AppIcons.warning(),
                        stringResource(Res2.StringKeys.certificate_missing),
                        iconColor = AppTheme.current.warning,
                    )
                    CardText(stringResource(Res2.StringKeys.certificate_missing_info, name))
                    // The extra warning appears only when the card sits before the credentials
                    // form and the state says the certificate blocks credentials.
                    if (beforeCredentialsForm && state.blocksCredentials) {
                        CardText(stringResource(Res2.StringKeys.certificate_needed_before_credentials, name))
                    }
                    state.onImport?.let { MainButton(stringResource(Res2.StringKeys.import_certificate), it) }
                }

                is VerificationState.RejectedState -> if (system) {
                    // For a rejection by the system, selecting another certificate is the primary
                    // action and retrying is secondary, the reverse of the non-system branch
                    // below.
                    StatusRow(
                        AppIcons.warning(),
                        stringResource(Res2.StringKeys.certificate_rejected_by_system),
                        iconColor = AppTheme.current.warning,
                    )
                    CardText(stringResource(Res2.StringKeys.certificate_rejected_by_system_info))
                    if (beforeCredentialsForm && state.blocksCredentials) {
                        CardText(stringResource(Res2.StringKeys.certificate_needed_before_credentials, name))
                    }
                    state.onImport?.let { MainButton(stringResource(Res2.StringKeys.select_certificate), it) }
                    ActionButton4(stringResource(Res2.StringKeys.retry_verification), state.onCheck)
                } else {
                    // The warning colour is passed positionally as StatusRow's iconColor after the
                    // holder detail.
                    StatusRow(
                        AppIcons.warning(),
                        stringResource(Res2.StringKeys.certificate_rejected),
                        current.holder,
                        AppTheme.current.warning,
                    )
                    CardText(stringResource(Res2.StringKeys.certificate_rejected_info, name))
                    MainButton(stringResource(Res2.StringKeys.retry_verification), state.onCheck)
                    // After a rejection the shared store gets no forget button and keeps only "add
                    // to store"; APP_STORE still shows change and remove.
                    OtherActions(state, forget = false)
                }

                // While checking, no button is drawn, so no action can start until the status
                // changes.
                VerificationState.CheckingState -> {
                    StatusRow(AppIcons.unverified(), stringResource(Res2.StringKeys.checking_certificate))
                    if (system) CardText(stringResource(Res2.StringKeys.checking_certificate_info))
                }
            }
        }
    }
}

@Composable
private fun OtherActions(
    state: DeviceCertificateState,
    forget: Boolean,
) {
    // APP_STORE always shows remove and ignores forget. The two other stores show forget only on
    // request and label the optional onImport button differently.
    when (state.store) {
        CertificateStoreKind.APP_STORE -> {
            state.onImport?.let { ActionButton4(stringResource(Res2.StringKeys.change_certificate), it) }
            ActionButton4(stringResource(Res2.StringKeys.remove_certificate), state.onRemove)
        }

        CertificateStoreKind.SYSTEM_INSTALLER -> {
            if (forget) ActionButton4(stringResource(Res2.StringKeys.forget_certificate), state.onForget)
            state.onImport?.let { ActionButton4(stringResource(Res2.StringKeys.select_certificate), it) }
        }

        CertificateStoreKind.SHARED_STORE -> {
            if (forget) ActionButton4(stringResource(Res2.StringKeys.forget_certificate), state.onForget)
            state.onImport?.let { ActionButton4(stringResource(Res2.StringKeys.add_certificate_to_store), it) }
        }
    }
}

@Composable
private fun CardText(text: String) {
    // The 16dp horizontal inset keeps body text aligned within the card, while StatusRow content
    // is left to ListItemCard's own layout.
    AppBodyText(text, Modifier.padding(horizontal = 16.dp))
}

@Composable
private fun MainButton(
    text: String,
    onClick: () -> Unit,
) {
    // The shared primary-button modifier is applied first, and then 16dp padding is added on every
    // side.
    PrimaryButton(text, onClick, primaryButtonModifier(Modifier).padding(16.dp))
}

@Composable
private fun StatusRow(
    icon: ImageVector,
    title: String,
    detail: String? = null,
    iconColor: Color? = null,
) {
    // No second argument is passed, and a null iconColor becomes Color.Unspecified.
    ListItemCard(icon, null, iconColor = iconColor ?: Color.Unspecified) {
        Column {
            AppText3(title)
            // The detail line is omitted entirely when no holder text is given.
            detail?.let { AppBodyText(it) }
        }
    }
}

@Preview
@Composable
private fun MissingPreview() {
    // createState supplies a non-null onImport, so this preview shows the import button under the
    // missing-certificate text.
    PreviewHost { DeviceCertificateCard(createState(CertificateStoreKind.APP_STORE, VerificationState.MissingState)) }
}

@Preview
@Composable
private fun VerifiedPreview() {
    PreviewHost {
        // The holder resolves to the subject "CN=Sample Holder", and APP_STORE adds the app-store
        // info plus change and remove buttons.
        DeviceCertificateCard(
            createState(
                CertificateStoreKind.APP_STORE,
                VerificationState.VerifiedState(
                    VisibleCertificateHolder(SirImpl.DEFAULT, "chain-cn=sample holder", "CN=Sample Holder", "CN=Sample CA", 1, "SHA256withRSA", "SHA-1"),
                ),
            ),
        )
    }
}

@Preview
@Composable
private fun AndroidNotChosenPreview() {
    PreviewHost {
        // SYSTEM_INSTALLER with a null holder takes the "choose certificate" branch, not the
        // verify branch.
        DeviceCertificateCard(createState(CertificateStoreKind.SYSTEM_INSTALLER, VerificationState.NotVerifiedState(null)))
    }
}

@Preview
@Composable
private fun DesktopNotVerifiedPreview() {
    PreviewHost {
        // In the shared store this shows the shared-store info, the verify button and only "add to
        // store", because forget is false for non-system stores.
        DeviceCertificateCard(
            createState(
                CertificateStoreKind.SHARED_STORE,
                VerificationState.NotVerifiedState(
                    VisibleCertificateHolder(SirImpl.HOLDER_ATTRIBUTE, "chain-cn=trusted client", "CN=Trusted Client", "CN=Example Institute", 1, "SHA256withRSA", "SHA-1"),
                ),
            ),
        )
    }
}

@Preview
@Composable
private fun DesktopRejectedPreview() {
    PreviewHost {
        // A shared-store rejection takes the non-system branch: retry is the primary button,
        // followed by change actions without forget.
        DeviceCertificateCard(
            createState(
                CertificateStoreKind.SHARED_STORE,
                VerificationState.RejectedState(
                    VisibleCertificateHolder(SirImpl.HOLDER_ATTRIBUTE, "chain-cn=trusted client", "CN=Trusted Client", "CN=Example Institute", 1, "SHA256withRSA", "SHA-1"),
                ),
            ),
        )
    }
}

/**
 * Builds a preview state whose two boolean flags are derived from the status, so each preview
 * stays consistent with the branch it shows.
 */
private fun createState(
    store: CertificateStoreKind,
    status: VerificationState,
): DeviceCertificateState {
    // A single local no-op function is referenced for all four callbacks, so every button in a
    // preview does nothing.
    fun emptyAction() = Unit
    // The fourth argument is true only for MissingState and the fifth only for VerifiedState. For
    // example, a RejectedState yields false for both, so the "needed before credentials" text
    // never shows in the rejected preview.
    return DeviceCertificateState(SirImpl.DEFAULT, store, status, status == VerificationState.MissingState, status is VerificationState.VerifiedState, ::emptyAction, ::emptyAction, ::emptyAction, ::emptyAction)
}

/** The holder a preview shows: the certificate's subject, as the portal reports it. */
@Suppress("UNUSED_PARAMETER")
private fun VisibleCertificateHolder(
    sir: SirImpl, chain: String, subject: String, issuer: String, version: Int, signature: String, digest: String,
): String = subject

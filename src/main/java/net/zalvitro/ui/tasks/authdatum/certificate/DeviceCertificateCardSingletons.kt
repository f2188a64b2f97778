/*
 * Holds composable lambdas that each render DeviceCertificateCard for one pairing of store kind
 * and verification status, built by deviceCertificatePreviewState. As object properties, each
 * lambda is created once and then reused.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import androidx.compose.runtime.Composable
import net.zalvitro.jcyl.CertificateStoreKind
import net.zalvitro.jcyl.VerificationState

object DeviceCertificateCardSingletons {
    /**
     * Only this card passes expanded = true; the others use the card's default.
     */
    val appStoreCardLambda: @Composable () -> Unit = { ->
        DeviceCertificateCard(
            deviceCertificatePreviewState(CertificateStoreKind.APP_STORE, VerificationState.Unchecked),
            expanded = true,
        )
    }
    val namedCardLambda: @Composable () -> Unit = { ->
        DeviceCertificateCard(
            deviceCertificatePreviewState(CertificateStoreKind.APP_STORE, VerificationState.Valid("NAME SURNAME")),
        )
    }
    val systemInstallerCardLambda: @Composable () -> Unit = { ->
        DeviceCertificateCard(
            deviceCertificatePreviewState(CertificateStoreKind.SYSTEM_INSTALLER, VerificationState.Invalid(null)),
        )
    }
    val sharedStoreCardLambda: @Composable () -> Unit = { ->
        DeviceCertificateCard(
            deviceCertificatePreviewState(CertificateStoreKind.SHARED_STORE, VerificationState.Invalid(null)),
        )
    }
    /**
     * Same store as sharedStoreCardLambda, but with a Failed status instead of Invalid, so only
     * the status differs.
     */
    val sharedStoreFormLambda: @Composable () -> Unit = { ->
        DeviceCertificateCard(
            deviceCertificatePreviewState(CertificateStoreKind.SHARED_STORE, VerificationState.Failed(null)),
        )
    }
}

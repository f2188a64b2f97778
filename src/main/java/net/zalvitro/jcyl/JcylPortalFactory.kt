/*
 * Builds a PortalBrowserController for the Jcyl portal, using the vendor from
 * JcylPlatformVendor.create(). The full createPortal captures a certificate verifier, an import
 * request and a status callback. Whenever the controller passes a PortalEvent to its createProject
 * lambda, buildPortal packs these values and the event into a JcylPortal.
 */
package net.zalvitro.jcyl

import net.zalvitro.integrations.jcyl.JcylPlatformVendor
import net.zalvitro.integrations.jcyl.JcylPortal
import net.zalvitro.integrations.portal.CertificateVerifier
import net.zalvitro.integrations.portal.ImportRequest
import net.zalvitro.integrations.portal.PortalEvent
import net.zalvitro.integrations.portal.PortalStatus
import net.zalvitro.portalbrowser.PortalBrowserController
import net.zalvitro.portalbrowser.PortalConfig

fun createPortal(
    config: PortalConfig?,
    certificateVerifier: CertificateVerifier,
    importRequest: ImportRequest,
    callback: (PortalStatus) -> Unit,
): PortalBrowserController<JcylPortal> =
    PortalBrowserController(
        config = config,
        platformVendor = JcylPlatformVendor.create(),
        createProject = { event ->
            buildPortal(
                callback = callback,
                certificateVerifier = certificateVerifier,
                importRequest = importRequest,
                event = event
            )
        },
    )

/**
 * Shorthand that delegates with CertificateVerifier.Default, ImportRequest.default() and a
 * callback that ignores every status update.
 */
fun createPortal(
    config: PortalConfig?
): PortalBrowserController<JcylPortal> =
    createPortal(
        config = config,
        certificateVerifier = CertificateVerifier.Default,
        importRequest = ImportRequest.default(),
        callback = { _ -> }
    )

/**
 * Returns a new JcylPortal on every lambda call, each holding the same verifier, request and
 * callback captured by createPortal.
 */
private fun buildPortal(
    callback: (PortalStatus) -> Unit,
    certificateVerifier: CertificateVerifier,
    importRequest: ImportRequest,
    event: PortalEvent,
): JcylPortal = JcylPortal(
    event = event,
    callback = callback,
    certificateVerifier = certificateVerifier,
    importRequest = importRequest,
)

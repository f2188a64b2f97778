/*
 * Drives a password-signed portal through PortalDriver. signIn comes first and hands the user's
 * farms to a block. selectFarm stores the farm that exportAnimals needs, while availableAnimals
 * takes its farm directly. Every public step runs through reporting, which sends a
 * PortalException, with the steps taken so far, to transponders and rethrows it. The status
 * callback given to PortalDriver is empty, so phases are not reported that way.
 */
package net.zalvitro.integrations.ovznet

import net.zalvitro.integrations.portal.ImportRequest
import net.zalvitro.integrations.portal.PortalBrowser
import net.zalvitro.integrations.portal.PortalDriver
import net.zalvitro.integrations.portal.PortalEvent
import net.zalvitro.integrations.portalbrowser.PortalException

/** A farm the signed-in user has in the portal. */
data class DeviceCertificateCard(val farmCode: String)

/** An ear-tag code the portal offers for the selected farm. */
data class AvailableAnimal(val code: String)

/** Why the portal refused a step. */
sealed class PortalError(message: String) : Exception(message) {
    class InvalidSession : PortalError("The portal session is no longer valid")
    class Timeout : PortalError("The portal took too long")
    class RateLimited : PortalError("Too many requests to the portal")
    class Maintenance : PortalError("The portal is under maintenance")
    class FarmMissing(val farmCode: String) : PortalError("Farm $farmCode not found in the portal")
    class BadRequest : PortalError("The portal refused the request")
}

/**
 * A bovine registry portal signed in with a user and password; lists the user's farms, the codes
 * available to one and exports its animals. Failures are reported through [transponders].
 */
class FixGtrDiffLists(
    portalBrowser: PortalEvent,
    private val transponders: (PortalBrowser) -> Unit,
    sirAnimalId: ImportRequest,
) : PortalDriver(portalBrowser, {}, sirAnimalId) {
    // This is empty when no address is set under NAME; address() then gives bare paths such as
    // "/farms".
    override val startUrl: String = net.zalvitro.integrations.core.IntegrationSettings.urlOrNull(NAME).orEmpty()
    // Set only by selectFarm, after the page confirms the farm. exportAnimals fails with
    // BadRequest while it is null.
    private var farm: DeviceCertificateCard? = null

    override suspend fun start() {
        navigate(address("/"))
    }

    suspend fun <T> signIn(user: String, password: String, block: suspend (FixGtrDiffLists, List<DeviceCertificateCard>) -> T): T =
        reporting {
            // The sign-in counts only if the page reports the same user that was given, ignoring
            // case.
            if (!passwordSignIn(user, password).equals(user, ignoreCase = true)) throw PortalError.InvalidSession()
            navigate(address("/farms"))
            block(this, readList("farm").map(::DeviceCertificateCard))
        }

    suspend fun selectFarm(card: DeviceCertificateCard) = reporting {
        navigate(address("/farm?code=${card.farmCode}"))
        // The loaded page must name the requested farm in data-farm. Otherwise FarmMissing is
        // thrown and the stored farm stays as it was.
        if (evaluate("document.body.dataset.farm || ''") != card.farmCode) throw PortalError.FarmMissing(card.farmCode)
        farm = card
    }

    suspend fun availableAnimals(card: DeviceCertificateCard): List<AvailableAnimal> = reporting {
        navigate(address("/codes?code=${card.farmCode}"))
        readList("code").map(::AvailableAnimal)
    }

    suspend fun exportAnimals(): ByteArray = reporting {
        download(address("/animals?code=${(farm ?: throw PortalError.BadRequest()).farmCode}"))
    }

    // Reports only PortalException failures, such as a page that does not load in time in
    // navigate, and rethrows them unchanged. Other exceptions pass through unreported.
    private suspend fun <T> reporting(step: suspend () -> T): T = try {
        step()
    } catch (e: PortalException) {
        // The report's page is the last trail step, or empty when there is none. It carries a copy
        // of the trail and no page outline.
        transponders(PortalBrowser(e, NAME, trail.lastOrNull().orEmpty(), trail.toList(), null))
        throw e
    }

    companion object {
        const val NAME = "ovznet"
    }
}

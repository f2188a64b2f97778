package net.zalvitro.integrations.jcyl

import net.zalvitro.integrations.core.IntegrationSettings
import net.zalvitro.integrations.portal.CertificateVerifier
import net.zalvitro.integrations.portal.ImportRequest
import net.zalvitro.integrations.portal.PortalDriver
import net.zalvitro.integrations.portal.PortalEvent
import net.zalvitro.integrations.portal.PortalStatus
import net.zalvitro.integrations.portalbrowser.PortalConfig

/** A farm registration the signed-in holder has in the JCyL bovine SIR. */
data class SirPortalRace(val code: String)

/** The ear-tag codes the SIR has given the selected farm, as one page lists them. */
data class SirPortalCode(val codes: List<String>)

/** Why the JCyL portal could not be used. */
sealed class JcylError(message: String) : Exception(message) {
    class AccessDenied : JcylError("The portal is signed in with another holder")
    class CertificateError(val reason: String, val details: String) : JcylError(reason)
    class ServerError : JcylError("The portal answered with an error")
    class ConnectionError : JcylError("The portal can't be reached")
    class Timeout : JcylError("The portal took too long")
    class InvalidResponse : JcylError("The portal's page was not understood")
    class FarmNotFound(val farmId: String) : JcylError("Farm $farmId not found in the portal")
    class Unexpected : JcylError("Unexpected portal error")
}

typealias JcylPortalException = JcylError

object JcylPlatformVendor {
    fun create(): PortalConfig = PortalDriver.configFor(IntegrationSettings.JCYL, "SIR JCyL")
}

/**
 * The JCyL bovine SIR portal: the user signs in with a personal certificate; the app then reads
 * the farms, the available codes and the animals export.
 */
class JcylPortal(
    event: PortalEvent,
    callback: (PortalStatus) -> Unit,
    private val certificateVerifier: CertificateVerifier,
    importRequest: ImportRequest,
) : PortalDriver(event, callback, importRequest) {
    override val startUrl: String = IntegrationSettings.urlOrNull(IntegrationSettings.JCYL).orEmpty()
    private var user: String? = null
    private var farm: String? = null

    class Session(val races: List<SirPortalRace>)

    override suspend fun start() {
        navigate(address("/"))
        user = awaitUser()
        certificateVerifier.verify(evaluate("document.body.dataset.holder || ''").ifEmpty { null })
    }

    /** Runs [block] signed in as [login], with the farms the holder has. */
    suspend fun <T> withSession(login: String, block: suspend (JcylPortal, Session) -> T): T {
        if (user == null) start()
        if (!user.equals(login, ignoreCase = true)) throw JcylError.AccessDenied()
        navigate(address("/explotaciones"))
        return block(this, Session(readList("farm").map(::SirPortalRace)))
    }

    suspend fun selectFarm(wanted: String) {
        navigate(address("/explotacion?codigo=$wanted"))
        if (evaluate("document.body.dataset.farm || ''") != wanted) throw JcylError.FarmNotFound(wanted)
        farm = wanted
    }

    suspend fun listCodes(): List<SirPortalCode> {
        navigate(address("/crotales?codigo=${farm ?: throw JcylError.InvalidResponse()}"))
        return listOf(SirPortalCode(readList("code")))
    }

    /** The selected farm's animals, as the portal exports them. */
    suspend fun downloadAnimals(): ByteArray =
        download(address("/animales?codigo=${farm ?: throw JcylError.InvalidResponse()}"))
}

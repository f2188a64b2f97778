package net.zalvitro.integrations.portal

import net.zalvitro.integrations.core.IntegrationSettings

/** A farm the signed-in user has in the portal, under one species. */
data class AnimalRecord(private val code: String, private val species: String) {
    fun farmCode(): String = code
    fun speciesCode(): String = species
}

/** The pages of the portal's animal register that are read, one per code. */
object PortalCodes {
    fun all(): List<String> = listOf("census", "identified")
}

/** Why the portal refused a step. */
sealed class PortalError(message: String) : Exception(message) {
    class Unauthorized : PortalError("The portal refused the sign-in")
    class ServerDown : PortalError("The portal is down")
    class Timeout : PortalError("The portal took too long")
    class Maintenance : PortalError("The portal is under maintenance")
    class FarmNotFound(val farmCode: String) : PortalError("Farm $farmCode not found in the portal")
    class Invalid : PortalError("The portal's page was not understood")
}

/**
 * A bovine registry portal signed in with a user and password, whose animal register is read as
 * images of its pages.
 */
class PortalApi(
    event: PortalEvent,
    callback: (PortalStatus) -> Unit,
    importRequest: ImportRequest,
) : PortalDriver(event, callback, importRequest) {
    override val startUrl: String = IntegrationSettings.urlOrNull(NAME).orEmpty()
    private var farm: AnimalRecord? = null

    override suspend fun start() {
        navigate(address("/"))
    }

    suspend fun <T> login(user: String, password: String, block: suspend (PortalApi, List<AnimalRecord>) -> T): T {
        if (!passwordSignIn(user, password).equals(user, ignoreCase = true)) throw PortalError.Unauthorized()
        navigate(address("/farms"))
        val farms = readList("farm").map { AnimalRecord(it.substringBefore(':'), it.substringAfter(':', "")) }
        return block(this, farms)
    }

    suspend fun selectFarm(record: AnimalRecord) {
        navigate(address("/farm?code=${record.farmCode()}&species=${record.speciesCode()}"))
        if (evaluate("document.body.dataset.farm || ''") != record.farmCode()) throw PortalError.FarmNotFound(record.farmCode())
        farm = record
    }

    suspend fun availableCodes(): List<String> {
        navigate(address("/codes?code=${(farm ?: throw PortalError.Invalid()).farmCode()}"))
        return readList("code")
    }

    /** The image of the register page [code] of the selected farm. */
    suspend fun downloadImage(code: String): ByteArray =
        download(address("/register/$code.png?code=${(farm ?: throw PortalError.Invalid()).farmCode()}"))

    companion object {
        const val NAME = "pigan"
    }
}

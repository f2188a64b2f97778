package net.zalvitro.integrations.portal

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive
import net.zalvitro.integrations.core.IntegrationSettings
import net.zalvitro.integrations.portalbrowser.AnimalDetails
import net.zalvitro.integrations.portalbrowser.PortalConfig
import net.zalvitro.integrations.portalbrowser.PortalException
import net.zalvitro.integrations.portalbrowser.PortalPhase
import java.net.URI
import java.util.Base64
import kotlin.time.Duration.Companion.seconds

/**
 * Drives a portal's pages through the browser: opens addresses, waits for the user to sign in
 * (with a certificate or a password, in the page), reads marked elements and downloads files.
 * The pages mark what is read with data attributes: the signed-in user on `body[data-user]`,
 * its certificate holder on `body[data-holder]`, and list entries as `[data-<name>]`.
 */
abstract class PortalDriver(
    protected val session: PortalEvent,
    private val callback: (PortalStatus) -> Unit,
    protected val importRequest: ImportRequest,
) : AnimalDetails {
    private val phase = MutableStateFlow(PortalPhase.IDLE)
    private var page: String? = null

    /** The steps taken on this session, for failure reports. */
    protected val trail = mutableListOf<String>()

    override fun phases(): Flow<PortalPhase> = phase

    protected fun setPhase(value: PortalPhase) {
        phase.value = value
        callback(PortalStatus(value, page))
    }

    /** Loads [url] and waits until it has loaded. */
    protected suspend fun navigate(url: String) {
        trail += "open ${URI(url).path}"
        setPhase(PortalPhase.LOADING)
        val loaded = coroutineScope {
            // Listens before loading, so a load that ends at once is not missed.
            val waiter = async(start = CoroutineStart.UNDISPATCHED) {
                withTimeoutOrNull(importRequest.timeout) {
                    merge(
                        session.pageLoads.filter { it.startsWith(url.substringBefore('?')) }.map { true },
                        session.loadErrors.map { throw PortalException("The page did not load: $it") },
                    ).first()
                }
            }
            session.load(url)
            waiter.await()
        }
        if (loaded == null) throw PortalException("The page took too long to load")
        page = url
        setPhase(PortalPhase.PROCESSING)
    }

    protected suspend fun evaluate(script: String): String = session.evaluate(script, importRequest.timeout)

    /** Waits for the user to sign in in the page; gives the signed-in user. */
    protected suspend fun awaitUser(): String {
        setPhase(PortalPhase.AWAITING_USER)
        val user = withTimeoutOrNull(importRequest.timeout) {
            var current = evaluate("document.body.dataset.user || ''")
            while (current.isEmpty()) {
                delay(1.seconds)
                current = evaluate("document.body.dataset.user || ''")
            }
            current
        } ?: throw PortalException("Nobody signed in to the portal")
        setPhase(PortalPhase.PROCESSING)
        return user
    }

    /** The values of the data attribute [name] of every element that has it, in page order. */
    protected suspend fun readList(name: String): List<String> {
        val json = evaluate(
            "JSON.stringify(Array.from(document.querySelectorAll('[data-$name]')).map(e => e.getAttribute('data-$name')))",
        )
        return Json.parseToJsonElement(json).jsonArray.map { it.jsonPrimitive.content }
    }

    /** Fetches [url] from the page (with its sign-in) and gives the body. */
    protected suspend fun download(url: String): ByteArray {
        trail += "download ${URI(url).path}"
        val base64 = evaluate(
            """fetch(${Json.encodeToString(url)}, {credentials: 'include'})
              .then(r => { if (!r.ok) throw new Error('HTTP ' + r.status); return r.arrayBuffer(); })
              .then(b => { let s = ''; new Uint8Array(b).forEach(c => s += String.fromCharCode(c)); return btoa(s); })""",
        )
        return Base64.getDecoder().decode(base64)
    }

    /** Signs in with a user and password through the page's login form; gives the signed-in user. */
    protected suspend fun passwordSignIn(user: String, password: String): String {
        navigate(address("/login"))
        evaluate(
            """(() => { const f = document.querySelector('form[data-login]');
              f.querySelector('[name=user]').value = ${Json.encodeToString(user)};
              f.querySelector('[name=password]').value = ${Json.encodeToString(password)};
              setTimeout(() => f.submit(), 0); return ''; })()""",
        )
        return awaitUser()
    }

    protected fun address(path: String): String =
        startUrl.trimEnd('/') + path

    protected abstract val startUrl: String

    companion object {
        /** A portal's settings from its address setting [name]; with none set it allows no host. */
        fun configFor(name: String, displayName: String): PortalConfig {
            val url = IntegrationSettings.urlOrNull(name).orEmpty()
            val host = runCatching { URI(url).host }.getOrNull()
            return PortalConfig(displayName, url, setOfNotNull(host), isInteractive = false)
        }
    }
}

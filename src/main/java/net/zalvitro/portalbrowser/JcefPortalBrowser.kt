/*
 * Hosts a JCEF browser that may only navigate to, and load resources from, HTTPS hosts listed in
 * the portal config, and lets callers run page JavaScript and await its result. For evaluate, a
 * deferred is stored under a fresh id and the injected script posts {id, ok, r} back through
 * cefQuery, where the message router handler completes that deferred. The load and life-span
 * handlers publish page loads, network errors and creation state to flows, but only for the
 * browser this instance created. The first load creates that browser, and close disposes the
 * browser, router, client and request context.
 */
package net.zalvitro.portalbrowser

import co.touchlab.kermit.Logger
import java.awt.Component
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.time.Duration
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import net.zalvitro.integrations.portal.PortalConfig
import org.cef.CefClient
import org.cef.browser.CefBrowser
import org.cef.browser.CefFrame
import org.cef.browser.CefMessageRouter
import org.cef.browser.CefRequestContext
import org.cef.callback.CefJSDialogCallback
import org.cef.callback.CefQueryCallback
import org.cef.handler.CefJSDialogHandler
import org.cef.handler.CefJSDialogHandlerAdapter
import org.cef.handler.CefLifeSpanHandlerAdapter
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefLoadHandlerAdapter
import org.cef.handler.CefMessageRouterHandlerAdapter
import org.cef.handler.CefRequestHandlerAdapter
import org.cef.handler.CefResourceRequestHandler
import org.cef.handler.CefResourceRequestHandlerAdapter
import org.cef.misc.BoolRef
import org.cef.network.CefRequest

class JcefPortalBrowser(
   private val client: CefClient,
   private val config: PortalConfig
) : BrowserSession {
   private val logger = Logger.withTag("JcefPortalBrowser")

   /**
    * Its own request context, handed to createBrowser and disposed in close.
    */
   private val requestContext = CefRequestContext.createContext(null)
   private val messageRouter = CefMessageRouter.create()
   /**
    * Entries leave this map either when a reply arrives or in evaluate's finally block, so a reply
    * that comes after a timeout finds nothing and is dropped.
    */
   private val pendingQueries = ConcurrentHashMap<Long, CompletableDeferred<String>>()
   /**
    * Ids come from incrementAndGet, so the first id is 1 and ids never repeat within one instance.
    */
   private val queryIdCounter = AtomicLong(0)
   /**
    * Stays null until the first load and again after close; the handlers compare against it to
    * ignore events from any other browser of the same client.
    */
   private var browser: CefBrowser? = null

   /**
    * The buffer lets tryEmit from CEF callbacks succeed without suspending while up to 64 values
    * wait for slow collectors; when no one collects, values are dropped.
    */
   private val _pageLoads = MutableSharedFlow<String>(extraBufferCapacity = 64)
   private val _loadErrors = MutableSharedFlow<String>(extraBufferCapacity = 16)
   private val _uiComponent = MutableStateFlow<Component?>(null)
   private val _created = MutableStateFlow(false)

   override val pageLoads: MutableSharedFlow<String>
      get() = _pageLoads

   override val loadErrors: MutableSharedFlow<String>
      get() = _loadErrors

   val uiComponentState: StateFlow<Component?>
      get() = _uiComponent

   val createdState: StateFlow<Boolean>
      get() = _created

   /**
    * Handed out by getResourceRequestHandler for disallowed subresources; returning true from
    * onBeforeResourceLoad cancels the request, and only the host is logged, or null if the URL
    * does not parse.
    */
   private val resourceHandler =
      object : CefResourceRequestHandlerAdapter() {
         override fun onBeforeResourceLoad(
            browser: CefBrowser,
            frame: CefFrame?,
            request: CefRequest
         ): Boolean {
            logger.w { "Blocked request to ${runCatching { URI(request.url).host }.getOrNull()}" }
            return true
         }
      }

   init {
      messageRouter.addHandler(
         object : CefMessageRouterHandlerAdapter() {
            override fun onQuery(
               browser: CefBrowser,
               frame: CefFrame,
               queryId: Long,
               request: String,
               persistent: Boolean,
               callback: CefQueryCallback
            ): Boolean {
               // Only frames on allowed URLs can settle pending queries; returning false leaves
               // the query unhandled by this handler.
               if (!isAllowedUrl(frame.url)) {
                  logger.w { "Rejected bridge message from a page outside the portal" }
                  return false
               }
               val message = Json.parseToJsonElement(request).jsonObject
               // getValue throws NoSuchElementException if the message lacks id, r or ok.
               val id = message.getValue("id").jsonPrimitive.long
               val reply = message.getValue("r").jsonPrimitive.content
               // An unknown id, for example one that already timed out, is ignored but still
               // acknowledged below.
               pendingQueries
                  .remove(id)
                  ?.let {
                     // With ok true the script's string result is returned, otherwise evaluate
                     // throws with the page's error text.
                     if (message.getValue("ok").jsonPrimitive.boolean) it.complete(reply)
                     else it.completeExceptionally(IllegalStateException("JS error: $reply"))
                  }
               callback.success("")
               return true
            }
         },
         /* first = */ true
      )
      client.addMessageRouter(messageRouter)

      client.addLifeSpanHandler(
         object : CefLifeSpanHandlerAdapter() {
            override fun onAfterCreated(browser: CefBrowser) {
               // Reset to false in close.
               if (browser == this@JcefPortalBrowser.browser) _created.value = true
            }
         }
      )

      client.addLoadHandler(
         object : CefLoadHandlerAdapter() {
            override fun onLoadEnd(browser: CefBrowser, frame: CefFrame, httpStatusCode: Int) {
               if (browser != this@JcefPortalBrowser.browser) return
               // A null frame URL is emitted as an empty string.
               _pageLoads.tryEmit(frame.url.orEmpty())
            }

            override fun onLoadError(
               browser: CefBrowser,
               frame: CefFrame,
               errorCode: CefLoadHandler.ErrorCode,
               errorText: String?,
               failedUrl: String?
            ) {
               if (browser != this@JcefPortalBrowser.browser) return
               logger.w { "Load error $errorCode" }
               // Only network-level failures reach loadErrors, as the enum name such as
               // "ERR_TIMED_OUT"; any other code is only logged.
               if (errorCode in networkErrorCodes) _loadErrors.tryEmit(errorCode.name)
            }
         }
      )

      client.addJSDialogHandler(
         object : CefJSDialogHandlerAdapter() {
            override fun onJSDialog(
               browser: CefBrowser,
               originUrl: String?,
               dialogType: CefJSDialogHandler.JSDialogType,
               messageText: String?,
               defaultPromptText: String?,
               callback: CefJSDialogCallback,
               suppressMessage: BoolRef
            ): Boolean {
               // Dialogs are answered at once and never shown: an alert is accepted, while confirm
               // and prompt get success false with empty input, so the page sees a declined
               // confirm. This handler does not check which browser raised the dialog.
               logger.i { "Answered page dialog $dialogType" }
               callback.Continue(
                  /* success = */ dialogType ==
                     CefJSDialogHandler.JSDialogType.JSDIALOGTYPE_ALERT,
                  /* userInput = */ ""
               )
               return true
            }

            override fun onBeforeUnloadDialog(
               browser: CefBrowser,
               messageText: String?,
               isReload: Boolean,
               callback: CefJSDialogCallback
            ): Boolean {
               // Unload is always allowed, so navigation and close are never held up by the page.
               callback.Continue(true, "")
               return true
            }
         }
      )

      client.addRequestHandler(
         object : CefRequestHandlerAdapter() {
            override fun onBeforeBrowse(
               browser: CefBrowser,
               frame: CefFrame,
               request: CefRequest,
               userGesture: Boolean,
               isRedirect: Boolean
            ): Boolean {
               // Returning true from onBeforeBrowse cancels the navigation.
               val blocked = !isAllowedUrl(request.url)
               if (blocked) logger.w { "Blocked navigation outside the portal" }
               return blocked
            }

            // Null keeps default loading for allowed URLs; every other request gets
            // resourceHandler, which cancels it.
            override fun getResourceRequestHandler(
               browser: CefBrowser,
               frame: CefFrame?,
               request: CefRequest,
               isNavigation: Boolean,
               isDownload: Boolean,
               requestInitiator: String?,
               disableDefaultHandling: BoolRef
            ): CefResourceRequestHandler? =
               if (isAllowedUrl(request.url)) null else resourceHandler
         }
      )
   }

   /**
    * The first call creates a windowed, non-transparent browser already pointing at url and
    * publishes its component; later calls navigate the existing browser.
    */
   override suspend fun load(url: String) {
      val b = browser
      if (b == null) {
         val new = client.createBrowser(url, false, false, requestContext)
         browser = new
         _uiComponent.value = new.uiComponent
      } else {
         b.loadURL(url)
      }
   }

   override suspend fun stopLoad() {
      browser?.stopLoad()
   }

   /**
    * The script is wrapped in parentheses and awaited, so a promise is resolved before the result
    * is turned into a string. For example, with id 3 and script "1+1" the page posts
    * {"id":3,"ok":true,"r":"2"} and "2" is returned. A timeout makes withTimeoutOrNull yield null,
    * and checkNotNull then throws IllegalStateException.
    */
   override suspend fun evaluate(script: String, timeout: Duration): String {
      val b = checkNotNull(browser) { "Browser not loaded" }
      val id = queryIdCounter.incrementAndGet()
      val deferred = CompletableDeferred<String>()
      // Registered before the script runs, so a fast reply always finds its deferred.
      pendingQueries[id] = deferred
      // The page reports the result back through the message router as {id, ok, r}.
      b.executeJavaScript(
         """
            (async () => {
              let msg;
              try { msg = {id: $id, ok: true, r: String(await (${script}))}; }
              catch (e) { msg = {id: $id, ok: false, r: String(e)}; }
              window.cefQuery({request: JSON.stringify(msg), onSuccess() {}, onFailure() {}});
            })();
            """.trimIndent(),
         b.url,
         0
      )
      try {
         return checkNotNull(withTimeoutOrNull(timeout) { deferred.await() }) {
            "No answer from the portal page after $timeout"
         }
      } finally {
         // Removes the entry on success, timeout, error or cancellation alike.
         pendingQueries.remove(id)
      }
   }

   /**
    * Deferreds still waiting are not completed here, so their evaluate calls end only at their
    * timeout. The router is removed from the client before it is disposed, and the client passed
    * to the constructor is disposed here as well.
    */
   override fun close() {
      browser?.setCloseAllowed()
      browser?.close(true)
      browser = null
      _uiComponent.value = null
      _created.value = false

      client.removeMessageRouter(messageRouter)
      messageRouter.dispose()
      client.dispose()
      requestContext.dispose()
   }

   private fun isAllowedUrl(url: String?): Boolean {
      if (url.isNullOrEmpty()) return true
      if (url.startsWith("about:") || url.startsWith("data:") || url.startsWith("blob:"))
         return true
      val uri = runCatching { URI(url) }.getOrNull() ?: return false
      return uri.scheme == "https" && uri.host in config.allowedDomains
   }

   companion object {
      private val networkErrorCodes =
         setOf(
            CefLoadHandler.ErrorCode.ERR_TIMED_OUT,
            CefLoadHandler.ErrorCode.ERR_CONNECTION_TIMED_OUT,
            CefLoadHandler.ErrorCode.ERR_CONNECTION_CLOSED,
            CefLoadHandler.ErrorCode.ERR_CONNECTION_RESET,
            CefLoadHandler.ErrorCode.ERR_CONNECTION_REFUSED,
            CefLoadHandler.ErrorCode.ERR_CONNECTION_ABORTED,
            CefLoadHandler.ErrorCode.ERR_CONNECTION_FAILED,
            CefLoadHandler.ErrorCode.ERR_EMPTY_RESPONSE,
            CefLoadHandler.ErrorCode.ERR_NAME_NOT_RESOLVED,
            CefLoadHandler.ErrorCode.ERR_NAME_RESOLUTION_FAILED,
            CefLoadHandler.ErrorCode.ERR_DNS_TIMED_OUT,
            CefLoadHandler.ErrorCode.ERR_INTERNET_DISCONNECTED,
            CefLoadHandler.ErrorCode.ERR_ADDRESS_UNREACHABLE,
            CefLoadHandler.ErrorCode.ERR_NETWORK_CHANGED,
            CefLoadHandler.ErrorCode.ERR_PROXY_CONNECTION_FAILED,
            CefLoadHandler.ErrorCode.ERR_TUNNEL_CONNECTION_FAILED
         )

      /**
       * Each portal browser gets a new client from the shared app, and its close later disposes
       * that client.
       */
      suspend fun open(config: PortalConfig): JcefPortalBrowser {
         val app = JcefRuntime.getOrInstallApp()
         val client = app.createClient()
         return JcefPortalBrowser(client = client, config = config)
      }
   }
}

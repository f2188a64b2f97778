/*
 * Derives a sign-in VerificationState for a certificate-backed portal and exposes it as a flow.
 * The flow recomputes whenever a reload counter, the session's nullness, the loading or busy flag,
 * or the stored holder changes. signIn opens the portal through the browser controller and marks
 * loading while it runs. It maps failures to SIR exceptions, except message-import failures, which
 * set busy. The refresh, reload and import actions close the portal and then call finishAction so
 * the flow emits again.
 */
package net.zalvitro.jcyl

import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.jcyl.CertificateImportException
import net.zalvitro.integrations.jcyl.JcylPortal
import net.zalvitro.integrations.network.PortalException
import net.zalvitro.integrations.network.UntrustedCertificateException
import net.zalvitro.portalbrowser.PortalBrowserController
import net.zalvitro.portalbrowser.PortalCertificateStore
import net.zalvitro.sir.failure.SirFailureMapper

class PortalStateHolder(
    private val certificateImporter: CertificateImporter?,
    private val tokenSource: SuspendableStringSource?,
    private val portalHolder: PortalBrowserController<JcylPortal>,
    private val settings: PortalCertificateStore,
) {
    /**
     * Without an importer, the shared store is assumed.
     */
    val storeKind: CertificateStoreKind = certificateImporter?.storeKind
        ?: CertificateStoreKind.SHARED_STORE

    /**
     * Its value is never read; incrementing it only forces combine to emit.
     */
    private val reloadCount = MutableStateFlow(0)
    private val loading = MutableStateFlow(false)
    private val busy = MutableStateFlow(false)

    /**
     * Every input value is discarded and computeState rereads the token, flags and holder itself,
     * so any upstream change triggers a full recompute.
     */
    val uiState: Flow<VerificationState> = combine(
        reloadCount,
        portalHolder.sessionState.isSessionNull(),
        loading,
        busy,
        settings.holderFlow
    ) { _, _, _, _, _ -> computeState() }

    fun hasCertificateImporter(): Boolean = certificateImporter != null

    fun isPortalReady(): Boolean = portalHolder.hasEmbeddedBrowser

    fun hasTokenSource(): Boolean = tokenSource != null

    /**
     * Branch order decides ties: an APP_STORE with no token gives MissingState even while loading,
     * and a stored holder counts only when there is no token source or a token exists. The
     * verified name falls back to the token when the holder's is null.
     */
    suspend fun computeState(): VerificationState {
        val token = tokenSource?.awaitValue()
        val value = settings.holderFlow.value
        return when {
            storeKind == CertificateStoreKind.APP_STORE && token == null ->
                VerificationState.MissingState
            loading.value -> VerificationState.CheckingState
            value != null && (!this.hasTokenSource() || token != null) ->
                VerificationState.VerifiedState(value.holder ?: token)
            busy.value -> VerificationState.RejectedState(token)
            else -> VerificationState.NotVerifiedState(token)
        }
    }

    /**
     * Emits only when nullness flips, so swapping one live session for another causes no
     * recompute.
     */
    private fun <T> Flow<T?>.isSessionNull(): Flow<Boolean> =
        map { it == null }.distinctUntilChanged()

    suspend fun signIn() {
        loading.value = true
        try {
            portalHolder.open { it.start() }
            busy.value = false
        } catch (_: CertificateImportException.MessageImportException) {
            // Shown as a rejected state instead of an error
            busy.value = true
        } catch (e: CertificateImportException) {
            throw SirFailureMapper.toException(SirMapper.toFailure(e), SirImpl.PILOT)
        } catch (_: PortalException) {
            throw SirFailureMapper.toException(SirResponse.Failure.Unknown, SirImpl.PILOT)
        } catch (e: UntrustedCertificateException) {
            throw SirFailureMapper.toException(
                SirResponse.Failure.UntrustedServerCertificate(e.certificate, e.host),
                SirImpl.PILOT
            )
        } finally {
            // Runs on success and failure alike, so loading is cleared and uiState re-emits before
            // any mapped exception reaches the caller.
            loading.value = false
            reloadCount.update { it + 1 }
        }
    }

    suspend fun refreshPortal() {
        portalHolder.close()
        finishAction()
    }

    suspend fun reloadWithCertificate() {
        // The reload proceeds even when there is no importer.
        certificateImporter?.runDefault()
        portalHolder.close()
        finishAction()
    }

    suspend fun importCertificate(file: PlatformFile, password: String) {
        // Throws IllegalStateException when no importer was supplied.
        val importer = certificateImporter ?: error("Certificate import is not supported on this platform")
        importer.importCertificate(file, password)
        portalHolder.close()
        finishAction()
    }

    private fun finishAction() {
        // Runs after the portal is closed, then resets busy so a stale rejection is not shown.
        settings.clear()
        busy.value = false
        reloadCount.update { it + 1 }
    }
}

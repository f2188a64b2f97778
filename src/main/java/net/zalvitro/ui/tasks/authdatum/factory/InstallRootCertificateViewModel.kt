package net.zalvitro.ui.tasks.authdatum.factory

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import net.zalvitro.domain.actions.certificate.CertCheckState
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.portalbrowser.CertificateSources
import net.zalvitro.portalbrowser.HttpReachabilityChecker
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.usecases.export.UriHandlerManager

class InstallRootCertificateViewModel(
    private val sir: SirImpl?,
    private val host: String,
    private val authority: String,
    private val navigator: NavigationEventQueue,
    private val linkOpener: UriHandlerManager,
    private val certChecker: HttpReachabilityChecker,
) : BaseViewModel(), Navigable {

    // Download URL of the certificate for the authority; null when none is known.
    private val resolvedUrl = CertificateSources.findUrl(authority)

    private val stepFlow = MutableStateFlow(InstallStep.DOWNLOAD)
    private val checkFlow = MutableStateFlow(CertCheckState.NOT_CHECKED)

    private var checkJob: Job? = null

    /**
     * Holds provideNull() until combine first emits, then rebuilds on every step or check change.
     */
    val state: StateFlow<LoadAndBackState<InstallRootCertificateState>> = combine(
        stepFlow,
        checkFlow,
    ) { step, check ->
        provideOr(
            InstallRootCertificateState(
                sir = sir,
                authority = authority,
                step = step,
                check = check,
                onDownload = resolvedUrl?.let { url ->
                    { linkOpener.requireUriHandler().openUri(url) }
                },
                onNext = ::next,
                onBack = ::back,
                onCheckAgain = ::runCheck,
                onResumed = ::resumed,
                onDone = ::navigateUp,
            )
        )
    }.toStateFlow(provideNull())

    /** Moves to the next step; entering the final check kicks off the reachability test. */
    private fun next() {
        val entries = InstallStep.entries
        // Clamped at the last entry: next() on CHECK stays there (ordinal 3 + 1 = 4 becomes 3) and
        // re-runs the test.
        stepFlow.value = entries[(stepFlow.value.ordinal + 1).coerceAtMost(entries.lastIndex)]
        if (stepFlow.value == InstallStep.CHECK) runCheck()
    }

    private fun back() {
        // The first step has no predecessor (ordinal 0 - 1 is out of range), so back leaves the
        // guide instead.
        if (stepFlow.value == InstallStep.DOWNLOAD) {
            navigateUp()
        } else {
            stepFlow.value = InstallStep.entries[stepFlow.value.ordinal - 1]
        }
    }

    /**
     * Resets the check result and tests again whether [host] is reachable. Runs when entering the
     * final check step, on "Check again" and when the guide is resumed on the final check step.
     */
    private fun runCheck() {
        // Cancelling first keeps an older, slower test from overwriting this one's result.
        checkJob?.cancel()
        // Cleared before the test starts, so a stale OK or FAILED is not shown while it runs.
        checkFlow.value = CertCheckState.NOT_CHECKED
        checkJob = viewModelScope.launch {
            checkFlow.value = if (certChecker.isHostReachable(host)) {
                CertCheckState.OK
            } else {
                CertCheckState.FAILED
            }
        }
    }

    /**
     * Runs when the guide returns to the foreground. Nothing is tested on the first step. Every
     * later step re-tests right away; on success it jumps to the final check.
     */
    private fun resumed() {
        when (stepFlow.value) {
            InstallStep.DOWNLOAD -> Unit
            InstallStep.CHECK -> runCheck()
            else -> {
                // As in runCheck, only the latest test may write the flows.
                checkJob?.cancel()
                checkJob = viewModelScope.launch {
                    // A failed test here changes nothing: the step stays and no FAILED result is
                    // shown. Only success sets OK and jumps to CHECK.
                    if (certChecker.isHostReachable(host)) {
                        checkFlow.value = CertCheckState.OK
                        stepFlow.value = InstallStep.CHECK
                    }
                }
            }
        }
    }

    override fun navigateUp() {
        navigator.navigateUp()
    }
}

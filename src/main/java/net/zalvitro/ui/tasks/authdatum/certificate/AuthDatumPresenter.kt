/*
 * Turns a stream of nullable SirImpl values into a stream of DeviceCertificateState, or null when
 * the integration is not enabled or the portal is not ready. For an eligible value, each
 * verification state from PortalStateHolder becomes a state carrying flags and action callbacks. A
 * step on each emitted state may start a sign-in check by itself, guarded by a flag shared across
 * the presenter. Check, forget and remove each run through UseCaseLauncher.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.jcyl.PortalStateHolder
import net.zalvitro.jcyl.VerificationState
import net.zalvitro.snackbar.MessageQueue
import net.zalvitro.snackbar.asMessageSink
import net.zalvitro.resources.Strings
import net.zalvitro.resources.forgetDoneMessage
import net.zalvitro.resources.removeDoneMessage
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tasks.TasksDestinations

class AuthDatumPresenter(

    private val authRepository: PortalStateHolder,
    private val navigator: NavigationEventQueue,
    private val taskRunner: UseCaseLauncher,
    private val preferences: MessageQueue,
    sirFlow: Flow<SirImpl?>,

    private val importEnabled: Boolean,
    private val forceAllowed: Boolean,

    ) {

    /**
     * Set when the automatic check fires and cleared only by navigateToImport, so the automatic
     * check runs at most once between visits to the import screen. Being an instance field, it is
     * shared by every collector of stateFlow.
     */
    private var navigatedAway = false

    /**
     * A new SirImpl cancels collection of the previous inner flow, so emitted states always belong
     * to the latest value.
     */
    val stateFlow: Flow<DeviceCertificateState?> = sirFlow.transformLatest { sir ->

        val flow = if (!isEligible(sir)) {
            flowOf(null)
        } else {
            // Eligibility is decided once per SirImpl, so a later change in portal readiness is
            // not seen until sirFlow emits again.
            authRepository.uiState.map { authState ->

                DeviceCertificateState(
                    sirImpl = sir,
                    store = authRepository.storeKind,
                    status = authState,
                    blocksCredentials = isEnabledFor(authState),
                    verified = authState is VerificationState.VerifiedState,
                    onImport = if (authRepository.hasCertificateImporter()) {
                        ::navigateToImport
                    } else null,
                    onCheck = ::check,
                    onForget = ::forget,
                    onRemove = ::remove,
                )
            }
        }

        emitAll(flow)

    }.onEach { state ->

        // Runs the check once on its own when the state asks for it
        val shouldNavigate =
            importEnabled && !navigatedAway && state != null && shouldShowImport(state.status)

        if (shouldNavigate) {
            navigatedAway = true
            check()
        }

    }

    private fun isEligible(sir: SirImpl?): Boolean =
        sir?.isEnabled() == true && authRepository.isPortalReady()

    /**
     * Example: a NotVerifiedState with a token source and no holder gives true, while the same
     * state with a holder set gives false.
     */
    private fun isEnabledFor(status: VerificationState): Boolean = when (status) {
        is VerificationState.VerifiedState -> false
        is VerificationState.NotVerifiedState -> authRepository.hasTokenSource() && status.holder == null
        is VerificationState.RejectedState -> authRepository.hasTokenSource() && status.holder == null
        VerificationState.CheckingState, VerificationState.MissingState -> true
    }

    /**
     * forceAllowed drops the holder check: a NotVerifiedState with a holder and a token source
     * counts only when forceAllowed is true.
     */
    private fun shouldShowImport(status: VerificationState): Boolean =
        status is VerificationState.NotVerifiedState &&
                authRepository.hasTokenSource() &&
                (forceAllowed || status.holder == null)

    private fun navigateToImport() {
        // Clearing the flag re-arms the automatic check for the next eligible state.
        navigatedAway = false
        navigator.navigateWith(TasksDestinations.ImportCertificateDestination)
    }

    private fun check() {
        taskRunner.launchCatching {
            authRepository.signIn()
        }
    }

    private fun forget() {
        taskRunner.launchCatching {
            authRepository.refreshPortal()
            // The message is posted only after refreshPortal returns within the same launched
            // block.
            preferences.asMessageSink().showMessage(Strings.forgetDoneMessage)
        }
    }

    private fun remove() {
        taskRunner.launchCatching {
            authRepository.reloadWithCertificate()
            preferences.asMessageSink().showMessage(Strings.removeDoneMessage)
        }
    }

    companion object {
        @JvmStatic
        fun noOp() {}
    }

}

/*
 * Holds composable lambdas that all render ScreenContent. columnContentLambda renders a live state
 * and ignores the ColumnScope it is given. The check, trust and download lambdas each build a
 * preview state from SampleData.SAMPLE at one InstallStep, wrap it with the no-op onNothing
 * callback, and render it.
 */
package net.zalvitro.ui.tasks.authdatum.factory

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.zalvitro.core.certificates.check.CertCheckState
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.controllers.state.wrap

internal object InstallRootCertificateSingletons {
    
    val columnContentLambda: @Composable (ColumnScope, InstallRootCertificateState) -> Unit =
        { scope, state -> Column(scope, state) }
    
    @Composable
    private fun Column(scope: ColumnScope, state: InstallRootCertificateState) {
        ScreenContent(state)
    }
    
    val checkLambda: @Composable () -> Unit = { Check() }
    
    @Composable
    private fun Check() {
        // Only the CHECK preview passes a CertCheckState, here CANCELED.
        val preview = createState(
            SampleData.SAMPLE,
            InstallStep.CHECK,
            CertCheckState.CANCELED
        ).wrap(this::onNothing)
        
        ScreenContent(preview)
    }

    val trustLambda: @Composable () -> Unit = { Trust() }
    
    // No-op callback used by the previews.
    private fun onNothing() {
    
    }
    
    @Composable
    private fun Trust() {
        val preview = createState(
            SampleData.SAMPLE,
            InstallStep.TRUST
        ).wrap(this::onNothing)
        
        ScreenContent(preview)
    }
    
    
    val downloadLambda: @Composable () -> Unit = { Download() }
    
    @Composable
    private fun Download() {
        val preview = createState(
            SampleData.SAMPLE,
            InstallStep.DOWNLOAD
        ).wrap(this::onNothing)
        
        ScreenContent(preview)
    }
}

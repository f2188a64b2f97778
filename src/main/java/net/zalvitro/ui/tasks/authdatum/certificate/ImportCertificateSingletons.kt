/*
 * Holds composable lambdas for certificate import: one renders content from a caller-given state.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.controllers.toLoadAndBackState

object ImportCertificateSingletons {
    val importScreenLambda: @Composable ColumnScope.(ImportCertificateState) -> Unit = { viewState ->
        ImportCertificateContent(viewState)
    }
    /**
     * Builds the whole screen from SampleData, with an empty callback passed to
     * toLoadAndBackState.
     */
    val buttonLambda: @Composable () -> Unit = { ->
        ImportCertificateScreen(createInitialState(SampleData).toLoadAndBackState({}))
    }
}

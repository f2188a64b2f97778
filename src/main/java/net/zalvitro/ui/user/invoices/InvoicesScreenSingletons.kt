/*
 * Keeps two composable lambdas in an object: one passes invoice state through
 * NetworkResultComposable into InvoicesScreenBody with the download callback, the other previews
 * InvoicesScreenContent from sample state.
 */
package net.zalvitro.ui.user.invoices

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.networkresult.NetworkResultComposable

object InvoicesScreenSingletons {
    /**
     * The ColumnScope argument goes unused.
     */
    val contentLambda: @Composable (ColumnScope, InvoicesState) -> Unit =
        { _, state ->
            NetworkResultComposable(state.invoices) { invoices ->
                InvoicesScreenBody(invoices, state.onDownload)
            }
        }


    val previewLambda: @Composable () -> Unit =
        { InvoicesScreenContent(createState(SampleData.SAMPLE)) }
}

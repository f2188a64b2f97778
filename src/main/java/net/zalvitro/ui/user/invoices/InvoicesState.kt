/*
 * Screen state that pairs the invoice list result with a callback that saves one invoice to a
 * chosen file.
 */
package net.zalvitro.ui.user.invoices

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.rpc.v2.InvoiceRpc
import net.zalvitro.ui.networkresult.NetworkResultState

data class InvoicesState(
    val invoices: NetworkResultState<List<InvoiceRpc>>,
    val onDownload: (InvoiceRpc, PlatformFile) -> Unit,
)

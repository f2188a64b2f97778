/*
 * Fetches the invoice list and saves one invoice's downloaded bytes to a chosen file, passing the
 * stored session token to each API call.
 */
package net.zalvitro.ui.user.invoices

import io.github.vinceglb.filekit.PlatformFile
import net.zalvitro.data.api.InvoiceApi
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.filedialog.FileTransfer
import net.zalvitro.rpc.v2.InvoiceRpc

class InvoiceRepository(
    private val api: InvoiceApi,
    private val sessionStore: UserStore,
    private val fileSaver: FileTransfer,
) {
    /**
     * Because this is a getter, the token is read from the store on every call, and a missing
     * token throws NullPointerException.
     */
    private val sessionToken get() = sessionStore.getToken()!!

    suspend fun fetchInvoices() = api.getInvoices(sessionToken)

    suspend fun downloadInvoice(id: Int, file: PlatformFile) {
        val data = api.downloadInvoice(sessionToken, id)
        fileSaver.saveBytes(file, data)
    }
}

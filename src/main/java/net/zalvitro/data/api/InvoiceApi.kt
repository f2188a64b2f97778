/*
 * Thin suspend facade that forwards invoice listing and single-invoice download, each taking a
 * token, through the RPC client's callZalviTro wrapper.
 */
package net.zalvitro.data.api

import net.zalvitro.client.ZalviTroRpcClient
import net.zalvitro.rpc.v2.InvoiceRpc

class InvoiceApi(
    private val rpcClient: ZalviTroRpcClient,
) {
    suspend fun getInvoices(token: String): List<InvoiceRpc> = rpcClient.callZalviTro {
        getInvoices(token)
    }

    suspend fun downloadInvoice(token: String, invoiceID: Int): ByteArray = rpcClient.callZalviTro {
        downloadInvoice(token, invoiceID)
    }
}

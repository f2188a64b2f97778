/*
 * Drives the invoices screen: a reloading holder fetches the invoices through the repository, and
 * its content flow is mapped into a LoadAndBackState of InvoicesState. Downloads run on the
 * use-case launcher, and navigation calls are delegated to the injected NavigationEventQueue.
 */
package net.zalvitro.ui.user.invoices

import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import net.zalvitro.client.callRpcResult
import net.zalvitro.rpc.v2.InvoiceRpc
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.networkresult.ReloadingStateHolder

class InvoicesViewModel(
    private val repository: InvoiceRepository,
    private val stateFactory: NavigationEventQueue,
    private val launcher: UseCaseLauncher,
) : BaseViewModel(), Navigable by stateFactory {

    /**
     * The lambda is the load step handed to the holder, and callRpcResult wraps the repository
     * fetch.
     */
    private val invoicesLoader = ReloadingStateHolder(launcher) {
        callRpcResult { repository.fetchInvoices() }
    }

    // Loaded content becomes an InvoicesState; every other request state shows as loading.
    val invoicesState: StateFlow<LoadAndBackState<InvoicesState>> = invoicesLoader.contentFlow.map { authContentResult ->
        provide(
            if (authContentResult is UiRequest.Success) {
                // The holder's value becomes invoices unchanged, and onDownload is bound to
                // download so the screen can start a save.
                UiRequest.Success(
                    InvoicesState(
                        invoices = authContentResult.value,
                        onDownload = ::download,
                    )
                )
            } else {
                UiRequest.Loading
            }
        )
    }.toStateFlow(initialState())

    /**
     * Returns at once, because the fetch and the file write run in a coroutine started by the
     * launcher.
     */
    fun download(invoice: InvoiceRpc, file: PlatformFile) {
        launcher.launchCatching { repository.downloadInvoice(invoice.id, file) }
    }
}

context(module: UiModule)
/**
 * Takes the repository from the app, the navigator as the navigation queue and useCase as the
 * launcher.
 */
fun createInvoicesViewModel(): InvoicesViewModel {
    return InvoicesViewModel(
        repository = module.app.invoiceRepository(),
        stateFactory = module.navigator,
        launcher = module.useCase,
    )
}

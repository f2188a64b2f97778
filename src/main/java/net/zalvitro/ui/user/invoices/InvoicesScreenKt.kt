/*
 * Shows the user's invoices and lets them save orderable ones as PDF files. InvoicesScreen gets a
 * view model from the UiModule, collects its invoicesState with lifecycle awareness and passes it
 * to InvoicesScreenContent. That function leaves loading, back and top-bar handling to
 * loadAndBackStateLoggedOutWithCardScreen. InvoicesScreenBody draws one row per invoice. Tapping
 * an orderable row records that invoice and opens a file-save launcher whose callback passes the
 * invoice and chosen file to onDownload. createState builds fixed two-invoice data for the
 * preview.
 */
package net.zalvitro.ui.user.invoices

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.datetime.LocalDate
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.InfoCard
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.InfoSection
import net.zalvitro.design.components.AppIcons
import net.zalvitro.filedialog.rememberGeneratedFileLauncher
import net.zalvitro.resources.Res
import net.zalvitro.resources.invoices_empty
import net.zalvitro.resources.invoices_title
import net.zalvitro.rpc.v2.InvoiceRpc
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.composables.loadAndBackStateLoggedOutWithCardScreen
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.toLoadAndBackState
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun InvoicesScreen(uiDiComponent: UiModule) {
    // The factory lambda runs only when no view model exists yet for this owner, so
    // createInvoicesViewModel is not called again on recomposition.
    val viewModel: InvoicesViewModel = viewModel {
        with(uiDiComponent) { createInvoicesViewModel() }
    }
    val loadState by viewModel.invoicesState.collectAsStateWithLifecycle()
    InvoicesScreenContent(
        loadState = loadState,
    )
}

@Composable
internal fun InvoicesScreenContent(
    loadState: LoadAndBackState<InvoicesState>,
) {
    loadAndBackStateLoggedOutWithCardScreen(
        loadState = loadState,
        topBarTitle = { stringResource(Res.string.invoices_title) },
        body = { state -> Column { InvoicesScreenSingletons.contentLambda(this, state) } },
    )
}

@Composable
internal fun InvoicesScreenBody(
    invoices: List<InvoiceRpc>,
    onDownload: (InvoiceRpc, PlatformFile) -> Unit,
) {
    // Holds the invoice whose row was tapped last. remember keeps it across recompositions so the
    // launcher callback can still read it after the picker returns; while it is null the callback
    // does nothing.
    var selected by remember { mutableStateOf<InvoiceRpc?>(null) }
    // The file is picked first; the invoice chosen before launching is then handed on with it.
    val download =
        rememberGeneratedFileLauncher { file -> selected?.let { onDownload(it, file) } }
    InfoCard(title = stringResource(Res.string.invoices_title), content = {
        InfoSection {
            // With an empty list only this message shows, since forEach below then draws no rows.
            if (invoices.isEmpty()) {
                AppText(text = stringResource(Res.string.invoices_empty))
            }
            // Only invoices with order true get the download icon and a click handler; all others
            // are plain rows that cannot be clicked.
            invoices.forEach { invoice ->
                InfoRow(
                    title = invoice.createdAt?.let { formatDate(it) } ?: "-",
                    value = "",
                    icon = if (invoice.order) AppIcons.Download else null,
                    onClick = if (!invoice.order) null else fun() {
                        // This must happen before launch, because the file callback reads selected
                        // to know which invoice the file belongs to.
                        selected = invoice
                        download.launch(invoiceFileName(invoice), "pdf")
                    },
                )
            }
        }
    })
}

/**
 * Uses createdAt when present, otherwise the id; an invoice with id 7 and no createdAt gives
 * "examplevet-invoice-7". The extension is passed separately at launch.
 */
private fun invoiceFileName(invoice: InvoiceRpc): String =
    "examplevet-invoice-${invoice.createdAt ?: invoice.id}"

/**
 * Only the first of the two invoices is orderable, so the preview shows both a downloadable row
 * and a plain row; reload, download and back do nothing.
 */
internal fun createState(sample: SampleData): LoadAndBackState<InvoicesState> = InvoicesState(
    invoices = NetworkResultState(
        LoadResult.Success(
            listOf(
                InvoiceRpc(id = 2, createdAt = LocalDate(2025, 3, 1), amount = 60.0, vatRate = 0.21, order = true),
                InvoiceRpc(id = 1, createdAt = LocalDate(2024, 3, 1), amount = 60.0, vatRate = 0.21, order = false),
            ),
        ),
        onReload = {},
    ),
    onDownload = { _, _ -> },
).toLoadAndBackState(onBack = {})

@Preview
@Composable
private fun InvoicesScreenPreview() {
    PreviewHost {
        InvoicesScreenContent(createState(SampleData))
    }
}

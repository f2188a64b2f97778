/*
 * Shows the statistics dashboard screen, plus a small alert dialog that explains dates. The screen
 * gets a view model built from the UI module and collects its state flow. While that state is
 * null, the scaffold receives true as its first argument. Once the state arrives, its species,
 * exploitations and weight flag go to StatsDashboard together with the view model's events. A
 * remembered boolean decides whether DatesInfoDialog is shown: the dashboard's callback sets it
 * and the dialog's dismissal clears it.
 */
package net.zalvitro.ui.stats.dashboard

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.InfoRowCard
import net.zalvitro.design.components.PlainInfoRowCard
import net.zalvitro.design.components.fullSpanRow
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.category_card_description
import net.zalvitro.resources.category_card_title
import net.zalvitro.resources.category_details_card_description
import net.zalvitro.resources.category_details_card_title
import net.zalvitro.resources.close
import net.zalvitro.resources.dates_info_text
import net.zalvitro.resources.dates_info_title
import net.zalvitro.resources.events_card_description
import net.zalvitro.resources.events_card_title
import net.zalvitro.resources.exploitation_type_dates
import net.zalvitro.resources.history_card_description
import net.zalvitro.resources.history_card_title
import net.zalvitro.resources.overview_card_description
import net.zalvitro.resources.overview_card_title
import net.zalvitro.resources.reproduction_card_description
import net.zalvitro.resources.reproduction_card_title
import net.zalvitro.resources.stats_dashboard_title
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun StatsDashboardScreen(uiDiComponent: UiModule, onToggleDrawer: () -> Unit) {
    // The factory lambda runs only when no view model of this type is stored for the current
    // owner, so later recompositions reuse the same instance and its state.
    val viewModel = viewModel { createStatsDashboardViewModel(uiDiComponent) }
    // Each new value from the flow recomposes this function, and a null value skips the dashboard
    // content below.
    val uiState by viewModel.state.collectAsState()
    // remember keeps the flag across recompositions but, unlike saved state, not across
    // configuration changes.
    var showExploitationTypeDatesDialog by remember { mutableStateOf(false) }

    if (showExploitationTypeDatesDialog) {
        DatesInfoDialog { showExploitationTypeDatesDialog = false }
    }

    ScreenScaffold(
        uiState == null,
        stringResource(Res.string.stats_dashboard_title),
        AppIcons.stats.chart,
        onToggleDrawer,
    ) { columns ->
        uiState?.let { state ->
            StatsDashboard(state.species, state.exploitations, state.isWeight, viewModel.events) {
                // The dashboard's request only sets the flag; the recomposition it triggers shows
                // the dialog.
                showExploitationTypeDatesDialog = true
            }
        }
    }
}

@Composable
fun DatesInfoDialog(onDismiss: () -> Unit) {
    // Both dismissing from outside and pressing close call the same onDismiss, so the caller owns
    // visibility and must clear its own flag.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {
            TextButton(onClick = { onDismiss() }) {
                Text(stringResource(Res.string.close))
            }
        },
        icon = {
            Icon(imageVector = AppIcons.info, contentDescription = null)
        },
        title = {
            Text(stringResource(Res.string.dates_info_title))
        },
        text = {
            Text(stringResource(Res.string.dates_info_text))
        },
    )
}

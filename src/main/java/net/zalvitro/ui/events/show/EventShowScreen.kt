/*
 * Shows one event: the screen gets an EventShowViewModel for the id and collects its state with
 * lifecycle awareness. It passes that state to loadStateDataScreen, which handles the top bar and
 * the back action, while EventShowContent draws the loaded event as a single InfoRow.
 */
package net.zalvitro.ui.events.show

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.InfoRow
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal2.buildEventDetail
import net.zalvitro.ui.animal2.getEventIcon
import net.zalvitro.ui.animal2.getNameResource
import net.zalvitro.ui.animal2.toUiString
import net.zalvitro.ui.base.uiText
import net.zalvitro.ui.base.asString
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.ui.composables.loadStateDataScreen

@Composable
fun EventShowScreen(uiDiComponent: UiModule, eventId: String) {
    // The remembered initializer is rebuilt only when the module or id changes, and viewModel()
    // calls it only if this store owner has no EventShowViewModel yet.
    val vm: EventShowViewModel = viewModel(
        initializer = remember<CreationExtras.() -> EventShowViewModel>(uiDiComponent, eventId) {
            { createEventShowViewModel(uiDiComponent, eventId) }
        }
    )
    loadStateDataScreen(
        loadState = vm.uiState.collectAsStateWithLifecycle().value,
        topBarTitle = { it.event.event.eventType.toUiString() },
        onNavigateUp = vm::onBackPressed,
        body = { EventShowContent(it) }
    )
}

@Composable
fun EventShowContent(state: EventShowState, modifier: Modifier = Modifier) {
    val ev = state.event
    // The icon depends on the first vaca's species, so the event needs at least one vaca, because
    // first() throws on an empty list.
    val vaca = ev.vacas.first()
    InfoRow(
        modifier = modifier,
        icon = ev.event.getEventIcon(vaca.species),
        label = stringResource(ev.event.eventType.getNameResource()),
        value = buildEventDetail(ev).asString()
    ) {}
}

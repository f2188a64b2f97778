/*
 * Shows a list of movements between exploitations, each row summarising one movement and its
 * statuses. The screen gets a MovementsListViewModel from the current ViewModelStoreOwner,
 * collects its LoadAndBackState while the lifecycle allows, and passes it to a shared loading list
 * screen with an app bar, filter chip bar and floating button. When the state is loaded, the list
 * is filled with movement cards, with a divider between each pair of cards. Status values map to
 * label strings and theme colors. APPLIED has no color of its own, so each caller chooses the
 * fallback.
 */
package net.zalvitro.ui.movements.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.data.room.MovementFullData
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.AppTitleText
import net.zalvitro.design.components.ListDivider
import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.design.components.Dimens
import net.zalvitro.models.enums.EventType
import net.zalvitro.resources.Res
import net.zalvitro.resources.act_applied
import net.zalvitro.resources.app_to_apply
import net.zalvitro.resources.cows_label
import net.zalvitro.resources.mov_approved
import net.zalvitro.resources.mov_not_notified
import net.zalvitro.resources.mov_pending
import net.zalvitro.resources.mov_permanent
import net.zalvitro.resources.mov_temporal
import net.zalvitro.resources.movements_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.animal2.getExploitationName
import net.zalvitro.ui.animal2.getIcon
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.movements.MovementStatus
import net.zalvitro.ui.movements.filter.MovementFilterStatus
import net.zalvitro.ui.movements.resolveStatuses

@Composable
fun MovementsListScreen(uiDiComponent: UiModule, initialFilter: MovementFilterStatus? = null) {
    // checkNotNull throws IllegalStateException with this message when no owner is provided. The
    // initializer runs only when the owner's store has no MovementsListViewModel yet, so
    // initialFilter is applied only at first creation and ignored on later recompositions.
    val owner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }
    val viewModel = viewModel<MovementsListViewModel>(viewModelStoreOwner = owner, initializer = {createViewModel(uiDiComponent, initialFilter,this)})
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value, so the list does not update in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    MovementsListContent(
        uiState
    )
}

@Composable
fun MovementsListContent(
    uiState: LoadAndBackState<MovementsListState>,
) {
    // The title is passed positionally as a lambda. The trailing lambda receives the loaded
    // MovementsListState and adds its movement items to the lazy list.
    loadAndBackStateListScreenWithAppBar(
        loadState = uiState,
        { stringResource(Res.string.movements_title) },
        topBarActions = { },
        filterChipBar = MovementsListComposables.movementsListLambda,
        floatingActionButton = MovementsListComposables.detailLambda,
    ){ state: MovementsListState -> addMovementItems(state) }
}

private fun createViewModel(uiDiComponent: UiModule, initialFilter: MovementFilterStatus?, extras: CreationExtras): MovementsListViewModel {
    // The initial filter is handed on as the initial status filter of the new view model.
    return createMovementsListViewModel(uiDiComponent, initialStatusFilter = initialFilter)
}

// Even indices show a movement, odd indices show a divider between two movements.
private fun LazyListScope.addMovementItems(state: MovementsListState) {
    // For n movements the list has 2n−1 items. For example, 3 movements give 5 items: indices 0, 2
    // and 4 are rows for movements 0, 1 and 2, while indices 1 and 3 are dividers. With no
    // movements the formula gives −1, and coerceAtLeast(0) turns it into an empty list.
    val movements = state.movements
    val useListDivider = true
    items(
        count = (movements.size * 2 - 1).coerceAtLeast(0)
    ) { index ->
        if (index % 2 != 0) {
            if (useListDivider) ListDivider() else HorizontalDivider()
        } else {
            val data = movements[index / 2]
            // Tapping a row passes that movement's id to state.showMovement.
            MovementRow(
                movementData = data,
                onClick = { state.showMovement(data.movement.id) }
            )
        }
    }
}

@Composable
fun MovementStatus.toLabel(): String = when (this) {
    MovementStatus.APPLIED -> stringResource(Res.string.act_applied)
    MovementStatus.APPROVED -> stringResource(Res.string.mov_approved)
    MovementStatus.TO_APPLY -> stringResource(Res.string.app_to_apply)
    MovementStatus.PENDING -> stringResource(Res.string.mov_pending)
    MovementStatus.NOT_NOTIFIED -> stringResource(Res.string.mov_not_notified)
}

@Composable
fun MovementStatus.toColor(): Color? = when (this) {
    MovementStatus.APPLIED -> null
    MovementStatus.APPROVED -> AppTheme.current().primary
    MovementStatus.TO_APPLY -> AppTheme.current().warning
    MovementStatus.PENDING -> AppTheme.current().warning
    MovementStatus.NOT_NOTIFIED -> AppTheme.current().error
}

@Composable
private fun MovementRow(movementData: MovementFullData, onClick: () -> Unit) {
    val movement = movementData.movement
    val origin = getExploitationName(movementData.originExploitation)
    val destination = getExploitationName(movementData.destinationExploitation)
    val formattedDeparture = formatDate(movement.departure)
    // Adds up the vacas of every event group. For example, groups of 3 and 2 give 5, and a
    // movement with no groups shows 0.
    val totalCows = movementData.eventGroups.sumOf { it.vacas.size }
    val eventDesc = if (movement.temporal) stringResource(Res.string.mov_temporal)
    else stringResource(Res.string.mov_permanent)
    // A movement can resolve to several statuses, and each one becomes its own chip in the
    // right-hand column.
    val statuses = movementData.resolveStatuses()

    ListItemCard(
        icon = getIcon(EventType.MOVEMENT),
        onClick = onClick,
        contentPadding = Dimens.listItemPadding
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)
        ) {
            // weight(1f) gives this column all width the right-hand column does not need, so the
            // date and chips keep their natural width at the end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)
            ) {
                AppTitleText(
                    text = "$origin → $destination"
                )
                AppText3(
                    text = "$totalCows ${stringResource(Res.string.cows_label)} · $eventDesc"
                )
            }
            Column(
                horizontalAlignment = Alignment.End,
                verticalArrangement = Arrangement.spacedBy(Dimens.spacingSmall)
            ) {
                AppText3(
                    text = formattedDeparture
                )
                // A status without a color is passed to ActionChip as Color.Unspecified.
                statuses.forEach { status ->
                    ActionChip(status.toLabel(), statusColor = status.toColor() ?: Color.Unspecified)
                }
            }
        }
    }
}

/**
 * Non-extension form of toLabel, for callers that take a status as an argument.
 */
@Composable
fun statusText(status: MovementStatus): String = status.toLabel()

/** An applied movement's status takes the text's own color. */
@Composable
fun statusColor(status: MovementStatus): Color = status.toColor() ?: LocalContentColor.current

/*
 * Builds the tasks dashboard. The screen entry gets a view model from the UI module, collects its
 * UiRequest state and passes it to a stateless content composable that the preview can also call.
 * The content resolves a user label and a title, then fills the scaffold's lazy grid with cards
 * chosen by TaskDashboardState flags and counts. Each card's click calls a navigation callback
 * held on the state, so this file keeps no state of its own. Counter items come first, then a
 * fixed run of row cards, or a single header card when the state is not authenticated.
 */
package net.zalvitro.ui.tasks.dashboard2

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.counterItem
import net.zalvitro.design.components.dashboardCard
import net.zalvitro.design.components.dashboardSlotCard
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res2
import net.zalvitro.resources.actionRowSubtitle
import net.zalvitro.resources.actionRowTitle
import net.zalvitro.resources.counterAction
import net.zalvitro.resources.dashboardHeaderSubtitle
import net.zalvitro.resources.dashboardHeaderTitle
import net.zalvitro.resources.detailCount
import net.zalvitro.resources.exportRowSubtitle
import net.zalvitro.resources.exportRowTitle
import net.zalvitro.resources.footerCount
import net.zalvitro.resources.helpRowSubtitle
import net.zalvitro.resources.helpRowTitle
import net.zalvitro.resources.reminderRowSubtitle
import net.zalvitro.resources.reminderRowTitle
import net.zalvitro.resources.settingsRowSubtitle
import net.zalvitro.resources.settingsRowTitle
import net.zalvitro.resources.shareRowSubtitle
import net.zalvitro.resources.shareRowTitle
import net.zalvitro.resources.statusCount
import net.zalvitro.resources.taskCountAction
import net.zalvitro.resources.taskCountNegative
import net.zalvitro.resources.taskCountValue
import net.zalvitro.resources.taskCountZero
import net.zalvitro.resources.tasksDashboardTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun tasksDashboardScreen(
    uiDiComponent: UiModule,
    onToggleDrawer: () -> Unit
) {
    // The initializer lambda runs only when no view model of this type exists yet in the current
    // store. Recomposition reuses the same instance, so uiDiComponent is read only on first
    // creation.
    val viewModel = viewModel { createTasksDashboardViewModel(uiDiComponent) }
    // Collection pauses while the lifecycle is below started, and each new emission recomposes the
    // content below.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // Passing plain state and a callback keeps the content free of the view model, which lets the
    // preview call it directly.
    tasksDashboardContent(
        state = state,
        onToggleDrawer = onToggleDrawer
    )
}

@Composable
fun tasksDashboardContent(
    state: UiRequest<TaskDashboardState>,
    onToggleDrawer: () -> Unit
) {
    // This is null while the request carries no value, and both the title and the grid code accept
    // that.
    val taskState = state.valueOrNull()
    // Computed once and passed into the title and every card that formats it, so all text shows
    // the same label.
    val userLabel = taskState?.sirImpl.toUiString()
    val title = stringResource(Res2.StringKeys.tasksDashboardTitle, userLabel)

    // The loading flag goes to the scaffold separately, while the grid lambda still adds whatever
    // items the current state allows.
    ScreenScaffold(
        state = state.isLoading(),
        title = title,
        icon = AppIcons.tasks,
        onToggleDrawer = onToggleDrawer
    ) { scope, columns ->
        dashboardGridContent(
            state = state,
            userLabel = userLabel,
            scope = scope,
            columns = columns
        )
    }
}

// Until the dashboard flag is set only the header card is shown.
private fun dashboardGridContent(
    state: UiRequest<TaskDashboardState>,
    userLabel: String,
    scope: LazyGridScope,
    columns: Int
) {
    // When valueOrNull returns null, no grid items are added at all, not even the header card.
    state.valueOrNull()?.let { taskState ->
        if (taskState.authenticated) {

            // Only a known deadline under seven days shows the urgent counter. For example, 7 or
            // null adds nothing, while 6, 0 or -2 add it. This null check is what keeps the
            // non-null assertion in taskCountLabel from throwing.
            if (taskState.mostUrgentTaskTimeLeftDays != null && taskState.mostUrgentTaskTimeLeftDays < 7) {

                counterItem(
                    scope = scope,
                    columns = columns,
                    topContent = { "${taskCountLabel(taskState)}" },
                    bottomContent = { placeholderLabel() },
                    onClick = taskState.navigateListTodo
                )
            }
             // All three movement counters sit behind this flag. Each one is added only for a
             // strictly positive count, so a zero count leaves no card.
             if (taskState.movementsEnabled) {
                 if (taskState.movementsToSendCount > 0) {
                     counterItem(
                         scope = scope,
                         columns = columns,
                         topContent = { detailLabel(taskState) },
                         bottomContent = { cancelLabel() },
                         onClick = taskState.navigateToMovementsToSend
                     )
                 }

                 if (taskState.movementsToAcceptCount > 0) {
                     counterItem(
                         scope = scope,
                         columns = columns,
                         topContent = { statusLabel(taskState) },
                         bottomContent = { closeLabel() },
                         onClick = taskState.navigateToMovementsToAccept
                     )
                 }

                 if (taskState.movementsToApplyCount > 0) {
                     counterItem(
                         scope = scope,
                         columns = columns,
                         topContent = { footerLabel(taskState) },
                         bottomContent = { dismissLabel() },
                         onClick = taskState.navigateToMovementsToApply
                     )
                 }
             }

            // Row cards follow the counters in a fixed order: action, settings, export, share,
            // reminder, help. Only the settings row depends on a flag.
            scope.item {
                actionRowItem(taskState, userLabel)
            }

            // This is the same flag that guards the movement counters, so those counters and the
            // settings row appear or disappear together.
            if (taskState.movementsEnabled) {
                scope.item {
                    settingsRowItem(taskState)
                }
            }

            scope.item {
                exportRowItem(userLabel, taskState)
            }

            scope.item {
                shareRowItem(userLabel, taskState)
            }

            scope.item {
                reminderRowItem(userLabel, taskState)
            }

            scope.item {
                helpRowItem(taskState)
            }
        } else {
            // An unauthenticated state gets only this card, and its click goes to
            // navigateConfigureAuthentication.
            scope.item {
                dashboardHeaderItem(userLabel, taskState)
            }
        }
    }
}

@Composable
private fun dashboardHeaderItem(
    userLabel: String,
    taskState: TaskDashboardState
) {
    dashboardCard(
        title = stringResource(Res2.StringKeys.dashboardHeaderTitle),
        subtitle = stringResource(Res2.StringKeys.dashboardHeaderSubtitle, userLabel),
        icon = AppIcons.listBulleted,
        onClick = taskState.navigateConfigureAuthentication
    )
}

@Composable
private fun taskCountLabel(taskState: TaskDashboardState): String {
    // This throws if the value is null. The caller builds this label only after checking the value
    // is not null.
    val taskCount = taskState.mostUrgentTaskTimeLeftDays!!
    // Negative days, such as -2, pick the negative text, and 0 picks the zero text. Any positive
    // value, such as 3, is formatted into the value text.
    return when {
        taskCount < 0 -> stringResource(Res2.StringKeys.taskCountNegative)
        taskCount == 0 -> stringResource(Res2.StringKeys.taskCountZero)
        else -> stringResource(Res2.StringKeys.taskCountValue, taskCount)
    }
}

@Composable
private fun placeholderLabel(): String = stringResource(Res2.StringKeys.taskCountAction)

@Composable
private fun detailLabel(taskState: TaskDashboardState): String = stringResource(Res2.StringKeys.detailCount, taskState.movementsToSendCount)

/**
 * cancelLabel, closeLabel and dismissLabel all resolve the same counterAction key, so every
 * movement counter shows the same action text.
 */
@Composable
private fun cancelLabel(): String = stringResource(Res2.StringKeys.counterAction)

@Composable
private fun statusLabel(taskState: TaskDashboardState): String = stringResource(Res2.StringKeys.statusCount, taskState.movementsToAcceptCount)

@Composable
private fun closeLabel(): String = stringResource(Res2.StringKeys.counterAction)

@Composable
private fun footerLabel(taskState: TaskDashboardState): String = stringResource(Res2.StringKeys.footerCount, taskState.movementsToApplyCount)

@Composable
private fun dismissLabel(): String = stringResource(Res2.StringKeys.counterAction)

@Composable
private fun actionRowItem(taskState: TaskDashboardState, userLabel: String) {
    dashboardCard(
        title = stringResource(Res2.StringKeys.actionRowTitle, taskState.todoTaskCount),
        subtitle = stringResource(Res2.StringKeys.actionRowSubtitle, userLabel),
        icon = AppIcons.applyFilter,
        onClick = taskState.navigateListTodo
    )
}

@Composable
private fun settingsRowItem(taskState: TaskDashboardState) {
    // This is the only row card without formatted arguments, and it is shown only when movements
    // are enabled.
    dashboardCard(
        title = stringResource(Res2.StringKeys.settingsRowTitle),
        subtitle = stringResource(Res2.StringKeys.settingsRowSubtitle),
        icon = AppIcons.extended.outlined.clipboardPaste,
        onClick = taskState.navigateToMovements
    )
}

@Composable
private fun exportRowItem(userLabel: String, taskState: TaskDashboardState) {
    // The user label is formatted into both title and subtitle. The click target is
    // navigateCompareAnimals.
    dashboardCard(
        title = stringResource(Res2.StringKeys.exportRowTitle, userLabel),
        subtitle = stringResource(Res2.StringKeys.exportRowSubtitle, userLabel),
        icon = AppIcons.pendingActions,
        onClick = taskState.navigateCompareAnimals
    )
}

@Composable
private fun shareRowItem(userLabel: String, taskState: TaskDashboardState) {
    dashboardCard(
        title = stringResource(Res2.StringKeys.shareRowTitle),
        subtitle = stringResource(Res2.StringKeys.shareRowSubtitle, userLabel),
        icon = AppIcons.extended.outlined.clipboardAuto,
        onClick = taskState.navigateToAvailableCodes
    )
}

@Composable
private fun reminderRowItem(userLabel: String, taskState: TaskDashboardState) {
    // This uses the same icon as the unauthenticated header card but leads to
    // navigateConfigureAuthData instead.
    dashboardCard(
        title = stringResource(Res2.StringKeys.reminderRowTitle, userLabel),
        subtitle = stringResource(Res2.StringKeys.reminderRowSubtitle, userLabel),
        icon = AppIcons.listBulleted,
        onClick = taskState.navigateConfigureAuthData
    )
}

@Composable
private fun helpRowItem(taskState: TaskDashboardState) {
    // This is a slot card given an empty icon lambda, so its icon slot composes nothing.
    dashboardSlotCard(
        title = stringResource(Res2.StringKeys.helpRowTitle),
        subtitle = stringResource(Res2.StringKeys.helpRowSubtitle),
        onClick = taskState.navigateListDone,
        icon = {}
    )
}

@Preview
@Composable
fun tasksDashboardScreenPreview() {
    PreviewHost {
        // This drives the content with the loading request and a no-op drawer callback, so the
        // preview renders without a view model or real data.
        tasksDashboardContent(
            state = UiRequest.Loading,
            onToggleDrawer = {}
        )
    }
}

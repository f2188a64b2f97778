package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ItemSpacing
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.NotificationMessage
import net.zalvitro.resources.Res
import org.jetbrains.compose.resources.stringResource

// Tab row of the fix screen, with its tab labels and the spacer that follows each section item.
private fun selectWarnings(state: FixGtrDiffState) =
    state.onTabSelected(AlertLevel.WARNINGS)

@Composable
private fun warningsRow(state: FixGtrDiffState) =
    Row(verticalAlignment = Alignment.Top) {
        // The warning count fills the placeholder of the conflict message.
        AppText3(stringResource(Res.string.ConflictMessage, state.warningsCount))
    }

private fun selectNotifications(state: FixGtrDiffState) =
    state.onTabSelected(AlertLevel.NOTIFICATIONS)

@Composable
private fun notificationsRow(state: FixGtrDiffState) =
    Row(verticalAlignment = Alignment.Top) {
        AppText3(stringResource(Res.string.NotificationMessage, state.notificationsCount))
    }

@Composable
private fun tabContents(state: FixGtrDiffState) {
    // Tabs are emitted in visibleTabs order, so a tab's position here matches the index computed
    // from the same list in primaryTabRow.
    state.visibleTabs.forEach { t ->
        when (t) {
            AlertLevel.ERRORS ->
                Tab(
                    selected = state.selectedTab == AlertLevel.ERRORS,
                    onClick = { onShowErrors(state) },
                    text = { GtrDiffRow(state) },
                )

            AlertLevel.WARNINGS ->
                Tab(
                    selected = state.selectedTab == AlertLevel.WARNINGS,
                    onClick = { selectWarnings(state) },
                    text = { warningsRow(state) },
                )

            AlertLevel.NOTIFICATIONS ->
                Tab(
                    selected = state.selectedTab == AlertLevel.NOTIFICATIONS,
                    onClick = { selectNotifications(state) },
                    text = { notificationsRow(state) },
                )
        }
    }
}

@Composable
private fun LazyItemScope.primaryTabRow(state: FixGtrDiffState) {
    // indexOf gives -1 when the selected tab is not among the visible ones; clamping to 0
    // highlights the first visible tab instead of passing a negative index.
    PrimaryTabRow(
        selectedTabIndex = state.visibleTabs.indexOf(state.selectedTab).coerceAtLeast(0)
    ) {
        tabContents(state)
    }
}

@Composable
private fun LazyItemScope.sectionWithSpacer(content: @Composable () -> Unit) {
    content()
    // The gap comes after the content, so every section, including the last, is followed by
    // ItemSpacing.
    Spacer(modifier = Modifier.height(ItemSpacing))
}

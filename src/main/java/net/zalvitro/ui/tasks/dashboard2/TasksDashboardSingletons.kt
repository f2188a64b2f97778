/*
 * Holds the composable lambdas and click handlers for the second tasks dashboard. screenContent
 * builds a fixed sample TaskDashboardState from species DEFAULT, the values 8 and 2, a true flag,
 * SirImpl and the click handlers. It wraps that state as a successful UiRequest and renders it
 * with tasksDashboardContent. previewContent draws nothing.
 */
package net.zalvitro.ui.tasks.dashboard2

import androidx.compose.runtime.Composable
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.controllers.toSuccess

// Shared composable lambdas of the tasks dashboard screen: a sample screen and an empty content slot.
internal object TasksDashboardSingletons {
    val screenContent: @Composable () -> Unit = {
        ScreenContent()
    }

    val previewContent: @Composable () -> Unit = {
        PreviewContent()
    }

    /**
     * All eight click handlers are empty, so taps in the sample screen change nothing.
     */
    internal fun onAddClick() {}

    internal fun onFilterClick() {}

    internal fun onRefreshClick() {}

    internal fun onSearchClick() {}

    internal fun onSettingsClick() {}

    internal fun onProfileClick() {}

    internal fun onHelpClick() {}

    internal fun onCloseClick() {}

    @Composable
    private fun ScreenContent() {
        val sampleState = TaskDashboardState(
            Species.DEFAULT,
            8,
            2,
            true,
            SirImpl,
            ::onAddClick,
            ::onFilterClick,
            ::onRefreshClick,
            ::onSearchClick,
            ::onSettingsClick,
            ::onProfileClick,
            ::onHelpClick,
            canAdd = true
        )
        // toSuccess(false) wraps the sample as a successful request, which is the form
        // tasksDashboardContent takes.
        val initialState: UiRequest<TaskDashboardState> = sampleState.toSuccess(false)
        // The drawer toggle is wired to onCloseClick, which is empty.
        tasksDashboardContent(
            state = initialState,
            onToggleDrawer = ::onCloseClick
        )
    }

    @Composable
    private fun PreviewContent() {
    }
}

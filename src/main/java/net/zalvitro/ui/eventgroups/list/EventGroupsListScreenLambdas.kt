/*
 * Holds fixed composable lambdas for the event group list: two section headings, a divider, two
 * rows built from fixed sample values, and a summary toggle button. Only the button reads an
 * EventGroupListState; the rest take no input and render constant text or sample content.
 */
package net.zalvitro.ui.eventgroups.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ColumnContainer
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species
import net.zalvitro.resources.Res
import net.zalvitro.resources.actions
import net.zalvitro.resources.eventGroups
import net.zalvitro.ui.SampleData
import org.jetbrains.compose.resources.stringResource

internal object EventGroupsListScreenLambdas {
    /**
     * The heading comes from the eventGroups string resource, resolved when the lambda is
     * composed.
     */
    val itemTitleLambda: @Composable LazyItemScope.() -> Unit = {
        EventGroupListTitle(title = stringResource(Res.string.eventGroups))
    }

    val itemDividerLambda: @Composable LazyItemScope.() -> Unit = {
        ColumnContainer()
    }

    val itemSubtitleLambda: @Composable LazyItemScope.() -> Unit = {
        EventGroupListTitle(title = stringResource(Res.string.actions))
    }

    /**
     * Renders one event group row from SampleData.SAMPLE as Vacuno, and ignores clicks.
     */
    val bottomBarLambda: @Composable () -> Unit = {
        EventGroupRow(
            species = Species.Vacuno,
            eventGroup = sampleEventGroupPreview(SampleData.SAMPLE),
            onClick = {},
        )
    }

    /**
     * Shows a Performance summary with 12 groups and 87 animals.
     */
    val fabLambda: @Composable () -> Unit = {
        EventTypeSummaryRow(
            species = Species.Vacuno,
            summary = EventTypeSummary(EventType.Performance, 12, 87),
            onTypeClicked = {},
        )
    }

    /**
     * The highlight follows showSummary. A click calls onToggleSummary, which leaves the new value
     * to whoever owns the state.
     */
    val rowContentLambda: @Composable RowScope.(EventGroupListState) -> Unit = { state ->
        ActionButton(
            icon = AppIcons.summarize,
            active = state.showSummary,
            onClick = { active -> state.onToggleSummary() },
            title = stringResource(Res.string.eventGroups),
        )
    }
}

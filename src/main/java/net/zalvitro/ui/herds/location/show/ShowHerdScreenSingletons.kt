/*
 * Builds parts of the show-herd screen as composable lambdas kept as vals of one object, so each
 * lambda is created once and reused. Each public lambda forwards to a private composable and
 * ignores its scope argument: rowLambda draws the status buttons, lazyItemLambda the empty-herd
 * message, columnLambda the archived chip, and herdDetailLambda the herd card. All data and
 * callbacks arrive through ShowHerdState, and nothing is stored here. HerdDetailContent reuses
 * columnLambda for archived herds and places ActionButtonsRow inside the card.
 */
package net.zalvitro.ui.herds.location.show

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.BodyActionButton
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.ChecklistButton
import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.ListItemCard
import androidx.compose.ui.graphics.Color
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.ContentPadding
import net.zalvitro.design.components.ItemSpacing
import net.zalvitro.models.enums.LocationType
import net.zalvitro.resources.Res
import net.zalvitro.resources.change_location
import net.zalvitro.resources.empty_herd_text
import net.zalvitro.resources.herd_active_action
import net.zalvitro.resources.herd_archived_action
import net.zalvitro.resources.herd_archived_label
import net.zalvitro.resources.show_animals
import net.zalvitro.resources.split_herd
import net.zalvitro.ui.color.colorFromInt
import net.zalvitro.ui.herds.common.getImageVector

// Composable lambdas shared by the show herd screen.
internal object ShowHerdScreenSingletons {
    /**
     * The RowScope argument is unused, so the buttons are emitted into their own Row rather than
     * laid out by the caller's row scope.
     */
    val rowLambda = @Composable { _: RowScope, state: ShowHerdState ->
        HerdStatusRow(state)
    }

    val lazyItemLambda = @Composable { _: LazyItemScope ->
        EmptyHerdText()
    }

    val columnLambda = @Composable { _: ColumnScope ->
        SectionTitle()
    }

    val herdDetailLambda = @Composable { state: ShowHerdState ->
        HerdDetailContent(state)
    }

    @Composable
    private fun HerdStatusRow(state: ShowHerdState) {
        // A fake herd gets no row at all, so it has no checklist, edit or archive buttons.
        if (!state.herd.isFakeHerd()) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The same checkList callback also drives the show-animals button in
                // ActionButtonsRow, so both buttons trigger one action.
                ChecklistButton(state.checkList)
                ActionButton(AppIcons.edit, state.onUpdate)
                // Both status buttons use the same icon. An archived herd's button calls onUnarchive,
                // and an active herd's button calls onArchive.
                if (state.herd.archived) {
                    ActionButton(
                        text = stringResource(Res.string.herd_archived_action),
                        icon = AppIcons.herdStatus,
                        onClick = state.onUnarchive
                    )
                } else {
                    ActionButton(
                        text = stringResource(Res.string.herd_active_action),
                        icon = AppIcons.herdStatus,
                        onClick = state.onArchive
                    )
                }
            }
        }
    }

    @Composable
    private fun EmptyHerdText() {
        // The text fills the width and is centred, so it sits in the middle of the list item, and
        // the vertical ContentPadding spaces it from the items around it.
        BodyText(
            stringResource(Res.string.empty_herd_text),
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = ContentPadding),
            textAlign = TextAlign.Center
        )
    }

    @Composable
    private fun SectionTitle() {
        // Only a label is passed to the chip, and the label is the same for every herd because it
        // reads no state.
        val title = stringResource(Res.string.herd_archived_label)

        ActionChip(
            label = title
        )
    }

    @Composable
    private fun ActionButtonsRow(
        state: ShowHerdState
    ) {
        // When the herd has no animals, none of the split, show-animals or change-location buttons
        // are drawn, so the card shows only its header and, if archived, the chip.
        if (state.animals.isNotEmpty()) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ItemSpacing),
                verticalAlignment = Alignment.Top
            ) {
                BodyActionButton(
                    label = stringResource(Res.string.split_herd),
                    icon = AppIcons.herd.actions.split,
                    onClick = state.splitHerd
                )
                // This button's onClick is checkList, not a separate show-animals callback.
                BodyActionButton(
                    label = stringResource(Res.string.show_animals),
                    icon = AppIcons.herd.actions.showAnimals,
                    onClick = state.checkList
                )
                BodyActionButton(
                    label = stringResource(Res.string.change_location),
                    icon = AppIcons.herd.actions.changeLocation,
                    onClick = state.changeLocation
                )
            }
        }
    }

    @Composable
    private fun HerdDetailContent(
        state: ShowHerdState
    ) {
        val herd = state.herd

        val title: String = herd.location
        val modifier = Modifier.fillMaxWidth()
        // A herd with a null locationType falls back to the DEFAULT type's icon, so the card
        // always has an icon.
        val icon: ImageVector = herd.locationType?.getImageVector() ?: LocationType.DEFAULT.getImageVector()
        // The stored colour is optional, and a null value becomes Color.Unspecified when it is
        // passed to the card below.
        val markerColor = herd.color?.let(::colorFromInt)
        // An archived herd gets columnLambda and so shows the archived chip, while an active herd
        // gets null and shows no chip.
        val content: @Composable (ColumnScope.() -> Unit)? =
            if (herd.archived) columnLambda else null

        ListItemCard(
            modifier =  modifier,
            icon = icon,
            title = title,
            iconColor = markerColor ?: Color.Unspecified,
            content = {
                content?.invoke(this)
                ActionButtonsRow(
                    state = state
                )
            },
        )
    }
}

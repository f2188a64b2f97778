package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.IntRangeUtils
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.exploitationCount
import net.zalvitro.resources.exploitationNote
import net.zalvitro.resources.pendingBirthCount
import net.zalvitro.resources.pendingBirthNote
import net.zalvitro.resources.pendingDeathCount
import net.zalvitro.resources.pendingDeathNote
import net.zalvitro.resources.pendingGenderCount
import net.zalvitro.resources.pendingGenderNote
import org.jetbrains.compose.resources.stringResource
import DeviceCertificateCard.model.ExploitationData

/**
 * Items are added in the order they appear on screen: a large spacer, the optional header, the
 * content, a small spacer, the milk export section, then a trailing spacer.
 */
private fun LazyListScope.buildFixGtrDiffList(
    header: (@Composable () -> Unit)?,
    content: LazyListScope.() -> Unit,
    milkExport: LazyListScope.() -> Unit,
) {
    item(content = FixGtrDiffComposables.getLargeSpacerItemLambda())

    // A null header adds no item, so the content comes straight after the leading spacer.
    if (header != null) {
        item { sectionWithSpacer(header, this) }
    }

    content()
    item(content = FixGtrDiffComposables.getSmallSpacerItemLambda())

    milkExport()
    item(content = FixGtrDiffComposables.getTrailingSpacerItemLambda())
}

// Empty list content.
private fun LazyListScope.addEmptyPlaceholder() {
}

@Composable
private fun PendingBirthCountText(items: List<*>, selectedTag: String) {
    // The size of the list is the first format argument and the tag is the second.
    AppText(
        text = stringResource(Res.string.pendingBirthCount, items.size, selectedTag)
    )
}

@Composable
private fun PendingBirthNote(selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingBirthNote, selectedTag),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
    )
}

/**
 * The slot count is clamped at zero because an empty list gives 0 * 2 - 1 = -1, which is not a
 * valid item count. With 3 entries it is 3 * 2 - 1 = 5 slots.
 */
private fun LazyListScope.addPendingBirthItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = ListItemWithDividerContent(
            milkExport = true,
            items = items,
            state = state,
            selectedTag = selectedTag,
        ),
    )
}

@Composable
private fun PendingDeathCountText(items: List<*>, selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingDeathCount, items.size, selectedTag)
    )
}

@Composable
private fun PendingDeathNote(selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingDeathNote, selectedTag),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
    )
}

/**
 * The count is clamped because an empty list would give -1. With 4 entries it is 4 * 2 - 1 = 7
 * slots.
 */
private fun LazyListScope.addPendingDeathItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = PendingDeathListItemContent(
            milkExport = true,
            items = items,
            state = state,
            selectedTag = selectedTag,
        ),
    )
}

@Composable
private fun PendingGenderCountText(items: List<*>, selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingGenderCount, items.size, selectedTag)
    )
}

@Composable
private fun PendingGenderNote(selectedTag: String) {
    AppText(
        text = stringResource(Res.string.pendingGenderNote, selectedTag),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
    )
}

/**
 * An empty list gives 0 slots instead of -1. A single entry gives 1 slot and no divider.
 */
private fun LazyListScope.addPendingGenderItems(
    items: List<*>,
    state: DiffScreenState,
    selectedTag: String?,
) {
    // One slot per entry plus one between each pair of entries.
    items(
        count = IntRangeUtils.atLeast(items.size * 2 - 1, 0),
        itemContent = DividerItemRenderer(
            milkExport = true,
            items = items,
            state = state,
            selectedTag = selectedTag,
        ),
    )
}

@Composable
private fun ExploitationCountText(exploitationData: ExploitationData, selectedTag: String) {
    // The count comes from the items held in exploitationData.
    AppText(
        text = stringResource(Res.string.exploitationCount, exploitationData.items.size, selectedTag)
    )
}

@Composable
private fun ExploitationNote(selectedTag: String) {
    AppText(
        text = stringResource(Res.string.exploitationNote, selectedTag),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentPadding),
    )
}

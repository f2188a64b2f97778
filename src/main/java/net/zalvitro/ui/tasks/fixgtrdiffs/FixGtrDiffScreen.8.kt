package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import core.diff.DiffEntry
import core.diff.DiffItem
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.PrimaryButton
import net.zalvitro.design.components.atLeast
import net.zalvitro.design.components.primaryButtonStyle
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.All_Select
import net.zalvitro.resources.FixGtrDiff_ImperfectCodeResultDetail
import net.zalvitro.resources.FixGtrDiff_ImperfectCodeResultSection
import net.zalvitro.resources.FixGtrDiff_MistypedItemsResultDetail
import net.zalvitro.resources.FixGtrDiff_MistypedItemsResultSection
import net.zalvitro.resources.FixGtrDiff_NoCodeNoMatchItemsResultDetail
import net.zalvitro.resources.FixGtrDiff_NoCodeNoMatchItemsResultSection
import net.zalvitro.resources.FixGtrDiff_OnlyInGtrSection
import net.zalvitro.resources.FixGtrDiff_OnlyInZalviTroDetail
import net.zalvitro.resources.FixGtrDiff_OnlyInZalviTroSection
import net.zalvitro.resources.Res
import org.jetbrains.compose.resources.stringResource

@Composable
private fun MistypedCodeSection(items: List<DiffEntry.MistypedCode>) {
    // Only the count is passed here, so this resource takes no item code label, unlike the other
    // section strings.
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_MistypedItemsResultSection,
            items.size
        )
    )
}

@Composable
private fun MistypedCodeDetail(itemName: String) {
    AppText(
        text = stringResource(Res.string.FixGtrDiff_MistypedItemsResultDetail, itemName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

private fun LazyListScope.addMistypedCodeItems(
    items: List<DiffEntry.MistypedCode>,
    state: DiffScreenState,
    itemCodeLabel: String
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            // Even row 2k shows item k (row 4 is the third item) and odd rows are dividers, so no
            // divider follows the last item. With no items the raw count is -1, which is why it
            // goes through atLeast with 0.
            MistypedCodeItem(items[index / 2], state, itemCodeLabel)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun NoCodeNoMatchSection(items: List<DiffEntry.ZalviTroOnly>, itemCodeLabel: String) {
    // The count goes first and the label second, so the resource's placeholders must take them in
    // that order.
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_NoCodeNoMatchItemsResultSection,
            items.size,
            itemCodeLabel
        )
    )
}

@Composable
private fun NoCodeNoMatchDetail(itemName: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_NoCodeNoMatchItemsResultDetail, itemName
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

private fun LazyListScope.addNoCodeNoMatchItems(
    items: List<DiffEntry.ZalviTroOnly>,
    state: DiffScreenState
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            // Same mapping as the other lists: row index / 2 is the item index.
            NoCodeNoMatchItem(items[index / 2], state)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun ImperfectCodeFixSection(items: List<DiffItem.ImperfectCodeMatch>, itemCodeLabel: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_ImperfectCodeResultSection,
            items.size,
            itemCodeLabel
        )
    )
}

@Composable
private fun ImperfectCodeFixDetail(itemName: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_ImperfectCodeResultDetail, itemName
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

private fun LazyListScope.addImperfectCodeFixItems(
    items: List<DiffItem.ImperfectCodeMatch>,
    state: DiffScreenState,
    itemCodeLabel: String
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            // Same mapping as the other lists: row index / 2 is the item index.
            ImperfectCodeFixItem(items[index / 2], state, itemCodeLabel)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun OnlyInZalviTroSection(items: List<DiffItem>, itemCodeLabel: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_OnlyInZalviTroSection,
            items.size,
            itemCodeLabel
        )
    )
}

@Composable
private fun OnlyInZalviTroDetail(itemName: String) {
    AppText(
        text = stringResource(Res.string.FixGtrDiff_OnlyInZalviTroDetail, itemName),
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.p16)
    )
}

private fun LazyListScope.addOnlyInZalviTroItems(
    items: List<DiffItem>,
    state: DiffScreenState
) {
    // Items and dividers alternate, so n items take 2n - 1 rows.
    items(count = atLeast(items.size * 2 - 1, 0)) { index ->
        if (index % 2 == 0) {
            // Same mapping as the other lists: row index / 2 is the item index.
            OnlyInZalviTroItem(items[index / 2], state)
        } else {
            HorizontalDivider()
        }
    }
}

@Composable
private fun OnlyInGtrSection(items: List<DiffEntry.GtrOnlyAnimal>, itemCodeLabel: String) {
    AppText(
        text = stringResource(
            Res.string.FixGtrDiff_OnlyInGtrSection,
            items.size,
            itemCodeLabel
        )
    )
}

private fun LazyListScope.addOnlyInZalviTroHeader(
    items: List<DiffItem>,
    state: DiffScreenState
) {
    item {
        val text = stringResource(Res.string.All_Select)
        // Keyed on state and items so a click sends the current list, not one captured at first
        // composition.
        val callback = remember(state, items) {
            {
                // Sends every item's id but only the first item's exploitationId, so the items are
                // expected to share one; an empty list sends no ids and a null exploitationId.
                state.fixItemsSendButtonCallback(
                    items.map { it.vacaRecord.vaca.id },
                    items.firstOrNull()?.vacaRecord?.vaca?.exploitationId
                )
            }
        }
        PrimaryButton(
            text = text,
            onClick = callback,
            modifier = Modifier.withDefaultPadding().primaryButtonStyle()
        )
    }
}

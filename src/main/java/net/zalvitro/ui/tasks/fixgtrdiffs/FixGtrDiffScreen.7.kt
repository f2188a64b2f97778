package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.IconComponents
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.Dimens
import net.zalvitro.auth.validation.GtrZalviTroDiff
import net.zalvitro.resources.Res2
import net.zalvitro.resources.code_fix_description
import net.zalvitro.resources.code_fix_summary
import net.zalvitro.resources.fix_all_codes
import net.zalvitro.resources.fix_exploitation
import net.zalvitro.ui.tasks.comparegtranimals.fixgtrdiffs.FixGtrDiffUiState.DiffGroup.ExploitationData
import net.zalvitro.ui.tasks.comparegtranimals.fixgtrdiffs.FixGtrDiffUiState.DiffGroup.SingleTaskGroup
import org.jetbrains.compose.resources.stringResource

/**
 * Emits one section per distinct pair of exploitation names: a header row, the diff rows, then a
 * fix button.
 */
private fun LazyListScope.exploitationItems(exploitationData: ExploitationData, label: String, state: FixGtrDiffState){
    // Grouping is by names, not ids, so diffs with matching names share one section.
    val grouped = exploitationData.items.groupBy { Pair(it.zalvitroAnimalData.name, it.gtrExploitation.name) }
    grouped.forEach { group ->
        val zalvitroExploitationName = group.key.first
        val gtdExploitationName = group.key.second

        item { exploitationRow(label,zalvitroExploitationName,gtdExploitationName) }
        // Asks for 2n - 1 slots for n diffs, so 3 diffs give 5 slots. An empty list would give -1,
        // so the count goes through atLeast with 0.
        items(IconComponents.RangeUtils.atLeast(group.value.size * 2 - 1, 0)) { index ->

            DividedListItem(true, group.value, state, index)
        }
        // groupBy never yields an empty group, so items.first() in exploitationButton always has
        // an element.
        item { exploitationButton(state, group.value) }
    }
}

@Composable
private fun exploitationRow(label: String, firstName: String, secondName: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(Dimens.contentSpacing()),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = AppIcons.exploitationIcon().imageVector(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Dimens.contentSpacing()))
        AppText3.label("$label: $firstName")
        Spacer(Modifier.width(Dimens.groupSpacing()))
        Icon(
            imageVector = AppIcons.exploitationIcon().imageVector(),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
        )
        Spacer(Modifier.width(Dimens.contentSpacing()))
        AppText3.label("ZalviTro: $secondName")
    }
}

@Composable
private fun exploitationButton(state: FixGtrDiffState, items: List<GtrZalviTroDiff.DifferentExploitation>) {
    val text = stringResource(Res2.string.fix_exploitation)
    ActionButton4.button(text,{
        // Every animal id in the group goes into one navigation, with exploitation and animal-data
        // ids taken from the first diff.
        state.navigateToInternalSale2(items.map { it.stability.animal.id }, items.first().gtrExploitation.id, items.first().zalvitroAnimalData.id)
    }, ActionButton4.buttonModifier(Modifier.actionButtonLayout()))
}

private fun LazyListScope.codeFixItems(group: SingleTaskGroup, state: FixGtrDiffState){

    // Same 2n - 1 slot count as the exploitation rows, computed over codeFixes.
    items(IconComponents.RangeUtils.atLeast(group.codeFixes.size * 2 - 1, 0)) { index ->
        DividerItemContent2(true, group.codeFixes, state, index)
    }
}

@Composable
private fun codeFixSummary(group: SingleTaskGroup, target: String) {
    val resource = Res2.string.code_fix_summary
    AppText3.paragraph(stringResource(resource, group.codeFixes.size, target))
}

@Composable
private fun codeFixLine(name: String) {
    val resource = Res2.string.code_fix_description
    AppText3.paragraph(stringResource(resource, name), Modifier.fillMaxWidth().padding(Dimens.contentSpacing()))
}

@Composable
private fun codeFixButton(state: FixGtrDiffState, group: SingleTaskGroup) {
    val text = stringResource(Res2.string.fix_all_codes)
    ActionButton4.button(text,{
        state.navigateToPurchaseAll(group.codeFixes.map {
            // Pairs each record id with the code it should receive.
            Pair(it.first.record.id,it.second.code) })
    }, ActionButton4.buttonModifier(Modifier.actionButtonLayout()))
}

private fun LazyListScope.codeFixMultiple(group: SingleTaskGroup, state: FixGtrDiffState) {
    // The fix-all button only appears for two or more code fixes.
    if (group.codeFixes.size > 1) {
        item { codeFixButton(state,group) }
    }
}

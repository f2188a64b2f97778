package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.RangeUtils
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.GenderStrings
import net.zalvitro.resources.Res2.StringKeys
import net.zalvitro.resources.StringLookup2
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import shared.model.AssignmentItem

// Section texts, buttons and list helpers of the fix-GTR diff screen.

@Composable
private fun onlyInGtrText(name: String) {
    val resource: StringResource = StringLookup2.onlyInGtrNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

/**
 * Sorts a copy, so the caller's list order stays as it is; the row content is built from the
 * sorted copy and must index into that same copy.
 */
private fun addSortedItems(list: List<AssignmentItem>, state: FixGtrDiffState, scope: LazyListScope) {
    val sortedList = list.sortedWith(ItemComparator())
    val flag = true
    // One row per item plus a divider between neighbours.
    scope.items(
        RangeUtils.atLeast(sortedList.size * 2 - 1, 0),
        null,
        itemContent = SortedItemContent(flag, sortedList, state)
    )
}

/**
 * Passes the handler one id per item, in list order, with duplicates kept; an empty list still
 * calls the handler, with an empty collection.
 */
private fun sendMappedIds(state: FixGtrDiffState, list: List<AssignmentItem>) {
    // The handler is read once, before the loop, so every id goes to the same callback.
    val function = state.onlyInGtrHandler()
    val collection = ArrayList<Any>(list.size)
    val iterator = list.iterator()
    while (true) {
        if (!iterator.hasNext()) break
        val item = iterator.next()
        collection.add(item.id())
    }
    function.invoke(collection)
}

@Composable
private fun onlyInGtrButton(state: FixGtrDiffState, list: List<AssignmentItem>, scope: LazyItemScope) {
    val label = stringResource(StringLookup2.onlyInGtrAction(StringKeys))
    // The click lambda holds on to the list, so the ids are gathered when the button is pressed,
    // not when it is composed.
    ActionButton4.button(label, { sendMappedIds(state, list) })
}

private fun addOnlyInGtrButton(state: FixGtrDiffState, list: List<AssignmentItem>, scope: LazyListScope) {
    scope.item {
        onlyInGtrButton(state, list, this)
    }
}

@Composable
private fun outDeathText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = GenderStrings.outDeathTitle(StringKeys)
    // Argument order is count, then name; the title string must expect them in that order.
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

@Composable
private fun outDeathNoteText(name: String) {
    val resource: StringResource = StringLookup2.outDeathNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

private fun addOutDeathItems(list: List<AssignmentItem>, state: FixGtrDiffState, name: String, scope: LazyListScope) {
    val flag = true
    // The count clamp covers an empty list: 0 * 2 - 1 = -1 becomes 0, so no rows are added. Three
    // items give 3 * 2 - 1 = 5 rows.
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = DividerListItems(flag, list, state, name)
    )
}

@Composable
private fun outDisappearedText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = GenderStrings.outDisappearedTitle(StringKeys)
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

@Composable
private fun outDisappearedNoteText(name: String) {
    val resource: StringResource = GenderStrings.outDisappearedNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

private fun addRowItems(list: List<AssignmentItem>, state: FixGtrDiffState, scope: LazyListScope) {
    val flag = true
    // Unlike the sorted section, rows here keep the order of the list as given.
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = DividedListItems(flag, list, state)
    )
}

@Composable
private fun outSaleText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = GenderStrings.outSaleTitle(StringKeys)
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

@Composable
private fun outSaleNoteText(name: String) {
    val resource: StringResource = GenderStrings.outSaleNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

private fun addItemRows(list: List<AssignmentItem>, state: FixGtrDiffState, scope: LazyListScope) {
    val flag = true
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = FixGtrDiffItemContent(flag, list, state)
    )
}

@Composable
private fun differentBirthDateText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = StringLookup2.differentBirthDateTitle(StringKeys)
    // Same argument order as the other titles: the item count first, then the name.
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

@Composable
private fun differentBirthDateNoteText(name: String) {
    val resource: StringResource = StringLookup2.differentBirthDateNote(StringKeys)
    val formatArgs = arrayOf<Any>(name)
    AppText3.text(
        stringResource(resource, *formatArgs),
        Modifier.fillMaxWidth().padding(Dimens.contentPadding())
    )
}

private fun addPendingBirthItems2(list: List<AssignmentItem>, state: FixGtrDiffState, name: String, scope: LazyListScope) {
    val flag = true
    scope.items(
        RangeUtils.atLeast(list.size * 2 - 1, 0),
        null,
        itemContent = ItemsWithDividerContent2(flag, list, state, name)
    )
}

@Composable
private fun pendingBirthAlreadyInGtrText(list: List<AssignmentItem>, name: String) {
    val resource: StringResource = GenderStrings.pendingBirthAlreadyInGtrTitle(StringKeys)
    val formatArgs = arrayOf<Any>(list.size, name)
    AppText3.text(stringResource(resource, *formatArgs))
}

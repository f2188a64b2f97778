/*
 * Turns the operations available for the current selection into dropdown menu entries and renders
 * them. Operations are grouped by category. Each one becomes a menu item whose click passes that
 * operation to the execute callback. The stage-change and tag categories become titled submenus,
 * placed ahead of the general entries, which are added flat.
 */
package net.zalvitro.ui.animal.list2

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res2
import net.zalvitro.resources.changeStageTitle
import net.zalvitro.resources.createTagLabel
import net.zalvitro.resources.tagsTitle
import net.zalvitro.resources.toAdultLabel
import net.zalvitro.resources.toFeederLabel
import net.zalvitro.resources.toReplacementLabel
import net.zalvitro.resources.vetLabel
import net.zalvitro.resources.weanLabel
import net.zalvitro.ui.base.toUiText

/**
 * Takes both the operations and the callback from the selection state, so the menu offers only
 * what that state currently allows.
 */
@Composable
fun DropdownMenu(menuItems: AnimalSelectionViewModel.State) {
    val items = buildListItems(menuItems.operations, menuItems.onExecuteOperation)
    DropdownMenu(items)
}

fun buildListItems(
    operations: Set<AnimalOperation>,
    onExecute: (AnimalOperation) -> Unit
): List<MenuEntry> {
    val menuItems = mutableListOf<MenuEntry>()

    // groupBy keeps the set's iteration order within each category, so entries inside a submenu
    // appear in that order.
    val grouped = operations.groupBy { operation ->
        OperationCategory.categoryOf(operation)
    }

    // Each click lambda captures its own operation, so every entry executes exactly the operation
    // it was built from.
    val optionsMap = grouped.mapValues { (_, ops) ->
        ops.map { op ->
            createMenuItem(op, onClick = { onExecute(op) })
        }
    }

    // Stage changes and tag operations are shown as submenus, the rest as plain entries
    optionsMap[OperationCategory.ChangeStage]?.takeIf { it.isNotEmpty() }?.let {
        menuItems.add(
            MenuEntry.Group(
                title = Res2.string.changeStageTitle,
                subMenu = it
            )
        )
    }

    // Added after the stage-change group, so when both groups exist, tags come second.
    optionsMap[OperationCategory.Tags]?.takeIf { it.isNotEmpty() }?.let {
        menuItems.add(
            MenuEntry.Group(
                title = Res2.string.tagsTitle,
                subMenu = it
            )
        )
    }

    // Only the ChangeStage, Tags and General categories are read from the map, so operations in
    // any other category get no entry.
    optionsMap[OperationCategory.General]?.let {
        menuItems.addAll(it)
    }

    return menuItems
}

/**
 * The when is used as an expression with no else branch, so it must cover every AnimalOperation,
 * and a new operation needs a branch here.
 */
private fun createMenuItem(operation: AnimalOperation, onClick: () -> Unit): MenuEntry.Item {
    // CreateTag and VetOperation have no icon. Tag entries take their title from the tag's own
    // name rather than from a string resource.
    val (icon, title) = when (operation) {
        AnimalOperation.CreateTag -> null to Res2.string.createTagLabel.toUiText()

        is AnimalOperation.AddTag ->
            AppIcons.addTag() to operation.tag.name.toUiText()

        is AnimalOperation.RemoveTag ->
            AppIcons.removeTag() to operation.tag.name.toUiText()

        AnimalOperation.ToAdultOperation ->
            AppIcons.stages().adult().variants()
                .toAdult() to Res2.string.toAdultLabel.toUiText()

        AnimalOperation.ToFeederOperation ->
            AppIcons.stages().young()
                .toFeeder() to Res2.string.toFeederLabel.toUiText()

        AnimalOperation.ToReplacementOperation ->
            AppIcons.stages().young()
                .toReplacement() to Res2.string.toReplacementLabel.toUiText()

        AnimalOperation.VetOperation ->
            null to Res2.string.vetLabel.toUiText()

        AnimalOperation.WeanOperation ->
            AppIcons.stages().young().wean() to Res2.string.weanLabel.toUiText()
    }

    return MenuEntry.Item(title, icon, onClick)
}

package net.zalvitro.ui.animal.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.resources.All_Select
import net.zalvitro.resources.animals
import net.zalvitro.resources.Res
import net.zalvitro.resources.noAnimalsSelected
import net.zalvitro.resources.selectAnimals
import net.zalvitro.resources.select_stage_clear
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.filter.AnimalListFilterBarView
import org.jetbrains.compose.resources.stringResource

/**
 * An animal selection: the filter chips, select-all and clear, the picked animals, then the others.
 * A tap on a row moves the animal to the other list through the state's onSelect and onUnSelect.
 */
@Composable
fun <T> AnimalSelectionLayout(
    listPadding: PaddingValues,
    selectionState: AnimalSelectionState<T>,
    filterVisibility: AnimalFilterVisibility,
    animalToName: (T) -> String,
    rowContent: @Composable (T, () -> Unit) -> Unit,
) {
    val selection = selectionState.selection
    Column(Modifier.fillMaxSize().padding(listPadding)) {
        AnimalListFilterBarView(selectionState.filterState, filterVisibility)
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = selectionState.onSelectAll) { Text(stringResource(Res.string.All_Select)) }
            TextButton(onClick = selectionState.onDeselectAll) { Text(stringResource(Res.string.select_stage_clear)) }
        }
        LazyColumn(Modifier.weight(1f)) {
            item { SelectionHeader("${stringResource(Res.string.selectAnimals)} (${selection.selectedCount})") }
            if (selection.selectedAnimals.isEmpty()) {
                item { Text(stringResource(Res.string.noAnimalsSelected), Modifier.padding(16.dp)) }
            }
            items(selection.selectedAnimals, key = { "s" + animalToName(it) }) { rowContent(it) { selectionState.onUnSelect(it) } }
            item { SelectionHeader("${stringResource(Res.string.animals)} (${selection.unselectedCount})") }
            items(selection.unselectedAnimals, key = { "u" + animalToName(it) }) { rowContent(it) { selectionState.onSelect(it) } }
        }
    }
}

@Composable
private fun SelectionHeader(text: String) =
    Text(text, style = MaterialTheme.typography.titleSmall, modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp))

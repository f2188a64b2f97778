package net.zalvitro.ui.stats.consanguinitywatch

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Vaccines
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.zalvitro.core.ui.theme.dimens.cellHeight
import net.zalvitro.core.ui.theme.dimens.cellIconSize
import net.zalvitro.core.ui.theme.dimens.cellWidth
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.ui.animal.AnimalIcons
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.ScrollState
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextOverflow
import net.zalvitro.design.components.ActionChip
import net.zalvitro.design.components.ActionChipRow
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.DepthStepper
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res
import net.zalvitro.resources.cattle_stage
import net.zalvitro.resources.family_tree_generations
import net.zalvitro.resources.herd
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.composables.enumcomposables.selectFromListDialogRow
import net.zalvitro.ui.dialogs.FormInputDialog
import net.zalvitro.ui.stages.toUiStringResource
import org.jetbrains.compose.resources.stringResource

/** Click handler that reports the id of [animal]. */
private fun onAnimalClick(
    onClick: (String) -> Unit,
    animal: AnimalListData
): () -> Unit = {
    onClick(animal.vaca.id)
}

/**
 * Content of one heat-map row: the animal's icon followed by one cell per male.
 * Cells of males from another herd are left blank when only the same herd is shown.
 */
private fun rowContent(
    animal: AnimalListData,
    values: List<Float>,
    data: ConsanguinityData,
    state: ConsanguinityWatchScreenState,
    onPairClick: (String, String) -> Unit
): @Composable RowScope.() -> Unit = {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ){
        // The icon is recomputed only when the animal id changes.
        val icon = remember(animal.vaca.id) { AnimalIcons.iconForVaca(animal.vaca) }
        Icon(icon, null,
            modifier = Modifier.size(cellHeight))
        Spacer(Modifier.width(5.dp))
        values.forEachIndexed { idx, v ->
            //values box heatmap
            val rowFather = data.males[idx]
            // values[idx] is paired with data.males[idx], so values must not be longer than
            // data.males. Cells are filtered by herd only when isSameHerdOnly is set.
            if(!state.sameHerdOnly || rowFather.vaca.herdId == animal.vaca.herdId){
                Box(
                    modifier = Modifier
                        .then(if(v > 0f){
                            Modifier
                                .width(cellWidth)
                                .clickable {onPairClick(animal.vaca.id, rowFather.vaca.id)}
                        } else {
                            Modifier.width(cellWidth)
                        }),
                    contentAlignment = Alignment.Center){
                    showIcCell(value = v)
                }
            } else{
                // This blank keeps the cell's width and height, so the columns stay aligned with
                // the male order in the other rows.
                Spacer(Modifier
                    .width(cellWidth)
                    .height(cellHeight))
            }
        }

    }
}

/** Maps a coefficient to the colour of its heat-map cell. */
fun showColorTHicknessCircle(
    value : Float
): Color {
    // Lower bounds are inclusive, so 0.125 falls in the third band and 0.25 in the last. Negative
    // values land in the first band.
    return if (value < 0.062f) {
        Color(0xFFFFFF00)
    } else if (value >= 0.062f && value <  0.125f) {
        Color(0xFFE2A320)
    } else if (value >= 0.125f && value < 0.25f) {
        Color(0xFFDA6143)
    } else { //>=0.25f
        Color(0xFFDA0000)
    }
}

/** Draws a heat-map cell tinted by the coefficient. */
@Composable
fun showIcCell(
    value : Float
) {
    val boxModifier = Modifier
    val mainSize = boxModifier
            .size(cellIconSize)
    Icon(
        imageVector = Icons.Filled.Vaccines,
        tint = showColorTHicknessCircle(value),
        contentDescription = "",
        modifier = mainSize
    )
}

class ListElementMapper(
    private val mapper: (Any?) -> Any?,
    private val keys: List<Any?>
) : (Int) -> Any? {
    /**
     * index must be within keys, otherwise the list lookup throws.
     */
    override fun invoke(index: Int): Any? {
        return mapper(keys[index])
    }
}

class ListElementMapper2(
    private val mapper: (Any?) -> Any?,
    private val keys: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return mapper(keys[index])
    }
}

object NullFunction : (Any?) -> Any? {
    /**
     * Returns null for every input, including null.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}

/** Width of the first column of the heat map, which names the female of each row. */
private val codeColumnWidth = 140.dp

/**
 * The consanguinity watch: the generations searched, the stages of the females, the same-herd filter and the sort,
 * over a heat map with one row per female and one column per male; a coloured cell opens the common-ancestor path
 * of that pair, a female's code opens the animal.
 */
@Composable
fun ConsanguinityWatch(
    state: ConsanguinityWatchScreenState,
    onDepthChange: (Int) -> Unit,
    onClearFemaleStages: () -> Unit,
    onToggleSameHerd: () -> Unit,
    onPathClick: (String, String) -> Unit,
    onAnimalClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val data = state.data
    val sort = state.sortState.listSortData
    // One scroll state for the header and every row, so the male columns move together.
    val scroll = rememberScrollState()
    Column(modifier.fillMaxSize()) {
        ActionChipRow {
            DepthStepper(
                stringResource(Res.string.family_tree_generations),
                state.depth,
                onIncreaseDepth = { onDepthChange(state.depth + 1) },
                onDecreaseDepth = { if (state.depth > 1) onDepthChange(state.depth - 1) },
            )
            ActionChip(
                stringResource(Res.string.cattle_stage),
                onClick = { state.femaleStagesDialogState.onShow(state.femaleStages.toSet()) },
                valueText = state.femaleStages.map { stringResource(it.toUiStringResource()) }.joinToString().ifEmpty { null },
            )
            if (state.femaleStages.isNotEmpty()) {
                IconButton(onClearFemaleStages) { Icon(Icons.Filled.Close, null) }
            }
            FilterChip(
                selected = state.sameHerdOnly,
                onClick = onToggleSameHerd,
                label = { Text(stringResource(Res.string.herd)) },
            )
            ActionChip(
                sort.sortTitle.asString(),
                onClick = sort.onSortTap,
                icon = if (sort.isAscending) AppIcons.sortAscending() else AppIcons.sortDescending(),
            )
        }
        MaleHeader(data, scroll)
        LazyColumn(Modifier.weight(1f)) {
            items(data.females.size, key = { data.females[it].vaca.id }) { index ->
                val animal = data.females[index]
                Row(verticalAlignment = Alignment.CenterVertically) {
                    val code = AnimalCode.fromVaca(animal.vaca)
                    Text(
                        listOfNotNull(code?.prefix, code?.suffix).joinToString(""),
                        Modifier.width(codeColumnWidth).clickable { onAnimalClick(animal.vaca.id) },
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Row(Modifier.horizontalScroll(scroll)) {
                        rowContent(animal, data.matrix[index], data, state, onPathClick)(this)
                    }
                }
                ConsanguinityWatchSingletons.contentLambda(this)
            }
        }
    }
    FemaleStagesDialog(state)
    ConsanguinityWatchSortDialog(state.sortState.dialogState)
}

/** The header of the heat map: the short code of each male over its column. */
@Composable
private fun MaleHeader(data: ConsanguinityData, scroll: ScrollState) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Spacer(Modifier.width(codeColumnWidth))
        // The row icon and its gap come first in every row, so the header leaves the same room.
        Row(Modifier.horizontalScroll(scroll)) {
            Spacer(Modifier.width(cellHeight + 5.dp))
            data.males.forEach { male ->
                Text(
                    male.vaca.formattedCode.orEmpty(),
                    Modifier.width(cellWidth),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}

/** The dialog choosing the stages of the females shown; one row per stage, a tap toggles it. */
@Composable
private fun FemaleStagesDialog(state: ConsanguinityWatchScreenState) {
    FormInputDialog(state.femaleStagesDialogState, title = stringResource(Res.string.cattle_stage)) { stages, update ->
        Stage.entries.forEach { stage ->
            selectFromListDialogRow(stage in stages, stringResource(stage.toUiStringResource())) {
                update { if (stage in this) this - stage else this + stage }
            }
        }
    }
}

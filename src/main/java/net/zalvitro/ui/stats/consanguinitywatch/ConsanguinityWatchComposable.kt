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
            if(!state.isSameHerdOnly || rowFather.vaca.herdId == animal.vaca.herdId){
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

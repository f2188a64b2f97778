/*
 * Renders one entry of the consanguinity watch list: the lazy-list position is mapped through
 * indices to a female, whose card shows her code and life stage, with her matrix row drawn by
 * RowContent as trailing content. Card clicks go to onStageSelected, row actions to onItemAction.
 */
package net.zalvitro.ui.stats.consanguinitywatch

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.design.components.AnimalCard
import net.zalvitro.ui.animal.AnimalCode
import net.zalvitro.ui.stats.consanguinitywatch.ConsanguinityWatchComposable.RowContent

class ConsanguinityItemContent(
    private val indices: List<Int>,
    private val data: ConsanguinityWatchData,
    private val onStageSelected: (AnimalListData) -> Unit,
    private val state: ConsanguinityWatchScreenState,
    private val onItemAction: (AnimalListData, List<Float>) -> Unit
) {

    @Composable
    fun LazyItemScope.renderItem(index: Int) {

        // Index must be below indices.size, and each stored entry must be valid in both
        // data.females and data.matrix.
        val femaleIndex = indices[index]

        val animal = data.females[femaleIndex]
        val row = data.matrix[femaleIndex]

        val animalCode = AnimalCode.factory(animal.vaca)
        // Keyed on callback and animal, so the card keeps one click handler across recompositions
        // until either changes.
        val onClick = remember(onStageSelected, animal) { { onStageSelected(animal) } }


        // A null animalCode yields an empty prefix and null suffix.
        AnimalCard(
            modifier = Modifier
                .padding(
                    horizontal = 5.dp
                ),
            prefix = animalCode?.prefix ?: "",
            suffix = animalCode?.suffix,
            subTitle = animal.vaca.lifeStage,
            titleSize = 5.dp,
            onClick = onClick,
            trailingContent = {
                RowContent(
                    animaldata = animal,
                    items = row,
                    data = data,
                    state = state,
                    onItemAction = onItemAction
                ).composeRow(this)
            },
        )

        Spacer(modifier = Modifier.height(5.dp))
    }
}

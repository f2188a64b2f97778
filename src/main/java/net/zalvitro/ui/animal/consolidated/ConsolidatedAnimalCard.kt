package net.zalvitro.ui.animal.consolidated

import androidx.compose.runtime.Composable
import net.zalvitro.data.room.relations.ConsolidatedAnimalDetail
import net.zalvitro.design.components.AppCard

/**
 * The association's record of a farm animal, on the animal's detail screen: its values, the
 * parents leading to their records; a click on the card opens the record itself.
 */
@Composable
fun ConsolidatedAnimalCard(
    data: ConsolidatedAnimalDetail,
    onShowConsolidatedAnimal: (String) -> Unit,
) = AppCard(onClick = { onShowConsolidatedAnimal(data.animal.id) }) {
    ConsolidatedAnimalValuesCard(data = data, onShowParent = onShowConsolidatedAnimal)
}

package net.zalvitro.ui.herds.location

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Herd
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Species
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.ui.animal.CattleCountText
import net.zalvitro.ui.color.colorFromInt
import net.zalvitro.ui.herds.icons.toImageVector

/**
 * A null onClick is passed to ListItemCard unchanged.
 */
@Composable
fun HerdRow(
    herd: Herd,
    count: GroupedCattleCount,
    species: Species,
    onClick: (() -> Unit)?
) {
    ListItemCard(
        icon = (herd.locationType ?: LocationType.DEFAULT).toImageVector(),
        onClick = onClick,
        contentPadding = Dimens.listItemPadding,
        colorHex = herd.color?.let { colorFromInt(it) },
        modifier = Modifier.fillMaxWidth()
    ) {
        Column {
            AppText3(herd.location)
            CattleCountText(count, species = species)
        }
    }
}

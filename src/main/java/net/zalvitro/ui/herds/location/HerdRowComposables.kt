/*
 * Draws one herd as a full-width list card. The card has a location-type icon tinted with the
 * herd's stored color, then a column with the location name above an AnimalCountResumeLine of the
 * grouped count for the given species. herdRow only renames the click callback and, unlike
 * HerdRow, requires one.
 */
package net.zalvitro.ui.herds.location

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.Herd
import net.zalvitro.models.enums.LocationType
import net.zalvitro.models.enums.Species
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.ui.animal.AnimalCountResumeLine
import net.zalvitro.ui.color.colorFromInt
import net.zalvitro.ui.herds.locationtype.toImageVector

@Composable
fun HerdRow(
    herd: Herd,
    count: GroupedCattleCount,
    species: Species,
    onClick: (() -> Unit)?
) {
    // A herd without a location type gets the LocationType.DEFAULT icon. A herd without a color
    // gets Color.Unspecified instead of a tint converted from its int.
    ListItemCard(
        icon = (herd.locationType ?: LocationType.DEFAULT).toImageVector(),
        onClick = onClick,
        contentPadding = Dimens.listItemPadding,
        iconColor = herd.color?.let { colorFromInt(it) } ?: Color.Unspecified,
        modifier = Modifier.fillMaxWidth()
    ) {
        Column {
            AppText3(herd.location)
            AnimalCountResumeLine(count, species = species)
        }
    }
}

/** [HerdRow] under the argument names the herd list uses. */
@Composable
fun herdRow(herd: Herd, count: GroupedCattleCount, species: Species, onShow: () -> Unit) =
    HerdRow(herd, count, species, onShow)

/*
 * Maps each LocationType to its display string resource and to its icon from AppIcons.herds.event.
 */
package net.zalvitro.ui.herds.locationtype

import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.LocationType
import net.zalvitro.resources.Res
import net.zalvitro.resources.locationTypeCollectingEvent
import net.zalvitro.resources.locationTypeInside
import net.zalvitro.resources.locationTypeOutside
import org.jetbrains.compose.resources.StringResource

/**
 * This when has no else branch, so adding a LocationType constant stops the build until that
 * constant is given a resource here.
 */
fun LocationType.toUiStringResource(): StringResource {
    return when (this) {
        LocationType.INSIDE -> Res.string.locationTypeInside
        LocationType.OUTSIDE -> Res.string.locationTypeOutside
        LocationType.COLLECTING_EVENT -> Res.string.locationTypeCollectingEvent
    }
}

/**
 * As with toUiStringResource, any new LocationType constant must be given an icon here before the
 * code compiles.
 */
fun LocationType.toImageVector(): ImageVector {
    return when (this) {
        LocationType.INSIDE -> AppIcons.herds.event.inside
        LocationType.OUTSIDE -> AppIcons.herds.event.outside
        LocationType.COLLECTING_EVENT -> AppIcons.herds.event.collecting
    }
}

/*
 * Picks the icon for a location type, and a null type gets the postal address icon.
 */
package net.zalvitro.ui.animal2

import androidx.compose.ui.graphics.vector.ImageVector
import net.zalvitro.design.components.AppIcons
import net.zalvitro.models.enums.LocationType

fun LocationType?.getTypeIcon(): ImageVector = when (this) {
    LocationType.POSTAL_ADDRESS -> AppIcons.Default.Places.MailOutline
    LocationType.CADASTRE -> AppIcons.Default.Places.CoPresent
    LocationType.GPS_COORDINATES -> AppIcons.Default.Places.GpsFixed
    // Null shares the postal address icon.
    null -> AppIcons.Default.Places.MailOutline
}

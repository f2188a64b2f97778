package net.zalvitro.ui.herds.common

import net.zalvitro.models.enums.LocationType
import net.zalvitro.ui.herds.locationtype.toImageVector

/** The icon of this location type, under the name the herd detail uses. */
fun LocationType.getImageVector() = toImageVector()

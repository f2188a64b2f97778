package net.zalvitro.ui.herds.location.form

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import net.zalvitro.models.Herd

/** The callers reach the mapper through this name. */
object HerdFormMapper {

/**
 * A herd without a color gets white, matching HerdForm's default.
 */
fun fromHerd(herd: Herd): HerdForm =
    HerdForm(
        location = herd.location,
        locationType = herd.locationType,
        color = herd.color ?: Color.White.toArgb(),
    )
}

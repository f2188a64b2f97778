/*
 * Holds a herd's editable fields (location text, ARGB color, optional location type) and turns
 * them into a Herd whose second argument is fixed at 0.
 */
package net.zalvitro.ui.herds.location.form

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.flow.combine.nullIfBlank
import kotlinx.serialization.Serializable
import net.zalvitro.models.Herd
import net.zalvitro.models.enums.LocationType
import net.zalvitro.requireNotNull
import net.zalvitro.resources.Res2
import net.zalvitro.resources.nameResource

/**
 * Defaults are an empty location, white as an ARGB int and no location type; locationType is a
 * var, so it can change outside copy.
 */
@Serializable
data class HerdForm(
    val location: String = "",
    val color: Int = Color.White.toArgb(),
    var locationType: LocationType? = null,
) {
    // Herds built from a form without an id get a placeholder id.
    fun toHerd(id: String? = null): Herd =
        Herd(
            id ?: "FAKE_ID",
            0,
            nullIfBlank(location).requireNotNull(Res2.StringKeys.nameResource),
            color,
            locationType,
        )
}

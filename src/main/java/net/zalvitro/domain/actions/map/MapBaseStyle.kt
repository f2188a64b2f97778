package net.zalvitro.domain.actions.map

import net.zalvitro.resources.Res
import net.zalvitro.resources.street
import org.jetbrains.compose.resources.StringResource
import org.maplibre.compose.style.BaseStyle

/**
 * The map base styles the location picker switches between. No tile server is named anywhere in
 * the code, so the street style is a plain background layer.
 */
enum class MapBaseStyle(val type: Type, val baseStyle: BaseStyle) {
    STREET(Type.STREET, BaseStyle.Json("""{"version":8,"sources":{},"layers":[{"id":"background","type":"background","paint":{"background-color":"#f2efe9"}}]}"""));

    enum class Type(val label: StringResource) {
        STREET(Res.string.street),
    }

    /** The next style in order, wrapping around. */
    fun toggled(): MapBaseStyle = entries[(ordinal + 1) % entries.size]

    companion object {
        val DEFAULT = STREET
    }
}

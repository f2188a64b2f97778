// Stand-in for maplibre-compose's base style (a map renderer is not rebuilt): the style is kept, not rendered.
package org.maplibre.compose.style

sealed interface BaseStyle {
    data class Uri(val uri: String) : BaseStyle
    data class Json(val json: String) : BaseStyle
}

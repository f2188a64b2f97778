// Stand-in for maplibre-compose's symbol anchor values (a map renderer is not rebuilt).
package org.maplibre.compose.expressions.value

/** Which point of an icon sits on its geographic position. */
enum class SymbolAnchor { Center, Left, Right, Top, Bottom, TopLeft, TopRight, BottomLeft, BottomRight }

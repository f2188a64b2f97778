// Stand-in for maplibre-compose's map interactions (a map renderer is not rebuilt): click callbacks only.
package org.maplibre.compose.interaction

import org.maplibre.spatialk.geojson.Position

enum class ClickResult { Pass, Consume }

/** A click on the map; [position] is the geographic point under the pointer. */
class ClickEvent(val position: Position?)

class MapInteractions internal constructor(private val builder: Builder) {
    val onClick: ((ClickEvent) -> ClickResult)? get() = builder.onClick

    class Builder {
        internal var onClick: ((ClickEvent) -> ClickResult)? = null
        fun callbacks(block: Callbacks.() -> Unit) = Callbacks(this).block()
    }

    class Callbacks internal constructor(private val builder: Builder) {
        fun click(block: Click.() -> Unit) = Click(builder).block()
    }

    class Click internal constructor(private val builder: Builder) {
        fun onEvent(handler: (ClickEvent) -> ClickResult) {
            builder.onClick = handler
        }
    }
}

fun MapInteractions(block: MapInteractions.Builder.() -> Unit): MapInteractions =
    MapInteractions(MapInteractions.Builder().apply(block))

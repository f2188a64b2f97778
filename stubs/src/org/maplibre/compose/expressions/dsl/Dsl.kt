// Stand-in for maplibre-compose's expression DSL (a map renderer is not rebuilt): expressions are plain
// constant values, which is all the app passes.
package org.maplibre.compose.expressions.dsl

import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.DpSize

class Expression<out T>(val value: T)

/** An icon drawn from a painter at a fixed size. */
class ImageValue(val painter: Painter, val size: DpSize, val colorFilter: ColorFilter?)

fun <T> const(value: T): Expression<T> = Expression(value)

fun image(painter: Painter, size: DpSize, colorFilter: ColorFilter? = null): Expression<ImageValue> =
    Expression(ImageValue(painter, size, colorFilter))

package net.zalvitro.ui.utils

import androidx.compose.ui.graphics.Color
import net.zalvitro.ui.color.fromInt

/** A colour stored as a packed ARGB value (a tag's colour). */
fun parseHex(color: Int): Color = fromInt(color)

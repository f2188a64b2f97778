package net.zalvitro.ui.color

import androidx.compose.ui.graphics.Color

/** The colour stored as an ARGB int (as a herd keeps its colour). */
fun colorFromInt(argb: Int): Color = Color(argb)

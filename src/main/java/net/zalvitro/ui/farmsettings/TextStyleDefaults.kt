package net.zalvitro.ui.farmsettings

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import androidx.compose.ui.graphics.Color

/**
 * Centered 16 sp text in the surrounding content color (the theme's text color).
 */
val textStyle = TextStyle(
    color = Color.Unspecified,
    fontSize = 16.sp,
    textAlign = TextAlign.Center,
)

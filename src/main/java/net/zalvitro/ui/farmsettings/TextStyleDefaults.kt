package net.zalvitro.ui.farmsettings

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import net.zalvitro.design.components.TextColor

/**
 * Centered 16 sp text in the shared text color.
 */
val textStyle = TextStyle(
    color = TextColor,
    fontSize = 16.sp,
    textAlign = TextAlign.Center,
)

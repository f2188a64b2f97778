package net.zalvitro.ui.location.input

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** The colour of the pin that marks the picked location: the scheme's error red, which stands out on any map style. */
internal val ColorScheme.mapPin: Color get() = error

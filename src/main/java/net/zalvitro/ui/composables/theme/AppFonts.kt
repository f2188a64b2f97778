/*
 * Supplies the font families and weights the typography scale draws on; both the primary and the
 * secondary family resolve to the platform sans-serif.
 */
package net.zalvitro.ui.composables.theme

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily

object AppFonts {
    val sansSerifPrimary: GenericFontFamily = FontFamily.SansSerif
    val sansSerifSecondary: GenericFontFamily = FontFamily.SansSerif
    val boldWeight = FontWeight.Bold
    val mediumWeight = FontWeight.Medium
    val normalWeight = FontWeight.Normal
}

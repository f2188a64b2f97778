package net.zalvitro.design.components

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The app's own colours, next to Material's colour scheme. */
@Immutable
data class AppColors(
    val primary: Color,
    val accent: Color,
    val background: Color,
    val surface: Color,
    val error: Color,
    val warning: Color,
    val success: Color,
    val outline: Color,
    val border: Color,
    val link: Color,
    val highlight: Color,
    val selectedBackground: Color,
    val lineColor: Color,
    val textColor: Color,
) {
    val primaryColor: Color get() = primary
    val errorColor: Color get() = error
}

val LightAppColors = AppColors(
    primary = Color(0xFF2E6B3F),
    accent = Color(0xFF4CAF50),
    background = Color(0xFFFAFAF7),
    surface = Color.White,
    error = Color(0xFFB3261E),
    warning = Color(0xFFE69500),
    success = Color(0xFF2E7D32),
    outline = Color(0xFF79747E),
    border = Color(0xFFCAC4D0),
    link = Color(0xFF1565C0),
    highlight = Color(0xFFFFF59D),
    selectedBackground = Color(0xFFDCEDDC),
    lineColor = Color(0xFF49454F),
    textColor = Color(0xFF1C1B1F),
)

val DarkAppColors = AppColors(
    primary = Color(0xFF8FD19E),
    accent = Color(0xFF81C784),
    background = Color(0xFF121212),
    surface = Color(0xFF1E1E1E),
    error = Color(0xFFF2B8B5),
    warning = Color(0xFFFFB74D),
    success = Color(0xFF81C784),
    outline = Color(0xFF938F99),
    border = Color(0xFF49454F),
    link = Color(0xFF90CAF9),
    highlight = Color(0xFF827717),
    selectedBackground = Color(0xFF2E4A34),
    lineColor = Color(0xFFCAC4D0),
    textColor = Color(0xFFE6E1E5),
)

val LocalAppColors = staticCompositionLocalOf { LightAppColors }

@Composable
fun appColorScheme(darkTheme: Boolean = isSystemInDarkTheme()) =
    if (darkTheme) {
        darkColorScheme(primary = DarkAppColors.primary, secondary = DarkAppColors.accent, error = DarkAppColors.error,
            background = DarkAppColors.background, surface = DarkAppColors.surface)
    } else {
        lightColorScheme(primary = LightAppColors.primary, secondary = LightAppColors.accent, error = LightAppColors.error,
            background = LightAppColors.background, surface = LightAppColors.background)
    }

/** The app's theme: Material 3 with the app's colours. */
object AppTheme {
    val colors: AppColors @Composable get() = LocalAppColors.current
    val current: AppColors @Composable get() = LocalAppColors.current
    val instance: AppColors @Composable get() = LocalAppColors.current

    @Composable
    fun colors(): AppColors = LocalAppColors.current

    @Composable
    fun current(): AppColors = LocalAppColors.current

    @Composable
    operator fun invoke(darkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
        CompositionLocalProvider(LocalAppColors provides if (darkTheme) DarkAppColors else LightAppColors) {
            MaterialTheme(colorScheme = appColorScheme(darkTheme), content = content)
        }
    }
}

enum class ThemeMode { System, Light, Dark, Material }

/** Theme values handed down the tree. */
object ThemeLocals {
    val colors get() = LocalAppColors

    /** The theme in force; the app draws Material components (AppTheme is a MaterialTheme). */
    val current: ThemeState @Composable get() = ThemeState(LocalAppColors.current, ThemeMode.Material)
}

/** The theme in force: its colours and the kind of components it draws. */
data class ThemeState(val colors: AppColors, val mode: ThemeMode)

object ThemeColors {
    val primary: Color @Composable get() = AppTheme.colors.primary
    val accent: Color @Composable get() = AppTheme.colors.accent
    val warning: Color @Composable get() = AppTheme.colors.warning
    val error: Color @Composable get() = AppTheme.colors.error
    val success: Color @Composable get() = AppTheme.colors.success
    val line: Color @Composable get() = AppTheme.colors.lineColor
}

object TextColor {
    val primary: Color @Composable get() = MaterialTheme.colorScheme.onSurface
    val secondary: Color @Composable get() = MaterialTheme.colorScheme.onSurfaceVariant
    val error: Color @Composable get() = MaterialTheme.colorScheme.error
}

/** Hosts a screen (in the app and in previews): the theme over a surface. */
object PreviewHost {
    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        AppTheme {
            Surface(color = MaterialTheme.colorScheme.background, content = content)
        }
    }

    @Composable
    fun show(content: @Composable () -> Unit) = PreviewHost(content)

    @Composable
    fun Host(content: @Composable () -> Unit) = PreviewHost(content)

    @Composable
    fun PreviewHost(content: @Composable () -> Unit) = invoke(content)
}

@Composable
fun PreviewTheme(content: @Composable () -> Unit) = PreviewHost(content)

@Composable
fun HerdHostPreview(content: @Composable () -> Unit) = PreviewHost(content)

/** Sizes and spacings of the design system. */
object Dimens {
    val p16: Dp = 16.dp
    val MEDIUM: Dp = 16.dp
    val small: Dp = 4.dp
    val medium: Dp = 16.dp
    val padding: Dp = 8.dp
    val smallPadding: Dp = 4.dp
    val paddingSmall: Dp = 4.dp
    val paddingMedium: Dp = 8.dp
    val contentPadding: Dp = 16.dp
    val defaultPadding: Dp = 8.dp
    val horizontalPadding: Dp = 16.dp
    val listHorizontalPadding: Dp = 16.dp
    val listItemPadding: Dp = 8.dp
    val cardPadding: Dp = 12.dp
    val cardElevation: Dp = 2.dp
    val spacing: Dp = 8.dp
    val spacingCompact: Dp = 4.dp
    val spacingRegular: Dp = 12.dp
    val spacingSmall: Dp = 4.dp
    val spacingMedium: Dp = 8.dp
    val sectionSpacing: Dp = 24.dp
    val itemSpacing: Dp = 8.dp
    val iconSpacing: Dp = 8.dp
    val smallSpace: Dp = 4.dp
    val mediumSpace: Dp = 8.dp
    val topSpacing: Dp = 16.dp
    val iconSize: Dp = 24.dp
    val circleSize: Dp = 72.dp
    val circlePadding: Dp = 5.dp
    val smallCircleSize: Dp = 24.dp
    val smallCircleSpacing: Dp = 5.dp
    val standardWidth: Dp = 120.dp
    val columnTitleWidth: Dp = 120.dp

    fun contentPadding(): Dp = contentPadding
    fun defaultPadding(): Dp = defaultPadding
    fun horizontalPadding(): Dp = horizontalPadding
    fun iconSize(): Dp = iconSize
    fun itemSpacing(): Dp = itemSpacing
    fun paddingSmall(): Dp = paddingSmall
    fun spacing(): Dp = spacing
    fun spacingSmall(): Dp = spacingSmall
    fun spacingMedium(): Dp = spacingMedium
    fun spacingLarge(): Dp = 16.dp
    fun spacingTiny(): Dp = 2.dp
    fun buttonPadding(): Dp = 8.dp
    fun contentSpacing(): Dp = 8.dp
    fun groupSpacing(): Dp = 16.dp
    fun horizontal(): Dp = 16.dp
    fun vertical(): Dp = 8.dp
    fun verticalPadding(): Dp = 8.dp
    fun itemPadding(): Dp = 8.dp
    fun screenPadding(): Dp = 16.dp
    fun spacerHeight(): Dp = 16.dp
}

val contentPadding: Dp = Dimens.contentPadding
val contentSpacing: Dp = 8.dp
val defaultPadding: Dp = Dimens.defaultPadding
val defaultSpacing: Dp = Dimens.spacing
val gap: Dp = 8.dp
val generalOffset: Dp = 16.dp
val headlineTopSpacing: Dp = 16.dp
val headlineBottomSpacing: Dp = 8.dp
val iconSizeSmall: Dp = 16.dp
val listIndent: Dp = 16.dp
val listItemPadding: Dp = Dimens.listItemPadding
val maxWidth: Dp = 800.dp
val paddingLarge: Dp = 24.dp
val paddingMedium: Dp = 16.dp
val paddingSmall: Dp = 8.dp
val screenPadding: Dp = 16.dp
val sectionSpacing: Dp = Dimens.sectionSpacing
val spacerHeight: Dp = 16.dp
val spacing: Dp = Dimens.spacing
val spacingLarge: Dp = 24.dp
val spacingMedium: Dp = 16.dp
val spacingSmall: Dp = 8.dp
val textSpacing: Dp = 4.dp
val titleSpacing: Dp = 8.dp
val ItemSpacing: Dp = 8.dp
val SpacingXS: Dp = 2.dp
@get:JvmName("getDefaultPaddingUpper")
val DefaultPadding: Dp = Dimens.defaultPadding
@get:JvmName("getContentPaddingUpper")
val ContentPadding: Dp = Dimens.contentPadding

fun defaultPadding(): Dp = defaultPadding
fun gap(): Dp = gap
fun maxWidth(): Dp = maxWidth
fun questionWidth(): Dp = 240.dp
fun spacing(): Dp = spacing
fun spacingLarge(): Dp = spacingLarge
fun spacingMedium(): Dp = spacingMedium
fun spacingSmall(): Dp = spacingSmall

object IconSizes {
    val small: Dp = 16.dp
    val medium: Dp = 24.dp
    val large: Dp = 48.dp
}

/*
 * Gives the design's text and icons their roles on top of Material 3. Nearly every function ends
 * in one of the two AppText overloads, which pass everything to Material's Text after picking a
 * typography style, colour, alignment or extra padding. Many names are aliases that draw the same
 * thing, while look-alike names differ: Title is titleLarge, AppText.title is titleMedium, and the
 * top-level title is headlineSmall and centred. Objects named like functions group role variants,
 * reached as AppText.caption or AppText3.label. StyledText builds a one-span AnnotatedString from
 * a TextStyles entry, the icon helpers forward to Material's Icon, and no function holds state,
 * since styles and colours are read from MaterialTheme when composed.
 */
package net.zalvitro.design.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

/** The app's text: a Material text in the given style. */
@Composable
fun AppText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    // Color.Unspecified leaves the colour to the style and then to the current content colour. A
    // non-null fontWeight overrides the style's weight.
    Text(text, modifier, color = color, textAlign = textAlign, fontWeight = fontWeight, maxLines = maxLines,
        overflow = overflow, style = style)
}

/**
 * Takes the same defaults for an AnnotatedString, whose spans override the style over their
 * ranges; StyledText uses this overload.
 */
@Composable
fun AppText(
    text: AnnotatedString,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = Color.Unspecified,
    textAlign: TextAlign? = null,
    fontWeight: FontWeight? = null,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Text(text, modifier, color = color, textAlign = textAlign, fontWeight = fontWeight, maxLines = maxLines,
        overflow = overflow, style = style)
}

/** Texts by role: title, body, caption … */
object AppText {
    @Composable
    fun text(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
        AppText(text, modifier, textAlign = textAlign)

    @Composable
    fun title(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
        AppText(text, modifier, MaterialTheme.typography.titleMedium, textAlign = textAlign)

    @Composable
    fun body(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
        AppText(text, modifier, MaterialTheme.typography.bodyMedium, textAlign = textAlign)

    @Composable
    fun caption(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.bodySmall)

    /**
     * Style and colour go positionally into AppText's third and fourth parameters: bodySmall in
     * onSurfaceVariant.
     */
    @Composable
    fun hint(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.bodySmall, MaterialTheme.colorScheme.onSurfaceVariant)

    /** The text, then the content under it. */
    @Composable
    fun show(text: String, modifier: Modifier = Modifier, content: @Composable () -> Unit = {}) {
        // With the default empty content, this draws only the text, and the content gets no
        // spacing from it.
        Column(modifier) {
            AppText(text)
            content()
        }
    }
}

/** A centred text line (with an optional icon in front). */
@Composable
fun AppText2(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    AppText(text, modifier, textAlign = textAlign)

object AppText2 {
    // Qualified because an unqualified Icon here would resolve to this member and call itself.
    // Both members draw the same icon with no content description.
    @Composable
    fun Icon(icon: ImageVector, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
        androidx.compose.material3.Icon(icon, null, modifier, tint)

    @Composable
    fun icon(icon: ImageVector, modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) =
        androidx.compose.material3.Icon(icon, null, modifier, tint)
}

/** Headline-sized text. */
@Composable
fun AppText3(
    text: String,
    modifier: Modifier = Modifier,
    textAlign: TextAlign? = null,
    color: Color = Color.Unspecified,
    style: TextStyle = MaterialTheme.typography.titleMedium,
) = AppText(text, modifier, style, color, textAlign)

/**
 * Several members here render identically: Text, Body, body, show and render all give bodyMedium
 * text, like text without an alignment.
 */
object AppText3 {
    @Composable
    fun text(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
        AppText(text, modifier, textAlign = textAlign)

    @Composable
    fun Text(text: String, modifier: Modifier = Modifier) = AppText(text, modifier)

    @Composable
    fun caption(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.bodySmall)

    @Composable
    fun valueText(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, fontWeight = FontWeight.SemiBold)

    @Composable
    fun labelText(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.labelMedium)

    @Composable
    fun Body(text: String, modifier: Modifier = Modifier) = AppText(text, modifier)

    @Composable
    fun body(text: String, modifier: Modifier = Modifier) = AppText(text, modifier)

    // Uses labelLarge here, while labelText and the top-level Label use labelMedium.
    @Composable
    fun label(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.labelLarge)

    @Composable
    fun Label(text: String, modifier: Modifier = Modifier) = label(text, modifier)

    // The padding is added after the caller's modifier, so it sits inside any size or padding the
    // caller set.
    @Composable
    fun paragraph(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier.padding(vertical = 4.dp))

    @Composable
    fun Headline(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.headlineSmall)

    @Composable
    fun title(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.titleMedium)

    @Composable
    fun Subtitle(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.titleSmall)

    // These delegate to the top-level PrimaryText and SecondaryText, so their bodyLarge and
    // onSurfaceVariant choices apply.
    @Composable
    fun Primary(text: String, modifier: Modifier = Modifier) = PrimaryText(text, modifier)

    @Composable
    fun Secondary(text: String, modifier: Modifier = Modifier) = SecondaryText(text, modifier)

    // A bullet and a space go before the text, so an empty text still shows the bullet.
    @Composable
    fun Item(text: String, modifier: Modifier = Modifier) = AppText("• $text", modifier)

    // The alignment defaults to Start here rather than null.
    @Composable
    fun AlignedText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign = TextAlign.Start) =
        AppText(text, modifier, textAlign = textAlign)

    @Composable
    fun show(text: String, modifier: Modifier = Modifier) = AppText(text, modifier)

    @Composable
    fun showDate(text: String, modifier: Modifier = Modifier) =
        AppText(text, modifier, MaterialTheme.typography.bodySmall)

    @Composable
    fun render(text: String, modifier: Modifier = Modifier) = AppText(text, modifier)
}

/**
 * bodyMedium is already AppText's default, so only the colour parameter adds anything to AppText.
 */
@Composable
fun BodyText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null, color: Color = Color.Unspecified) =
    AppText(text, modifier, MaterialTheme.typography.bodyMedium, color, textAlign)

@Composable
fun AppBodyText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    BodyText(text, modifier, textAlign)

@Composable
fun ParagraphText(text: String, modifier: Modifier = Modifier) = BodyText(text, modifier.padding(vertical = 4.dp))

@Composable
fun TitleText(text: String = "", modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.titleLarge, textAlign = textAlign)

@Composable
fun AppTitleText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    TitleText(text, modifier, textAlign)

/**
 * Uses headlineSmall in the primary colour; HeadlineText uses the same style with the default
 * colour.
 */
@Composable
fun AppTitle(text: String, modifier: Modifier = Modifier) =
    AppText(text, modifier, MaterialTheme.typography.headlineSmall, MaterialTheme.colorScheme.primary)

/**
 * Renders the same as TitleText and HeaderText.
 */
@Composable
fun Title(text: String, modifier: Modifier = Modifier) = TitleText(text, modifier)

@Composable
fun AppTextTitleMedium(text: String, modifier: Modifier = Modifier) =
    AppText(text, modifier, MaterialTheme.typography.titleMedium)

@Composable
fun HeadlineText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.headlineSmall, textAlign = textAlign)

@Composable
fun HeaderText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.titleLarge, textAlign = textAlign)

@Composable
fun AppHeaderText(text: String, modifier: Modifier = Modifier) = HeaderText(text, modifier)

/**
 * 8 dp of vertical padding wraps the titleSmall text, which is drawn in the primary colour.
 */
@Composable
fun SectionTitle(text: String = "", modifier: Modifier = Modifier) =
    AppText(text, modifier.padding(vertical = 8.dp), MaterialTheme.typography.titleSmall, MaterialTheme.colorScheme.primary)

@Composable
fun LabelText(text: String, modifier: Modifier = Modifier) =
    AppText(text, modifier, MaterialTheme.typography.labelMedium)

/**
 * Uses labelMedium, unlike AppText3.Label, which uses labelLarge.
 */
@Composable
fun Label(text: String, modifier: Modifier = Modifier) = LabelText(text, modifier)

@Composable
fun Caption(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.bodySmall, textAlign = textAlign)

@Composable
fun CaptionText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) = Caption(text, modifier, textAlign)

/**
 * maxLines and overflow pass through, so maxLines = 1 with TextOverflow.Ellipsis gives one
 * truncated line, while the default Int.MAX_VALUE lets the text wrap freely.
 */
@Composable
fun PrimaryText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = AppText(text, modifier, MaterialTheme.typography.bodyLarge, maxLines = maxLines, overflow = overflow)

/**
 * Uses the same pass-through, in bodyMedium with the onSurfaceVariant colour.
 */
@Composable
fun SecondaryText(
    text: String,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) = AppText(text, modifier, MaterialTheme.typography.bodyMedium, MaterialTheme.colorScheme.onSurfaceVariant,
    maxLines = maxLines, overflow = overflow)

/**
 * Only the colour is set: bodyMedium text in the theme's error colour.
 */
@Composable
fun AppErrorText(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    AppText(text, modifier, color = MaterialTheme.colorScheme.error, textAlign = textAlign)

/**
 * Adds 8 dp of padding on every side, after the caller's modifier.
 */
@Composable
fun StatusText(text: String, modifier: Modifier = Modifier) =
    AppText(text, modifier.padding(8.dp), MaterialTheme.typography.bodySmall)

/**
 * fillMaxWidth gives the text the full width to centre within; a text only as wide as its content
 * would look the same with any alignment.
 */
@Composable
fun centeredText(text: String, modifier: Modifier = Modifier, style: TextStyle = MaterialTheme.typography.bodyMedium) =
    AppText(text, modifier.fillMaxWidth(), style, textAlign = TextAlign.Center)

@Composable
fun appText(text: String, modifier: Modifier = Modifier) = AppText(text, modifier)

/** Text styles for [StyledText]. */
object TextStyles {
    // SpanStyle() sets nothing, so text under it keeps AppText's style unchanged.
    val plain: SpanStyle = SpanStyle()
    val medium: SpanStyle = SpanStyle(fontWeight = FontWeight.Medium)
    val monospace: SpanStyle = SpanStyle(fontFamily = androidx.compose.ui.text.font.FontFamily.Monospace)
}

/**
 * With bold set, merge keeps the values the given style sets and lets the bold weight override.
 * Monospace plus bold gives bold monospace, and medium plus bold gives bold.
 */
@Composable
fun StyledText(text: String, modifier: Modifier = Modifier, styles: SpanStyle = TextStyles.plain, bold: Boolean = false) {
    AppText(
        buildAnnotatedString {
            // One span covers the whole text.
            withStyle(if (bold) styles.merge(SpanStyle(fontWeight = FontWeight.Bold)) else styles) { append(text) }
        },
        modifier,
    )
}

/** A screen's title line. */
@Composable
fun title(text: String, modifier: Modifier = Modifier) =
    AppText(text, modifier, MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)

/** A screen's body text. */
@Composable
fun body(text: String, modifier: Modifier = Modifier, textAlign: TextAlign? = null) =
    AppText(text, modifier, MaterialTheme.typography.bodyLarge, textAlign = textAlign)

/** A screen's main action. */
@Composable
fun action(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = PrimaryButton(text, onClick, modifier)

/** A text with an optional leading icon. */
@Composable
fun text(icon: ImageVector?, text: String, modifier: Modifier = Modifier) {
    // The icon has no content description and no gap before the text, and both are centred
    // vertically.
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) Icon(icon, null)
        AppText(text)
    }
}

/** The design's vertical gap between blocks (a modifier takes Compose's own Spacer). */
@Composable
fun Spacer() = androidx.compose.foundation.layout.Spacer(Modifier.height(8.dp))

/**
 * Default is 16 dp high, twice the 8 dp of the top-level Spacer().
 */
object Spacer {
    @Composable
    fun Default() = androidx.compose.foundation.layout.Spacer(Modifier.height(16.dp))
}

/** The app's icon. */
@Composable
fun AppIcon(
    imageVector: ImageVector,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)

/**
 * A Painter overload with the same defaults as the ImageVector one.
 */
@Composable
fun AppIcon(
    painter: Painter,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(painter, contentDescription, modifier, tint)

object AppIcon {
    // There is no tint parameter, so Material's default tint, the current content colour, applies.
    @Composable
    fun icon(imageVector: ImageVector, contentDescription: String? = null, modifier: Modifier = Modifier) =
        Icon(imageVector, contentDescription, modifier)
}

/**
 * Has the same name and parameter order as Material's Icon; the qualified call names Material's
 * version explicitly.
 */
@Composable
fun Icon(
    imageVector: ImageVector,
    contentDescription: String? = null,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = androidx.compose.material3.Icon(imageVector, contentDescription, modifier, tint)

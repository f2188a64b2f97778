/*
 * Holds shared display and input widgets for the screens: chips and chip rows, a stepper, action
 * bars, list and grid helpers, shares with their colour scale, data circles, cards, list and
 * settings rows, drawer parts, menus, an expandable header and a dropdown-style field.
 * ProgressFraction carries a share, and its factories clamp it into 0..1 and guard against zero
 * spans. ColorScale turns a share into a colour that callers can pass to the bars and circles.
 * Many functions only forward to another under a different name or argument order. State stays
 * with callers, except for ExpandableState and the open flag inside LabeledDropdownField.
 */
package net.zalvitro.design.components

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Remove
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AssistChip
import androidx.compose.material3.AssistChipDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.datetime.LocalDate

/** A chip that shows a label (and the value of a filter); a tap runs [onClick]. */
@Composable
fun ActionChip(
    label: String,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
    valueText: String? = null,
    statusColor: Color = Color.Unspecified,
    icon: ImageVector? = null,
) {
    // With a valueText, the label reads "label: value", so "Sex" with "female" shows "Sex:
    // female". An unspecified statusColor keeps the default chip colours; any other colour tints
    // the container at 20% alpha.
    AssistChip(
        onClick = onClick,
        label = { Text(if (valueText == null) label else "$label: $valueText") },
        modifier = modifier,
        leadingIcon = icon?.let { { Icon(it, null, Modifier.size(AssistChipDefaults.IconSize)) } },
        colors = if (statusColor == Color.Unspecified) AssistChipDefaults.assistChipColors()
        else AssistChipDefaults.assistChipColors(containerColor = statusColor.copy(alpha = 0.2f)),
    )
}

/** A chip holding its own content. */
@Composable
fun ActionChip(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // This chip has no click handling of its own. It is only a small-shaped surface with tonal
    // elevation 1 dp around the caller's row content.
    Surface(modifier, shape = MaterialTheme.shapes.small, tonalElevation = 1.dp) {
        // The padding sits inside the surface, so the content keeps 8 dp on each side and 4 dp
        // above and below.
        Row(Modifier.padding(horizontal = 8.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically, content = content)
    }
}

/** A filter chip: the label, or label and value while a value is chosen. */
@Composable
fun actionChip(label: String, value: String? = null, onClick: () -> Unit, modifier: Modifier = Modifier, labelText: String? = null) =
    ActionChip(label, onClick, modifier, valueText = value ?: labelText)

/** A row of chips, scrolled sideways when it is too wide. */
@Composable
fun ActionChipRow(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    Row(modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically, content = content)

/** A stepper: the label with the value between a minus and a plus button. */
@Composable
fun DepthStepper(label: String, value: Int, onIncreaseDepth: () -> Unit, onDecreaseDepth: () -> Unit, modifier: Modifier = Modifier) {
    Row(modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(label)
        // The buttons only report taps. The number changes when the caller passes a new value, and
        // no lower or upper bound is applied here.
        IconButton(onDecreaseDepth) { Icon(Icons.Default.Remove, null) }
        Text(value.toString(), fontWeight = FontWeight.Bold)
        IconButton(onIncreaseDepth) { Icon(Icons.Default.Add, null) }
    }
}

/** A bar of actions over a screen's content. */
@Composable
fun ActionBar(modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) =
    Row(modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically, content = content)

/** The grid of the statistics screens: the content gets the vertical scroll state; or the lazy [buildItems]. */
@Composable
fun LazyStatsGrid(
    modifier: Modifier = Modifier,
    buildItems: (LazyListScope.() -> Unit)? = null,
    content: (@Composable (ScrollState) -> Unit)? = null,
) {
    // When both are given, buildItems wins and content is ignored. When neither is given, an empty
    // Box is drawn.
    if (buildItems != null) {
        LazyColumn(modifier, content = buildItems)
    } else {
        // The scroll state is created here but not attached to the Box, so content has to apply it
        // itself for anything to scroll.
        val scrollState = rememberScrollState()
        Box(modifier) { content?.invoke(scrollState) }
    }
}

/** A row over all the columns of a grid. */
fun LazyGridScope.fullSpanRow(columns: Int, content: @Composable RowScope.() -> Unit) {
    // The span is the grid's line span capped at columns, with columns raised to at least 1. With
    // 3 columns in a four-cell line the row spans 3 cells, and with 0 columns it spans 1.
    item(span = { GridItemSpan(maxLineSpan.coerceAtMost(columns.coerceAtLeast(1))) }) {
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically, content = content)
    }
}

/** A share between 0 and 1. */
@JvmInline
value class ProgressFraction(val value: Float) {
    /**
     * Gives the complement, so 0.25 becomes 0.75. The constructor does not clamp, so the result is
     * exact only for values already in 0..1.
     */
    fun inverted(): ProgressFraction = ProgressFraction(1f - value)

    companion object {
        // Clamps into 0..1, so 1.3 becomes 1 and -0.2 becomes 0; the plain constructor keeps a
        // value as given.
        fun of(value: Float): ProgressFraction = ProgressFraction(value.coerceIn(0f, 1f))
        // A zero whole gives 0 instead of dividing. Otherwise both numbers become Float and the
        // quotient is clamped, so 3 of 4 gives 0.75 and 5 of 4 gives 1.
        fun ratio(part: Number, whole: Number): ProgressFraction =
            if (whole.toFloat() == 0f) ProgressFraction(0f) else of(part.toFloat() / whole.toFloat())
    }

    /**
     * Placing a value within a numeric range.
     */
    object RangeMath {
        /** Where [value] lies between [min] and [max]. */
        fun position(value: Number, min: Number, max: Number): ProgressFraction {
            // max minus min as Float. It can be negative when max is below min.
            val span = max.toFloat() - min.toFloat()
            // Equal bounds give 0; otherwise the clamped share, so 15 between 10 and 20 gives 0.5
            // and 25 gives 1. With reversed bounds 20 and 10, a value of 12 gives (12 − 20) / −10
            // = 0.8.
            return if (span == 0f) ProgressFraction(0f) else of((value.toFloat() - min.toFloat()) / span)
        }
    }
}

/**
 * Another name for ProgressFraction.
 */
typealias Fraction = ProgressFraction

/**
 * fractionOf and fromFraction both only clamp the value, like ProgressFraction.of.
 */
fun fractionOf(value: Float): ProgressFraction = ProgressFraction.of(value)
fun fromFraction(value: Float): ProgressFraction = ProgressFraction.of(value)
/**
 * Clamps the complement, so 0.3 gives 0.7 and 1.5 gives 0, because −0.5 is clamped.
 */
fun fromComplement(value: Float): ProgressFraction = ProgressFraction.of(1f - value)

/** Colours from red (0) over amber to green (1). */
object ColorScale {
    // The three anchors of the scale: low at 0, middle at 0.5 and high at 1.
    private val low = Color(0xFFD32F2F)
    private val middle = Color(0xFFFFA000)
    private val high = Color(0xFF388E3C)

    // Below a half, the share is stretched onto low to middle; from a half up, onto middle to
    // high. So 0.25 gives the midpoint of low and middle, 0.5 gives middle exactly, and 0.75 gives
    // the midpoint of middle and high.
    fun colorFor(fraction: ProgressFraction): Color =
        if (fraction.value < 0.5f) lerp(low, middle, fraction.value * 2) else lerp(middle, high, (fraction.value - 0.5f) * 2)

    // Another name for colorFor, with the same result.
    fun forValue(fraction: ProgressFraction): Color = colorFor(fraction)
}

/**
 * Top-level shortcut to ColorScale.colorFor.
 */
fun colorFor(fraction: ProgressFraction): Color = ColorScale.colorFor(fraction)

/** A value after its label over a bar filled to [fraction] (the label keeps its width in a list that scrolls sideways). */
@Composable
fun ProgressBar(text: String, label: String, fraction: Float, color: Color, modifier: Modifier = Modifier) {
    // The 4 dp padding is applied after the caller's modifier, so it sits inside any size the
    // caller sets.
    Column(modifier.padding(4.dp)) {
        Row {
            // The label comes before the value and stays at its own width with 8 dp after it.
            Text(label, Modifier.padding(end = 8.dp), style = MaterialTheme.typography.bodySmall)
            Text(text, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Bold)
        }
        // The fraction is clamped only for drawing, so callers may pass any float. The bar colour
        // comes entirely from the caller, for example from colorFor.
        LinearProgressIndicator(progress = { fraction.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth(), color = color)
    }
}

/**
 * An object named like the ProgressBar function, holding the circle forms, which forward to
 * CircleWithData and SmallCircleWithData.
 */
object ProgressBar {
    @Composable
    fun circle(icon: ImageVector, text: String, label: String, fraction: ProgressFraction, color: Color) =
        CircleWithData(icon, text, label, fraction, color)

    @Composable
    fun smallCircle(icon: ImageVector, text: String, label: String, fraction: ProgressFraction, color: Color) =
        SmallCircleWithData(icon, text, label, fraction, color)
}

/** A coloured circle with an icon and a value, its label under it. */
@Composable
fun CircleWithData(icon: ImageVector, text: String, label: String, fraction: ProgressFraction, color: Color, size: Dp = Dimens.circleSize) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.padding(4.dp)) {
        // The fill gets stronger with the share: alpha is 0.25 at 0, 0.5 at 0.5 and 0.75 at 1. The
        // icon is half the circle's size.
        Box(Modifier.size(size).background(color.copy(alpha = 0.25f + 0.5f * fraction.value), CircleShape), contentAlignment = Alignment.Center) {
            // The label doubles as the icon's content description.
            Icon(icon, label, Modifier.size(size / 2))
        }
        Text(text, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodySmall)
        // The label is centred under the circle, so a label that wraps stays centred.
        Text(label, style = MaterialTheme.typography.labelSmall, textAlign = TextAlign.Center)
    }
}

/**
 * The same circle at Dimens.smallCircleSize instead of the default circleSize.
 */
@Composable
fun SmallCircleWithData(icon: ImageVector, text: String, label: String, fraction: ProgressFraction, color: Color) =
    CircleWithData(icon, text, label, fraction, color, Dimens.smallCircleSize)

/** A filled colour circle; a tap runs [onClick]. */
@Composable
fun ColorCircle(color: Color, size: Dp = 60.dp, onClick: (() -> Unit)? = null) {
    // clickable is added only when onClick is given, so a display-only circle takes no taps. The
    // outline border is drawn over the fill with the same circle shape.
    Box(Modifier.size(size).background(color, CircleShape).border(1.dp, MaterialTheme.colorScheme.outline, CircleShape)
        .let { if (onClick != null) it.clickable(onClick = onClick) else it })
}

/** A card with a title, a subtitle, an optional icon; a tap runs [onClick]. */
@Composable
fun InfoRowCard(title: String, subtitle: String, icon: ImageVector? = null, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ActionCard(title, subtitle, icon, onClick, modifier)

/**
 * Forwards to InfoRow with neither icon nor click.
 */
@Composable
fun PlainInfoRowCard(title: String, subtitle: String, modifier: Modifier = Modifier) = InfoRow(title, subtitle, modifier = modifier)

/** A label over its value. */
@Composable
fun LabeledValue(label: String, title: String, modifier: Modifier = Modifier) {
    Column(modifier.padding(vertical = 4.dp)) {
        // The label uses the onSurfaceVariant colour, so it reads as secondary to the value below
        // it.
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(title, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * Forwards the title and value, the optional icon and the optional click to InfoRow.
 */
@Composable
fun ValueRow(title: String, value: String, modifier: Modifier = Modifier, onClick: (() -> Unit)? = null, icon: ImageVector? = null) =
    InfoRow(title, value, icon, onClick, modifier)

/** A coloured badge with a status text. */
@Composable
fun StatusBadge(text: String, color: Color, modifier: Modifier = Modifier) {
    // The background is the status colour at 20% alpha, and the text uses the full colour.
    Surface(modifier, color = color.copy(alpha = 0.2f), shape = MaterialTheme.shapes.small) {
        Text(text, Modifier.padding(horizontal = 8.dp, vertical = 2.dp), color = color, style = MaterialTheme.typography.labelMedium)
    }
}

/** The header of a details screen: title, subtitle, actions, then the content. */
@Composable
fun HeaderCard(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null,
    actions: @Composable RowScope.() -> Unit = {},
    content: @Composable ColumnScope.() -> Unit = {},
) {
    Card(modifier) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Title, optional subtitle, actions and content are stacked in that order, 8 dp apart.
            Text(title, style = MaterialTheme.typography.titleLarge)
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodyMedium)
            // The actions row is always composed, even when the caller passes no actions.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), content = actions)
            content()
        }
    }
}

/** A card with an icon in the middle; a tap runs [onClick]. */
@Composable
fun IconCard(icon: ImageVector, onClick: () -> Unit, elevation: Dp = 1.dp, modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit = {}) {
    // The caller's elevation is used as the card's resting elevation.
    ElevatedCard(onClick = onClick, modifier = modifier, elevation = CardDefaults.elevatedCardElevation(elevation)) {
        Column(Modifier.padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(icon, null)
            content()
        }
    }
}

/** A warning on a card in the error container colours. */
@Composable
fun WarningCard(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    // Always full width, in the theme's errorContainer colour.
    Card(modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.errorContainer)) {
        Column(Modifier.padding(16.dp), content = content)
    }
}

/** A list row: icon, title, message, trailing label and message; or own content. */
@Composable
fun ListItem(
    icon: ImageVector? = null,
    title: String? = null,
    message: String? = null,
    trailingLabel: String? = null,
    trailingMessage: String? = null,
    onClick: (() -> Unit)? = null,
    padding: Dp = 8.dp,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // clickable comes before padding, so the tap area includes the padding. Without onClick the
    // row takes no taps.
    Row(Modifier.fillMaxWidth().let { if (onClick != null) it.clickable(onClick = onClick) else it }.padding(padding),
        verticalAlignment = Alignment.CenterVertically) {
        if (icon != null) {
            Icon(icon, null)
            Spacer(Modifier.width(16.dp))
        }
        // The middle column takes all the width left over, which pushes the trailing column to the
        // end.
        Column(Modifier.weight(1f)) {
            if (title != null) Text(title, style = MaterialTheme.typography.titleMedium)
            if (message != null) Text(message, style = MaterialTheme.typography.bodyMedium)
            // The caller's own content goes below the title and the message.
            content?.invoke(this)
        }
        // The trailing texts are right-aligned with each other.
        Column(horizontalAlignment = Alignment.End) {
            if (trailingLabel != null) Text(trailingLabel, style = MaterialTheme.typography.labelSmall)
            if (trailingMessage != null) Text(trailingMessage, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** A search field. */
@Composable
fun SearchField(value: String, modifier: Modifier = Modifier, onValueChange: (String) -> Unit) =
    AppTextFieldWithAction(value, onValueChange, modifier, trailingIcon = { Icon(AppIcons.search, null) })

/** A date field (see [DatePickerField]). */
@Composable
fun DateField(label: String, value: LocalDate?, onValueChange: (LocalDate) -> Unit, modifier: Modifier = Modifier, isRequired: Boolean = false) =
    DatePickerField(label, value, modifier, onValueChange, isRequired)

/** A menu anchored where it is placed. */
@Composable
fun DropdownMenuHost(expanded: Boolean, onDismissRequest: () -> Unit, content: @Composable ColumnScope.() -> Unit) =
    DropdownMenu(expanded = expanded, onDismissRequest = onDismissRequest, content = content)

/** One entry of a menu. */
@Composable
fun DropdownMenuHost(text: String, icon: ImageVector?, onClick: () -> Unit) =
    DropdownMenuItem(text = { Text(text) }, onClick = onClick, leadingIcon = icon?.let { { Icon(it, null) } })

@Composable
fun menuItem(text: String, icon: ImageVector? = null, onClick: () -> Unit) = DropdownMenuHost(text, icon, onClick)

@Composable
fun menuEntry(text: String, icon: ImageVector? = null, onClick: () -> Unit) = DropdownMenuHost(text, icon, onClick)

/** A checkbox with its label. */
@Composable
fun LabeledCheckbox(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit, modifier: Modifier = Modifier) {
    // Tapping anywhere on the row reports the opposite of checked. The checkbox reports its own
    // taps through the same callback.
    Row(modifier.fillMaxWidth().clickable { onCheckedChange(!checked) }, verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked, onCheckedChange)
        Text(label)
    }
}

/** Whether a section is open. */
class ExpandableState(initial: Boolean) {
    /**
     * Backed by snapshot state, so toggle() recomposes whatever reads expanded.
     */
    var expanded by mutableStateOf(initial)
    fun toggle() { expanded = !expanded }
}

/**
 * initial is read only when the state is first created; later calls with another value do not
 * change it.
 */
@Composable
fun rememberExpandableState(initial: Boolean = false): ExpandableState = remember { ExpandableState(initial) }

/** A header that opens and closes its section; the arrow shows which. */
@Composable
fun ExpandableHeader(state: ExpandableState, modifier: Modifier = Modifier, content: @Composable RowScope.() -> Unit) {
    // The whole padded row toggles the section, because clickable comes before padding.
    Row(modifier.fillMaxWidth().clickable { state.toggle() }.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically, content = content)
        // Shows ExpandLess while open and ExpandMore while closed.
        Icon(if (state.expanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore, null)
    }
}

/** Whether a list section is shown open or closed. */
typealias ExpandOption = IconComponents.ExpandOption

/** A group of settings rows on a card. */
@Composable
fun SettingsGroup(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Card(modifier.fillMaxWidth().padding(16.dp)) { Column(content = content) }

/**
 * Indented 16 dp on both sides to match the padding of the settings rows.
 */
@Composable
fun SettingsDivider() = HorizontalDivider(Modifier.padding(horizontal = 16.dp))

/** A settings row: icon, title, description, a badge; a tap runs [onAction]. */
@Composable
fun SettingsRow(
    title: String,
    description: String? = null,
    leadingGlyph: ImageVector? = null,
    badgeText: String? = null,
    onAction: () -> Unit,
) {
    // The whole row is the button, with 16 dp of padding inside the tap area.
    Row(Modifier.fillMaxWidth().clickable(onClick = onAction).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (leadingGlyph != null) {
            Icon(leadingGlyph, null)
            Spacer(Modifier.width(16.dp))
        }
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (description != null) Text(description, style = MaterialTheme.typography.bodySmall)
        }
        // The badge uses the theme's primary colour and appears only when badgeText is given.
        if (badgeText != null) StatusBadge(badgeText, MaterialTheme.colorScheme.primary)
    }
}

// Drawer parts

/** The column of the drawer's items, scrolled. */
@Composable
fun DrawerItemsContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier.verticalScroll(rememberScrollState()).padding(horizontal = 12.dp), content = content)

/** A drawer entry: icon, title, an optional badge. */
@Composable
fun DrawerItem(title: String, icon: ImageVector, badge: String? = null, selected: Boolean = false, onclick: () -> Unit) {
    // The badge slot is left empty when badge is null.
    NavigationDrawerItem(
        label = { Text(title) },
        selected = selected,
        onClick = onclick,
        icon = { Icon(icon, null) },
        badge = badge?.let { { Text(it) } },
    )
}

/**
 * Padding above and below spaces the title from the items before and after it, and it is drawn in
 * the primary colour.
 */
@Composable
fun DrawerSectionTitle(text: String) =
    Text(text, Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp), style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary)

/**
 * 8 dp of space above and below the line.
 */
@Composable
fun DrawerDivider() = HorizontalDivider(Modifier.padding(vertical = 8.dp))

/** A species in the drawer's selector: the icon for all species together. */
object AnimalSpeciesInfo {
    // The icon shown for all species together.
    val allSpecies: ImageVector = AppIcons.Animals
}

/** A read-only field showing [value]; a tap opens the dialog [content] makes, which reports the choice. */
@Composable
fun <T> LabeledDropdownField(
    label: String,
    value: String?,
    onValueChange: (T) -> Unit,
    modifier: Modifier = Modifier,
    required: Boolean = false,
    content: @Composable (onDismiss: () -> Unit, onChanged: (T) -> Unit) -> Unit,
    icon: ImageVector = Icons.Default.ExpandMore,
) {
    // Whether the caller's dialog is shown; it is remembered across recompositions.
    var open by remember { mutableStateOf(false) }
    Box(modifier.fillMaxWidth()) {
        // A null value shows as an empty string. The field cannot be edited; the trailing button
        // is a second way to open the dialog.
        AppTextFieldWithAction(value = value.orEmpty(), onValueChange = {}, readOnly = true, label = label, required = required,
            trailingIcon = { IconButton({ open = true }) { Icon(icon, null) } })
        // A transparent box over the whole field, composed after it so it lies on top, catches
        // taps anywhere on the read-only text. matchParentSize sizes it to the field without
        // changing the outer Box's size.
        Box(Modifier.matchParentSize().clickable { open = true })
    }
    // content receives two callbacks. Dismiss closes without reporting; onChanged passes the
    // choice to onValueChange and then closes.
    if (open) content({ open = false }) { changed -> onValueChange(changed); open = false }
}

/** The column of a form's fields. */
@Composable
fun FormColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp), content = content)

/**
 * Forwards to ColumnContainer.
 */
@Composable
fun columnContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) = ColumnContainer(modifier, content)

/**
 * Forwards to StyledText.
 */
@Composable
fun styledText(text: String, modifier: Modifier = Modifier) = StyledText(text, modifier)

/** An icon of the size of a list row's leading icon. */
@Composable
fun iconWeight(vector: ImageVector, modifier: Modifier = Modifier) = Icon(vector, null, modifier.size(Dimens.iconSize))

/** A filter chip named by a string resource. */
@Composable
fun actionChip(label: org.jetbrains.compose.resources.StringResource, labelText: String?, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ActionChip(org.jetbrains.compose.resources.stringResource(label), onClick, modifier, valueText = labelText)

/**
 * Forwards to AppTextFieldWithAction, mapping onValueChanged to onValueChange and tailingIcon to
 * trailingIcon.
 */
@Composable
fun appTextFieldWithAction(
    value: String,
    onValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
    readOnly: Boolean = false,
    label: String? = null,
    tailingIcon: (@Composable () -> Unit)? = null,
    required: Boolean = false,
) = AppTextFieldWithAction(value, onValueChanged, modifier, label, required, readOnly = readOnly, trailingIcon = tailingIcon)

/**
 * The same as LabeledDropdownField, with showDialog before required in the argument order.
 */
@Composable
fun <T> labeledDropdownField(
    label: String,
    value: String?,
    onValueChanged: (T) -> Unit,
    modifier: Modifier = Modifier,
    showDialog: @Composable (onDismiss: () -> Unit, onChanged: (T) -> Unit) -> Unit,
    required: Boolean = false,
) = LabeledDropdownField(label, value, onValueChanged, modifier, required, showDialog)

/** The list parts the screens reach through this object. */
object IconComponents {
    /** Whether a list section is shown open or closed. */
    enum class ExpandOption { Expanded, Collapsed }

    // Returns the package's top-level RangeUtils; the fully qualified name keeps the getter from
    // resolving to this property.
    val RangeUtils: net.zalvitro.design.components.RangeUtils get() = net.zalvitro.design.components.RangeUtils

    // Forwards to the top-level ListItemCard, passing padding on as contentPadding.
    @Composable
    fun ListItemCard(icon: ImageVector?, title: String, subtitle: String? = null, onClick: (() -> Unit)? = null, padding: Dp = 8.dp) =
        net.zalvitro.design.components.ListItemCard(icon = icon, onClick = onClick, title = title, subtitle = subtitle, contentPadding = padding)
}

/** The bar shown while items are selected: the count, a close action, then the actions. */
@Composable
fun SelectionTopBar(count: Int, onEndSelection: () -> Unit, actions: @Composable RowScope.() -> Unit) {
    // Tonal elevation 3 dp sets the bar apart from the content under it.
    Surface(tonalElevation = 3.dp) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onEndSelection) { Icon(androidx.compose.material.icons.Icons.Default.Close, null) }
            // The count takes the width left over, which pushes the actions to the end of the bar.
            Text(count.toString(), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            actions()
        }
    }
}

/** A large round icon heading a profile. */
@Composable
fun ProfileHeaderIcon(icon: ImageVector, modifier: Modifier = Modifier) {
    // A 72 dp circle in primaryContainer with a 40 dp icon in onPrimaryContainer.
    Box(modifier.size(72.dp).background(MaterialTheme.colorScheme.primaryContainer, CircleShape), contentAlignment = Alignment.Center) {
        Icon(icon, null, Modifier.size(40.dp), tint = MaterialTheme.colorScheme.onPrimaryContainer)
    }
}

/** A round button over a map. */
@Composable
fun MapOverlayButton(buttonIcon: ImageVector, buttonDescription: String?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The padding comes before the surface, so the round button is inset 8 dp from its slot.
    Surface(modifier.padding(8.dp), shape = CircleShape, tonalElevation = 3.dp, shadowElevation = 2.dp) {
        // buttonDescription serves as the icon's content description and may be null.
        IconButton(onClick) { Icon(buttonIcon, buttonDescription) }
    }
}

/** Space over the map's top controls for the system's status bar (none on the desktop). */
@Composable
fun MapOverlayBar(modifier: Modifier = Modifier) =
    Spacer(modifier.windowInsetsTopHeight(androidx.compose.foundation.layout.WindowInsets.statusBars))

/** The form fields' containers, for callers that name them through this object. */
object AppFieldComponents {
    // Forwards to the top-level FormContainer.
    @Composable
    fun FormContainer(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) =
        net.zalvitro.design.components.FormContainer(modifier, content)
}

/** A title that opens or closes what follows it. */
object SelectableTitle {
    @Composable
    fun show(title: String, value: Boolean, onSwitch: () -> Unit, modifier: Modifier = Modifier) {
        // The whole padded row runs onSwitch; the open or closed state itself stays with the
        // caller.
        Row(modifier.fillMaxWidth().clickable(onClick = onSwitch).padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            // value true shows ExpandLess, as ExpandableHeader does when expanded.
            Icon(if (value) Icons.Default.ExpandLess else Icons.Default.ExpandMore, null)
        }
    }
}

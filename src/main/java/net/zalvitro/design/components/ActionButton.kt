package net.zalvitro.design.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Checklist
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Save
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** The app's main button: a filled button with a label and an optional leading icon. */
@Composable
fun ActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    enabled: Boolean = true,
) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        ButtonContent(text, icon)
    }
}

/** The main button, for callers that name its click the action. */
@Composable
fun ActionButton(text: String, action: () -> Unit, modifier: Modifier = Modifier) = ActionButton(text, onClick = action, modifier = modifier)

/** An icon button (a top bar action); without an icon it shows a check mark. */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: ImageVector = Icons.Default.Done,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    IconButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(icon, contentDescription)
    }
}

/** A row's remove button: a delete icon. */
@Composable
fun ActionButton(modifier: Modifier, onClick: () -> Unit) = ActionButton(onClick, modifier, Icons.Default.Delete)

@Composable
fun ActionButton(
    imageVector: ImageVector,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) = ActionButton(onClick, modifier, imageVector, enabled)

@Composable
private fun ButtonContent(text: String, icon: ImageVector?) {
    if (icon != null) {
        Icon(icon, null, Modifier.size(ButtonDefaults.IconSize))
        Spacer(Modifier.width(ButtonDefaults.IconSpacing))
    }
    Text(text)
}

/** A screen's floating action (a save icon unless given another) on its own surface, or a labelled button. */
@Composable
fun ActionButton3(onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector = Icons.Default.Save, enabled: Boolean = true) =
    FloatingActionButton(onClick = { if (enabled) onClick() }, modifier = modifier) { Icon(icon, null) }

@Composable
fun ActionButton3(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null, enabled: Boolean = true) =
    ActionButton(text, onClick, modifier, icon, enabled)

@Composable
fun ActionButton3(text: String, iconPainter: Painter, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        Icon(iconPainter, null, Modifier.size(ButtonDefaults.IconSize))
        Spacer(Modifier.width(ButtonDefaults.IconSpacing))
        Text(text)
    }
}

/** An outlined (secondary) button. */
@Composable
fun ActionButton4(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, icon: ImageVector? = null, enabled: Boolean = true) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) {
        ButtonContent(text, icon)
    }
}

@Composable
fun ActionButton4(imageVector: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ActionButton(onClick, modifier, imageVector, enabled)

@Composable
fun PrimaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, icon: ImageVector? = null) =
    ActionButton(text, onClick, modifier, icon, enabled)

@Composable
fun PrimaryActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ActionButton(text, onClick, modifier, null, enabled)

@Composable
fun SecondaryButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ActionButton4(text, onClick, modifier, null, enabled)

@Composable
fun SecondaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) {
    OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled) { content() }
}

@Composable
fun SecondaryActionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    ActionButton4(text, onClick, modifier, null, enabled)

@Composable
fun AppButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    FilledTonalButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }

@Composable
fun AppTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) =
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) { Text(text) }

@Composable
fun textButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = AppTextButton(text, onClick, modifier)

@Composable
fun actionButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = ActionButton(text, onClick, modifier)

@Composable
fun TextActionButton(onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true, content: @Composable () -> Unit) =
    TextButton(onClick = onClick, modifier = modifier, enabled = enabled) { content() }

@Composable
fun IconActionButton(label: String, imageVector: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier) =
    IconButton(onClick = onClick, modifier = modifier) { Icon(imageVector, label) }

@Composable
fun ActionIconButton(label: String, imageVector: ImageVector, onClick: () -> Unit, modifier: Modifier = Modifier) =
    IconActionButton(label, imageVector, onClick, modifier)

@Composable
fun BodyActionButton(label: String, icon: ImageVector?, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ActionButton4(label, onClick, modifier, icon)

@Composable
fun SaveActionButton(onClick: () -> Unit, modifier: Modifier = Modifier) = ActionButton(onClick, modifier, Icons.Default.Save)

@Composable
fun ConfirmButton(onClick: () -> Unit, modifier: Modifier = Modifier) = ActionButton(onClick, modifier, Icons.Default.Check)

@Composable
fun ChecklistButton(onClick: () -> Unit, modifier: Modifier = Modifier) = ActionButton(onClick, modifier, Icons.Default.Checklist)

@Composable
fun ContinueButton(onClick: () -> Unit, modifier: Modifier = Modifier) =
    ActionButton(onClick, modifier, Icons.AutoMirrored.Filled.ArrowForward)

@Composable
fun BackButton(onClick: () -> Unit, modifier: Modifier = Modifier) =
    ActionButton(onClick, modifier, Icons.AutoMirrored.Filled.ArrowBack)

/** A floating add button. */
@Composable
fun AddButton(modifier: Modifier = Modifier, onClick: () -> Unit) =
    FloatingActionButton(onClick = onClick, modifier = modifier) { Icon(Icons.Default.Add, null) }

/** A label over a button. */
@Composable
fun LabelledButton(label: String, onClick: () -> Unit, text: String, modifier: Modifier = Modifier) {
    androidx.compose.foundation.layout.Column(modifier) {
        LabelText(label)
        ActionButton4(text, onClick)
    }
}

object ActionButtons {
    @Composable
    fun Labeled(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) = ActionButton(text, onClick, modifier)
}

/** A row of buttons at the end of a form or card. */
@Composable
fun ActionRow(modifier: Modifier = Modifier, content: @Composable androidx.compose.foundation.layout.RowScope.() -> Unit) =
    Row(modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp, androidx.compose.ui.Alignment.End),
        content = content)

fun actionButtonModifier(modifier: Modifier): Modifier = modifier.fillMaxWidth().padding(vertical = 4.dp)

@JvmName("actionButtonModifierExt")
fun Modifier.actionButtonModifier(): Modifier = actionButtonModifier(this)

fun buttonModifier(modifier: Modifier): Modifier = modifier.widthIn(min = 200.dp).padding(vertical = 4.dp)

fun primaryButtonModifier(modifier: Modifier): Modifier = modifier.fillMaxWidth()

fun Modifier.actionButtonStyle(): Modifier = padding(vertical = 4.dp)
fun Modifier.actionButtonLayout(): Modifier = fillMaxWidth()
fun Modifier.buttonSize(): Modifier = widthIn(min = 200.dp)
fun Modifier.buttonWidth(): Modifier = widthIn(min = 240.dp)
fun Modifier.appButtonWidth(): Modifier = widthIn(min = 240.dp)
fun Modifier.fullWidthButton(): Modifier = fillMaxWidth()
fun Modifier.primaryButtonStyle(): Modifier = fillMaxWidth()
fun Modifier.formButton(): Modifier = fillMaxWidth().padding(vertical = 4.dp)
fun Modifier.fillWidth(): Modifier = fillMaxWidth()
fun Modifier.textModifier(): Modifier = padding(horizontal = 16.dp)
@JvmName("textModifierOf")
fun textModifier(modifier: Modifier): Modifier = modifier.padding(horizontal = 16.dp)

/** The buttons of the sign-in screens, their label given as a string resource. */
object ActionButton {
    @Composable
    fun primaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, labelCode: () -> org.jetbrains.compose.resources.StringResource) =
        ActionButton(org.jetbrains.compose.resources.stringResource(labelCode()), onClick, modifier)

    @Composable
    fun secondaryButton(onClick: () -> Unit, modifier: Modifier = Modifier, labelCode: () -> org.jetbrains.compose.resources.StringResource) =
        ActionButton4(org.jetbrains.compose.resources.stringResource(labelCode()), onClick, modifier)

    /** The icon-only button in the call form `ActionButton.iconButton(icon, onClick)`. */
    @Composable
    fun iconButton(icon: ImageVector, onClick: () -> Unit) = IconButtonAction(icon, onClick)
}

/** A label over a button, with an arrow beside it that opens a menu of [menuItems] (each gets the way to close it). */
@Composable
fun LabelledButton(
    label: String,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    menuItems: @Composable androidx.compose.foundation.layout.ColumnScope.(onDismiss: () -> Unit) -> Unit,
) {
    var expanded by androidx.compose.runtime.remember { androidx.compose.runtime.mutableStateOf(false) }
    androidx.compose.foundation.layout.Column(modifier) {
        LabelText(label)
        Row(verticalAlignment = androidx.compose.ui.Alignment.CenterVertically) {
            ActionButton4(text, onClick)
            androidx.compose.foundation.layout.Box {
                IconButton(onClick = { expanded = true }) { Icon(Icons.Default.ArrowDropDown, null) }
                DropdownMenuHost(expanded, { expanded = false }) { menuItems { expanded = false } }
            }
        }
    }
}

package net.zalvitro.design.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.UploadFile
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import io.github.vinceglb.filekit.PlatformFile
import io.github.vinceglb.filekit.dialogs.FileKitType
import androidx.compose.runtime.rememberCoroutineScope
import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.openFilePicker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import io.github.vinceglb.filekit.name

/** A file field: the chosen file's name; the button opens the system's file picker. */
@Composable
fun FileUploadField(
    label: String,
    file: PlatformFile?,
    onFileSelected: (PlatformFile) -> Unit,
    required: Boolean = false,
    instructions: String? = null,
    modifier: Modifier = Modifier,
    extensions: List<String>? = null,
) {
    // The picker runs off the UI thread: the AWT file dialog blocks its caller until it closes, and
    // on the UI thread that re-entered Compose's dispatcher (a fatal coroutine error, the window went blank).
    val scope = rememberCoroutineScope()
    val launcher = { scope.launch { withContext(Dispatchers.IO) { FileKit.openFilePicker(if (extensions == null) FileKitType.File() else FileKitType.File(extensions)) }?.let(onFileSelected) } }
    Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        OutlinedTextField(
            value = file?.name ?: "",
            onValueChange = {},
            readOnly = true,
            modifier = Modifier.fillMaxWidth().clickable { launcher() },
            label = { Text(if (required) "$label *" else label) },
            trailingIcon = { IconButton({ launcher() }) { Icon(Icons.Default.UploadFile, null) } },
            singleLine = true,
        )
        if (instructions != null) Text(instructions, style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
fun FileField(label: String, file: PlatformFile?, onFileChanged: (PlatformFile) -> Unit, modifier: Modifier = Modifier) =
    FileUploadField(label, file, onFileChanged, modifier = modifier)

/**
 * A card for an animal: its code (prefix, then the suffix in bold) and its name, then
 * [trailingContent]; a tap runs [onClick]. The code keeps its own width, as the stats lists that
 * show these cards may scroll sideways (no width to share out).
 */
@Composable
fun AnimalCard(
    modifier: Modifier = Modifier,
    prefix: String,
    suffix: String?,
    name: String? = null,
    onClick: () -> Unit,
    trailingContent: @Composable RowScope.() -> Unit = {},
) {
    Card(onClick = onClick, modifier = modifier) {
        Row(Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.padding(end = 8.dp)) {
                Row {
                    Text(prefix, style = MaterialTheme.typography.bodyMedium)
                    if (suffix != null) Text(suffix, style = MaterialTheme.typography.titleMedium)
                }
                if (name != null) Text(name, style = MaterialTheme.typography.bodySmall)
            }
            trailingContent()
        }
    }
}

/** A dashboard card: icon, title, subtitle; a tap runs [onClick]. */
@Composable
fun dashboardCard(title: String, subtitle: String, icon: ImageVector? = null, onClick: () -> Unit, modifier: Modifier = Modifier) =
    ActionCard(title, subtitle, icon, onClick, modifier)

@Composable
fun dashboardSlotCard(title: String, subtitle: String, onClick: () -> Unit, icon: @Composable () -> Unit = {}, modifier: Modifier = Modifier) {
    Card(onClick = onClick, modifier = modifier.fillMaxWidth()) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            icon()
            Column(Modifier.weight(1f).padding(start = 16.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

/** A dialog asking to confirm: title, text, a button that opens the settings and a close button. */
@Composable
fun ConfirmationDialog(
    title: String,
    text: String,
    settingsButtonText: String,
    closeButtonText: String?,
    icon: ImageVector? = null,
    onDismissClick: () -> Unit,
    onSettingsClick: () -> Unit,
) = AppDialog(title, text, settingsButtonText, closeButtonText, icon, onDismissClick, onSettingsClick)

/** A file field of a form (see [FileUploadField]). */
@Composable
fun AppPlatformFilePicker(label: String, value: PlatformFile?, onValueChange: (PlatformFile) -> Unit, required: Boolean = false, modifier: Modifier = Modifier) =
    FileUploadField(label, value, onValueChange, required, modifier = modifier)

package net.zalvitro.design.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Sort
import androidx.compose.material.icons.filled.ArrowDownward
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * The floating button of a sorted list: the icon of the sort in force ([sortMode], none for the default order) and
 * its direction; a tap calls [onDismiss], which opens the sort choice.
 */
@Composable
fun ScaffoldStability(sortAscending: Boolean, sortMode: IconRef?, onDismiss: () -> Unit) =
    ExtendedFloatingActionButton(
        onClick = onDismiss,
        icon = { Icon(sortMode?.imageVector ?: Icons.AutoMirrored.Filled.Sort, null) },
        text = { Icon(if (sortAscending) Icons.Default.ArrowUpward else Icons.Default.ArrowDownward, null) },
    )

/** A row of filter chips, the form the list filter bars call. */
@Composable
fun actionChip(content: @Composable RowScope.() -> Unit) = ActionChipRow(content = content)

/** A filter chip that is on or off; a tap runs [onClick]. */
@Composable
fun actionChipToggle(selected: Boolean, label: StringResource, onClick: () -> Unit) =
    FilterChip(selected = selected, onClick = onClick, label = { Text(stringResource(label)) })

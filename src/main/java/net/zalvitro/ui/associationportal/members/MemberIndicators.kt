package net.zalvitro.ui.associationportal.members

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AdminPanelSettings
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.HourglassEmpty
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/** The member's status cell: a tick when the member has an account in the app, an hourglass while not yet. */
@Composable
fun HasLocalAccountIndicator(hasLocalAccount: Boolean) = Icon(
    if (hasLocalAccount) Icons.Filled.CheckCircle else Icons.Filled.HourglassEmpty,
    null,
    tint = if (hasLocalAccount) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline,
)

/** The admin cell: a badge for an administrator of the association, nothing otherwise. */
@Composable
fun MemberBadge(isAdmin: Boolean) {
    if (isAdmin) Icon(Icons.Filled.AdminPanelSettings, null, tint = MaterialTheme.colorScheme.primary)
}

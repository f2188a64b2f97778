/*
 * Shows a sale's destination exploitation as one info row, with an edit icon and a working click
 * only when a callback is given.
 */
package net.zalvitro.ui.inouts.sales

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.data.room.SaleWithData
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res2
import net.zalvitro.resources.destination
import net.zalvitro.ui.animal2.getExploitationName
import org.jetbrains.compose.resources.stringResource

@Composable
fun SaleValueRows(
    sale: SaleWithData,
    onEditDestination: (() -> Unit)? = null
) {
    val destinationExploitation = sale.targetExploitation

    InfoRow(
        label = stringResource(Res2.string.destination),
        value = destinationExploitation?.let { getExploitationName(it) } ?: "",
        icon = if (onEditDestination != null) AppIcons.edit() else null,
        onClick = remember(onEditDestination) { { onEditDestination?.invoke() } }
    )
}

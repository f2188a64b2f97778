/*
 * Shows a purchase's origin exploitation as one info row, editable only when the caller passes a
 * callback.
 */
package net.zalvitro.ui.inouts.purchases

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.InfoRow
import net.zalvitro.data.room.relations.PurchaseWithData
import net.zalvitro.resources.CONFLICT_MESSAGE
import net.zalvitro.resources.Res2
import net.zalvitro.ui.animal2.getExploitationName
import org.jetbrains.compose.resources.stringResource

/**
 * Reutiliza los componentes comunes de InOut.
 */
@Composable
fun PurchaseValueRows(
    purchase: PurchaseWithData,
    onEditOrigin: (() -> Unit)? = null,
) {
    // A missing origin shows an empty value. Without onEditOrigin there is no icon, and the click
    // lambda still exists but its safe call does nothing.
    InfoRow(
        title = stringResource(Res2.string.CONFLICT_MESSAGE),
        value = purchase.originExploitation?.let { getExploitationName(it) } ?: "",
        icon = if (onEditOrigin != null) AppIcons.WRITE.icon else null,
        onClick = { onEditOrigin?.invoke() }
    )
}

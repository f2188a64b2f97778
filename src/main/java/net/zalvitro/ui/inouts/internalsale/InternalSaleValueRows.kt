/*
 * Shows an internal sale's target exploitation as one labelled info row.
 */
package net.zalvitro.ui.inouts.internalsale

import androidx.compose.runtime.Composable
import net.zalvitro.data.room.relations.InternalSaleWithData
import net.zalvitro.design.components.InfoRow
import net.zalvitro.resources.Res2
import net.zalvitro.resources.exploitation
import net.zalvitro.ui.animal2.getExploitationName
import org.jetbrains.compose.resources.stringResource

@Composable
fun InternalSaleValueRows(sale: InternalSaleWithData) {
    // When the sale has no target exploitation, the row still shows, with an empty value.
    InfoRow(
        label = stringResource(Res2.string.exploitation),
        value = sale.targetExploitation?.let { getExploitationName(it) }.orEmpty()
    )
}

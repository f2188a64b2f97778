package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.StringLookup
import net.zalvitro.resources.StringKeys
import org.jetbrains.compose.resources.stringResource

/**
 * Draws the action buttons for one diff item. Both actions receive the item's key rather than the
 * item itself.
 */
internal class DiffRowContent(private val state: FixGtrDiffState, private val key: String, private val item: DiffItem) {
    @Composable
    fun RenderRow() {
        val p = Dimens.horizontalPadding()
        val pv = Dimens.verticalPadding()
        Row(
            modifier = Modifier.padding(p, pv),
            horizontalArrangement = Arrangement.spacedBy(pv),
            verticalAlignment = Alignment.Top
        ) {
            val label1 = stringResource(StringLookup.lookup(StringKeys))
            // Remembered per state and key, so recomposition keeps the same callback instance
            // until either of them changes.
            val callback = remember(state, key) { { state.navigateToDeathForm(key) } }
            ActionButton(label1, callback)
            // The second action is only offered when the linked id is present.
            if (item.animal.vaca.exploitationId != null) {
                val label2 = stringResource(StringLookup.lookupOther(StringKeys))
                // This is a separate remember call site, so it holds its own instance; it is also
                // keyed on the linked id so the callback follows changes to it.
                val callback = remember(state, key, item.animal.vaca.exploitationId) { { state.navigateToSale(listOf(key), item.animal.vaca.exploitationId!!) } }
                ActionButton(label2, callback)
            }
        }
    }
}

/*
 * Shows one padded row with a single action button. Tapping the button asks the shared state to
 * complete the death task for the code given at construction.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res2
import net.zalvitro.resources.StringLookup2
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

internal class PendingDeathNotInGtrContent(
    private val state: FixGtrDiffState,
    private val code: String
) {
    @Composable
    fun renderContent() {
        // The vertical dimension sets both the vertical padding and the gap between children.
        // Children are aligned to the top of the row.
        Row(
            modifier = Modifier.padding(
                horizontal = Dimens.horizontal(),
                vertical = Dimens.vertical()
            ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.vertical()),
            verticalAlignment = Alignment.Top
        ) {
            // This label uses completeDeathLabel with no format arguments.
            ActionButton4(stringResource(StringLookup2.completeDeathLabel(Res2.StringKeys.ConflictMessage)), onClick = { state.manualCompleteDeathTask(code) })
        }
    }
}

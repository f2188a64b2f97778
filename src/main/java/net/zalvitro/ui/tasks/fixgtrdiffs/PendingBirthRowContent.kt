/*
 * Draws the action area of a pending-birth row: a padded horizontal Row holding one ActionButton.
 * The label comes from StringLookup.actionLabel for the ConflictMessage key. A click goes through
 * ClickForwarder to state.manualCompleteBirthTask with this row's id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.StringLookup
import net.zalvitro.resources.StringKeys
import net.zalvitro.resources.ConflictMessage

internal class PendingBirthRowContent(
    private val state: FixGtrDiffState,
    private val eid: String
) {
    @Composable
    fun renderRow() {
        Row(
            modifier = Modifier.padding(
                horizontal = Dimens.horizontalPadding,
                vertical = Dimens.spacing
            ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing)
        ) {
            ActionButton(
                text = stringResource(
                    StringLookup.actionLabel(
                        StringKeys.ConflictMessage
                    )
                ),
                onClick = remember(state, eid) { ClickForwarder(state, eid) }
            )
        }
    }
}

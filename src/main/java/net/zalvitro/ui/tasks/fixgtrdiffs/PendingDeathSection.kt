/*
 * Renders one padded row with a single action button that asks the shared FixGtrDiffState to send
 * a death for an animal to GTR.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.pending_death_fix
import org.jetbrains.compose.resources.stringResource

/**
 * code only fills the button label, while animalCode is what gets sent, so the two can differ.
 */
internal class PendingDeathSection(
    val code: String,
    val state: FixGtrDiffState,
    val animalCode: String,
) {
    @Composable
    fun renderPendingDeathRow() {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = Dimens.horizontalPadding,
                    vertical = Dimens.spacing
                ),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacing),
            verticalAlignment = Alignment.Top
        ) {
            // The click passes animalCode, not code, to sendDeathToGtrAction; rendering the row
            // triggers nothing.
            ActionButton(
                stringResource(Res.string.pending_death_fix, code),
                { state.sendDeathToGtrAction(animalCode) }
            )
        }
    }
}

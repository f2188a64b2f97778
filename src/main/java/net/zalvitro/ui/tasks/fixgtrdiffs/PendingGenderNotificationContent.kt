/*
 * Shows a pending gender change for one animal. The first row puts the current gender beside the
 * pending gender for animalCode. The second row holds a button that asks the screen state to
 * notify the change for gtrName. Both rows are emitted one after another, so their placement
 * depends on the layout that calls content().
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.current_gender
import net.zalvitro.resources.notify_gender_change
import net.zalvitro.resources.pending_gender_change
import org.jetbrains.compose.resources.stringResource

internal class PendingGenderNotificationContent(val entry: DelayedEntry, val animalCode: String, val state: DiffScreenState, val gtrName: String) {

    @Composable
    fun content() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = Dimens.smallSpace),
            horizontalArrangement = Arrangement.spacedBy(Dimens.mediumSpace),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When the animal has no gender, an empty string is shown instead of failing.
            AppText(stringResource(Res.string.current_gender, entry.animal.vaca.gender?.name ?: ""))
            // The pending gender is read from entry.sirGender, while the animal code comes from
            // the constructor rather than from entry.
            AppText(stringResource(Res.string.pending_gender_change, entry.sirGender.name, animalCode))
        }
        Row(
            modifier = Modifier.padding(horizontal = Dimens.mediumSpace, vertical = Dimens.smallSpace),
            horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpace),
            verticalAlignment = Alignment.Top,
        ) {
            // The label is resolved here in composable scope, because stringResource cannot run
            // inside the non-composable onClick lambda.
            val label = stringResource(Res.string.notify_gender_change, animalCode)
            ActionButton(label, {
                // Only gtrName reaches the state, so entry and animalCode do not affect which
                // notification is sent.
                state.notifyGtrGenderChange(gtrName)
            })
        }
    }

}

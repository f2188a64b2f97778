/*
 * Lists a recorded death as label and value rows: its cause, a localized yes or no for whether the
 * corpse can be reached, and a coordinates row drawn only when both coordinates are set.
 */
package net.zalvitro.ui.inouts.death

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.InfoRow
import net.zalvitro.models.Death
import net.zalvitro.resources.Res2
import net.zalvitro.resources.corpseInaccessibleLabel
import net.zalvitro.resources.corpseLocationLabel
import net.zalvitro.resources.deathCauseLabel
import net.zalvitro.resources.no
import net.zalvitro.resources.yes
import org.jetbrains.compose.resources.stringResource

/** What the death form recorded: the cause, whether the body can be reached, and where it lies when that was marked. */
@Composable
fun DeathValueRows(death: Death) {
    // A death with a null cause still gets this row, with an empty value.
    InfoRow(
        label = stringResource(Res2.StringKeys.deathCauseLabel),
        value = death.cause.orEmpty()
    )
    // The flag is shown through the yes and no string resources, never as true or false.
    InfoRow(
        label = stringResource(Res2.StringKeys.corpseInaccessibleLabel),
        value = stringResource(if (death.inaccessible) Res2.StringKeys.yes else Res2.StringKeys.no)
    )
    // With only one coordinate set, no location row is drawn; for example, latitude 42.1 with a
    // null longitude shows nothing.
    if (death.latitude != null && death.longitude != null) {
        InfoRow(
            label = stringResource(Res2.StringKeys.corpseLocationLabel),
            value = "${death.latitude}, ${death.longitude}"
        )
    }
}

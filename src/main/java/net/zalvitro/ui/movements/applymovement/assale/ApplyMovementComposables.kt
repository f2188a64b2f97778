/*
 * Holds the top-bar action and body lambdas that the screen hands to its generic load-with-back
 * layout. Both read only from the ApplyMovementAsSaleState they are given.
 */
package net.zalvitro.ui.movements.applymovement.assale

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res2
import net.zalvitro.resources.apply_movement_as_sale_subtitle
import net.zalvitro.ui.animal.AnimalCountResumeLine
import net.zalvitro.ui.dialogs.ConfirmCancelDialog
import org.jetbrains.compose.resources.stringResource

object ApplyMovementComposables {
    /**
     * The scope argument is ignored; only the state's apply action reaches ActionButton.
     */
    val rowContent: @Composable (columnScope: RowScope, state: ApplyMovementAsSaleState) -> Unit =
        { columnScope, state ->
            ActionButton(
                onClick = state.onApplyMovement,
            )
        }

    /**
     * The dialog is composed first on every pass, and what it shows depends on
     * confirmCancelDialogState. The subtitle, the species and grouped-cattle count line, and a
     * padded divider follow it in that order.
     */
    val bodyContent: @Composable (ApplyMovementAsSaleState) -> Unit = { state ->

        ConfirmCancelDialog(
            state = state.confirmCancelDialogState
        )

        AppText3(
            text = stringResource(Res2.StringKeys.apply_movement_as_sale_subtitle)
        )

        AnimalCountResumeLine(
            species = state.species,
            groupedCattleCount = state.groupedCattleCount,
        )

        HorizontalDivider(modifier = Modifier.padding(Dimens.defaultPadding))
    }
}

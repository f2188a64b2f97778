/*
 * Holds composable lambdas as fixed object values, each taking one ChangeStageActions value from
 * the caller. The content lambda lays out the stage-change body, while the other two render action
 * buttons wired to its onDismiss and onConfirm callbacks.
 */
package net.zalvitro.ui.stages.changestage

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.selected_animal
import net.zalvitro.ui.animal.AnimalResume
import net.zalvitro.ui.common.status.StatusBanner
import org.jetbrains.compose.resources.stringResource

/**
 * As object properties, these lambdas are created once, so every caller reuses the same instances.
 */
internal object ChangeStageComposableSingletons {
    /**
     * The RowScope receiver means this can only be invoked inside a Row's content, unlike
     * confirmAction.
     */
    val dismissAction: @Composable RowScope.(ChangeStageActions) -> Unit = { state ->
        ActionButton(state.onDismiss)
    }

    val confirmAction: @Composable (ChangeStageActions) -> Unit = { state ->
        ActionButton3(state.onConfirm)
    }

    // Main content: status, form, animal summary and a divider below it
    val content: @Composable (ChangeStageActions) -> Unit = { state ->
        StatusBanner(state.status)
        ChangeStageForm(state)
        AppText3(stringResource(Res.string.selected_animal))
        AnimalResume(state.animal, state.herd)
        HorizontalDivider(Modifier.padding(Dimens.padding))
    }
}

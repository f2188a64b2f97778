/*
 * Holds composable lambdas as file-private top-level values, so each is one instance that is
 * reused wherever it is referenced. Two are content slots: one renders ValidateUserScreenContent
 * for the state it is given inside a ColumnScope, and the other draws a warning row. The other two
 * are previews: each builds a UI state with buildUiState, runs it through fromValue with a no-op
 * lambda, and hands the result to ValidateUserScreenStateWrapper.
 */
package net.zalvitro.ui.associationportal.validateanimals

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import net.zalvitro.design.components.AppIcon
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.SpacingXS
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflict_message
import net.zalvitro.rpc.v2.AssociationPortalRpcService.UserValidationSummary
import net.zalvitro.ui.controllers.fromValue
import org.jetbrains.compose.resources.stringResource

private val stateContentLambda: @Composable ColumnScope.(ValidateUserScreenState) -> Unit = { state ->
        ValidateUserScreenContent(state)
    }

/**
 * Puts the icon and the conflict text side by side, SpacingXS apart and vertically centred, so the
 * icon lines up with the middle of the text.
 */
private val rowContentLambda: @Composable ColumnScope.() -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(SpacingXS),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AppIcon(
                AppIcons.warning(),
            )
            AppText(
                stringResource(Res.string.conflict_message),
            )
        }
    }

/**
 * Previews a filled summary: the seven Counts arguments are fixed sample numbers, and the empty
 * lambda given to fromValue means the preview triggers nothing.
 */
private val summaryPreviewLambda: @Composable () -> Unit = {
        ValidateUserScreenStateWrapper(
            buildUiState(
                UserValidationSummary.Counts(
                    12,
                    140,
                    3,
                    4,
                    30,
                    2,
                    8,
                ),
            ).fromValue(
                {},
            ),
        )
    }

/**
 * Follows the same path as the summary preview but starts from the Empty summary, so the screen
 * can also be seen with nothing to show.
 */
private val readyPreviewLambda: @Composable () -> Unit = {
        ValidateUserScreenStateWrapper(
            buildUiState(
                UserValidationSummary.Empty,
            ).fromValue(
                {},
            ),
        )
    }

/*
 * Renders the screen shown after an authentication succeeds, exposed as two stored lambdas.
 * contentLambda draws a centered column from an AuthDatumValidatedState: a title, a success line
 * naming the registry, an icon, an optional count line and a button wired to state.onContinue.
 * screenPreviewLambda builds a sample state, wraps it in LoadAndBackStates and passes it to
 * OnAuthDatumValidatedScreen.
 */
package net.zalvitro.ui.tasks.authdatum.onauthdatumvalidated

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.AppTitleText
import net.zalvitro.design.components.Spacer
import net.zalvitro.design.components.actionButtonModifier
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.compare_animals_results_authentication_success
import net.zalvitro.resources.compare_animals_results_authentication_success_count
import net.zalvitro.resources.compare_animals_results_valid_description
import net.zalvitro.resources.next
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.toUiString
import org.jetbrains.compose.resources.stringResource

internal object OnAuthDatumValidatedSingletons {
    val screenPreviewLambda:
            @Composable
            () -> Unit = { PreviewScreen() }

    /**
     * Adapts ValidatedContent to the (ColumnScope, state) shape; the content lays itself out
     * inside its own full-width Column.
     */
    val contentLambda:
            @Composable
            (
            ColumnScope, AuthDatumValidatedState
    ) -> Unit =
        { scope, state -> ValidatedContent(scope, state) }

    @Composable
    private fun PreviewScreen() {
        // The sample uses COMPARE_ANIMALS so the preview includes the count line, and a null
        // sirImpl so the preview shows whatever toUiString gives for null.
        val state =
            AuthDatumValidatedState(
                onAuthenticationSuccessStep = AuthDataAction.COMPARE_ANIMALS,
                sirImpl = null,
                onContinue = remember { {} },
            )
        val loadAndBackStates
            = LoadAndBackStates.fromValue(
                value = state,
                onNavigateUp = remember { {} },
                isRefreshing = false,
        )
        OnAuthDatumValidatedScreen(loadAndBackStates)
    }

    @Composable
    private fun ValidatedContent(
        scope: androidx.compose.foundation.layout.ColumnScope,
        state: AuthDatumValidatedState
    ) {
        // Computed once and reused by both the success line and the count line, so both name the
        // same registry.
        val algorithmName = state.sirImpl.toUiString()
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.screenPadding()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppTitleText(text = stringResource(Res.string.compare_animals_results_valid_description))
            AppText(
                text = stringResource(Res.string.compare_animals_results_authentication_success, algorithmName),
            )

            BigOkIcon()

            Spacer()

            // Only COMPARE_ANIMALS adds a line here; IMPORT and NONE draw nothing, so the two
            // Spacers end up next to each other.
            when (state.onAuthenticationSuccessStep) {
                AuthDataAction.COMPARE_ANIMALS ->
                    AppText(
                        text = stringResource(Res.string.compare_animals_results_authentication_success_count, algorithmName),
                    )

                AuthDataAction.IMPORT,
                AuthDataAction.NONE -> Unit
            }
            Spacer()

            // actionButtonModifier starts from a fresh Modifier, so the column's padding chain is
            // not applied to the button.
            ActionButton(
                text = stringResource(Res.string.next),
                onClick = state.onContinue,
                modifier = actionButtonModifier(Modifier),
            )
        }
    }
}

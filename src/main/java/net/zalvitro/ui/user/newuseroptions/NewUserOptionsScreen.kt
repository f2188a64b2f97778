/*
 * Builds the screen a new user sees, with a title, a subtitle and two action cards: one to start a
 * demo and one to sign in. The public composable gets a NewUserOptionsViewModel from the UiModule
 * and passes that view model's methods to a private stateless overload as click callbacks. The
 * stateless overload only lays out text and cards and calls back on click. The preview calls the
 * same stateless overload directly.
 */
package net.zalvitro.ui.user.newuseroptions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ActionCard
import net.zalvitro.design.components.ActionCardGroup
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.new_user_options_subtitle
import net.zalvitro.resources.new_user_options_title
import net.zalvitro.resources.sign_in_description
import net.zalvitro.resources.sign_in_title
import net.zalvitro.resources.start_demo_description
import net.zalvitro.resources.start_demo_title
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Passes no-op lambdas to the stateless overload, so the preview renders without a view model or a
 * UiModule.
 */
@Preview
@Composable
fun NewUserOptionsScreenPreview() {
    NewUserOptionsScreen(
        onSignIn = {},
        onStartDemo = {},
    )
}

@Composable
fun NewUserOptionsScreen(uiDiComponent: UiModule) {
    // The viewModel factory runs only when the current owner has no NewUserOptionsViewModel stored
    // yet, so recomposition reuses the same instance. The cast requires useCase to be a
    // UseCaseLauncher at runtime, or creation throws ClassCastException.
    val viewModel: NewUserOptionsViewModel =
        viewModel {
            uiDiComponent.let {
                NewUserOptionsViewModel(
                    runner = it.useCase as UseCaseLauncher,
                    navigator = it.navigator,
                    authRepository = uiDiComponent.app.vacaPlanner,
                )
            }
        }

    // Method references tie the card clicks to this view model: the demo card calls startDemo, and
    // the sign-in card calls navigateToSignUp.
    NewUserOptionsScreen(
        onStartDemo = viewModel::startDemo,
        onSignIn = viewModel::navigateToSignUp,
    )
}

@Composable
private fun NewUserOptionsScreen(
    onSignIn: () -> Unit,
    onStartDemo: () -> Unit,
) {
    // widthIn is applied before padding, so the width is capped at 800dp and the 16dp padding sits
    // inside that cap, leaving at most 768dp for content.
    ScreenScaffold(
        content = {
            Column(
                modifier =
                    Modifier
                        .widthIn(max = 800.dp)
                        .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AppText3(
                    text = stringResource(Res.string.new_user_options_title),
                )

                Text(
                    text = stringResource(Res.string.new_user_options_subtitle),
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp),
                    fontSize = 16.sp,
                )

                Spacer(Modifier.height(24.dp))

                // Cards render in declaration order, with the demo card first and the sign-in card
                // second.
                ActionCardGroup(
                    content = {
                        ActionCard(
                            title = stringResource(Res.string.start_demo_title),
                            subtitle = stringResource(Res.string.start_demo_description),
                            leadingIconPainter = AppIcons.value.demoIcons().primary().painter(),
                            onClick = onStartDemo,
                        )

                        ActionCard(
                            title = stringResource(Res.string.sign_in_title),
                            subtitle = stringResource(Res.string.sign_in_description),
                            leadingIconPainter = AppIcons.value.signInIcon().painter(),
                            onClick = onSignIn,
                        )
                    },
                )
            }
        },
    )
}

/*
 * Builds a welcome screen whose layout is a private stateless composable that only receives
 * sign-in and demo callbacks. The public entry taking UiModule creates a WelcomeScreenViewModel
 * and wires its methods into that layout. The preview and WelcomeContent call the same layout with
 * plain lambdas, so it can render without a view model. The layout stacks a logo, welcome text, a
 * demo card and a sign-in button.
 */
package net.zalvitro.ui.user.welcome.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.ActionCard
import net.zalvitro.design.components.ActionCardRow
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.spacingLarge
import net.zalvitro.resources.Res
import net.zalvitro.resources.demo_card_description
import net.zalvitro.resources.demo_card_title
import net.zalvitro.resources.sign_in
import net.zalvitro.resources.welcome_message
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun IosWelcomeScreenPreview() {
    PreviewHost { IosWelcomeScreen(onSignIn = {}, onStartDemo = {}) }
}

@Composable
fun IosWelcomeScreen(uiDiComponent: UiModule) {
    // Remembered per uiDiComponent, so a new factory lambda is built only when the module changes.
    // viewModel() calls it only when no stored instance exists yet. useCase must be a
    // UseCaseLauncher, or the cast throws.
    val initializer: CreationExtras.() -> WelcomeScreenViewModel = remember(uiDiComponent) {
        {
            WelcomeScreenViewModel(
                launcher = uiDiComponent.useCase as UseCaseLauncher,
                navigator = uiDiComponent.navigator,
                gate = uiDiComponent.app.vacaPlanner,
            )
        }
    }
    val viewModel: WelcomeScreenViewModel = viewModel(initializer = initializer)
    // Remembering the method references per view model passes the same callback instances on every
    // recomposition. navigateWhenReady backs the demo card and openSignIn backs the button.
    val onGetStartedClicked = remember(viewModel) { viewModel::navigateWhenReady }
    val onSignInClicked = remember(viewModel) { viewModel::openSignIn }
    IosWelcomeScreen(
        onSignIn = onSignInClicked,
        onStartDemo = onGetStartedClicked)
}

/** The welcome content with the given callbacks (WelcomeScreenSingletons holds one). */
@Composable
fun WelcomeContent(onGetStarted: () -> Unit, onSignIn: () -> Unit) = IosWelcomeScreen(onSignIn = onSignIn, onStartDemo = onGetStarted)

/**
 * Holds no state, so every action goes out through the two callbacks.
 */
@Composable
private fun IosWelcomeScreen(onSignIn: () -> Unit, onStartDemo: () -> Unit) {
    ScreenScaffold {
        Column(
            Modifier
                .widthIn(max = 800.dp)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below the card both have weight 1f, so they split the
            // leftover height equally. That centers the logo, text and card between the top and
            // the button.
            Spacer(Modifier.weight(1f))
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null contentDescription leaves the logo without a spoken label.
                Image(
                    modifier = Modifier.size(60.dp),
                    imageVector = AppIcons.logo().fill(),
                    contentDescription = null,
                )
            }
            Spacer(Modifier.height(spacingLarge))
            AppText(stringResource(Res.string.welcome_message))
            Spacer(Modifier.height(24.dp))
            ActionCard {
                // Only onExtraClicked is wired here, so the demo is started through that slot of
                // the row.
                ActionCardRow(
                    stringResource(Res.string.demo_card_title),
                    stringResource(Res.string.demo_card_description),
                    AppIcons.demo().outlined().fill(),
                    onExtraClicked = onStartDemo,
                )
            }
            Spacer(Modifier.weight(1f))
            // The spacingLarge spacer below keeps the button off the bottom edge.
            ActionButton(stringResource(Res.string.sign_in), onSignIn)
            Spacer(Modifier.height(spacingLarge))
        }
    }
}

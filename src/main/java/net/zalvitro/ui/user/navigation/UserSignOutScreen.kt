/*
 * Shows a sign-out button backed by a WelcomeViewModel kept in the current ViewModelStoreOwner.
 * The view model's signOut method is passed to the stateless SignOutButton.
 */
package net.zalvitro.ui.user.navigation

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.resources.Res2
import net.zalvitro.resources.signOutLabel
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun SignOutScreen(
    uiModule: UiModule,
) {
    // Throws IllegalStateException with the message below when no owner is provided. With the
    // default key, a WelcomeViewModel already in that store is reused.
    val welcomeScreen: WelcomeViewModel =
        viewModel(
            viewModelStoreOwner =
                checkNotNull(
                    LocalViewModelStoreOwner.current,
                ) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                },
            factory =
                viewModelFactory {
                    // Runs only when the store holds no WelcomeViewModel yet, so recompositions
                    // keep the same instance.
                    initializer { welcomeViewModelSignOut(uiModule) }
                },
        )

    SignOutButton(
        onSignOut = welcomeScreen::signOut,
    )
}

@Composable
fun SignOutButton(onSignOut: () -> Unit) {
    ActionButton4(
        text = stringResource(Res2.StringKeys.signOutLabel),
        onClick = onSignOut,
    )
}

/**
 * Reads the navigator, the user repository and the sync manager from uiModule, with the sync
 * manager passed as strings.
 */
private fun CreationExtras.welcomeViewModelSignOut(uiModule: UiModule): WelcomeViewModel =
    WelcomeViewModel(
        navigator = uiModule.navigator,
        repository = uiModule.app.userRepository(),
        strings = uiModule.app.syncManager(),
    )

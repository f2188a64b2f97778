/*
 * Builds the nested authentication navigation graph by choosing a start destination per platform
 * and then registering six typed routes. Each route renders its screen with the same uiModule.
 * buildAuthGraph hands route registration to addAuthRoutes inside the nested graph block.
 */
package net.zalvitro.ui.user.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import net.zalvitro.platform.PlatformType
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.user.form.RememberPasswordScreen
import net.zalvitro.ui.user.log.UserLogScreen
import net.zalvitro.ui.user.navigation.viewmodel.WelcomeScreen
import net.zalvitro.ui.user.newuseroptions.NewUserOptionsScreen
import net.zalvitro.ui.user.signup.UserSignUpScreen
import net.zalvitro.ui.user.welcome.compose.IosWelcomeScreen

/**
 * Authentication navigation graph.
 */
fun buildAuthGraph(
    uiModule: UiModule,
    builder: NavGraphBuilder,
) {
    // iOS starts on its own welcome screen.
    val startDestination: Destination =
        if (PlatformType.current == PlatformType.IOS) {
            Destination.IosAuthWelcome
        } else {
            Destination.AuthWelcome
        }

    // The start destination must match a route registered inside this block. Both welcome routes
    // are added on every platform, so either choice resolves.
    builder.navigation<Destination.AuthGraph>(startDestination = startDestination) {
        addAuthRoutes(uiModule, this)
    }
}

private fun addAuthRoutes(
    uiModule: UiModule,
    builder: NavGraphBuilder,
) {
    // Routes are keyed by their Destination type, so navigating to a Destination instance opens
    // the screen registered for that type.
    builder.composable<Destination.IosAuthWelcome> {
        IosWelcomeScreen(uiModule)
    }
    builder.composable<Destination.AuthWelcome> {
        WelcomeScreen(uiModule)
    }
    builder.composable<Destination.AuthNewUserOptions> {
        NewUserOptionsScreen(uiModule)
    }
    builder.composable<Destination.AuthSignUp> {
        UserSignUpScreen(uiModule)
    }
    builder.composable<Destination.AuthSignIn> {
        UserLogScreen(uiModule)
    }
    builder.composable<Destination.RememberPasswordScreen> {
        RememberPasswordScreen(uiModule)
    }
}

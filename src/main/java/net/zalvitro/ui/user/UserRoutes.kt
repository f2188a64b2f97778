/*
 * Maps each user destination key to its screen. userDestinations adds one composable entry per key
 * to the caller's NavGraphBuilder. Each entry calls a private route function that passes the
 * shared UiModule on to its screen. Only the subscription status route also receives onBack.
 */
package net.zalvitro.ui.user

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.user.countrydata.ConfigureCountryDataScreen
import net.zalvitro.ui.user.deleteaccount.DeleteAccountScreen
import net.zalvitro.ui.user.invoices.InvoicesScreen
import net.zalvitro.ui.user.subscription.SubscriptionStatusScreen
import net.zalvitro.ui.user.subscription.renew.SubscriptionWebViewScreen
import net.zalvitro.ui.user.userdataform.UpdateUserDataScreen

// Registers the screens of the user section in the navigation graph.
fun userDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
    onBack: () -> Unit
) {
    // The type parameter, not a string, identifies the route. The lambda ignores its back stack
    // entry because these keys carry no arguments.
    builder.composable<UserDestinations.UpdateCountry> { updateCountryRoute(uiModule) }

    // The caller's onBack is captured here and forwarded to the status screen.
    builder.composable<UserDestinations.SubscriptionStatus> {
        subscriptionStatusRoute(
            uiModule,
            onBack
        )
    }

    builder.composable<UserDestinations.UpdateUserDataDestination> { updateUserDataRoute(uiModule) }

    builder.composable<UserDestinations.SubscriptionWebViewDirection> { subscriptionWebViewRoute(uiModule) }

    builder.composable<UserDestinations.DeleteAccount> { deleteAccountRoute(uiModule) }

    builder.composable<UserDestinations.Invoices> { invoicesRoute(uiModule) }
}

/**
 * Each route function is a Composable wrapper that only forwards its arguments to one screen.
 */
@Composable
private fun updateCountryRoute(uiModule: UiModule) {
    ConfigureCountryDataScreen(uiModule)
}

@Composable
private fun subscriptionStatusRoute(
    uiModule: UiModule,
    onBack: () -> Unit
) {
    SubscriptionStatusScreen(uiModule, onBack)
}

@Composable
private fun updateUserDataRoute(uiModule: UiModule) {
    UpdateUserDataScreen(uiModule)
}

@Composable
private fun subscriptionWebViewRoute(uiModule: UiModule) {
    SubscriptionWebViewScreen(uiModule)
}

@Composable
private fun deleteAccountRoute(uiModule: UiModule) {
    DeleteAccountScreen(uiModule)
}

@Composable
private fun invoicesRoute(uiModule: UiModule) {
    InvoicesScreen(uiModule)
}

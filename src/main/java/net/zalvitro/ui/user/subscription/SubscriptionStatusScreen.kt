/*
 * Renders the subscription status screen: a stateful entry composable obtains a view model through
 * viewModel, collects its state with lifecycle awareness and passes that value, together with
 * view-model method references, to a stateless overload. The stateless overload hands the load
 * state to loadStateCustomScreen, which supplies padding values and the loaded
 * SubscriptionStatusState to SubscriptionBody. SubscriptionBody shows the sign-out confirmation
 * dialog above a padded column that SubscriptionColumnContent fills. Which texts and buttons
 * appear is decided from the user's hasTimeLeft, remainingDuration and isValidAccount. Callbacks
 * pass down unchanged, and none of these composables holds state of its own.
 */
package net.zalvitro.ui.user.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.RetentionPolicy
import net.zalvitro.design.components.actionButton
import net.zalvitro.design.components.actionButtonModifier
import net.zalvitro.design.components.appText
import net.zalvitro.design.components.paddedColumn
import net.zalvitro.design.components.styledText
import net.zalvitro.design.components.textButton
import net.zalvitro.design.components.contentSpacing
import net.zalvitro.design.components.sectionSpacing
import net.zalvitro.design.components.textSpacing
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.contact
import net.zalvitro.resources.invoices
import net.zalvitro.resources.no_subscription_description
import net.zalvitro.resources.no_subscription_hint
import net.zalvitro.resources.no_subscription_title
import net.zalvitro.resources.refresh
import net.zalvitro.resources.renew_subscription
import net.zalvitro.resources.sign_out
import net.zalvitro.resources.subscription_ending_soon
import net.zalvitro.resources.subscription_title
import net.zalvitro.resources.subscription_valid_until
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.animal2.formatDate
import net.zalvitro.ui.animal2.formatDuration
import net.zalvitro.ui.composables.loadStateCustomScreen
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.settings.SignOutConfirmationDialog
import org.jetbrains.compose.resources.stringResource

@Composable
fun SubscriptionStatusScreen(uiDiComponent: UiModule, toggleDrawer: () -> Unit) {
    val uriHandler = LocalUriHandler.current
    // create runs inside the factory lambda, so it is called only when no view model exists yet
    // for the current owner. Later recompositions reuse that instance, and the uriHandler captured
    // at first creation stays with it.
    val subscriptionViewModel = viewModel {
        create(uiDiComponent, uriHandler)
    }
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below started. Reading
    // .value here makes this composable recompose on each new state.
    val loadState = subscriptionViewModel.state.collectAsStateWithLifecycle().value
    SubscriptionStatusScreen(
        loadState = loadState,
        renewSubscription = subscriptionViewModel::checkSubscription,
        refresh = subscriptionViewModel::enableBilling,
        invoices = subscriptionViewModel::onPlansClicked,
        contact = subscriptionViewModel::openManage,
        signOut = subscriptionViewModel::reload,
        toggleDrawer = toggleDrawer
    )
}

/**
 * This overload reads nothing but its parameters, so it can be driven with any UiRequest, for
 * example a fixed one.
 */
@Composable
fun SubscriptionStatusScreen(
    loadState: UiRequest<SubscriptionStatusState>,
    renewSubscription: () -> Unit,
    refresh: () -> Unit,
    invoices: () -> Unit,
    contact: () -> Unit,
    signOut: () -> Unit,
    toggleDrawer: () -> Unit
) {
    // When valueOrNull yields null or user is null, the comparison with true gives false, so no
    // navigation icon is shown while the request has no value.
    val hasTimeLeft = loadState.valueOrNull()?.user?.hasTimeLeft == true
    loadStateCustomScreen(
        loadState = loadState,
        title = { stringResource(Res.string.subscription_title) },
        // The drawer is only reachable while the subscription still has time left
        navigationIcon = if (hasTimeLeft) AppIcons.drawerIcon() else null,
        sideAction = toggleDrawer,
        content = { values, subscriptionStatusState ->
            SubscriptionBody(
                renewSubscription = renewSubscription,
                refresh = refresh,
                invoices = invoices,
                contact = contact,
                signOut = signOut,
                values = values,
                state = subscriptionStatusState
            )
        }
    )
}

@Composable
private fun SubscriptionBody(
    renewSubscription: () -> Unit,
    refresh: () -> Unit,
    invoices: () -> Unit,
    contact: () -> Unit,
    signOut: () -> Unit,
    values: PaddingValues,
    state: SubscriptionStatusState
) {
    // The dialog is composed on every recomposition of the body. Whether it is visible is decided
    // by state.confirmSignOutState, not by this function.
    SignOutConfirmationDialog(state.confirmSignOutState)
    paddedColumn(Modifier.padding(values)) {
        SubscriptionColumnContent(
            state = state,
            renewSubscription = renewSubscription,
            refresh = refresh,
            invoices = invoices,
            contact = contact,
            signOut = signOut
        )
    }
}

@Composable
private fun SubscriptionColumnContent(
    state: SubscriptionStatusState,
    renewSubscription: () -> Unit,
    refresh: () -> Unit,
    invoices: () -> Unit,
    contact: () -> Unit,
    signOut: () -> Unit
) {
    val user = state.user
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(contentSpacing),
        verticalArrangement = Arrangement.spacedBy(contentSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null name emits nothing. For accounts that are not valid, the email line below is then
        // the only identifying text.
        state.user.name?.let { name -> appText(name) }
        if (!user.isValidAccount) {
            appText(user.email)
        }
        if (user.hasTimeLeft) {
            Spacer(Modifier.height(textSpacing))
            // validUntil!! relies on validUntil being non-null whenever hasTimeLeft is true. A
            // null here throws a NullPointerException during composition.
            appText(
                stringResource(
                    Res.string.subscription_valid_until,
                    user.validUntil!!.formatDate(),
                    user.remainingDuration.formatDuration()
                )
            )
            // If retention were 30 days and 10 days remained, 10 < 30 would add the ending-soon
            // notice under the valid-until line.
            if (user.remainingDuration < RetentionPolicy.retention) {
                appText(
                    stringResource(Res.string.subscription_ending_soon)
                )
            }
        } else {
            styledText(stringResource(Res.string.no_subscription_title))
            Spacer(Modifier.height(textSpacing))
            appText(stringResource(Res.string.no_subscription_hint))
            appText(stringResource(Res.string.no_subscription_description))
        }
        Spacer(Modifier.height(sectionSpacing))
        // Renewal is offered unless enough time is left on the subscription
        if (!(user.hasTimeLeft && user.remainingDuration >= RetentionPolicy.retention)) {
            actionButton(
                text = stringResource(Res.string.renew_subscription),
                onClick = renewSubscription,
                modifier = actionButtonModifier(Modifier)
            )
        }
        textButton(
            text = stringResource(Res.string.refresh),
            onClick = refresh,
            modifier = actionButtonModifier(Modifier)
        )
        // Invoices are offered under the same condition that shows the email line, namely when
        // isValidAccount is false.
        if (!user.isValidAccount) {
            textButton(
                text = stringResource(Res.string.invoices),
                onClick = invoices,
                modifier = actionButtonModifier(Modifier)
            )
        }
        textButton(
            text = stringResource(Res.string.contact),
            onClick = contact,
            modifier = actionButtonModifier(Modifier)
        )
        // Sign out is offered only when hasTimeLeft is false, which is also when the navigation
        // icon is withheld.
        if (!user.hasTimeLeft) {
            textButton(
                text = stringResource(Res.string.sign_out),
                onClick = signOut,
                modifier = actionButtonModifier(Modifier)
            )
        }
    }
}

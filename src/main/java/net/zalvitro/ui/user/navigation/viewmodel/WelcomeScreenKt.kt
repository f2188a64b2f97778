/*
 * Builds the welcome screen with Compose: an icon, a title, a subtitle and two full-width buttons
 * for logging in and for a new user. WelcomeScreen gets a DestinationViewModel from viewModel,
 * built from uiModule.navigator, and passes its two navigation methods to WelcomeContent as plain
 * callbacks. WelcomeContent wraps the stateless body in ScreenScaffold, so the preview can render
 * the same layout with empty callbacks and no view model.
 */
package net.zalvitro.ui.user.navigation.viewmodel

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.SecondaryActionButton
import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.log_in
import net.zalvitro.resources.new_user
import net.zalvitro.resources.welcome_subtitle
import net.zalvitro.resources.welcome_title
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun WelcomeScreen(uiModule: UiModule) {
    // The factory lambda runs only when the current ViewModelStoreOwner holds no
    // DestinationViewModel yet, so a later uiModule does not reach an instance that already
    // exists.
    val vm = viewModel<DestinationViewModel> {
        createViewModel(uiModule, extras = this)
    }

    // Bound method references keep the buttons calling the same vm instance across recompositions.
    WelcomeContent(
        onLogIn = vm::navigateToLogIn,
        onNewUser = vm::navigateToNewUser
    )
}

@Preview
@Composable
fun WelcomeScreenPreview() {
    WelcomeContent(::onPreviewLogIn, ::onPreviewNewUser)
}

@Composable
fun WelcomeContent(onLogIn: () -> Unit, onNewUser: () -> Unit) = ScreenScaffold {
    WelcomeContentBody(onLogIn = onLogIn, onNewUser = onNewUser)
}

/**
 * Only the navigator is taken from uiModule; the creation extras are not read.
 */
private fun createViewModel(uiModule: UiModule, extras: CreationExtras): DestinationViewModel {
    return DestinationViewModel(
        navigator = uiModule.navigator
    )
}

/**
 * The preview callbacks do nothing, so the preview buttons have no effect.
 */
private fun onPreviewLogIn() {
}

private fun onPreviewNewUser() {
}

@Composable
private fun WelcomeContentBody(onLogIn: () -> Unit, onNewUser: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        // A null contentDescription makes accessibility services treat the icon as decorative.
        Image(
            imageVector = AppIcons.welcome().imageVector(),
            contentDescription = null,
            modifier = Modifier.size(100.dp) // Можно настроить размер при необходимости
        )
    }
    Spacer(modifier = Modifier.height(Dimens.spacerHeight()))
    AppText3(
        text = stringResource(Res.string.welcome_title)
    )
    Spacer(modifier = Modifier.height(8.dp))
    // fillMaxWidth together with TextAlign.Center centres the subtitle across the full width.
    Text(text = stringResource(Res.string.welcome_subtitle), modifier = Modifier.fillMaxWidth(), fontSize = 16.sp, textAlign = TextAlign.Center)
    Spacer(modifier = Modifier.height(32.dp))
    Column(
        horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top
    ) {
        // Both buttons fill the column width, so they line up at equal widths, separated by 8dp.
        ActionButton4(
            text = stringResource(Res.string.log_in),
            onClick = onLogIn,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(8.dp))
        SecondaryActionButton(
            text = stringResource(Res.string.new_user),
            onClick = onNewUser,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

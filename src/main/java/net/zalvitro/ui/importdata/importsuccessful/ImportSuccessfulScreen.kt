/*
 * Shows a confirmation screen once a data import has finished, and sends the user to the splash
 * destination when they acknowledge it. ScreenScaffold holds a centred column with an OK icon, a
 * message and a button. The button's click calls navigateAway, which asks the navigator from the
 * passed UiModule to go to Destination.SplashScreen. The screen keeps no state of its own.
 */
package net.zalvitro.ui.importdata.importsuccessful

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import net.zalvitro.design.components.ScreenScaffold
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.import_successful_message
import net.zalvitro.resources.import_successful_title
import net.zalvitro.resources.ok
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.tasks.authdatum.configure.BigOkIcon

import org.jetbrains.compose.resources.stringResource

/**
 * onToggleDrawer goes straight to ScreenScaffold, and uiDiComponent is read only when the OK
 * button is clicked.
 */
@Composable
fun ImportSuccessfulScreen(
    uiDiComponent: UiModule,
    onToggleDrawer: () -> Unit,
) {

     ScreenScaffold(
         title = stringResource(Res.string.import_successful_title),
         icon = AppIcons.OK,
         onToggleDrawer = onToggleDrawer,
     ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
            ) {
            BigOkIcon()
            AppText3(stringResource(Res.string.import_successful_message))

            Spacer(Modifier.height(Dimens.MEDIUM))

            ActionButton4(
                text = stringResource(Res.string.ok),
                onClick = { navigateAway(uiDiComponent) }
            )
        }
    }
}

/**
 * Runs on every OK click, so repeated clicks each make a separate navigate call.
 */
private fun navigateAway(uiDiComponent: UiModule) {
    uiDiComponent.navigator.navigate(Destination.SplashScreen)
}

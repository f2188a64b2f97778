/*
 * Shows a prompt asking the user to update the app, with a logo, a title, a centered message and
 * one update button. The first overload gets its view model through the lifecycle viewModel helper
 * and passes runUpdate as the button action. The second overload draws only the layout from that
 * callback, so it can be shown without a view model.
 */
package net.zalvitro.ui.splash.updateapp

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.AppText2
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.updateApp
import net.zalvitro.resources.updateAppMessage
import net.zalvitro.resources.updateAppTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.updateapp.createUpdateAppViewModel
import org.jetbrains.compose.resources.stringResource

@Composable
fun DefaultUpdateAppScreen(
    uiDiComponent: UiModule
) {
    // The initializer runs only when the current owner has no stored instance yet, so
    // recompositions reuse the same view model.
    val viewModel = viewModel(initializer = {
        createUpdateAppViewModel(uiDiComponent)
    })

    DefaultUpdateAppScreen(onUpdate = viewModel::runUpdate)
}

@Composable
fun DefaultUpdateAppScreen(
    onUpdate: () -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        // The box fills the screen so the column can sit at its center, and each child is centered
        // horizontally.
        Column(modifier = Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
            Image(
                AppIcons.appLogo().imageVector, "", modifier = Modifier.size(200.dp)
            )

            AppText(stringResource(Res.string.updateAppTitle))

            AppText2(
                stringResource(Res.string.updateAppMessage),
                textAlign = TextAlign.Center
            )

            ActionButton(
                stringResource(Res.string.updateApp),
                onUpdate
            )
        }
    }
}

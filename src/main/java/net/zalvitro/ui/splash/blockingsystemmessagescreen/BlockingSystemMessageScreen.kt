/*
 * Shows a full-screen blocking message made of an icon, a title, centred body text and one action
 * button. The first overload builds an open-link view model from the UI module and the message
 * URL. It then passes the view model's displayMessage as the button callback. The second overload
 * keeps no state and only renders, so it can be called with any callback.
 */
package net.zalvitro.ui.splash.blockingsystemmessagescreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.BodyText
import net.zalvitro.design.components.TitleText
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.blockingMessageAction
import net.zalvitro.resources.blockingMessageBody
import net.zalvitro.resources.blockingMessageTitle
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.splash.openlink.createOpenLinkViewModel
import org.jetbrains.compose.resources.stringResource

@Composable
fun BlockingSystemMessageScreen(
    uiDiComponent: UiModule,
    messageUrl: String,
) {
    // The URL goes into the view model here, so the button callback needs no arguments.
    val vm = createOpenLinkViewModel(uiDiComponent, messageUrl)

    BlockingSystemMessageScreen(
        onViewMessage = vm::displayMessage
    )
}

@Composable
fun BlockingSystemMessageScreen(
    onViewMessage: () -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // The column is placed at the centre with its own align modifier, which overrides the
        // box's TopStart alignment for this only child.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val errorX = AppIcons.errorIcon().imageVector()
            Image(
                imageVector = errorX,
                contentDescription = "",
                modifier = Modifier.size(200.dp)
            )

            TitleText(stringResource(Res.string.blockingMessageTitle))
            BodyText(stringResource(Res.string.blockingMessageBody), textAlign = TextAlign.Center)
            // Pressing the button is the screen's only way to call onViewMessage.
            ActionButton(stringResource(Res.string.blockingMessageAction), onViewMessage)
        }
    }
}

/*
 * Shows the screen for an expired demo. The entry composable gets a view model from the UI module,
 * collects its state and passes it to a stateless body. The body draws an icon, a title, a centred
 * message and a button. The button's click runs the state's onGoToWelcome callback. Because the
 * body only takes plain state, the preview can draw it with a callback that does nothing.
 */
package net.zalvitro.ui.demoexpired

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.action
import net.zalvitro.design.components.body
import net.zalvitro.design.components.AppScaffold
import net.zalvitro.design.components.title
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.demo_expired_button
import net.zalvitro.resources.demo_expired_message
import net.zalvitro.resources.demo_expired_title
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun DemoExpiredScreen(
    uiDiComponent: UiModule,
) {
    // The factory lambda runs only when the current ViewModelStoreOwner has no view model of this
    // type yet, so recomposition reuses the same instance.
    val viewModel = viewModel { createDemoExpiredViewModel(uiDiComponent) }
    // Collection pauses while the lifecycle is below STARTED, and each new state value read
    // through the delegate triggers recomposition.
    val viewModelState by viewModel.state.collectAsStateWithLifecycle()

    DemoExpiredBody(viewModelState)
}

@Composable
private fun DemoExpiredBody(state: DemoExpiredState) {
    AppScaffold {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                imageVector = AppIcons.icon().imageVector(),
                contentDescription = "",
                modifier = Modifier.size(200.dp)
            )

            title(stringResource(Res.string.demo_expired_title))
            body(
                stringResource(Res.string.demo_expired_message),
                textAlign = TextAlign.Center,
            )

            // The screen does no navigation itself; a click only invokes the callback supplied in
            // the state.
            action(
                stringResource(Res.string.demo_expired_button),
                state.onGoToWelcome,
            )
        }
    }
}

@Preview
@Composable
private fun DemoExpiredPreview() {
    PreviewHost.show {
        // The empty lambda makes the preview's button inert.
        DemoExpiredBody(DemoExpiredState(onGoToWelcome = {}))
    }
}

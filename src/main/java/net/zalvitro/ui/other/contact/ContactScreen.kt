/*
 * Renders the contact screen in two layers: the first overload gets a ContactViewModel from the
 * lifecycle viewModel factory, wires in the composition's UriHandler and passes its three actions
 * down as plain lambdas. The second overload only lays out the UI from those lambdas, so it can be
 * shown without a view model. The phone entry depends on the platform: it is a tappable button
 * where phone calls are enabled and a read-only row with the number elsewhere. Email and WhatsApp
 * are always buttons.
 */
package net.zalvitro.ui.other.contact

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.config.BuildEnvironment
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.ScreenColumn
import net.zalvitro.design.components.TitleText
import net.zalvitro.design.components.actionButtonLayout
import net.zalvitro.design.components.InfoRow
import net.zalvitro.design.components.screenPadding
import net.zalvitro.design.components.titleSpacing
import net.zalvitro.platform.PlatformType
import net.zalvitro.resources.Res
import net.zalvitro.resources.contact_email
import net.zalvitro.resources.contact_phone
import net.zalvitro.resources.contact_title
import net.zalvitro.resources.contact_whatsapp
import net.zalvitro.ui.UiModule
import org.jetbrains.compose.resources.stringResource

@Composable
fun ContactScreen(uiDiComponent: UiModule) {
    val uriHandler = LocalUriHandler.current
    // The initializer runs only when no ContactViewModel exists yet for this owner, and later
    // recompositions reuse the stored instance, so the UriHandler captured is the one from the
    // first composition.
    val viewModel = viewModel(
        initializer = { createContactViewModel(uiDiComponent, uriHandler) },
    )

    // Keyed on the view model, these bound references stay the same objects across recompositions,
    // so the stateless overload receives equal parameters and Compose can skip it; a new view
    // model instance yields new references.
    val whatsAppContact = remember(viewModel) { viewModel::whatsAppContact }
    val callPhone = remember(viewModel) { viewModel::callPhone }
    val sendEmail = remember(viewModel) { viewModel::sendEmail }

    // Named arguments matter because the stateless overload declares its parameters in a different
    // order.
    ContactScreen(
        whatsAppContact = whatsAppContact,
        callPhone = callPhone,
        sendEmail = sendEmail,
    )
}

@Composable
fun ContactScreen(
    callPhone: () -> Unit,
    sendEmail: () -> Unit,
    whatsAppContact: () -> Unit
) {
    ScreenColumn {
        Column(
            modifier = Modifier.padding(screenPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {


            TitleText(
                text = stringResource(Res.string.contact_title),
                modifier = Modifier.padding(vertical = titleSpacing)
            )

            // Телефон
            if (PlatformType.current.isPhoneEnabled()) {
                ActionButton(
                    text = stringResource(Res.string.contact_phone),
                    onClick = callPhone,
                    modifier = Modifier.actionButtonLayout(),
                )
            } else {
                // Without phone support there is nothing to dial, so the number is only displayed,
                // read from BuildEnvironment.current().
                InfoRow(
                    label = stringResource(Res.string.contact_phone),
                    value = BuildEnvironment.current().phone
                )
            }

            // Почта
            ActionButton(
                text = stringResource(Res.string.contact_email),
                onClick = sendEmail,
                modifier = Modifier.actionButtonLayout()
            )

            // WhatsApp
            ActionButton(
                text = stringResource(Res.string.contact_whatsapp),
                onClick = whatsAppContact,
                modifier = Modifier.actionButtonLayout()
            )
        }
    }

}

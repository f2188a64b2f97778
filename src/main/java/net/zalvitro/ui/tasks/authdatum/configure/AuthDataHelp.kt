package net.zalvitro.ui.tasks.authdatum.configure

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppText
import net.zalvitro.resources.Res
import net.zalvitro.resources.passwordHelp
import org.jetbrains.compose.resources.stringResource

/** What a registry credential needs, shown where the user is told to set one up. */
@Composable
fun AuthDataHelp() {
    AppText(stringResource(Res.string.passwordHelp))
}

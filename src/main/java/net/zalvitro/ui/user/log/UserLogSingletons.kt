/*
 * Shared composable labels for the email and password fields and the submit control, each showing
 * a localized string in a Text.
 */
package net.zalvitro.ui.user.log

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import net.zalvitro.resources.OK
import net.zalvitro.resources.Res
import net.zalvitro.resources.email
import net.zalvitro.resources.password
import org.jetbrains.compose.resources.stringResource

object UserLogSingletons {

    /**
     * Kept in an object, so every caller gets the same lambda instance.
     */
    val emailLabelLambda: @Composable RowScope.() -> Unit = {
            Text(stringResource(Res.string.email))
        }

    val passwordLabelLambda: @Composable RowScope.() -> Unit = {
            Text(stringResource(Res.string.password))
        }

    val submitLabelLambda: @Composable RowScope.() -> Unit = {
            Text(stringResource(Res.string.OK))
        }

}

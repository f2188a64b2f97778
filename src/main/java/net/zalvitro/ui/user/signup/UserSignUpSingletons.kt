package net.zalvitro.ui.user.signup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import net.zalvitro.resources.Res2
import net.zalvitro.resources.signUpPrimaryButtonText
import net.zalvitro.resources.signUpSecondaryButtonText
import org.jetbrains.compose.resources.stringResource

/**
 * Row contents of the sign-up screen, kept as singletons so that Compose treats them as stable.
 */
internal object UserSignUpSingletons {
    /**
     * Each lambda is built once, so every recomposition gets the same label instance. The string
     * is looked up each time the lambda runs.
     */
    val firstLabelLambda: @Composable RowScope.() -> Unit = { Text(stringResource(Res2.string.signUpPrimaryButtonText)) }
    val secondLabelLambda: @Composable RowScope.() -> Unit = { Text(stringResource(Res2.string.signUpSecondaryButtonText)) }
}

/*
 * Keeps two composable lambdas for lazy list items as single shared instances in an object, so
 * each use gets the same value: one shows the conflict message text and the other draws a divider.
 */
package net.zalvitro.ui.animal.sort

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.ListDivider
import net.zalvitro.resources.conflictMessage
import net.zalvitro.resources.StringKeys
import org.jetbrains.compose.resources.stringResource

object ComposableSingletons {
    val titleLambda: @Composable LazyItemScope.() -> Unit = {
        AppText3(stringResource(StringKeys.conflictMessage))
    }

    val contentLambda: @Composable LazyItemScope.() -> Unit = {
        ListDivider()
    }
}

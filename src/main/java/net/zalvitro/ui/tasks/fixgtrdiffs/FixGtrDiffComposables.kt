/*
 * Provides composable item bodies for a lazy list: a centered header with the conflict message and
 * a large OK icon, plus spacers of large and small height. Each private composable is wrapped in a
 * public lambda with a LazyItemScope receiver. Callers can pass these lambdas straight to item
 * content slots in a LazyListScope.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.design.components.AppErrorText
import net.zalvitro.design.components.spacingLarge
import net.zalvitro.design.components.spacingMedium
import net.zalvitro.design.components.spacingSmall
import net.zalvitro.resources.Res
import net.zalvitro.resources.conflictMessage
import net.zalvitro.ui.tasks.authdatum.configure.BigOkIcon

internal object FixGtrDiffComposables {
    @Composable
    private fun HeaderItem(scope: LazyItemScope) {
        // The full-width column centers the error text and icon on the same axis, and the medium
        // spacers above and below the message keep it apart from the list's top edge and the icon.
        Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(Modifier.height(spacingMedium()))
            AppErrorText(
                stringResource(Res.string.conflictMessage),
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(spacingMedium()))

            BigOkIcon()
        }
    }

    /**
     * As a property of an object, this lambda is created once and the same instance is reused by
     * every caller.
     */
    val headerItemLambda: @Composable LazyItemScope.() -> Unit = { HeaderItem(this) }

    @Composable
    private fun LargeSpacerItem(scope: LazyItemScope) { Spacer(Modifier.height(spacingLarge())) }

    val largeSpacerItemLambda: @Composable LazyItemScope.() -> Unit = { LargeSpacerItem(this) }

    @Composable
    private fun SmallSpacerItem(scope: LazyItemScope) { Spacer(Modifier.height(spacingSmall())) }

    val smallSpacerItemLambda: @Composable LazyItemScope.() -> Unit = { SmallSpacerItem(this) }

    @Composable
    private fun TrailingSpacerItem(scope: LazyItemScope) {  Spacer(Modifier.height(spacingSmall())) }

    val trailingSpacerItemLambda: @Composable LazyItemScope.() -> Unit = { TrailingSpacerItem(this) }
}

/*
 * Holds sample Compose content for the compare screen: a padded text showing the conflict message,
 * and a lazy column filled by the compare overview from sample state.
 */
package net.zalvitro.ui.tasks.comparegtranimals

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.IconComponents
import net.zalvitro.design.components.Dimens
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceMapper
import org.jetbrains.compose.resources.stringResource
import net.zalvitro.resources.ConflictMessage

private object CompareGtrAnimalsScreenComposables
{
    // The string key goes through ResourceMapper before stringResource resolves it, and Dimens
    // supplies the start indent.
    private val itemLambda: @Composable LazyItemScope.() -> Unit = {
        AppText3.Text(stringResource(ResourceMapper.string(Res2.StringKeys.ConflictMessage)), Modifier.padding(start = Dimens.horizontalPadding()))
    }
    private val headerLambda = @Composable {
        LazyColumn {
            // Here this is the LazyColumn's list scope, into which the overview adds its items;
            // each ExpandOption pairs true with one handler.
            CompareGtrAnimalsScreen.addCompareOverview(this, CompareGtrAnimalsScreen.sampleState,
                    ::onOpenDetails, IconComponents.ExpandOption(true, ::onTryAgain),
                    IconComponents.ExpandOption(true, ::onDismiss), IconComponents.ExpandOption(true, ::onClearAll),SirImpl.sample)
        }
    }
    // All four handlers are empty, so actions in this content do nothing.
    private fun onOpenDetails() {

    }
    private fun onTryAgain() {

    }
    private fun onDismiss() {

    }
    private fun onClearAll() {

    }
}

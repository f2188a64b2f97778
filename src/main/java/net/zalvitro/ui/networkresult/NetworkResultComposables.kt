/*
 * Shows a NetworkResultState. A successful result's value goes to the caller's block. A failure
 * shows its resolved message above a reload button that calls the state's onReload callback.
 */
package net.zalvitro.ui.networkresult

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.resources.Res
import net.zalvitro.resources.reload
import net.zalvitro.ui.base.resolveText
import org.jetbrains.compose.resources.stringResource

@Composable
fun <T> NetworkResultComposable(
    networkResult: NetworkResultState<T>,
    block: @Composable (T) -> Unit,
) {
    // The value is bound once so that each branch can smart-cast it to its LoadResult subtype.
    when (val data = networkResult.data) {
        is LoadResult.Failure -> NetworkResultFailureComposable(data, networkResult.onReload)
        is LoadResult.Success -> block(data.dataValue)
    }
}

@Composable
fun NetworkResultFailureComposable(failure: LoadResult.Failure, onReload: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        AppText(resolveText(failure.message))
        // The button calls onReload directly, so retrying is left to whoever built the state.
        ActionButton(
            stringResource(Res.string.reload), onReload
        )
    }
}

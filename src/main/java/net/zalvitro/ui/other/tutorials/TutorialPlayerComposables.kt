/*
 * Exposes composable lambdas that wrap this object's composables for a column slot, a sample
 * preview and a disabled-player preview. The column path hands state.videos to
 * NetworkResultComposable, then looks up the video whose id equals state.flow. With no match it
 * shows padded error text; otherwise TutorialPlayerBody draws that entry with the state. Both
 * full-screen previews build their state from SampleData.SAMPLE and differ only by the extra true
 * argument.
 */
package net.zalvitro.ui.other.tutorials

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.error
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.networkresult.NetworkResultComposable
import org.jetbrains.compose.resources.stringResource

object TutorialPlayerComposables {

    val videoItemLambda: @Composable ColumnScope.(TutorialPlayerState) -> Unit = { state ->
        PlayerColumn(state)
    }

    val previewLambda: @Composable (() -> Unit) = {
        PreviewContent()
    }

    val disabledPlayerLambda: @Composable (() -> Unit) = {
        DisabledPlayerContent()
    }

    /* ---------- Column scope ---------- */

    @Composable
    fun ColumnScope.PlayerColumn(state: TutorialPlayerState) {
        NetworkResultComposable(state.videos) { videos ->
            VideoContent(state, videos)
        }
    }

    @Composable
    fun VideoContent(
        state: TutorialPlayerState,
        videos: TutorialVideoList
    ) {
        // Takes the first item whose id matches state.flow, so later items with the same id are
        // ignored. An empty list or no match yields null.
        val entry = videos.items
            .firstOrNull { it.id == state.flow }

        if (entry == null) {
            AppText3(
                text = stringResource(Res.string.error),
                modifier = Modifier.padding(Dimens.contentPadding())
            )
            return
        }

        TutorialPlayerBody(entry, state)
    }

    /* ---------- Full screen ---------- */

    @Composable
    fun PreviewContent() {
        TutorialPlayerScreenContent(
            tutorialState(SampleData.SAMPLE)
        )
    }

    @Composable
    fun DisabledPlayerContent() {
        TutorialPlayerScreenContent(
            tutorialState(SampleData.SAMPLE, true)
        )
    }
}

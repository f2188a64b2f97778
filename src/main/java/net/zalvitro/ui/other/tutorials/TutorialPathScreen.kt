/*
 * Shows one tutorial path. The entry composable gets a view model built from the module, path and
 * language, collects its state with lifecycle awareness and passes it to a stateless content
 * composable, which the preview also uses. The content fills an app-bar list screen. Its title is
 * the path's title once the video list has loaded and the path is found, and the tutorials string
 * in every other case. A failed load shows one error item with a reload action, and a successful
 * load is expanded by pathItems.
 */
package net.zalvitro.ui.other.tutorials

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.screenPadding
import net.zalvitro.resources.Res
import net.zalvitro.resources.tutorials
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.rpc.v2.findPath
import net.zalvitro.rpc.v2.videosOf
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.loadAndBackStateListScreenWithAppBar
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.toLoadAndBackState
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultFailureComposable
import net.zalvitro.ui.networkresult.NetworkResultState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun TutorialPathScreen(uiDiComponent: UiModule, path: String, language: String) {
    // The remembered initializer only runs when no view model exists yet for this owner. A later
    // change of path or language alone does not replace an existing instance.
    val viewModel = viewModel<TutorialViewModel>(
        initializer = remember(uiDiComponent, path, language) {
            { createViewModel(uiDiComponent, path, language) }
        },
    )
    val state by viewModel.state.collectAsStateWithLifecycle()
    TutorialPathScreenContent(state)
}

@Composable
fun TutorialPathScreenContent(
    loadState: LoadAndBackState<TutorialPathState>,
) {
    loadAndBackStateListScreenWithAppBar(
        loadState,
        topBarTitle = { state ->
            val videos = state.videos.data as? LoadResult.Success<TutorialVideoList>
            val pathTitle = videos?.data
                ?.let { findPath(it, state.pathId)?.title }
            pathTitle ?: stringResource(Res.string.tutorials)
        },
        topBarActions = null,
        listItems = { state -> val scope = this
            when (val result = state.videos.data) {
                is LoadResult.Failure -> scope.item {
                    // The retry goes through the state's onReload callback, so reloading stays in
                    // whatever supplies the state.
                    NetworkResultFailureComposable(result, state.videos.onReload)
                }
                is LoadResult.Success -> pathItems(scope, result.data, state)
            }
        },
    )
}

private fun pathItems(scope: LazyListScope, videos: TutorialVideoList, state: TutorialPathState) {
    // If the path id is missing from the loaded list, the screen shows one item with the tutorials
    // string and no description or videos.
    val path = findPath(videos, state.pathId) ?: run {
        scope.item {
            Text(stringResource(Res.string.tutorials))
        }
        return
    }
    val pathVideos = videos.videosOf(path)

    scope.item {
        AppText3(path.description, Modifier.padding(screenPadding))
    }
    // For example, with the app language "ca", a video in "en" gets the prefix "EN · " and a video
    // in "ca" gets none.
    scope.addVideoItems(
        pathVideos,
        { video ->
            // Videos in another language than the app's get a language prefix
            if (video.language == state.appLanguage) {
                ""
            } else {
                "${video.language.uppercase()} · "
            }
        },
        state.onPlay,
    )
}

/**
 * Builds a successful sample state that selects the first sample path, with no-op reload, play and
 * back callbacks.
 */
private fun SampleData.previewTutorialPathState(): LoadAndBackState<TutorialPathState> =
    TutorialPathState(
        NetworkResultState(
            LoadResult.Success(
                TutorialVideoList(
                    "ca",
                    null,
                    listOf(newUserDemoVideo, tagsVideoCa),
                    tutorialPaths,
                ),
            ),
            {},
        ),
        tutorialPaths.first().id,
        "ca",
        { _, _ -> },
    ).toLoadAndBackState({})

/**
 * Gives other code the same sample state that the preview renders.
 */
internal fun createContentState(data: SampleData): LoadAndBackState<TutorialPathState> = data.previewTutorialPathState()

@Preview
@Composable
private fun TutorialPathScreenPreview() {
    PreviewHost {
        TutorialPathScreenContent(SampleData.previewTutorialPathState())
    }
}

/*
 * Shows a tutorial video full screen, driven by a view model that the screen builds once through a
 * factory and whose state it collects. The content waits for the video list to load and picks the
 * video whose id equals the state's flow. The body keeps the playback position in local state that
 * the player updates. That position picks the subtitle through subtitleAt. Once the state says the
 * video has ended, the subtitle gives way to buttons that call the state's restart and next
 * callbacks. The preview helpers build a loaded state from fixed sample values.
 */
package net.zalvitro.ui.other.tutorials

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ActionButton4
import net.zalvitro.design.components.AppText3
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.buttonNextStep
import net.zalvitro.resources.buttonWatchAgain
import net.zalvitro.resources.titleTutorialPlayer
import net.zalvitro.rpc.v2.TutorialMoment
import net.zalvitro.rpc.v2.TutorialPath
import net.zalvitro.rpc.v2.TutorialStep
import net.zalvitro.rpc.v2.TutorialVideo
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The tutorial player, which occupies the whole screen.
 *
 * While a video plays, the current moment's text is shown as a subtitle. Once the video has
 * ended, buttons offer to play it again or to go on to the next step, if there is one.
 */
@Composable
fun TutorialPlayerScreen(
    uiDiComponent: UiModule,
    flow: String,
    language: String,
    startSeconds: Int,
    path: String?
) {
    // The initializer runs only when no view model exists yet for this owner, so later changes to
    // the arguments do not replace an existing view model.
    val viewModel: TutorialViewModel2 = viewModel {
        TutorialViewModelFactory.create(uiDiComponent, flow, language, startSeconds, path)
    }
    // The collection pauses while the lifecycle is below STARTED, and each new state recomposes
    // the content.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    TutorialPlayerScreenContent(state)
}

@Composable
fun TutorialPlayerScreenContent(loadState: LoadAndBackState<TutorialPlayerState>) =
    LoadWithBackStateScreens.loadAndBackStateDataScreen(
        loadState = loadState,
        topBarTitle = { stringResource(Res.string.titleTutorialPlayer) },
    ) { data ->
        val videos = data.videos.dataValue?.videos ?: return@loadAndBackStateDataScreen
        // If the list is not loaded yet or no video id matches the flow, the lambda returns early
        // and nothing is drawn. In the sample, flow "tags" matches the video with id "tags".
        val video = videos.firstOrNull { it.id == data.flow } ?: return@loadAndBackStateDataScreen
        TutorialPlayerBody(video, data)
    }

/** The player with its subtitle or, once the video has ended, the end buttons. */
@Composable
fun TutorialPlayerBody(video: TutorialVideo, state: TutorialPlayerState) {
    // Keying on the video id and play count resets the position to startSeconds after a restart.
    // Without this, the subtitle would follow the old position until the player first reports a
    // new one.
    var position by remember(video.id, state.playCount) { mutableDoubleStateOf(state.startSeconds.toDouble()) }
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // A new play count restarts the player from scratch.
        key(state.playCount) {
            // Leaving this block on a new play count discards the player's composition state, so
            // playback begins again at startSeconds instead of resuming.
            VideoPlayer(
                url = video.videoUrl,
                startSeconds = state.startSeconds,
                onPositionChange = { position = it },
                onEnded = state.onEnded,
                modifier = Modifier.fillMaxSize(),
            )
        }
        // The subtitle is skipped while ended is true, so the buttons never overlap it.
        if (state.ended) {
            TutorialEndButtons(state, modifier = Modifier.align(Alignment.Center))
        } else {
            // Reading position here recomposes the subtitle on every position the player reports.
            val subtitle = subtitleAt(video.moments, position)
            if (subtitle != null) {
                AppText3(
                    text = subtitle,
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(start = 16.dp, end = 16.dp, bottom = 96.dp),
                )
            }
        }
    }
}

/**
 * The player's end actions: play again, or go on to the next step, if there is one.
 */
@Composable
private fun TutorialEndButtons(
    state: TutorialPlayerState,
    modifier: Modifier = Modifier,
) {
    // The same Dimens spacing serves as both the outer padding and the gap between buttons.
    Column(
        modifier = modifier.padding(Dimens.spacing()),
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The watch-again button is shown in every ended state, whether or not there is a next
        // step.
        ActionButton4(
            text = stringResource(Res.string.buttonWatchAgain),
            onClick = state.onRestart,
        )
        val next = state.next
        // A video step is labelled with its video's title and a moment step with its path's title.
        // With no next step the title is null and only one button appears.
        val nextTitle = when (next) {
            is TutorialStep.VideoStep -> next.video.title
            is TutorialStep.MomentStep -> next.path.title
            null -> null
        }
        if (nextTitle != null) {
            ActionButton4(
                text = stringResource(Res.string.buttonNextStep, nextTitle),
                onClick = state.onNext,
            )
        }
    }
}

/**
 * The subtitle to show at [position]: the text of the latest moment reached, while it is
 * still active. A moment stays active until the next one starts; the last one for
 * [defaultMomentSeconds] seconds.
 */
fun subtitleAt(moments: List<TutorialMoment>, position: Double): String? {
    // When moments are in ascending order of seconds, this finds the latest moment already
    // started. An empty list or a position before the first moment gives -1.
    val current = moments.indexOfLast { it.seconds <= position }
    if (current < 0) {
        return null
    }
    // A moment ends where the next one starts. The last one ends defaultMomentSeconds after its
    // own start, so the sample moment at 0 ends at 6.0.
    val end = moments.getOrNull(current + 1)?.seconds?.toDouble() ?: (moments[current].seconds + defaultMomentSeconds)
    // The end is exclusive: at position 5.9 the sample text shows, and at 6.0 the result is null.
    return moments[current].text.takeIf { position < end }
}

@Preview
@Composable
private fun TutorialPlayerScreenPreview() {
    // Previews the playing state, where the subtitle of the sample moment at 0 seconds is visible
    // from the start.
    PreviewHost.show { TutorialPlayerScreenContent(tutorialState(SampleData)) }
}

@Preview
@Composable
private fun TutorialPlayerEndedPreview() {
    // Previews the ended state, which shows both buttons because the sample next step is a moment
    // step titled "What's new".
    PreviewHost.show { TutorialPlayerScreenContent(tutorialState(SampleData, ended = true)) }
}

/**
 * How long, in seconds, the last moment's subtitle stays up, since no later moment marks its end.
 */
private const val defaultMomentSeconds = 6.0

/**
 * Wraps one successful list into a loaded state whose flow matches the only video's id, so the
 * content finds a video to play. Restart and next use the state's own callbacks, and navigating up
 * does nothing.
 */
internal fun tutorialState(data: SampleData, ended: Boolean = false): LoadAndBackState<TutorialPlayerState> =
    LoadAndBackStates.fromValue(
        value = TutorialPlayerState(
            videos = NetworkResultState(
                LoadResult.Success(
                    TutorialVideoList(
                        "en",
                        null,
                        listOf(
                            TutorialVideo(
                                "tags",
                                "en",
                                "Tag animals to find them easily",
                                "Mark animals with a tag of your own.",
                                87,
                                "https://example.com/tutorials/en/tags.mp4",
                                "https://example.com/tutorials/player.html?v=en/tags.mp4",
                                moments = listOf(
                                    TutorialMoment(0, "Open the animal list and select the animals to tag."),
                                ),
                            ),
                        ),
                    ),
                ),
            ) {},
            flow = "tags",
            startSeconds = 0,
            ended = ended,
            next = TutorialStep.MomentStep(
                TutorialPath(
                    "whats-new",
                    "What's new",
                    "ZalviTro's new features, one video each.",
                    listOf("event-group-list"),
                ),
            ),
        ),
        onNavigateUp = {},
    )

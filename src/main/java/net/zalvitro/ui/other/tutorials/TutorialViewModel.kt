/*
 * Loads the tutorial video list for one app language and turns it into path screen state. The
 * reloading holder's request state is combined with the tag-set flow, so the screen state is
 * recomputed whenever either one emits. A successful list is filtered by the current tags and
 * keeps its other fields through copy. Playing a video forwards to the player navigator, which
 * receives the path id as its flow.
 */
package net.zalvitro.ui.other.tutorials

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.client.RpcCall
import net.zalvitro.data.api.TutorialVideoRepository
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.networkresult.ReloadingStateHolder

/**
 * Navigation calls are delegated to the injected queue, so navigateUp in the state mapping goes
 * through it.
 */
class TutorialViewModel(
    private val pathId: String,
    private val appLanguage: String,
    private val api: TutorialVideoRepository,
    flow: Flow<Set<String>>,
    private val navigator: NavigationEventQueue,
    private val host: UseCaseLauncher,
    createPlayer: (CoroutineScope) -> TutorialVideoNavigator,
) : BaseViewModel(), Navigable by navigator {

    /**
     * Runs the video load through the given launcher and exposes the request state as contentFlow.
     */
    private val videoFlow = ReloadingStateHolder(host) {
        RpcCall.callRpcResult { api.loadTutorialVideos(appLanguage) }
    }

    /**
     * Created once at construction with the view model's scope, so every play callback reuses the
     * same navigator.
     */
    private val player = createPlayer(scope)

    // A loaded list is filtered by the given set and wrapped into the screen state;
    // every other request state is shown as loading.
    val state: StateFlow<LoadAndBackState<TutorialPathState>> = videoFlow.contentFlow
        .combine(flow) { it, flow ->
            LoadAndBackStates.fromState(
                when (it) {
                    is UiRequest.Success -> UiRequest.Success(
                        TutorialPathState(
                            videos = it.value.copy(data = TutorialFlows.filterVideos(it.value.data, flow)),
                            pathId = pathId,
                            appLanguage = appLanguage,
                            onPlay = { video, playCount ->
                                player.openVideo(
                                    video,
                                    startSeconds = playCount,
                                    flow = pathId
                                )
                            },
                        )
                    )
                    else -> UiRequest.Loading
                },
                ::navigateUp
            )
        }.toStateFlow(provideNull<TutorialPathState>())
}

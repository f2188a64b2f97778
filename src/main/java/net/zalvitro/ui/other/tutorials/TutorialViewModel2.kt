/*
 * Builds the tutorial player screen state by combining the loaded videos, the user's tags, a
 * refreshing flag and a restart counter. Videos come from an RPC through the repository keyed by
 * courseTitle, then get filtered by tags. A next step is built from resumeToken when loading
 * succeeds. Callbacks in each state raise the flag, restart, or navigate onward; until the first
 * emission the flow holds an empty state.
 */
package net.zalvitro.ui.other.tutorials

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import net.zalvitro.client.RpcCall
import net.zalvitro.data.api.TutorialVideoRepository
import net.zalvitro.rpc.v2.TutorialStep
import net.zalvitro.rpc.v2.buildTutorialStep
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.other.OtherDestinations
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.map
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.ReloadingStateHolder

class TutorialViewModel2(
    private val courseId: String,
    private val courseTitle: String,
    private val startIndex: Int,
    private val resumeToken: String?,
    private val repository: TutorialVideoRepository,
    userTags: Flow<Set<String>>,
    private val navigator: NavigationEventQueue,
    scope: UseCaseLauncher
) : BaseViewModel(), Navigable {

    private val videoLoader = ReloadingStateHolder(scope) {
        RpcCall.callRpcResult { repository.loadTutorialVideos(courseTitle) }
    }
    /**
     * Exposed as the state's ended value: raised by the first callback, cleared only by restart.
     */
    private val isRefreshing = MutableStateFlow(false)
    /**
     * Counts restarts; once nonzero it forces the start position to 0 and is reported as
     * playCount.
     */
    private val retryCount = MutableStateFlow(0)

    /**
     * Both writes re-trigger combine, so one new state follows; after two restarts playCount is 2
     * and startSeconds 0.
     */
    private fun restart() {
        isRefreshing.value = false
        retryCount.update { it + 1 }
    }

    /**
     * A VideoStep opens the player at its moment's seconds (0 without a moment) and carries
     * resumeToken; a MomentStep opens the path screen for its path id.
     */
    private fun navigate(step: TutorialStep) {
        val destination: Destination = when (step) {
            is TutorialStep.VideoStep -> OtherDestinations.TutorialPlayerDestination(
                flow = step.video.id,
                language = courseTitle,
                startSeconds = step.moment?.seconds ?: 0,
                path = resumeToken
            )

            is TutorialStep.MomentStep -> OtherDestinations.TutorialPathDestination(
                step.path.id,
                language = courseTitle
            )
        }

        navigator.navigateAndPopCurrent(destination)
    }

    override fun goBack() {
        navigator.navigateUp()
    }

    /**
     * These helpers wrap a request or value for the UI, passing navigateUp as the back action.
     */
    fun <T> UiRequest<T>.toUiState(): LoadAndBackState<T> = LoadAndBackStates.fromState(this, ::navigateUp)
    fun <T> T.toUiStateOf(fold: Boolean) = provideOr(fold)
    fun <T> UiRequest<T>.toRetryState(): LoadAndBackState<T> = LoadAndBackStates.fromState(this, ::navigateUp)
    fun <T> emptyUiState(): LoadAndBackState<T> = provideNull()

    /**
     * Recomputed whenever any of the four inputs emits; map transforms only the loaded content of
     * the request.
     */
    val uiState = combine(
        videoLoader.contentFlow,
        userTags,
        isRefreshing,
        retryCount
    ) { request, tags, isRefreshing, retryCount ->
        val state = request.map {
            val videos = TutorialFlows.filterVideos(result = it.data, tags)
            // A next step exists only when filtering succeeded and resumeToken is non-null.
            val moments = when (videos) {
                is LoadResult.Success -> resumeToken?.let { path -> buildTutorialStep(videos.value, path, courseId) }
                else -> null
            }
            // The three trailing lambdas are positional: mark ended, restart, and go to the next
            // step.
            val uiState = TutorialPlayerState(
                videos = it.copy(data = videos),
                flow = courseId,
                // After a restart the list starts from the top again.
                startSeconds = if (retryCount != 0)
                    0
                else startIndex,
                playCount = retryCount,
                ended = isRefreshing,
                next = moments,
                { this@TutorialViewModel2.isRefreshing.value = true },
                ::restart,
                {
                    // Does nothing when no next step could be built.
                    moments?.let(::navigate)
                }
            )
            uiState
        }
        state.toRetryState()
    }.toStateFlow(emptyUiState())
}

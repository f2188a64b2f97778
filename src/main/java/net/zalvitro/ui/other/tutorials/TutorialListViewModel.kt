/*
 * Builds the tutorial list screen state for one course by combining three flows: a reloadable
 * video list fetched through the repository, the search text, and the user's tag set. When the
 * list has loaded, the videos are filtered by tags and searched by the query. Each combined value
 * is wrapped with a back action.
 */
package net.zalvitro.ui.other.tutorials

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import net.zalvitro.client.callRpcResult
import net.zalvitro.data.api.TutorialVideoRepository
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.ui.base.BaseViewModel
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.ReloadingStateHolder

public class TutorialListViewModel(
    private val courseId: String,
    private val api: TutorialVideoRepository,
    tagsFlow: Flow<Set<String>>,
    private val navigator: NavigationEventQueue,
    private val useCase: UseCaseLauncher,
    storeFactory: (CoroutineScope) -> TutorialVideoNavigator
) : BaseViewModel(), Navigable by navigator {
    /**
     * The holder runs the fetch through the use-case launcher, with callRpcResult wrapping the RPC
     * call so its result arrives on contentFlow.
     */
    private val videos = ReloadingStateHolder(useCase) {
        callRpcResult { api.fetchTutorialVideos(courseId) }
    }
    /**
     * The store is built from the view model's own scope; only the onPlay and onOpenPath callbacks
     * use it.
     */
    private val store = storeFactory(scope)
    /**
     * The query starts empty, and search() replaces it, which makes combine emit a new state.
     */
    private val search = MutableStateFlow("")

    /**
     * Emits again whenever the content, the query or the tags change, and state begins as
     * provideLoading() until the first combined value arrives.
     */
    val state = combine(videos.contentFlow, search, tagsFlow) { request, query, tags ->
        // Only loaded content is filtered by tags and search; anything else shows as loading.
        val mapped = if (request is UiRequest.Success) {
            val filtered = request.value.copy(data = TutorialFlows.filterVideos(request.value.data, tags))
            // If the filtered data is not a LoadResult.Success, videoList is empty, so the search
            // results are empty even when a query is typed.
            val videoList = (filtered.data as? LoadResult.Success<TutorialVideoList>)?.data?.videos ?: emptyList()
            UiRequest.Success(
                TutorialVideosState(
                    videos = filtered,
                    appLanguage = courseId,
                    query = query,
                    results = TutorialSearch.search(videoList, query),
                    onQueryChange = { search(it) },
                    onPlay = { video, index ->
                        store.openVideo(
                            video,
                            index,
                            null
                        )
                    },
                    onOpenPath = { store.openTutorialPath(it.id) }
                )
            )
        } else {
            UiRequest.Loading
        }
        // navigateUp is attached as the back action for both loaded and loading states.
        LoadAndBackStates.fromState(mapped, ::navigateUp)
    }.toStateFlow(provideLoading())


    public fun search(search: String) {
        this.search.value = search
    }
}

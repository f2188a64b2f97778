package net.zalvitro.ui.other.tutorials

import net.zalvitro.rpc.v2.TutorialPath
import net.zalvitro.rpc.v2.TutorialVideo
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.ui.networkresult.NetworkResultState

/**
 * State of the tutorial videos screen.
 */
data class TutorialVideosState(
    /** The fetched video list (or its load/error state). */
    val videos: NetworkResultState<TutorialVideoList>,
    /** The app language. */
    val appLanguage: String,
    /** The search query. */
    val query: String,
    /** Ranked search results for [query]. */
    val results: List<TutorialSearchResult>,
    /** Updates the search query. */
    val onQueryChange: (String) -> Unit,
    /** Plays a [TutorialVideo]. */
    val onPlay: (TutorialVideo, Int) -> Unit,
    /** Opens a [TutorialPath]. */
    val onOpenPath: (TutorialPath) -> Unit,
)

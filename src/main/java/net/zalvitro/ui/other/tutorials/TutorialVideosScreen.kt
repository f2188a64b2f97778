/*
 * Shows the tutorial videos list from a load-and-back state. The entry composable gets a view
 * model for the current locale language, collects its state and passes it to a stateless content
 * composable, which the previews also call directly. When loading succeeds, the search query, the
 * list's paths and the search results pick one of four shapes: flat video rows with their question
 * rows, path cards, an empty-results item, or search result rows. A language prefix is added to a
 * video's subtitle only when the list mixes languages. Sample videos, paths and a state builder
 * feed the previews.
 */
package net.zalvitro.ui.other.tutorials

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.design.components.itemsWithDivider
import net.zalvitro.design.components.AppIcons
import net.zalvitro.resources.Res
import net.zalvitro.resources.tutorials_search_placeholder
import net.zalvitro.resources.tutorials_title
import net.zalvitro.rpc.v2.TutorialMoment
import net.zalvitro.rpc.v2.TutorialPath
import net.zalvitro.rpc.v2.TutorialVideo
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.rpc.v2.videosOf
import net.zalvitro.ui.SampleData
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.composables.LoadWithBackStateScreens
import net.zalvitro.ui.controllers.LoadAndBackState
import net.zalvitro.ui.controllers.LoadAndBackStates
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.networkresult.NetworkResultFailureComposable
import net.zalvitro.ui.networkresult.NetworkResultState
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Tutorial videos screen. The list is loaded by a view model created for the app's current
 * language.
 */
@Composable
fun showTutorialVideos(uiDiComponent: UiModule) {
    // The initializer lambda passed to viewModel only runs when the owner has no view model of
    // this type yet, so a later language change does not reach an existing view model.
    val appLanguage = Locale.current.language
    val viewModel: TutorialListViewModel = viewModel {
        TutorialViewModelFactory2.create(uiDiComponent, appLanguage)
    }
    // Collection stops while the lifecycle is below STARTED, and each new state recomposes the
    // content.
    val state by viewModel.state.collectAsStateWithLifecycle()
    showTutorialVideosContent(
        state = state
    )
}

/**
 * Stateless, so previews can drive it with a hand-built state. The search bar reads its text from
 * the loaded value's query and passes edits to onQueryChange.
 */
@Composable
fun showTutorialVideosContent(
    state: LoadAndBackState<TutorialVideosState>,
) {
    val listTitle = stringResource(Res.string.tutorials_title)
    val searchPlaceholder = stringResource(Res.string.tutorials_search_placeholder)
    LoadWithBackStateScreens.loadAndBackStateListScreenWithSearch(
        loadState = state,
        listTitle = listTitle,
        searchBarQueryText = { it.query },
        searchBarOnQueryTextChanged = { value, query -> value.onQueryChange(query) },
        searchBarHintedText = searchPlaceholder,
    ) { value ->
        when (val result = value.videos.data) {
            is LoadResult.Failure -> item {
                // The failure row offers a retry through the videos state's onReload.
                NetworkResultFailureComposable(
                    result,
                    value.videos.onReload,
                )
            }

            is LoadResult.Success -> addVideoListItems(
                list = result.value,
                state = value,
            )
        }
    }
}

/**
 * The title item is always added. The rest depends on language and search. For example, with app
 * language "ca" and the demo ("en") and tags ("ca") videos, sameLanguage is false, so the demo
 * subtitle starts with "EN · " and the tags subtitle has no prefix.
 */
private fun LazyListScope.addVideoListItems(
    list: TutorialVideoList,
    state: TutorialVideosState,
) {
    // all returns true for an empty list, which is why the next check also requires videos.
    val sameLanguage = list.videos.all { it.language == state.appLanguage }
    item {
        TutorialVideosComposables.titleItemLambda(this)
    }
    if (list.videos.isNotEmpty() && sameLanguage) {
        item {
            TutorialVideosComposables.secondItemLambda(this)
        }
    }

    // Videos in another language than the app's are prefixed with their language code.
    fun seriesPrefix(video: TutorialVideo): String =
        if (sameLanguage || video.language == state.appLanguage) {
            ""
        } else {
            "${video.language.uppercase()} · "
        }

    // The query is checked before the results, so results are ignored while the query is blank,
    // and a whitespace-only query counts as blank. Paths, when present, replace the flat video
    // list.
    if (state.query.isBlank() && list.paths.isEmpty()) {
        addVideoItems(
            list = list.videos,
            title = ::seriesPrefix,
            onPlay = state.onPlay,
        )
    } else if (state.query.isBlank()) {
        addPathItems(list, state.onOpenPath)
    } else if (state.results.isEmpty()) {
        item {
            TutorialVideosComposables.thirdItemLambda(this)
        }
    } else {
        addResultItems(
            results = state.results,
            title = ::seriesPrefix,
            onPlay = state.onPlay,
        )
    }
}

/**
 * Each path card's trailing text is the summed durationSeconds of the videos that videosOf returns
 * for it. For example, 154 + 87 = 241 seconds is shown as 4:01.
 */
private fun LazyListScope.addPathItems(
    list: TutorialVideoList,
    onPathClick: (TutorialPath) -> Unit,
) {
    itemsWithDivider(list.paths, true) { path ->
        ListItemCard(
            icon = AppIcons.ChapterIcon,
            title = path.title,
            subtitle = path.description,
            trailingText = formatDuration(list.videosOf(path).sumOf { it.durationSeconds }),
            onClick = { onPathClick(path) },
        )
    }
}

/**
 * Narration moments are not turned into rows here. For tagsVideoCa the rows are the video (1:27),
 * then questions at 0:12 and 1:04.
 */
fun LazyListScope.addVideoItems(
    list: List<TutorialVideo>,
    title: (TutorialVideo) -> String,
    onPlay: (TutorialVideo, Int) -> Unit,
) {
    // One row per video, followed by one row per question of that video.
    val entries = list.flatMap { video ->
        listOf(TutorialItem.Video(video)) + video.moments.map { moment ->
            TutorialItem.Question(
                video = video,
                question = moment,
            )
        }
    }
    // A video row plays from second 0, and a question row plays from its own seconds.
    itemsWithDivider(entries, true) { row ->
        when (row) {
            is TutorialItem.Video -> ListItemCard(
                icon = AppIcons.VideoIcon,
                title = row.video.title,
                subtitle = title(row.video) + row.video.description,
                trailingText = formatDuration(row.video.durationSeconds),
                onClick = { onPlay(row.video, 0) },
            )

            is TutorialItem.Question -> ListItemCard(
                icon = AppIcons.QuestionIcon,
                title = row.question.text,
                trailingText = formatDuration(row.question.seconds),
                onClick = { onPlay(row.video, row.question.seconds) },
            )
        }
    }
}

/** Mixed video and matching-question rows used only while the user has typed a search. */
private fun LazyListScope.addResultItems(
    results: List<TutorialSearchResult>,
    title: (TutorialVideo) -> String,
    onPlay: (TutorialVideo, Int) -> Unit,
) {
    // With no moment, the row shows the video title, the prefix plus the description, and the full
    // duration. With a moment, it shows the moment text, the prefix plus the video title, and the
    // moment's seconds. Playback starts at result.timestamp in both cases.
    itemsWithDivider(results, true) { result ->
        val moment = result.moment
        // This when is used as a value and has no else branch, so a new content type will not
        // compile until it is given an icon here.
        val icon = when (result.kind) {
            TutorialContentType.Video,
            TutorialContentType.Narration -> AppIcons.VideoIcon
            TutorialContentType.Question -> AppIcons.QuestionIcon
            TutorialContentType.Chapter -> AppIcons.ChapterIcon
        }
        ListItemCard(
            icon = icon,
            title = moment?.text ?: result.video.title,
            subtitle = title(result.video) + (if (moment == null) result.video.description else result.video.title),
            trailingText = formatDuration(if (moment != null) moment.seconds else result.video.durationSeconds),
            onClick = { onPlay(result.video, result.timestamp) },
        )
    }
}

/** Formats a number of seconds as minutes and zero-padded seconds. */
fun formatDuration(seconds: Int): String =
    "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"

/**
 * Sample Catalan video with two question moments and one narration moment. It shares its id,
 * duration and moment seconds with the English video below.
 */
val tagsVideoCa: TutorialVideo = TutorialVideo(
    "tags",
    "ca",
    "Etiquetes per trobar els animals",
    "Marca animals amb una etiqueta pròpia.",
    87,
    "https://example.com/tutorials/ca/tags.mp4",
    "https://example.com/tutorials/player.html?v=ca/tags.mp4",
    moments = listOf(
        TutorialMoment(12, "Com etiqueto diversos animals?"),
        TutorialMoment(64, "Com trec una etiqueta?"),
    ),
    narration = listOf(TutorialMoment(64, "Un cop revisat, treu l'etiqueta des del mateix menú.")),
)

/**
 * English counterpart used by the English preview. There every video is "en", so no prefixes
 * appear and the second title item is shown.
 */
val tagsVideoEn: TutorialVideo = TutorialVideo(
    "tags",
    "en",
    "Tag animals to find them easily",
    "Mark animals with a tag of your own, filter the list by it, and take it off again.",
    87,
    "https://example.com/tutorials/en/tags.mp4",
    "https://example.com/tutorials/player.html?v=en/tags.mp4",
    moments = listOf(
        TutorialMoment(12, "How do I tag several animals?"),
        TutorialMoment(64, "How do I remove a tag?"),
    ),
    narration = listOf(TutorialMoment(64, "Once it's been checked, remove the tag from the same menu.")),
)

/**
 * Built without moments or narration arguments, so it relies on the constructor defaults. Being
 * "en", it is the video that gets the "EN · " prefix in the Catalan previews.
 */
val newUserDemoVideo: TutorialVideo = TutorialVideo(
    "new-user-demo",
    "en",
    "Try ZalviTro with the demo farm",
    "Start ZalviTro with example data and learn how the animal list works.",
    154,
    "https://example.com/tutorials/en/new-user-demo.mp4",
    "https://example.com/tutorials/player.html?v=en/new-user-demo.mp4",
)

/**
 * The first path lists the ids of two sample videos and, as its last argument, the id of the
 * second path. The second path leaves that argument out.
 */
val tutorialPaths: List<TutorialPath> = listOf(
    TutorialPath(
        "basics",
        "Primers passos amb ZalviTro",
        "Coneix ZalviTro amb l'explotació d'exemple: la llista d'animals, les etapes d'un animal, els ramats i les etiquetes.",
        listOf("new-user-demo", "tags"),
        "whats-new",
    ),
    TutorialPath(
        "whats-new",
        "Novetats",
        "Les novetats de ZalviTro, un vídeo per a cadascuna.",
        listOf("tags"),
    ),
)

/**
 * Every callback is a no-op, and the list's languageTag matches appLanguage. Results come from
 * TutorialSearch.search over the given videos and query, so the previews run the real search. The
 * default paths are non-empty, so a blank query shows path cards rather than video rows.
 */
internal fun createViewState(
    sampleData: SampleData,
    query: String = "",
    appLanguage: String = "ca",
    videos: List<TutorialVideo> = listOf(newUserDemoVideo, tagsVideoCa),
    paths: List<TutorialPath> = tutorialPaths,
): LoadAndBackState<TutorialVideosState> {
    val content = TutorialVideosState(
        videos = NetworkResultState(
            data = LoadResult.Success(
                TutorialVideoList(
                    languageTag = appLanguage,
                    playlistId = "PLN9nz4zQqi1kwdeKq2V98sm5L3A2CyF0n",
                    videos = videos,
                    paths = paths,
                ),
            ),
            onReload = {},
        ),
        appLanguage = appLanguage,
        query = query,
        results = TutorialSearch.search(videos, query),
        onQueryChange = {},
        onPlay = { _, _ -> },
        onOpenPath = {},
    )
    // Wraps the content as a loaded value whose up navigation does nothing.
    return LoadAndBackStates.fromValue(content, onNavigateUp = {})
}

/**
 * Catalan with a blank query: a title item with no second item, because the demo video is "en",
 * followed by path cards.
 */
@Preview
@Composable
private fun showScreenPreview() {
    PreviewHost.show {
        showTutorialVideosContent(
            state = createViewState(SampleData),
        )
    }
}

/**
 * English with both videos "en": sameLanguage is true, so the second title item appears and path
 * cards follow.
 */
@Preview
@Composable
private fun showEnglishPreview() {
    PreviewHost.show {
        showTutorialVideosContent(
            state = createViewState(
                sampleData = SampleData,
                appLanguage = "en",
                videos = listOf(newUserDemoVideo, tagsVideoEn),
            ),
        )
    }
}

/**
 * The non-blank query switches the list to search result rows, or to the empty-results item if the
 * search finds nothing. The demo video's rows carry the "EN · " prefix.
 */
@Preview
@Composable
private fun showSearchPreview() {
    PreviewHost.show {
        showTutorialVideosContent(
            state = createViewState(
                sampleData = SampleData,
                query = "tag",
            ),
        )
    }
}

/**
 * When the search returns nothing for this query, only the title item and the third item are
 * shown.
 */
@Preview
@Composable
private fun showNoResultsPreview() {
    PreviewHost.show {
        showTutorialVideosContent(
            state = createViewState(
                sampleData = SampleData,
                query = "no match",
            ),
        )
    }
}

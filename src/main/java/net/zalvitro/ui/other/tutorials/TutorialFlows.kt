/*
 * Builds the pieces of a tutorial video screen. It turns the user store's user stream into tag
 * sets, narrows a loaded video list to those tags, and creates a TutorialVideoNavigator from the
 * UI module's navigator, URI handler manager and cache.
 */
package net.zalvitro.ui.other.tutorials

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.models.user.User
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.rpc.v2.VideoTags
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.networkresult.LoadResult

object TutorialFlows {
// Emits the tag set derived from the current user each time the user changes.
fun userTagsFlow(ui: UiModule): Flow<Set<String>> =
    UserTagsFlow(ui.app.userStore.observeUser())

fun filterVideos(
    result: LoadResult<TutorialVideoList>,
    tags: Set<String>
): LoadResult<TutorialVideoList> {
    // A Success is rebuilt around the filtered list, while a Failure is returned as the same
    // instance, unfiltered.
    return when (result) {
        is LoadResult.Success -> LoadResult.Success(
            VideoTags.filter(result.value, tags)
        )

        is LoadResult.Failure ->
            result
    }
}

fun createSource(
    ui: UiModule,
    tutorialId: String,
    scope: CoroutineScope
): TutorialVideoNavigator {
    return TutorialVideoNavigator(
        tutorialId = tutorialId,
        navigator = ui.navigator,
        platformServices = ui.app.uriHandlerManager,
        resourceSource = ui.cache,
        coroutineScope = scope
    )
}

private class UserTagsFlow(
    private val source: Flow<User?>
) : Flow<Set<String>> {

    override suspend fun collect(
        collector: FlowCollector<Set<String>>
    ) {
        // A null user still emits, with null country code and region id passed to tagsFor.
        // Emitting inside the upstream collect means a slow collector also holds up the user flow.
        source.collect { user ->
            val tags = VideoTags.tagsFor(
                countryCode = user?.countryCode,
                regionId = user?.regionId?.toString()
            )

            collector.emit(tags)
        }
    }
}
}

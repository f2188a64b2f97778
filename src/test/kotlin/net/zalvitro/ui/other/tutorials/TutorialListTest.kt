/*
 * Seeds the server's catalogs, signs a user up with English as language and Spain as country, and
 * builds UiModule over the app. The list view model is read once its load state becomes Success,
 * and opening its first path must queue a navigation to that path's destination. A separate course
 * view model for the same path then loads only that path's videos.
 */
package net.zalvitro.ui.other.tutorials

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import androidx.navigation.navOptions
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.rpc.v2.findPath
import net.zalvitro.rpc.v2.videosOf
import net.zalvitro.ui.StandIn
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.NavigationAction
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.other.OtherDestinations
import org.junit.jupiter.api.extension.RegisterExtension

/** The tutorial list and a course, loaded from the stand-in server's seed file through their view models. */
class TutorialListTest {
    @JvmField @RegisterExtension val standIn = StandIn()

    @Test
    fun theCoursesComeFromTheServerAndACourseOpensOnTopOfTheList() = runBlocking {
        standIn.seedCatalogs()
        val app = standIn.app()
        app.userRepository.signUp(SignUpUser("eva@farm.test", "secret12", "en", "ES", null, "600000001", null, FarmSettings.empty()))
        val ui = UiModule(app)

        val list = TutorialViewModelFactory2.create(ui, "en")
        // Loading goes through the server, so the wait is long; first suspends until a Success
        // state arrives.
        val shown = withTimeout(60_000) { list.state.first { it.loadState is UiRequest.Success } }
        val state = (shown.loadState as UiRequest.Success).value
        val videos = (state.videos.data as LoadResult.Success).value
        assertEquals(listOf("basics", "registries"), videos.paths.map { it.id })
        // English videos only, the one tagged for Spain included for a farm in Spain.
        assertEquals(listOf("new-user-demo", "tags", "births", "gtr-tasks"), videos.videos.map { it.id })

        state.onOpenPath(videos.paths.first())
        // The navigation event is cast, so any action other than NavigateToDestination fails the
        // test here.
        val open = withTimeout(10_000) { ui.navigator.distinctEvents.first { it != null } } as NavigationAction.NavigateToDestination
        assertEquals(OtherDestinations.TutorialPathDestination("basics", "en"), open.destination)
        // Pushed, so the course's back arrow returns to the list.
        assertEquals(-1, navOptions(open.navOptions).popUpToId)

        val course = createViewModel(ui, "basics", "en")
        val loaded = withTimeout(60_000) { course.state.first { it.loadState is UiRequest.Success } }
        val courseVideos = ((loaded.loadState as UiRequest.Success).value.videos.data as LoadResult.Success).value
        // The course lists three of the four videos shown on the list, the ones that findPath and
        // videosOf give for the basics path, in that order.
        assertEquals(listOf("new-user-demo", "tags", "births"), courseVideos.videosOf(findPath(courseVideos, "basics")!!).map { it.id })
    }
}

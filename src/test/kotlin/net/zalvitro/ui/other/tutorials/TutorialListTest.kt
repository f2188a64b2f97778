package net.zalvitro.ui.other.tutorials

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import androidx.navigation.navOptions
import net.zalvitro.AnimalExportRepository
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.rpc.v2.findPath
import net.zalvitro.rpc.v2.videosOf
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.navigation.NavigationAction
import net.zalvitro.ui.networkresult.LoadResult
import net.zalvitro.ui.other.OtherDestinations
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir
import standin.server.Store
import standin.server.port
import standin.server.startStandIn

/** The tutorial list and a course, loaded from the stand-in server's seed file through their view models. */
class TutorialListTest {
    @TempDir
    lateinit var home: File

    private val server by lazy { startStandIn(Store(File(home, "standin.json").also { File("stubs/server/seed.json").copyTo(it) }), port = 0) }
    private val userHome = System.getProperty("user.home")
    private var app: AnimalExportRepository? = null

    @AfterTest
    fun stop() {
        app?.settings?.clear()
        server.stop(100, 1000)
        System.clearProperty("zalvitro.server")
        System.setProperty("user.home", userHome)
    }

    @Test
    fun theCoursesComeFromTheServerAndACourseOpensOnTopOfTheList() = runBlocking {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("zalvitro.server", "http://127.0.0.1:${server.port()}")
        System.setProperty("user.home", home.path)
        val app = AnimalExportRepository().also { app = it; it.settings.clear() }
        app.userRepository.signUp(SignUpUser("eva@farm.test", "secret12", "en", "ES", null, "600000001", null, FarmSettings.empty()))
        val ui = UiModule(app)

        val list = TutorialViewModelFactory2.create(ui, "en")
        val shown = withTimeout(60_000) { list.state.first { it.loadState is UiRequest.Success } }
        val state = (shown.loadState as UiRequest.Success).value
        val videos = (state.videos.data as LoadResult.Success).value
        assertEquals(listOf("basics", "registries"), videos.paths.map { it.id })
        // English videos only, the one tagged for Spain included for a farm in Spain.
        assertEquals(listOf("new-user-demo", "tags", "births", "gtr-tasks"), videos.videos.map { it.id })

        state.onOpenPath(videos.paths.first())
        val open = withTimeout(10_000) { ui.navigator.distinctEvents.first { it != null } } as NavigationAction.NavigateToDestination
        assertEquals(OtherDestinations.TutorialPathDestination("basics", "en"), open.destination)
        // Pushed, so the course's back arrow returns to the list.
        assertEquals(-1, navOptions(open.navOptions).popUpToId)

        val course = createViewModel(ui, "basics", "en")
        val loaded = withTimeout(60_000) { course.state.first { it.loadState is UiRequest.Success } }
        val courseVideos = ((loaded.loadState as UiRequest.Success).value.videos.data as LoadResult.Success).value
        assertEquals(listOf("new-user-demo", "tags", "births"), courseVideos.videosOf(findPath(courseVideos, "basics")!!).map { it.id })
    }
}

package net.zalvitro.ui.movements.create

import java.io.File
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.time.Clock
import kotlin.time.Duration.Companion.days
import kotlinx.coroutines.runBlocking
import net.zalvitro.AnimalExportRepository
import net.zalvitro.ResourceException
import net.zalvitro.resources.Res
import net.zalvitro.resources.noAnimalsSelected
import net.zalvitro.ui.base.UiText
import org.junit.jupiter.api.Assumptions.assumeTrue
import org.junit.jupiter.api.io.TempDir

/** A new movement needs selected animals: without them the app module's submitter refuses it and stores nothing. */
class MovementSubmitTest {
    @TempDir
    lateinit var home: File

    private val userHome = System.getProperty("user.home")

    @AfterTest
    fun restoreHome() {
        System.setProperty("user.home", userHome)
    }

    @Test
    fun aMovementWithoutSelectedAnimalsIsRefused() = runBlocking {
        assumeTrue(System.getenv("XDG_DATA_HOME").isNullOrBlank())
        System.setProperty("user.home", home.path)
        val app = AnimalExportRepository()
        val departure = Clock.System.now() + 1.days
        val form = MovementFormData(
            temporalMovement = true, departure = departure, arrival = departure + 1.days,
            originExploitationId = "A", destinationExploitationId = "B",
        )

        val refused = assertFailsWith<ResourceException> {
            app.movementSubmitter.withValue(MovementSubmitter.Params(form)).execute()
        }

        assertEquals(UiText.Resource(Res.string.noAnimalsSelected), refused.error)
        assertEquals(0, app.database.movementDao().getAll().size)
        app.database.close()
    }
}

/*
 * Builds the internal sale view model on a fresh app with no origin farm chosen, then calls
 * addSoldAnimal. It reads the first non-null message from the UI cache, which must be the
 * ConflictMessage resource.
 */
package net.zalvitro.ui.inouts.internalsale

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.zalvitro.resources.ConflictMessage
import net.zalvitro.resources.Res2
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.inouts.internalsale.composables.buildViewModel
import org.junit.jupiter.api.extension.RegisterExtension
import kotlin.test.Test
import kotlin.test.assertEquals

/** Adding animals to an internal sale with no origin farm shows the validation's own message, not the exception's class. */
class InternalSaleNoOriginTest {
    @JvmField @RegisterExtension val temp = TempHome()

    @Test
    fun addingAnimalsWithNoOriginShowsTheValidationMessage() = runBlocking {
        val ui = UiModule(temp.app())

        // No origin farm has been set before this call.
        buildViewModel(ui).addSoldAnimal()

        // first waits for the first non-null message. Its result type stays nullable, hence the
        // !!.
        val shown = withTimeout(60_000) { ui.cache.messages.first { it != null } }!!
        // Compared as UiText.Resource, so the message must be the resource key itself, not text
        // built from the exception.
        assertEquals(UiText.Resource(Res2.StringKeys.ConflictMessage), shown.message)
        ui.app.database.close()
    }
}

/*
 * Reads the default English strings through the generated Res accessors. offspring_of puts its
 * argument into the text, so "1234" gives "Offspring of 1234".
 */
package net.zalvitro.resources

import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import kotlin.test.Test
import kotlin.test.assertEquals

class StringResourcesTest {
    @Test
    fun readsTheDefaultEnglishTextThroughRes() = runBlocking {
        assertEquals("Try the demo", getString(Res.string.login_as_demo_user))
        assertEquals("Offspring of 1234", getString(Res.string.offspring_of, "1234"))
    }
}

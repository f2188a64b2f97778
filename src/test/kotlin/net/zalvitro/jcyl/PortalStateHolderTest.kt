/*
 * Drives PortalStateHolder with a PortalCertificateStore kept in a throwaway Preferences node and
 * a portal made with no config. computeState turns the stored holder into NotVerified, Verified or
 * Missing; for an app store importer it also depends on whether a token is present. refreshPortal
 * clears the verification, and signIn fails where no embedded browser exists.
 */
package net.zalvitro.jcyl

import com.russhwolf.settings.PreferencesSettings
import io.github.vinceglb.filekit.PlatformFile
import kotlinx.coroutines.runBlocking
import net.zalvitro.portalbrowser.PortalCertificateStore
import org.junit.jupiter.api.AfterEach
import java.util.prefs.Preferences
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse

/** The device certificate card's state, on this machine's portal path (no embedded browser). */
class PortalStateHolderTest {
    /**
     * The nanoTime suffix gives each test instance its own node, which removeNode deletes after
     * the test.
     */
    private val node = Preferences.userRoot().node("zalvitro-test-${System.nanoTime()}")
    private val store = PortalCertificateStore(PreferencesSettings(node), "jcyl")

    @AfterEach
    fun dropPreferences() = node.removeNode()

    /**
     * withToken decides whether any token source exists. When one does, token is the value it
     * yields, which may be null.
     */
    private fun holder(importer: CertificateImporter? = null, token: String? = null, withToken: Boolean = false) =
        PortalStateHolder(
            certificateImporter = importer,
            tokenSource = if (withToken) object : SuspendableStringSource {
                override suspend fun awaitValue() = token
            } else null,
            portalHolder = createPortal(config = null),
            settings = store,
        )

    @Test
    fun aVerifiedHolderShowsUntilThePortalIsRefreshed() = runBlocking {
        val holder = holder()
        assertEquals(VerificationState.NotVerifiedState(null), holder.computeState())

        // verify stores the holder name, and computeState reports it at once.
        store.verify("CN=GANADERO PRUEBA")
        assertEquals(VerificationState.VerifiedState("CN=GANADERO PRUEBA"), holder.computeState())
        // A new store over the same preferences restores it.
        assertEquals("CN=GANADERO PRUEBA", PortalCertificateStore(PreferencesSettings(node), "jcyl").holderFlow.value?.holder)

        holder.refreshPortal()
        assertEquals(VerificationState.NotVerifiedState(null), holder.computeState())
    }

    @Test
    fun anAppStoreWithoutItsTokenIsMissing() = runBlocking {
        val appStore = object : CertificateImporter {
            override val storeKind = CertificateStoreKind.APP_STORE
            override suspend fun importCertificate(file: PlatformFile, password: String) {}
        }
        store.verify("CN=GANADERO PRUEBA")

        // With an app store importer, a token source yielding null makes the card Missing even
        // though a holder is stored; a non-null token shows it as Verified.
        assertEquals(VerificationState.MissingState, holder(appStore, token = null, withToken = true).computeState())
        assertEquals(VerificationState.VerifiedState("CN=GANADERO PRUEBA"), holder(appStore, token = "t", withToken = true).computeState())
    }

    @Test
    fun signingInWithoutAnEmbeddedBrowserFailsAndLeavesTheCardUnverified() = runBlocking {
        val holder = holder()
        assertFalse(holder.isPortalReady())

        assertFailsWith<UnsupportedOperationException> { holder.signIn() }
        assertEquals(VerificationState.NotVerifiedState(null), holder.computeState())
    }
}

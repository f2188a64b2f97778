/*
 * Runs CatalanRegistry against the local registries stub process, which is started once for the
 * whole class and destroyed after it. It checks a lookup by code and by short code, an unknown
 * code, and a registry with no base address.
 */
package net.zalvitro.integrations.registreexplotacionscat

import kotlinx.coroutines.runBlocking
import net.zalvitro.ui.startRegistries
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.TestInstance
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue

/** The Catalan farm register client against the registries' stand-in (stubs/registries). */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class CatalanRegistryTest {
    private lateinit var stub: Process
    private lateinit var registry: CatalanRegistry

    @BeforeAll
    fun startStandIn() {
        // startRegistries gives the process and the address it printed, and the client is pointed
        // at its /registre path.
        val (process, url) = startRegistries()
        stub = process
        registry = CatalanRegistry(baseUrl = { "$url/registre" })
    }

    @AfterAll
    fun stopStandIn() {
        stub.destroy()
    }

    @Test
    fun aFarmIsFoundByItsCodeOrItsShortCode() = runBlocking {
        val byCode = registry.findByIban("ES080020000002")!!.single()
        assertEquals("Cal Ferrer", byCode.name)
        assertEquals("Olot", byCode.municipality)
        // The same farm must come back from findByCode when given the short code.
        assertEquals(byCode, registry.findByCode("08O002")!!.single())
    }

    @Test
    fun anUnknownCodeFindsNothing() = runBlocking {
        assertTrue(registry.findByIban("ES089990000000")!!.isEmpty())
    }

    @Test
    fun withoutAnAddressSetNoLookupIsMade() = runBlocking {
        // A null base URL makes search return null rather than an empty list.
        assertNull(CatalanRegistry(baseUrl = { null }).search("Vic"))
    }
}

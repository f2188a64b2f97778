package net.zalvitro.integrations.registreexplotacionscat

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.TestInstance
import java.io.File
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
        val java = File(System.getProperty("java.home"), "bin/java").path
        stub = ProcessBuilder(java, "stubs/registries/RegistriesStub.java", "--port", "0").redirectErrorStream(true).start()
        val url = stub.inputStream.bufferedReader().readLine().substringAfter("listening on ").trim()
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
        assertEquals(byCode, registry.findByCode("08O002")!!.single())
    }

    @Test
    fun anUnknownCodeFindsNothing() = runBlocking {
        assertTrue(registry.findByIban("ES089990000000")!!.isEmpty())
    }

    @Test
    fun withoutAnAddressSetNoLookupIsMade() = runBlocking {
        assertNull(CatalanRegistry(baseUrl = { null }).search("Vic"))
    }
}

/*
 * Runs the GTR client against a registries process that is started once for the class, and after
 * each call checks what the registry now lists. The PER_CLASS lifecycle lets the @BeforeAll and
 * @AfterAll methods be instance methods that fill and release the lateinit fields. The
 * zalvitro.gtr.url system property is set to the process's address before the client is built, and
 * it is cleared once the process is destroyed. Each test sends a birth, a death or a movement
 * guide, consults a farm's animals to see the effect, then repeats or changes the call to check
 * the returned error code.
 */
package net.zalvitro.integrations.gtr

import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.integrations.gtr.models.GtrAnimalKind
import net.zalvitro.integrations.gtr.models.GtrSettings
import net.zalvitro.integrations.gtr.models.OperationType
import net.zalvitro.integrations.gtr.ws.WSAltaGuia
import net.zalvitro.integrations.gtr.ws.WSConsultaAnimals
import net.zalvitro.integrations.gtr.ws.WSEnregistramentMort
import net.zalvitro.integrations.gtr.ws.WSEnregistramentNaixement
import net.zalvitro.ui.startRegistries
import org.junit.jupiter.api.AfterAll
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.TestInstance
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue
import kotlin.time.Instant

/** The app's GTR client against the registries' stand-in (stubs/registries), started here. */
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class GtrServiceTest {
    /**
     * All tests share this one process, so records made by one test stay visible to the next; each
     * test therefore uses its own animal codes.
     */
    private lateinit var stub: Process
    private lateinit var gtr: GtrService

    @BeforeAll
    fun startStandIn() {
        // startRegistries returns the running process together with the URL it serves on.
        val (process, url) = startRegistries()
        stub = process
        System.setProperty("zalvitro.gtr.url", "$url/gtr/")
        // The property is already set when the client is created here.
        gtr = GtrClientFactory(createGtrHttpClient(baseUrl = "http://127.0.0.1:9/", engineFactory = OkHttp))
    }

    @AfterAll
    fun stopStandIn() {
        // Destroying the process ends it; clearing the property afterwards keeps the setting from
        // leaking into other test classes in the same JVM.
        stub.destroy()
        System.clearProperty("zalvitro.gtr.url")
    }

    /**
     * Builds a birth for a given calf and mother with a fixed date and breed; the password
     * defaults to the one the other tests succeed with, and the wrong-password test overrides it.
     */
    private fun birth(calf: String, mother: String, password: String = "gtr-secret") =
        WSEnregistramentNaixement.Input(
            "12345678Z", password,
            idVaca = calf,
            idMadre = mother,
            data = LocalDate(2026, 11, 30),
            dataArrencada = LocalDate(2026, 12, 2),
            sexe = "F",
            raca = "BRU",
            settings = GtrSettings.DEFAULT,
        )

    /**
     * Lists a farm's bovine animals; the default farm is where the birth test expects the calf to
     * appear.
     */
    private fun farmAnimals(farm: String = "ES080010000001") = runBlocking {
        gtr.consultAnimals(WSConsultaAnimals.Input("12345678Z", "gtr-secret", GtrAnimalKind.BOVINE, farm))
    }

    @Test
    fun aRegisteredBirthIsListedOnTheMothersFarm() = runBlocking {
        val result = gtr.registerBirth(birth("ES011000000010", "ES011000000002"))

        // The error list is the failure message, so a failed call shows the registry's reasons.
        assertTrue(result.isSuccess, result.errors.toString())
        val listed = farmAnimals()
        assertTrue(listed.success)
        // The new calf is expected on the mother's farm, listed with the farm code as its name.
        assertTrue(listed.identifiers!!.any { it.id == "ES011000000010" && it.name == "ES080010000001" })
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheRegistrysCode() = runBlocking {
        val result = gtr.registerBirth(birth("ES011000000011", "ES011000000002", password = "wrong"))

        assertFalse(result.isSuccess)
        // The refusal carries only the AUTH code, and the calf is not listed.
        assertEquals(listOf("AUTH"), result.errors!!.map { it.code })
        assertTrue(farmAnimals().identifiers!!.none { it.id == "ES011000000011" })
    }

    @Test
    fun aDeadAnimalLeavesTheFarmAndCantDieTwice() = runBlocking {
        val death = WSEnregistramentMort.Input(
            "12345678Z", "gtr-secret", WSEnregistramentMort.Input.RegistrationType.DEATH,
            "ES011000000003", "01/12/2026", null, false, null, null,
        )

        // The first death succeeds and takes the animal off the farm; the same input sent again
        // returns an ANIMAL error.
        assertTrue(gtr.send(death).isSuccess)
        assertTrue(farmAnimals().identifiers!!.none { it.id == "ES011000000003" })
        assertEquals(listOf("ANIMAL"), gtr.send(death).errors!!.map { it.code })
    }

    @Test
    fun aGuideMovesItsAnimalsToTheDestinationFarm() = runBlocking {
        val guide = WSAltaGuia.Input(
            userPhone = "12345678Z", userPassword = "gtr-secret", operation = OperationType.REGISTER,
            originCode = "ES080020000002", destinationCode = "ES080010000001", destinationCity = null,
            exploitationCodePIF = null, temporal = false,
            departure = Instant.parse("2026-12-10T08:00:00Z"), arrival = Instant.parse("2026-12-10T10:00:00Z"),
            carrierCode = null, carrierName = null, animalKind = "CAM", vehicleLicense = "1234ABC",
            driverDni = null, driverName = null, gtrMobility = false, animals = listOf("ES012000000001"),
        )

        // The guide moves a single animal from the origin farm to the destination farm.
        val output = gtr.send(guide)

        assertTrue(output.isSuccess, output.errors.toString())
        // An approved guide gets a non-blank code and puts its animal on the destination farm; the
        // same guide sent again is refused with ANIMAL.
        assertEquals(WSAltaGuia.GuideStatus.APPROVED, output.status)
        assertTrue(output.code!!.isNotBlank())
        assertTrue(farmAnimals("ES080010000001").identifiers!!.any { it.id == "ES012000000001" })
        assertEquals(listOf("ANIMAL"), gtr.send(guide).errors!!.map { it.code })
    }
}

/*
 * Adapts an OvzNet web-portal session to the Sir interface for cattle. Each public method signs in
 * through the browser controller and sometimes selects a farm first. It then runs one portal
 * request inside callPortal, which turns portal, network and certificate exceptions into
 * SirResponse failures. Exported animal bytes go to the injected bytesFetcher, and the parsed
 * animals are then mapped with SirAnimalMapper. Each public method calls client.open once, and
 * there is no shared state apart from the logger.
 */
package net.zalvitro.animal

import co.touchlab.kermit.Logger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import net.zalvitro.integrations.ovznet.DeviceCertificateCard
import net.zalvitro.integrations.ovznet.FixGtrDiffLists
import net.zalvitro.integrations.ovznet.PortalError
import net.zalvitro.integrations.network.PortalException
import net.zalvitro.integrations.network.UntrustedCertificateException
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.Sir
import net.zalvitro.integrations.core.SirAnimal
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.models.enums.Species
import net.zalvitro.portalbrowser.PortalBrowserController

class OvzBovineSir(
    private val client: PortalBrowserController<FixGtrDiffLists>,
    private val bytesFetcher: suspend (ByteArray) -> SirResponse<List<SirAnimalWithRace>>,
) : Sir {
    private val log = Logger.withTag("OvzNetBovineSir")

    override suspend fun validateAuthentication(auth: Sir.Auth): SirResponse<Boolean> =
        callPortal {
            val registeredFarms = listFarms(auth)
            // A sign-in that succeeds but lists no farms is still reported as Auth, so
            // valid credentials alone do not pass.
            if (registeredFarms.isEmpty()) {
                SirResponse.Failure.Auth
            } else {
                SirResponse.Success(true)
            }
        }

    override suspend fun validateAuthenticationForFarm(auth: Sir.Auth, farm: FarmInfo): SirResponse<Boolean> =
        callPortal {
            // Farm codes must match exactly. An unknown farm gives Success(false) here, not the
            // FarmNotFound failure that withFarm produces.
            val registered = listFarms(auth).any { it.farmCode == farm.code }
            SirResponse.Success(registered)
        }

    override suspend fun downloadAvailableCodes(
        auth: Sir.Auth,
        farm: FarmInfo,
    ): SirResponse<List<SirAvailableCode>> =
        callPortal {
            val available = withFarm(auth, farm) { api, code ->
                api.availableAnimals(code)
            }

            // Every code is tagged Species.Vacuno and given a null name, whatever the portal
            // returns.
            SirResponse.Success(available.map { animal ->
                SirAvailableCode(
                    code = animal.code,
                    species = Species.Vacuno,
                    name = null,
                )
            })
        }

    override suspend fun downloadAnimals(
        auth: Sir.Auth,
        farm: FarmInfo,
    ): SirResponse<List<SirAnimal>> =
        callPortal {
            // The farm-code argument is ignored because exportAnimals takes none. It acts on the
            // farm that withFarm selected in the session.
            val animalBytes = withFarm(auth, farm) { api, _ ->
                api.exportAnimals()
            }

            // The fetcher's response is kept, and each SirAnimalWithRace inside it is converted to
            // a SirAnimal.
            bytesFetcher(animalBytes).map {
                it.map {
                    SirAnimalMapper.toSirAnimal(it)
                }
            }
        }



    private suspend fun listFarms(auth: Sir.Auth) =
        client.open {
            // The sign-in callback ignores the session and returns only the farm list.
            it.signIn(auth.username, auth.password) { _, farms -> farms }
        }

    // Signs in, selects the requested farm in the portal session and runs the function on it.
    private suspend fun <T> withFarm(
        auth: Sir.Auth,
        farm: FarmInfo,
        function: suspend (FixGtrDiffLists, DeviceCertificateCard) -> T,
    ) =
        client.open {
            it.signIn(auth.username, auth.password) { session, farms ->
                val farmInfo = farms.firstOrNull { it.farmCode == farm.code }
                    ?: throw PortalError.FarmMissing(farm.code)

                // The farm must be selected before function runs, because calls such as
                // exportAnimals depend on the session's current farm.
                session.selectFarm(farmInfo)

                function(session, farmInfo)
            }
        }

    private suspend fun <T> callPortal(
        function: suspend () -> SirResponse<T>,
    ): SirResponse<T> {
        return try {
            function()
        } catch (ex: PortalError) {
            log.w(ex) { "OvzNet portal error" }
            // This when is used as a value, so it must cover every PortalError case, and a new
            // subtype needs its own branch. Timeout, RateLimited and Maintenance all become
            // ServerUnavailable.
            when (ex) {
                is PortalError.InvalidSession -> SirResponse.Failure.Auth

                is PortalError.Timeout -> SirResponse.Failure.ServerUnavailable

                is PortalError.RateLimited -> SirResponse.Failure.ServerUnavailable

                is PortalError.Maintenance -> SirResponse.Failure.ServerUnavailable

                is PortalError.FarmMissing -> SirResponse.Failure.FarmNotFound(ex.farmCode)

                is PortalError.BadRequest -> SirResponse.Failure.Unknown
            }
        } catch (ex: PortalException) {
            // Connection failures are reported without logging, unlike the other branches.
            SirResponse.Failure.NoConnection
        } catch (ex: UntrustedCertificateException) {
            // The host goes into reason and the certificate into details, so the caller can show
            // which server was rejected.
            SirResponse.Failure.UntrustedServerCertificate(
                reason = ex.host,
                details = ex.certificate,
            )
        } catch (ex: Exception) {
            // Rethrows cancellation instead of reporting it as an error.
            coroutineContext.ensureActive()

            // Catch clauses are tried in order, so this branch only receives exceptions that the
            // three earlier clauses did not match.
            log.e(ex) { "OvzNet unexpected error" }
            SirResponse.Failure.Unknown
        }
    }
}

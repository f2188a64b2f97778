/*
 * Implements Sir against a web portal reached through a browser controller, covering login checks,
 * code downloads and animal downloads for bovine farms. Every public call runs inside
 * runPortalCall, which turns portal, network and certificate exceptions into SirResponse failures.
 * Each call opens the portal and logs in afresh. Calls that need a farm go through
 * withFarmSession, which selects the matching "BV" farm before running the given work. Animals
 * come from photos downloaded per code and passed to the injected image analyzer, whose results
 * are then converted.
 */
package net.zalvitro.animal2

import co.touchlab.kermit.Logger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import net.zalvitro.integrations.portal.AnimalRecord
import net.zalvitro.integrations.portal.PortalApi
import net.zalvitro.integrations.portal.PortalCodes
import net.zalvitro.integrations.portal.PortalError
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

class PiganBovineSir(
    private val portal: PortalBrowserController<PortalApi>,
    private val imageAnalyzer: suspend (List<ByteArray>) -> SirResponse<List<SirAnimalWithRace>>,
) : Sir {
    private val logger = Logger.withTag("PiganBovineSir")

    override suspend fun validateAuthentication(auth: Sir.Auth): SirResponse<Boolean> = runPortalCall {
        val farms = loadFarms(auth)
        // An empty farm list counts as an authentication failure even though the login raised no
        // error.
        if (farms.isEmpty()) SirResponse.Failure.Auth else SirResponse.Success(true)
    }

    override suspend fun validateAuthenticationForFarm(
        auth: Sir.Auth,
        farm: FarmInfo,
    ): SirResponse<Boolean> = runPortalCall {
        val farms = loadFarms(auth)
        // Matches on farm code only, unlike withFarmSession, which also requires the "BV" species
        // code, so a non-bovine farm with the same code still yields true.
        val registered = farms.any { it.farmCode() == farm.code }
        SirResponse.Success(registered)
    }

    override suspend fun downloadAvailableCodes(
        auth: Sir.Auth,
        farm: FarmInfo,
    ): SirResponse<List<SirAvailableCode>> = runPortalCall {
        val codes = withFarmSession(auth, farm) { session -> session.availableCodes() }
        // Every code is labelled Vacuno with a null second field, matching the bovine farm that
        // withFarmSession selects.
        SirResponse.Success(codes.map { SirAvailableCode(it, null, Species.Vacuno) })
    }

    override suspend fun downloadAnimals(
        auth: Sir.Auth,
        farm: FarmInfo,
    ): SirResponse<out List<SirAnimal>> {
        return runPortalCall {
            // Downloads one image per code in PortalCodes.all() within a single session, so an
            // exception from any one download aborts the whole call.
            val photos = withFarmSession(auth, farm) { session ->
                PortalCodes.all().map { code ->
                    session.downloadImage(code)
                }
            }
            // Analysis runs only after withFarmSession has returned, and each recognised animal is
            // converted with AnimalPortalFactory.
            imageAnalyzer(photos).map { it.map(AnimalPortalFactory::convertToAnimal) }
        }
    }

    private suspend fun loadFarms(auth: Sir.Auth): List<AnimalRecord> =
        portal.open { api ->
            api.login(auth.username, auth.password) { _, farms -> farms }
        }

    // Logs in, selects the bovine ("BV") farm matching [info] and runs [function] in that session.
    private suspend fun <T> withFarmSession(
        auth: Sir.Auth,
        info: FarmInfo,
        function: suspend (PortalApi) -> T,
    ): T = portal.open { api ->
        api.login(auth.username, auth.password) { session, farms ->
            farms.firstOrNull {
                // Both code and species must match; if no farm does, the thrown FarmNotFound
                // becomes a FarmNotFound failure in runPortalCall.
                it.farmCode() == info.code && it.speciesCode() == "BV"
            }?.also { farm ->
                session.selectFarm(farm)
            } ?: throw PortalError.FarmNotFound(info.code)
            // Runs only after selectFarm, so session calls act on the chosen farm.
            function(session)
        }
    }

    // Maps portal and network exceptions to failure responses.
    private suspend fun <T> runPortalCall(function: suspend () -> SirResponse<T>): SirResponse<T> = try {
        function()
    } catch (error: PortalError) {
        logger.w(error) { "Pigan portal error" }
        when (error) {
            is PortalError.Unauthorized -> SirResponse.Failure.Auth
            is PortalError.ServerDown -> SirResponse.Failure.ServerUnavailable
            is PortalError.Timeout -> SirResponse.Failure.Timeout
            is PortalError.Maintenance -> SirResponse.Failure.ServerUnavailable
            is PortalError.FarmNotFound -> SirResponse.Failure.FarmNotFound(error.farmCode)
            is PortalError.Invalid -> SirResponse.Failure.Unknown
        }
    } catch (error: PortalException) {
        // Any PortalException is reported as no connection, without logging.
        SirResponse.Failure.NoConnection
    } catch (error: UntrustedCertificateException) {
        SirResponse.Failure.UntrustedServerCertificate(error.host, error.certificate)
    } catch (error: Exception) {
        // Throws again if the coroutine was cancelled, so cancellation is not reported as an
        // Unknown failure.
        coroutineContext.ensureActive()
        logger.e(error) { "Pigan unexpected error" }
        SirResponse.Failure.Unknown
    }
}

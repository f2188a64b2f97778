/*
 * Adapts the regional JCyL livestock portal to the Sir interface for bovine animals. Each
 * operation opens the portal through portalProvider.open and runs its work inside withSession,
 * keyed by the username. Farm-specific operations call selectFarm before listing codes or
 * downloading animals. Every operation goes through requestSafely, which turns thrown exceptions
 * into SirResponse failures.
 */
package net.zalvitro.jcyl

import co.touchlab.kermit.Logger
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import net.zalvitro.integrations.common.PortalException
import net.zalvitro.integrations.network.UntrustedCertificateException
import net.zalvitro.integrations.core.FarmInfo
import net.zalvitro.integrations.core.Sir
import net.zalvitro.integrations.core.SirAnimal
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirAvailableCode
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.integrations.jcyl.JcylPortal
import net.zalvitro.integrations.jcyl.JcylPortalException
import net.zalvitro.integrations.jcyl.SirPortalCode
import net.zalvitro.integrations.jcyl.SirPortalRace
import net.zalvitro.models.enums.Species
import net.zalvitro.portalbrowser.PortalBrowserController

/**
 * responseParser converts the downloaded spreadsheet bytes into a response holding animals with
 * their race.
 */
class JcylBovineSir(
    private val portalProvider: PortalBrowserController<JcylPortal>,
    private val responseParser: suspend (ByteArray) -> SirResponse<List<SirAnimalWithRace>>,
) : Sir {
    private val logger = Logger.withTag("JcylBovineSir")

    /**
     * Succeeds with true only when the session exposes at least one race.
     */
    override suspend fun validateAuthentication(auth: Sir.Auth): SirResponse<Boolean> =
        requestSafely {
            val races: List<SirPortalRace> = portalProvider.open { portal ->
                portal.withSession(auth.username) { _, session ->
                    session.races
                }
            }

            // A login that works but exposes no races still counts as a failed check, reported as
            // Auth.
            if (races.isEmpty()) SirResponse.Failure.Auth else SirResponse.Success(true)
        }

    /**
     * A race code may match either the farm's code or its shortCode; when nothing matches, the
     * result is still a Success holding false, not an Auth failure.
     */
    override suspend fun validateAuthenticationForFarm(auth: Sir.Auth, farmInfo: FarmInfo): SirResponse<Boolean> =
        requestSafely {
            val races: List<SirPortalRace> = portalProvider.open { portal ->
                portal.withSession(auth.username) { _, session ->
                    session.races
                }
            }

            SirResponse.Success(races.any { it.code == farmInfo.code || it.code == farmInfo.shortCode })
        }

    override suspend fun downloadAvailableCodes(auth: Sir.Auth, farmInfo: FarmInfo): SirResponse<List<SirAvailableCode>> =
        requestSafely {
            val portalCodes: List<SirPortalCode> = portalProvider.open { portal ->
                portal.withSession(auth.username) { sessionPortal, _ ->
                    sessionPortal.selectFarm(farmInfo.code)
                    sessionPortal.listCodes()
                }
            }

            // Codes from all portal entries are flattened and de-duplicated, so entries holding
            // [A, B] and [B, C] yield A, B, C. Each code gets a null name and the Vacuno species.
            val availableCodes = portalCodes
                .flatMap(SirPortalCode::codes)
                .distinct()
                .map { code ->
                    SirAvailableCode(
                        code = code,
                        name = null,
                        species = Species.Vacuno,
                    )
                }

            SirResponse.Success(availableCodes)
        }

    override suspend fun downloadAnimals(auth: Sir.Auth, farmInfo: FarmInfo): SirResponse<List<SirAnimal>> =
        requestSafely {
            val excelBytes = portalProvider.open { portal ->
                portal.withSession(auth.username) { sessionPortal, _ ->
                    sessionPortal.selectFarm(farmInfo.code)
                    // downloadAnimals follows selectFarm for the same reason as listCodes above.
                    sessionPortal.downloadAnimals()
                }
            }

            // toSirAnimal is applied to each parsed animal, and the parser's response wrapper is
            // kept.
            responseParser(excelBytes).map { animals ->
                animals.map(::toSirAnimal)
            }
        }

    // Runs a portal request and turns its exceptions into failure responses.
    private suspend fun <T> requestSafely(
        request: suspend () -> SirResponse<T>,
    ): SirResponse<T> =
        try {
            // Catch clauses are tried in order: the JCyL-specific exception is matched before the
            // general PortalException, and the plain Exception clause comes last.
            request()
        } catch (exception: JcylPortalException) {
            logger.w(exception) { "JCyL portal error" }
            toFailure(exception)
        } catch (exception: PortalException) {
            // Any other portal exception is reported as NoConnection, with no logging.
            SirResponse.Failure.NoConnection
        } catch (exception: UntrustedCertificateException) {
            // The certificate's host becomes the reason and the certificate itself becomes the
            // details.
            SirResponse.Failure.UntrustedServerCertificate(
                reason = exception.host,
                details = exception.certificate,
            )
        } catch (exception: Exception) {
            // A cancelled coroutine's CancellationException lands in this generic clause;
            // ensureActive rethrows it so cancellation propagates instead of being reported as
            // Unknown.
            currentCoroutineContext().ensureActive()
            // Unexpected errors are logged at error level, while portal errors are logged only as
            // warnings.
            logger.e(exception) { "JCyL unexpected error" }
            SirResponse.Failure.Unknown
        }

}

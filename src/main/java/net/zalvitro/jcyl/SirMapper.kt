package net.zalvitro.jcyl

import net.zalvitro.integrations.core.SirAnimal
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirRace
import net.zalvitro.integrations.core.SirRaceSource
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.integrations.jcyl.JcylError

/** Converts a JCYL [SirAnimalWithRace] into the core [SirAnimal]. */
fun toSirAnimal(source: SirAnimalWithRace): SirAnimal {
    // A null raceName gives a null race. Otherwise it is wrapped as a SirRace tagged with
    // SirRaceSource.JCYL. Every other field is copied under the same name.
    return SirAnimal(
        code = source.code,
        mother = source.mother,
        birthDate = source.birthDate,
        gender = source.gender,
        race = source.raceName?.let { SirRace(it, SirRaceSource.JCYL) },
    )
}

/** Maps a JCYL integration error onto the core [SirResponse.Failure]. */
fun toFailure(failure: JcylError): SirResponse.Failure = when (failure) {
    is JcylError.AccessDenied -> SirResponse.Failure.Auth
    is JcylError.CertificateError -> SirResponse.Failure.UntrustedServerCertificate(failure.reason, failure.details)
    is JcylError.ServerError -> SirResponse.Failure.ServerUnavailable
    is JcylError.ConnectionError -> SirResponse.Failure.NoConnection
    is JcylError.Timeout -> SirResponse.Failure.ServerUnavailable
    is JcylError.InvalidResponse -> SirResponse.Failure.Unknown
    is JcylError.FarmNotFound -> SirResponse.Failure.FarmNotFound(failure.farmId)
    is JcylError.Unexpected -> SirResponse.Failure.Unknown
}

object SirMapper {
    /** A certificate that could not be imported, as the failure shown for the portal's sign-in. */
    fun toFailure(exception: CertificateImportException): SirResponse.Failure = when (exception) {
        is CertificateImportException.WrongPassphraseException -> SirResponse.Failure.Auth
        else -> SirResponse.Failure.SirErrorResponse(listOfNotNull(exception.message))
    }
}

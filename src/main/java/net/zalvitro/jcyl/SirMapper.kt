package net.zalvitro.jcyl

import net.zalvitro.integrations.core.SirAnimal
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirRace
import net.zalvitro.integrations.core.SirRaceSource
import net.zalvitro.integrations.core.SirResponse
import net.zalvitro.integrations.jcyl.JcylError

/** Converts a JCYL [SirAnimalWithRace] into the core [SirAnimal]. */
fun convert(source: SirAnimalWithRace): SirAnimal {
    // A null race2 gives a null breed2. Otherwise it is wrapped as a SirRace tagged with
    // SirRaceSource.JCYL. creationDate maps to createdOn. Every other field is copied under the
    // same name.
    return SirAnimal(
        registration = source.registration,
        color = source.color,
        birthday = source.birthday,
        breed = source.breed,
        breed2 = source.race2?.let { SirRace(it, SirRaceSource.JCYL) },
        createdOn = source.creationDate,
        sex = source.sex,
        serie = source.serie,
        lastChecked = source.lastChecked,
    )
}

/** Maps a JCYL integration error onto the core [SirResponse.Failure]. */
fun toFailure(failure: JcylError): SirResponse.Failure = when (failure) {
    is JcylError.AccessDenied -> SirResponse.Failure.AccessDenied
    is JcylError.CertificateError -> SirResponse.Failure.CertificateError
    is JcylError.ServerError -> SirResponse.Failure.ServiceUnavailable
    is JcylError.ConnectionError -> SirResponse.Failure.NetworkError
    is JcylError.Timeout -> SirResponse.Failure.ServiceUnavailable
    is JcylError.InvalidResponse -> SirResponse.Failure.InvalidResponse
    is JcylError.FarmNotFound -> SirResponse.Failure.FarmNotFound(failure.farmId)
    is JcylError.Unexpected -> SirResponse.Failure.UnexpectedError
}

/*
 * Builds a portal browser controller that starts from an empty DiffScreenState and, given a
 * PortalBrowser, creates a FixGtrDiffLists screen. It also maps SirAnimalWithRace records to
 * SirAnimal.
 */
package net.zalvitro.animal

import net.zalvitro.integrations.diff.DiffScreenState
import net.zalvitro.integrations.diff.FixGtrDiffLists
import net.zalvitro.integrations.portal.ImportRequest
import net.zalvitro.integrations.portal.PortalBrowser
import net.zalvitro.integrations.core.SirAnimal
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirRaceSource
import net.zalvitro.integrations.core.SirRace
import net.zalvitro.portalbrowser.PortalBrowserController
import net.zalvitro.portalbrowser.PortalConfig

/**
 * onInit is passed on as the transponders argument and by default does nothing. sirAnimalId falls
 * back to ImportRequest.Companion.default().
 */
fun animalFlow(config: PortalConfig?, sirAnimalId: ImportRequest = ImportRequest.Companion.default(), onInit: (PortalBrowser) -> Unit = { }): PortalBrowserController<FixGtrDiffLists> =
    PortalBrowserController(config, DiffScreenState.Companion.empty()) { portalBrowser ->
        FixGtrDiffLists(
            portalBrowser = portalBrowser,
            transponders = onInit,
            sirAnimalId = sirAnimalId
        )
    }

/**
 * A race is built only when raceName is non-null. Its source is always SirRaceSource.OVZNET.
 */
private fun SirAnimalWithRace.toSirAnimal() = SirAnimal(
    code = code,
    mother = mother,
    birthDate = birthDate,
    gender = gender,
    race = raceName?.let { SirRace(it, source = SirRaceSource.OVZNET) },
)

/**
 * Exposes the private extension to callers outside this file.
 */
object SirAnimalMapper {
    fun toSirAnimal(animal: SirAnimalWithRace): SirAnimal = animal.toSirAnimal()
}

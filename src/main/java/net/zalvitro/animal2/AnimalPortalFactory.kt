/*
 * Wires an animal portal into a PortalBrowserController and turns race-carrying animal records
 * into SirAnimal values. createAnimalPortal gives the controller a factory lambda, and each time
 * the controller calls it with a PortalEvent, buildAnimalPortal combines that event with the
 * captured import request and status callback into a PortalApi.
 */
package net.zalvitro.animal2

import net.zalvitro.integrations.animals.AnimalPlatformVendor
import net.zalvitro.integrations.animals.PortalApi
import net.zalvitro.integrations.core.SirAnimal
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.integrations.core.SirRaceSource
import net.zalvitro.integrations.core.SirRace
import net.zalvitro.integrations.portal.ImportRequest
import net.zalvitro.integrations.portal.PortalEvent
import net.zalvitro.integrations.portal.PortalStatus
import net.zalvitro.portalbrowser.PortalBrowserController
import net.zalvitro.portalbrowser.PortalConfig

/**
 * Creates a [PortalBrowserController] for a [PortalApi].
 */
fun createAnimalPortal(
    config: PortalConfig?,
    importRequest: ImportRequest = ImportRequest.default(),
    callback: (PortalStatus) -> Unit = {},
): PortalBrowserController<PortalApi> =
    PortalBrowserController(
        config = config,
        platformVendor = AnimalPlatformVendor.create(),
        createProject = { event ->
            buildAnimalPortal(
                callback = callback,
                importRequest = importRequest,
                event = event
            )
        },
    )

/**
 * Converts [SirAnimalWithRace] to [SirAnimal] format.
 */
private fun SirAnimalWithRace.toSirAnimal(): SirAnimal =
    SirAnimal(
        code = code,
        mother = mother,
        birthDate = birthDate,
        gender = gender,
        race = raceName?.let { SirRace(it, SirRaceSource.PIGAN) },
    )

/**
 * Public entry point to the private toSirAnimal extension, which cannot be called from outside
 * this file.
 */
object AnimalPortalFactory {
    // Code, mother, birth date and gender are copied as they are; race stays null when raceName is
    // null, and otherwise becomes a SirRace with that name and source PIGAN.
    fun convertToAnimal(animal: SirAnimalWithRace): SirAnimal = animal.toSirAnimal()
}

/**
 * Each call of the createProject lambda builds a new PortalApi, while every instance shares the
 * same callback and import request.
 */
private fun buildAnimalPortal(
    callback: (PortalStatus) -> Unit,
    importRequest: ImportRequest,
    event: PortalEvent,
): PortalApi = PortalApi(
    event = event,
    callback = callback,
    importRequest = importRequest,
)

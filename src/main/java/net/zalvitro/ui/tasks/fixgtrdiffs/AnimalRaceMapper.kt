/*
 * Turns one SIR animal and the exploitation it was downloaded for into an AnimalData record; the
 * public object only delegates to a private builder that copies code, mother, birth date, race and
 * gender.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import net.zalvitro.auth.validation.GtrZalviTroDiffUseCase.AnimalData
import net.zalvitro.integrations.core.SirAnimalWithRace
import net.zalvitro.models.Exploitation

private fun buildRecord(
    animalWithRace: SirAnimalWithRace,
    exploitation: Exploitation
): AnimalData {
    // raceId is filled from the SIR race name.
    return AnimalData(
        exploitation = exploitation,
        code = animalWithRace.code,
        mother = animalWithRace.mother,
        birthDate = animalWithRace.birthDate,
        raceId = animalWithRace.raceName,
        gender = animalWithRace.gender,
    )
}

/**
 * Converteix un animal retornat per SIR en [AnimalData] de l'explotació indicada.
 **/
object AnimalRaceMapper {
fun toRecord(
    animalWithRace: SirAnimalWithRace,
    exploitation: Exploitation
): AnimalData = buildRecord(animalWithRace, exploitation)
}

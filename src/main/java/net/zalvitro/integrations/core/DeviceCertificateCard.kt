package net.zalvitro.integrations.core

/**
 * Turns the animals an on-device registry lists into the form the server gives.
 */
object DeviceCertificateCard {
    fun toAnimalWithRace(animal: SirAnimal, raceName: String?): SirAnimalWithRace = SirAnimalWithRace(
        code = animal.code,
        mother = animal.mother,
        birthDate = animal.birthDate,
        gender = animal.gender,
        raceName = raceName,
    )
}

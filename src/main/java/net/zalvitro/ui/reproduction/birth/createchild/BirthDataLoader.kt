/*
 * Reads an animal's detail, looks up its mother through the use case, and reduces both to the ids,
 * species and number the child form starts from.
 */
package net.zalvitro.ui.reproduction.birth.createchild

import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.cleanup2.MotherLookupUseCase

internal class BirthDataLoader(
    val dao: VacaDao,
    val repository: SpeciesRepository,
    val tracker: MotherLookupUseCase,
) {
    suspend fun loadBirthData(poultryId: String): LoadedBirthData {
        // Throws NullPointerException when the id has no detail, as a null exploitationId does
        // below.
        val detail = dao.getAnimalDetail(poultryId)!!
        val animal = detail.vaca
        // The params are set first so that execute runs for this animal.
        tracker.withValue(MotherLookupUseCase.MotherParams(poultryId))
        val mother = tracker.execute()
        // With a known mother, the race is only kept when it matches the mother's race
        val race = if (mother != null) {
            // Example: detail race r1 with mother race r2 gives null, while with no mother r1 is
            // kept.
            if (detail.race?.id == mother.raceId) detail.race else null
        } else {
            detail.race
        }

        return LoadedBirthData(
            mother = mother?.id,
            animalSpecies = animal.species,
            animalNumber = animal.exploitationId!!,
            animalRace = race?.id,
        )
    }

    class LoadedBirthData(
        val mother: String?,
        val animalSpecies: Species,
        val animalNumber: String,
        val animalRace: String?,
    )
}

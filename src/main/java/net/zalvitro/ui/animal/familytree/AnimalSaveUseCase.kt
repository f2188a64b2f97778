/*
 * Links a parent animal to a child as mother or father, chosen by the gender in the parameters.
 * The parent comes from the given id, from an animal of the child's species found by trimmed code,
 * or from a new animal passed to repository.ensureServerId, whose result becomes the parent id.
 * Before saving, it walks the parent's ancestry through the DAO to reject a cycle. It then writes
 * motherId or fatherId on the child and tries to sync the code and id pair.
 */
package net.zalvitro.ui.animal.familytree

import kotlinx.datetime.LocalDate
import net.zalvitro.ResourceException
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.ErrorMessages
import net.zalvitro.resources.Res
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.sync2.AnimalSyncService

class AnimalSaveUseCase(
    session: SessionController,
    private val animalDao: VacaDao,
    private val repository: VacaRepository,
    private val validator: AnimalSyncService
) : ScopedAction<Unit, AnimalSaveUseCase.Params>(session) {

    data class Params(
        val childId: String,
        val gender: Gender,
        val code: String,
        val birthDate: LocalDate?,
        val animalId: String?,
        val raceId: String?
    )

    override suspend fun refresh() {
        /**
         * The !! throws if no params were set before refresh runs.
         */
        val p = value!!

        /**
         * An unknown child ends the action silently with nothing saved.
         */
        val child = repository.findById(p.childId) ?: return

        // Resolve or create the parent animal
        val animalId = if (p.animalId != null) {
            p.animalId
        } else {
            // With no parent id and a blank code there is nothing to resolve, so nothing changes.
            if (p.code.isBlank()) return

            val code = p.code.trim()
            // A code match from another species counts as not found, so a new animal is created
            // instead.
            val existing = animalDao.findByCode(code)?.takeIf { it.species == child.species }
            if (existing != null) {
                // A known but different gender is a conflict, for example an existing MALE linked
                // as mother; a null gender is accepted.
                if (existing.gender != null && existing.gender != p.gender) {
                    throw ResourceException(ErrorMessages.conflict(Res.StringKeys))
                }
                existing.id
            } else {
                val newAnimal = Vaca(
                    id = "FAKE_ID",
                    poultryNumber = null, exploitationId = null, motherId = null, fatherId = null, state = null, herdId = null, officialBirthDate = null, stage = null,
                    code = code.ifBlank { null },
                    birthDate = p.birthDate,
                    gender = p.gender,
                    raceId = p.raceId,
                    species = child.species
                )
                repository.ensureServerId(newAnimal)
            }
        }

        // Ancestry check: prevent setting a descendant as an ancestor
        if (isAncestor(p.childId, animalId)) {
            throw ResourceException(ErrorMessages.conflictAncestor(Res.StringKeys))
        }

        // Save relationship
        if (p.gender == Gender.FEMALE) {
            repository.updateAndSave(p.childId) { it.copy(motherId = animalId) }
        } else {
            repository.updateAndSave(p.childId) { it.copy(fatherId = animalId) }
        }

        // Sync consolidated animals
        val animalCode = if (p.code.isNotBlank()) {
            // A typed code wins over the stored code of the animal picked by id.
            p.code.trim()
        } else if (p.animalId != null) {
            repository.findById(p.animalId)?.code
        } else {
            null
        }

        /**
         * Sync runs only when some code is known, since the pair needs one.
         */
        if (!animalCode.isNullOrBlank()) {
            try {
                validator.syncConsolidatedAnimals(
                    listOf(AnimalSyncService.CodeToId(animalCode, animalId)),
                    child.species
                )
            } catch (_: Exception) {
                // Silently ignore sync errors - relationship is already saved
            }
        }
    }

    /**
     * Walks up from the proposed parent through mother, then father links, and returns true if it
     * reaches the child, so linking would form a loop; visited stops revisits of shared or looping
     * ancestors.
     */
    private suspend fun isAncestor(
        childId: String,
        currentId: String,
        visited: MutableSet<String> = mutableSetOf()
    ): Boolean {
        if (currentId == childId) return true
        if (!visited.add(currentId)) return false

        val vaca = animalDao.findDetailById(currentId)?.vaca ?: return false
        vaca.motherId?.let { if (isAncestor(childId, it, visited)) return true }
        vaca.fatherId?.let { return isAncestor(childId, it, visited) }
        return false
    }
}

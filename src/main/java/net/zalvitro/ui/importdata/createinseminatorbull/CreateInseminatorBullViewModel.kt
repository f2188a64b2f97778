/*
 * In refresh(), the form data passed in as parameters becomes a Vaca for the loaded species, which
 * is validated before the repository ensures it has a server id.
 */
package net.zalvitro.ui.importdata.createinseminatorbull

import net.zalvitro.cleanup2.VacaValidator
import net.zalvitro.data.room.VacaDao
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class CreateInseminatorBullViewModel(
    sessionController: SessionController,
    private val repository: VacaRepository,
    private val animalSaver: VacaValidator,
    private val sourceRepository: SpeciesRepository,
) : ScopedAction<Unit,  CreateInseminatorBullViewModel.FormDataHolder>(sessionController) {
    class FormDataHolder(
        val formData: CreateInseminatorBullFormData,
    )

    val bullDao: VacaDao = repository.vacaDao

    override suspend fun refresh() {
        // Parameters must be set before refresh runs, or this throws.
        val animal = getParams()!!
        val species = sourceRepository.loadSpecies()
        // Species must load as non-null, or this throws before validation.
        val toInsert = animal.formData.toVaca(species!!, null, null)

        animalSaver.validate(toInsert, true, false, false, true, false)
        repository.ensureServerId(toInsert)
    }
}

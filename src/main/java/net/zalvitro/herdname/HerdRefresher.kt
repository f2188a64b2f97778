/*
 * Sets a herd's archived flag from the HerdSummary in params, which must be set before refresh
 * runs since it is read with !!. Only when archiving does it first check, via checkVacasEmpty,
 * that no vaca is found for the herd id.
 */
package net.zalvitro.herdname

import net.zalvitro.ResourceException
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.ErrorMessages2
import net.zalvitro.resources.Res2
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class HerdRefresher(sessionController: SessionController, var vacaRepository: VacaRepository, var herdRepository: HerdRepository): ScopedAction<Unit, HerdRefresher.HerdSummary>(sessionController) {
    class HerdSummary(val id: String, val archived: Boolean)

    override suspend fun refresh() {
        val summary = params!!
        if (summary.archived) checkVacasEmpty()
        herdRepository.updateAndSave(summary.id) { herd ->
            herd.copy(archived = summary.archived)
        }
    }

    // a herd can only be archived once no animals are left in it
    private suspend fun checkVacasEmpty() {
        val herdId = params!!.id
        val vacas = vacaRepository.findByName(herdId)
        // Throwing here stops refresh before the herd is saved, so its flag stays unchanged.
        if (vacas.isNotEmpty()) {
            throw ResourceException(ErrorMessages2.herdNotEmptyMessage( Res2.StringKeys))
        }
    }
}

/*
 * Clears a vaca's sick flag: refresh reads the vaca id from the current params and hands clearFlag
 * to the repository's updateAndSave for that id.
 */
package net.zalvitro.usecase.vaca

import net.zalvitro.models.Vaca
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.state.refresh.VacaRefresher.VacaParams

class ClearVacaFlagUseCase(
  val repository: VacaRepository,
  session: SessionController
) : ScopedAction<Unit, VacaParams>(session) {

  override suspend fun refresh() {
    // Throws if params or vacaId is null.
    val vacaId = value!!.vacaId!!
    repository.updateAndSave(vacaId, ::clearFlag)
  }

  private fun clearFlag(vaca: Vaca): Vaca = vaca.copy(sick = false)
}

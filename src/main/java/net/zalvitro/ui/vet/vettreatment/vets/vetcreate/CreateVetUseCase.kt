/*
 * Creates a vet from a submitted form. As a ScopedAction bound to the SessionController, it takes
 * VetFormParams as its input and returns the String from the repository's ensureServerId.
 */
package net.zalvitro.ui.vet.vettreatment.vets.vetcreate

import net.zalvitro.models.Vet
import net.zalvitro.repository.VetRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.vet.vettreatment.vets.form.VetForm
import net.zalvitro.usecase.ScopedAction

class CreateVetUseCase(
    sessionController: SessionController,
    val repository: VetRepository,
) : ScopedAction<String, CreateVetUseCase.VetFormParams>(sessionController) {
    class VetFormParams(
        val form: VetForm,
    )

    override suspend fun refresh(): String {
        /**
         * The value must be non-null here. CreateVetViewModel.submitForm sets it with withValue
         * before it runs the use case.
         */
        val form = value!!.form
        val vet: Vet = form.toVet("FAKE_ID")
        return repository.ensureServerId(vet)
    }
}

/*
 * A scoped action that builds a herd from the supplied form and returns the server id that the
 * repository ensures for it.
 */
package net.zalvitro.ui.herds.location.create

import net.zalvitro.repository.HerdRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.herds.location.form.HerdForm
import net.zalvitro.usecase.ScopedAction

class CreateHerdUseCase(
    sessionController: SessionController,
    val repository: HerdRepository
) :
    ScopedAction<String, CreateHerdUseCase.HerdFormInput>(
        sessionController
    ) {
    override suspend fun refresh(): String {
        // Throws if no form input was set beforehand.
        return value!!.form.toHerd("FAKE_ID").let {
            repository.ensureServerId(it)
        }
    }

    class HerdFormInput(val form: HerdForm)
}

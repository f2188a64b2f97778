/*
 * Form controller for creating a vet. It starts from an empty VetForm and maps forms to Vet
 * models. On submit it gives the form to CreateVetUseCase and runs it through the UseCaseLauncher.
 */
package net.zalvitro.ui.vet.vettreatment.vets.vetcreate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.Vet
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.form.FormController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.vets.form.VetForm

class CreateVetViewModel(
    scope: CoroutineScope,
    taskLauncher: TaskLauncher,
    val interactor: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    val useCase: CreateVetUseCase,
) : FormController<Vet, VetForm>(
    useCaseLauncher = interactor,
    viewScope = scope,
), Navigable {
    override fun loadForm(): VetForm = VetForm()

    override fun buildModel(form: VetForm): Vet = form.toVet()

    /**
     * The params have to be set before runUseCase, because refresh reads them with !!, and a null
     * result from runUseCase throws here.
     */
    override suspend fun submitForm(form: VetForm): Result<String> {
        useCase.withValue(CreateVetUseCase.VetFormParams(form))
        return interactor.runUseCase(useCase) !!
    }

    fun navigateAfterCreate() {
        // Navigation is launched in viewScope because navigateUp suspends.
        viewScope.launch {
            navigator.navigateUp()
        }
    }

    /**
     * Any reported error also leaves the screen by navigating up, in the same way as after a
     * create.
     */
    override fun onError(error: String) {
        navigateAfterCreate()
    }
}

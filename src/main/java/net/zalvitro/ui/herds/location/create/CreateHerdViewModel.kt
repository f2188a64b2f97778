/*
 * Drives the create-herd form. It starts from an empty form. On submit it hands the form to the
 * create use case and runs that use case through the launcher, returning the result. Errors and
 * back navigation both pop the navigation stack on the view scope.
 */
package net.zalvitro.ui.herds.location.create

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.Herd
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.form.FormController
import net.zalvitro.ui.herds.location.form.HerdForm
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class CreateHerdViewModel(
    viewScope: CoroutineScope, taskLauncher: TaskLauncher,
    val herdRepository: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    val createHerdUseCase: CreateHerdUseCase
) : FormController<Herd, HerdForm>(viewScope, herdRepository), Navigable {
    override fun loadForm() = HerdForm()
    override fun buildModel(form: HerdForm) = form.toHerd()

    override fun navigateBack() {
        viewScope.launch { navigator.navigateUp() }
    }
    override fun onError(message: String) {
        navigateBack()
    }

    override suspend fun submitForm(form: HerdForm): Result<String> {
        // This must come before the run, because the use case reads this value in refresh.
        createHerdUseCase.withValue(CreateHerdUseCase.HerdFormInput(form))
        return herdRepository.runUseCase(createHerdUseCase)!!
    }
}

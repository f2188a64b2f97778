/*
 * Drives the create form. It starts from an empty form and builds models by conversion. On submit
 * it hands the form to the fetcher and runs it through the use-case launcher. Any reported error
 * navigates back up.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.create

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.MedicineProvider
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.form.FormController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.MedicineProviderForm

class MedicineProviderViewModel internal constructor(
    scope: CoroutineScope,
    taskLauncher: TaskLauncher,
    val formRepository: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    val formState: MedicineProviderFetcher,
) : Navigable, FormController<MedicineProvider, MedicineProviderForm>(scope, formRepository) {
    override fun loadForm(): MedicineProviderForm = MedicineProviderForm()
    override fun buildModel(form: MedicineProviderForm): MedicineProvider = form.toMedicineProvider()
    /**
     * Every error string leads to the same up-navigation; the text itself is not used here.
     */
    override fun onError(error: String) = launchNavigation()
    fun launchNavigation() {
        viewScope.launch { navigator.navigateUp() }
    }

    override suspend fun submitForm(form: MedicineProviderForm): Result<String> {
        // This must come before `runUseCase`, because the fetcher's `refresh` reads this value and
        // fails when it is null.
        formState.withValue(MedicineProviderFetcher.FormHolder(form))
        // A null result from the launcher throws here instead of returning.
        return formRepository.runUseCase(formState)!!
    }
}

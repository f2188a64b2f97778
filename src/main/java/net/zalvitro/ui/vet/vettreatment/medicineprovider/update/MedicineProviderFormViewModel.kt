/*
 * Backs the medicine provider edit form. KeyedFormProvider loads the model through fetchModel and
 * turns it into a form with buildForm. On submit, the form is converted back using the key and
 * passed to repository.markSynced.
 */
package net.zalvitro.ui.vet.vettreatment.medicineprovider.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.MedicineProvider
import net.zalvitro.repository.MedicineProviderRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.form.KeyedFormProvider
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.MedicineProviderForm
import net.zalvitro.ui.vet.vettreatment.medicineprovider.form.toForm

class MedicineProviderFormViewModel(
    id: String,
    scope: CoroutineScope,
    taskLauncher: TaskLauncher,
    val state: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    private val repository: MedicineProviderRepository
) : KeyedFormProvider<MedicineProvider, MedicineProviderForm>(
    key = id,
    scope = scope,
    useCaseLauncher = state
), Navigable {

    override fun navigateBack() {
        // Runs on scope, so navigateBack returns without waiting for navigateUp.
        scope.launch {
            navigator.navigateUp()
        }
    }

    /**
     * Any load error leaves the screen instead of showing an empty form.
     */
    override fun onError(id: String) {
        navigateBack()
    }

    override suspend fun fetchModel(id: String): MedicineProvider? {
        return repository.findById(id)
    }

    override fun buildForm(model: MedicineProvider): MedicineProviderForm {
        return model.toForm()
    }

    /**
     * Reports success with the same key whenever markSynced returns; an exception from it
     * propagates instead of becoming a failed Result.
     */
    override suspend fun submitForm(form: MedicineProviderForm): Result<String> {
        form.toMedicineProvider(key).let {
            repository.markSynced(it)
        }
        return Result.success(key)
    }


}

/*
 * Lets the user edit an existing Drug through a keyed form. KeyedFormProvider is given overrides
 * that load the Drug by key from DrugRepository, turn it into a DrugForm, and write the edited
 * form back. Errors and back navigation both leave the screen through navigator.
 */
package net.zalvitro.ui.vet.vettreatment.drugs.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.Drug
import net.zalvitro.repository.DrugRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.form.KeyedFormProvider
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugForm
import net.zalvitro.ui.vet.vettreatment.drugs.form.DrugFormConverter

/** Presenter that loads an existing [Drug] for editing, converts it to a [DrugForm], and saves changes. */
class DrugUpdatePresenter(
    id: String,
    scope: CoroutineScope,
    taskLauncher: TaskLauncher,
    val diComponent: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    private val repository: DrugRepository,
) : KeyedFormProvider<Drug, DrugForm>(id, scope, diComponent), Navigable {
    override suspend fun fetchModel(key: String): Drug? = repository.findById(key)
    override fun buildForm(model: Drug): DrugForm = DrugFormConverter.fromDrug(model)
    /**
     * The error message is ignored, and any error simply leaves the screen.
     */
    override fun onError(message: String) = navigateBack()
    override suspend fun submitForm(form: DrugForm): Result<String> {
        // The form is turned back into a Drug under the base-class key and passed to markSynced.
        repository.markSynced(form.toDrug(key))
        // Success always carries the same key, unless markSynced throws.
        return Result.success(key)
    }
    override fun navigateBack() {
        // navigateUp runs in a coroutine on scope, so the non-suspending navigateBack returns at
        // once.
        scope.launch { navigator.navigateUp() }
    }
}

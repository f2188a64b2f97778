/*
 * Edits an existing vet through the hooks of KeyedFormProvider. fetchModel reads the vet by key
 * and buildForm maps it into a VetForm. submitForm maps the edited form back into a Vet under the
 * same key and hands it to the repository.
 */
package net.zalvitro.ui.vet.vettreatment.vets.screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.Vet
import net.zalvitro.repository.VetRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.form.KeyedFormProvider
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.vets.form.VetForm
import net.zalvitro.ui.vet.vettreatment.vets.form.VetFormMapper

class UpdateVetViewModel(
    key: String,
    scope: CoroutineScope,
    taskLauncher: TaskLauncher,
    val component: UseCaseLauncher,
    val navigation: NavigationEventQueue,
    private val repository: VetRepository
) : KeyedFormProvider<Vet, VetForm>(key, scope, component),
    Navigable {

    /**
     * Launches on the provider's scope and asks the navigation queue to go up one level; onError
     * reuses it, so the error message is dropped and the screen is left.
     */
    fun start() {
        scope.launch { navigation.navigateUp() }
    }
    override suspend fun fetchModel(key: String): Vet? = repository.findById(key)
    override fun buildForm(model: Vet): VetForm = VetFormMapper.fromVet(model)

    override fun onError(message: String) = start()
    override suspend fun submitForm(form: VetForm): Result<String> {
        // The Vet is rebuilt under the original key so it keeps its identity; the result is
        // success with that key unless markSynced throws.
        val vet = form.toVet(key)
        repository.markSynced(vet)
        return Result.success(key)
    }

}

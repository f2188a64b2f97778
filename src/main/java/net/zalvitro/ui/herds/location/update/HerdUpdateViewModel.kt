/*
 * Backs the herd edit form for the herd stored under key. fetchModel and buildForm give the
 * KeyedFormProvider base the stored herd and the HerdForm built from it. submitForm writes the
 * edited herd back through the repository. Errors and navigateBack both send a navigate-up event
 * on scope.
 */
package net.zalvitro.ui.herds.location.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.Herd
import net.zalvitro.models.Herd as HerdRecord
import net.zalvitro.repository.HerdRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.form.KeyedFormProvider
import net.zalvitro.ui.herds.location.form.HerdForm
import net.zalvitro.ui.herds.location.form.HerdFormMapper
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.controllers.TaskLauncher

class HerdUpdateViewModel(
    key: String,
    scope: CoroutineScope,
    taskLauncher: TaskLauncher,
    val component: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    private val repository: HerdRepository,
) : KeyedFormProvider<Herd, HerdForm>(
    key, scope,
    useCaseLauncher = component,
), Navigable {
    override suspend fun fetchModel(key: String): Herd? = repository.findById(key)

    override fun buildForm(entity: Herd): HerdForm = HerdFormMapper.fromHerd(entity)

    /**
     * The state text is ignored, and any error leaves the screen.
     */
    override fun onError(currentState: String) {
        navigateBack()
    }

    /**
     * Always reports success and returns the edited key. The form holds no archived flag, so the
     * stored one is kept.
     */
    override suspend fun submitForm(form: HerdForm): Result<String> {
        // Reads the stored herd again only to keep its archived flag. If findById returns null,
        // the !! throws before anything is written.
        val herd: HerdRecord = form.toHerd(key).copy(archived = repository.findById(key)!!.archived)
        repository.markSynced(herd)
        return Result.success(key)
    }

    // Leaves the screen by navigating back.
    override fun navigateBack() {
        // navigateUp runs in a coroutine on scope, so this call returns before navigation happens.
        scope.launch {
            navigator.navigateUp()
        }
    }
}

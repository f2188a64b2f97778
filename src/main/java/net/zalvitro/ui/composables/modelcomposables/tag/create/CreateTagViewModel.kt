/*
 * Drives tag creation as a FormController. loadForm supplies an empty TagForm, and submitForm
 * stores the form with animalIds in the use case, runs it through the UseCaseLauncher and returns
 * its Result. Errors and back navigation both queue a navigate-up on viewScope.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.create

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.Tag
import net.zalvitro.repository.TagRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagForm
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.form.FormController
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class CreateTagViewModel(
    val animalIds: Set<String>,
    viewScope: CoroutineScope,
    taskLauncher: TaskLauncher,
    val useCase: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    private val repository: TagRepository,
    val store: CreateTagUseCase
) : FormController<Tag, TagForm>(viewScope, useCase), Navigable {
    override suspend fun submitForm(form: TagForm): Result<String> {
        store.withValue(CreateTagUseCase.CreateTagState(form, animalIds))
        // The double-bang throws if runUseCase returns null; otherwise its Result is returned
        // unchanged.
        val res = useCase.runUseCase(store)!!
        return res
    }

    /**
     * The message is ignored; any error simply leaves the screen.
     */
    override fun onError(message: String) {
        goBack()
    }

    override fun goBack() {
        viewScope.launch {
            navigator.navigateUp()
        }
    }

    override fun buildModel(form: TagForm): Tag = form.toTag()

    override fun loadForm(): TagForm = TagForm()
}

/*
 * Edits an existing tag by key: the overrides give KeyedFormProvider its steps, fetching the tag,
 * building a form from it and saving the submitted form under the same key. Errors are not shown;
 * they only trigger navigation up.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.update

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.models.Tag
import net.zalvitro.repository.TagRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.controllers.TaskLauncher
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagForm
import net.zalvitro.ui.composables.modelcomposables.tag.form.fromTag
import net.zalvitro.ui.form.KeyedFormProvider
import net.zalvitro.ui.navigation.Navigable
import net.zalvitro.ui.navigation.NavigationEventQueue

class TagFormViewModel(
    key: String,
    scope: CoroutineScope,
    taskLauncher: TaskLauncher,
    val host: UseCaseLauncher,
    val navigator: NavigationEventQueue,
    private val repository: TagRepository,
) : KeyedFormProvider<Tag, TagForm>(
    key = key,
    scope = scope,
    useCaseLauncher = host,
), Navigable {
    override fun navigateBack() {
        // navigateUp runs in a coroutine launched on scope, so navigateBack returns without
        // waiting for it.
        this@TagFormViewModel.scope.launch {
            navigator.navigateUp()
        }
    }

    override suspend fun fetchModel(key: String): Tag? = repository.findById(key)

    override fun buildForm(model: Tag): TagForm = fromTag(model)

    override fun onError(error: String) {
        navigateBack()
    }
    override suspend fun submitForm(form: TagForm):Result<String>{
        // The form becomes a Tag with this key as id and dirtyStatus 0 before it is stored, and
        // the key is returned as the success value.
        repository.markSynced(form.toTag(key))
        return Result.success(key)
    }
}

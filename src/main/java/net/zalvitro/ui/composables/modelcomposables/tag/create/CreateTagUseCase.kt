/*
 * Builds a Tag from the form in the action's current state and gets its id from TagRepository,
 * then runs a TagSyncer with that id and the state's animal ids; refresh returns the id.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.create

import net.zalvitro.models.Tag
import net.zalvitro.repository.TagRepository
import net.zalvitro.repository.VacaTagRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.tags.TagSyncer
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagForm
import net.zalvitro.usecase.ScopedAction

class CreateTagUseCase (
    sessionController: SessionController,
    val tagRepository: TagRepository,
    vacaTagRepository: VacaTagRepository
): ScopedAction<String, CreateTagUseCase.CreateTagState>(sessionController) {
    val tagStore = TagSyncer(
        session = sessionController,
        repository = vacaTagRepository,
    )

    /**
     * A state must be set first, because value!! throws on null. The id has to exist before
     * setParams, since the sync params carry it; an empty animal set still runs the sync with an
     * empty list.
     */
    override suspend fun refresh(): String {
        val data = value!!
        val tag: Tag = data.tagForm.toTag()
        val id = tagRepository.ensureServerId(tag)
        tagStore.setParams(TagSyncer.TagSyncParams(value!!.animalIdList.toList(),id) )
        tagStore.refresh()
        return id
    }

    class CreateTagState(val tagForm: TagForm, val animalIdList: Set<String> = emptySet())


}

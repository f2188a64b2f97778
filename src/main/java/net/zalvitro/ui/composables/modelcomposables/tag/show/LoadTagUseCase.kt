/*
 * Refreshes one tag together with the records that link to it. Once the params are set, refresh
 * looks up the link ids for the tag id and processes them through their repository, then processes
 * the tag itself through the tag repository.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.show

import net.zalvitro.repository.TagRepository
import net.zalvitro.repository.VacaTagRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

class LoadTagUseCase(
    sessionController: SessionController,
    val tagRepository: TagRepository,
    val vacaTagRepository: VacaTagRepository
) : ScopedAction<Unit, LoadTagUseCase.Params>(sessionController) {
    data class Params(
        val tagId: String
    )

    override suspend fun refresh() {
        /**
         * params must be set before refresh runs, or this throws.
         */
        val tagId = params!!.tagId
        vacaTagRepository.processIds(
            vacaTagRepository.dao.findByTagId(tagId).map { it.id },
        )
        tagRepository.processId(tagId)

    }
}

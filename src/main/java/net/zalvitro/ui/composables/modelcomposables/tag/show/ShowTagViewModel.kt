/*
 * Supplies the tag-specific hooks that ModelPresenter declares: which tag to observe, how to load
 * it, and where editing goes. Reads come from the repository's DAO as a flow, loads run through
 * LoadTagUseCase, and edit navigation targets the update destination for the same id.
 */
package net.zalvitro.ui.composables.modelcomposables.tag.show

import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.flow.Flow
import net.zalvitro.models.Tag
import net.zalvitro.repository.TagRepository
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.composables.modelcomposables.tag.TagDestinations
import net.zalvitro.ui.presenter.ModelPresenter
import net.zalvitro.ui.navigation.Destination
import net.zalvitro.ui.navigation.NavigationEventQueue

class ShowTagViewModel(
    private val tagId: String,
    private val navigator: NavigationEventQueue,
    private val useCase: UseCaseLauncher,
    messageQueue: MessageQueue,
    private val repository: TagRepository,
    private val actionDispatcher: LoadTagUseCase
) : ModelPresenter<Tag>(tagId, navigator, useCase, messageQueue) {

    /**
     * The flow's element type allows null, so whatever consumes it must handle a missing tag.
     */
    override fun observeModels(id: String): Flow<Tag?> {
        return repository.dao.findById(id)
    }

    override suspend fun loadModel(id: String) {
        actionDispatcher.withValue(LoadTagUseCase.Params(id)).execute()
    }

    override fun destinationFor(id: String): Destination {
        return TagDestinations.Update(id = id)
    }
}

package net.zalvitro.groups

import net.zalvitro.cleanup.CreateEventGroupUseCase
import net.zalvitro.models.enums.EventType
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.vet.sanitation.create.SanitationFormData
import net.zalvitro.usecase.ScopedAction

class GroupIdLoader(
    session: SessionController,
    val tagSource: CreateEventGroupUseCase
) : ScopedAction<String, GroupIdLoader.GroupIdLoaderParams>(session) {
    class GroupIdLoaderParams(val group: SanitationFormData)
    override suspend fun refresh() : String {
        /**
         * Params must be set before refresh; a null value throws NullPointerException here.
         */
        val group = value!!
        val uiModel = group.group.toUiModel()
        /**
         * The request uses SANITATION, the form's vet name and its date, and the id comes from
         * refreshing the returned action.
         */
        val tag = tagSource(
            CreateEventGroupUseCase.TagRequestParams(
                EventType.SANITATION,
                uiModel.vetName,
                date = uiModel.date
            )
        )
        return tag.refresh().id
    }

}

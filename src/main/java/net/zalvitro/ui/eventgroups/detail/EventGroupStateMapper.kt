/*
 * Builds an EventGroupDetailViewModel for a given event group id. The view model takes cache,
 * navigator, useCase and repository from the UiModule and gets every other dependency from the
 * module's app accessors. EventGroupStateMapper offers the same construction as a plain function
 * call. A private helper picks an exploitation id from a group's first sale or, failing that, its
 * first purchase.
 */
package net.zalvitro.ui.eventgroups.detail

import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.ui.UiModule

/**
 * A new view model is constructed on every call, so each caller gets its own instance tied to the
 * id passed in.
 */
fun UiModule.createState(eventGroupId: String): EventGroupDetailViewModel {
    return EventGroupDetailViewModel(
        eventGroupId = eventGroupId,
        cache = cache,
        navigator = navigator,
        useCase = useCase,
        repository = repository,
        eventGroupDao = app.eventGroupDao(),
        specieSettingsRepository = app.specieSettingsRepository(),
        deleteEventGroupUseCase = app.deleteEventGroupUseCase(),
        syncEventGroupUseCase = app.syncEventGroupUseCase(),
        eventGroupUpdater = app.eventGroupUpdater(),
        exploitationDao = app.exploitationDao(),
        uriHandlerManager = app.uriHandlerManager(),
        approveDocumentUseCase = app.approveDocumentUseCase(),
        markTaskDone = app.markTaskDone(),
        taskNotifier = app.taskNotifier(),
        taskDao = app.taskDao(),
        taskIntegrationFlows = app.taskIntegrationFlows(),
        sellVacaUseCase = app.sellVacaUseCase(),
    )
}

/** The screen reaches the factory through this name. */
object EventGroupStateMapper {
    /**
     * Forwards to the UiModule extension, so both entry points build the view model the same way.
     */
    fun createState(uiModule: UiModule, eventGroupId: String): EventGroupDetailViewModel =
        uiModule.createState(eventGroupId)
}

// Farm on the other side of the first sale, falling back to the first purchase.
private fun EventGroupWithDetails.findTransactionNote(): String? = when {
    // The sale branch is checked first. A group whose sale targets exploitation "A" and whose
    // purchase comes from "B" yields "A".
    this.firstSale?.sale?.targetExploitationId != null ->
        this.firstSale!!.sale!!.targetExploitationId

    // Reached only when there is no sale target id. If the purchase has no origin id either, the
    // result is null.
    this.firstPurchase?.purchase?.originExploitationId != null ->
        this.firstPurchase!!.purchase!!.originExploitationId

    else -> null
}

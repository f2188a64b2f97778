/*
 * Builds what the birth-creation screen starts from: an event selection tagged as a birth for the
 * given model id, and a form view model wired from the UI module's shared services.
 */
package net.zalvitro.ui.reproduction.birth.create

import net.zalvitro.cleanup.EventSelection
import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createTextItem(modelId : String) =
    EventSelection(EventType.BIRTH, null, modelId)


/**
 * The module's useCase is cast without a check, so any other type fails here with a
 * ClassCastException; modelId becomes the form's parentId.
 */
fun createBirthEntry(
    ui: UiModule,
    modelId:String
): BirthFormViewModel =
    BirthFormViewModel(
        parentId = modelId,
        context = ui.cache,
        navigator = ui.navigator,
        birthSaver = ui.useCase as UseCaseLauncher,
        birthRepository = ui.app.birthEventUseCase,
        childListFactory = ui.app.vacaRepositoryFactory,
        eligibility = ui.app.birthEligibilityChecker,
        vacaDao = ui.app.vacaDao
    )

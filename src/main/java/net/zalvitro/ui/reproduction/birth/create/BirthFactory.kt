package net.zalvitro.ui.reproduction.birth.create

import net.zalvitro.cleanup.EventSelection
import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createTextItem(modelId : String) =
    EventSelection(EventType.BIRTH, null, modelId)


/**
 * ui.useCase must be a UseCaseLauncher; otherwise the cast throws ClassCastException when the
 * screen is built.
 */
fun createBirthEntry(
    ui: UiModule,
    modelId:String
): ExploitationScreen =
    ExploitationScreen(
        modelId = modelId,
        repo = ui.cache,
        navigator = ui.navigator,
        useCase = ui.useCase as UseCaseLauncher,
        insert = ui.app.insertUseCase,
        delete = ui.app.deleteUseCase,
        edit = ui.app.editUseCase,
        scope = ui.app.scope
    )

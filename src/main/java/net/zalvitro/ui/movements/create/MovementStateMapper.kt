package net.zalvitro.ui.movements.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun toMovementState(uiModule: UiModule): MovementEditViewModel {
    // useCase is cast to UseCaseLauncher, so a UiModule holding another implementation throws
    // ClassCastException here. Every other dependency is read directly from uiModule or
    // uiModule.app.
    return MovementEditViewModel(
        cache = uiModule.cache,
        navigator = uiModule.navigator,
        zalvitroRepository = uiModule.repository,
        useCase = uiModule.useCase as UseCaseLauncher,
        movementsIntegration = uiModule.app.movementsIntegration,
        settingsIntegration = uiModule.app.settingsIntegration,
        emitterIntegrationFactory = uiModule.app.emitterIntegrationFactory,
        onMoveDataIntegrationFactory = uiModule.app.onMoveDataIntegrationFactory,
        gtaRegisterJobIntegration = uiModule.app.gtaRegisterJobIntegration,
        jobsIntegrationFactory = uiModule.app.jobsIntegrationFactory,
        pregnanciesIntegration = uiModule.app.pregnanciesIntegration,
        weightsIntegration = uiModule.app.weightsIntegration,
        alertsIntegrations = uiModule.app.alertsIntegrations,
        mosquitoAnnouncementIntegration = uiModule.app.mosquitoAnnouncementIntegration
    )
}

/*
 * Builds an AuthDataViewModel for a given import mode from the dependencies held by the UI module.
 */
@file:JvmName("AuthDataViewModelFactory")

package net.zalvitro.ui.tasks.authdatum.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.tasks.authdatum.AuthDataAction
import net.zalvitro.ui.tasks.authdatum.certificate.createAuthDatumPresenter

object AuthDataViewModelFactory {
/**
 * The cast throws ClassCastException if the module's use case object is not a UseCaseLauncher.
 */
internal fun create(uiModule: UiModule, importMode: AuthDataAction) = AuthDataViewModel(
    uiModule.cache,
    uiModule.navigator,
    uiModule.useCase as UseCaseLauncher,
    uiModule.app.authValidationUseCase(),
    importMode,
    uiModule.app.taskIntegrationFlows(),
    createAuthDatumPresenter(uiModule, uiModule.app.taskIntegrationFlows().observeFilteredIntegrations(), true, true)
  )
}

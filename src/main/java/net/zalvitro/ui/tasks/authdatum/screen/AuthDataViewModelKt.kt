/*
 * Builds the form view model for one auth record id from the UiModule's message cache, navigator
 * and use-case launcher plus app-level repositories.
 */
package net.zalvitro.ui.tasks.authdatum.screen

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.tasks.authdatum.certificate.createAuthDatumPresenter

/**
 * The presenter gets its integration stream from a second observeFilteredIntegrations call, apart
 * from the one the view model makes for statusFlow.
 */
fun UiModule.createViewModel(id: String) =
    AuthDataFormViewModel(
        context = cache,
        navigator = navigator,
        executor = useCase,
        repository = app.authDataRepository(),
        submitter = app.authValidationUseCase(),
        dataId = id,
        task = app.taskIntegrationFlows(),
        presenter = createAuthDatumPresenter(this,
            app.taskIntegrationFlows().observeFilteredIntegrations(),
            true,
        ),
    )

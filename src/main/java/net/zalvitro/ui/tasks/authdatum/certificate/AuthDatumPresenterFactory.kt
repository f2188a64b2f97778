/*
 * Builds an AuthDatumPresenter from the shared UiModule, leaving both import flags off unless a
 * caller sets them.
 */
package net.zalvitro.ui.tasks.authdatum.certificate

import kotlinx.coroutines.flow.Flow
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

/**
 * The cast of useCase throws ClassCastException when the module holds some other type.
 */
fun createAuthDatumPresenter(
    uiModule: UiModule,
    sirFlow: Flow<SirImpl?>,
    importEnabled: Boolean = false,
    forceAllowed: Boolean = false
): AuthDatumPresenter = AuthDatumPresenter(
    authRepository = uiModule.app.portalStateHolder(),
    navigator = uiModule.navigator,
    taskRunner = uiModule.useCase as UseCaseLauncher,
    preferences = uiModule.cache,
    sirFlow = sirFlow,
    importEnabled = importEnabled,
    forceAllowed = forceAllowed
)

package net.zalvitro.ui.tasks.gtrpassword

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher
import net.zalvitro.ui.tasks.authdatum.AuthDataAction

fun create(
    uiModule: UiModule,
    action: AuthDataAction,
): GtrPasswordViewModel {
    // The cast is unchecked: a useCase that is not a UseCaseLauncher makes creation throw
    // ClassCastException. sirImpl is always null here.
    return GtrPasswordViewModel(
        authDataAction = action,
        navigator = uiModule.navigator,
        useCaseLauncher = uiModule.useCase as UseCaseLauncher,
        database = uiModule.app.database,
        tasks = uiModule.app.tasks,
        cache = uiModule.cache,
        net = uiModule.app.network,
        user = uiModule.app.users,
        print = uiModule.app.printing,
        resources = uiModule.app.resources,
        reference = uiModule.app.references,
        sirImpl = null,
    )
}

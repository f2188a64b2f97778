/*
 * Builds an InOutViewModel from the module's navigator and app-level repositories, casting the
 * module's use case to UseCaseLauncher; editable defaults to true.
 */
@file:JvmName("InOutViewModelFactory")

package net.zalvitro.ui.inouts.death.create

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun UiModule.create(vacaId: String, editable: Boolean = true): InOutViewModel {
    return InOutViewModel(
        vacaId,
        navigator,
        app.vacaRepository,
        useCase as UseCaseLauncher,
        app.fakeEventCreator,
        app.specieSettingsRepository,
        editable = editable
    )
}

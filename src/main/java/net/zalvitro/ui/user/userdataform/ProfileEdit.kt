/*
 * Builds a ProfileEditViewModel from the UI module's navigator and use-case launcher, plus the app
 * component's repositories, species catalog and update action.
 */
package net.zalvitro.ui.user.userdataform

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun UiModule.createProfileEditViewModel(): ProfileEditViewModel = ProfileEditViewModel(
    navigator,
    useCase as UseCaseLauncher,
    appComponent.userRepository,
    appComponent.countryRepository,
    appComponent.speciesCatalog,
    appComponent.updateUserDataUseCase,
)

/*
 * Builds a LoginViewModel from the UI module; the cast throws ClassCastException if useCase isn't
 * a UseCaseLauncher.
 */
package net.zalvitro.ui.user.log

import net.zalvitro.ui.UiModule
import net.zalvitro.ui.base.UseCaseLauncher

fun createLoginViewModel( c: UiModule ): LoginViewModel =
    LoginViewModel(
        c.navigator, c.useCase as UseCaseLauncher, c.repository, c.app.signInAction(), c.app.syncManager(), c.app.userRepository()
    )

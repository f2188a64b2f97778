/*
 * Builds DeleteAccountViewModel from the DI component, casting its useCase to UseCaseLauncher.
 */
package net.zalvitro.ui.user.deleteaccount

import net.zalvitro.ui.UiDiComponent
import net.zalvitro.ui.base.UseCaseLauncher

fun createViewModel(c: UiDiComponent) =
    DeleteAccountViewModel(
        c.navigator,
        c.useCase as UseCaseLauncher,
        c.app.userRepository,
        c.app.userApi
    )

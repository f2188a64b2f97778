/*
 * Builds the forgot-password view model from dependencies held by the UI module.
 */
package net.zalvitro.ui.user.form

import net.zalvitro.ui.UiModule

fun create(c: UiModule) = ForgotPasswordViewModel(
    handle = c.cache,
    launcher = c.useCase,
    navigator = c.navigator,
    useCase = c.app.sendRecoveryEmailUseCase(),
)

/*
 * Builds the demo-expired view model using the UI module's navigator.
 */
package net.zalvitro.ui.demoexpired

import net.zalvitro.ui.UiModule

fun createDemoExpiredViewModel(uiModule: UiModule) = DemoExpiredViewModel(
    uiModule.navigator
)

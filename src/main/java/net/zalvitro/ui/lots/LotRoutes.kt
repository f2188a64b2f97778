package net.zalvitro.ui.lots

import androidx.navigation.NavGraphBuilder
import net.zalvitro.ui.UiModule

@Suppress("UNUSED_PARAMETER")
fun lotDestinations(uiModule: UiModule, builder: NavGraphBuilder) {
    // No lot screen is declared or opened in the program, so there is nothing to register.
}

package net.zalvitro.usecases.export

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler

/**
 * Keeps the window's [UriHandler], registered once from the app's composition, so view models can
 * open links outside of it.
 */
class UriHandlerManager {
    private var uriHandler: UriHandler? = null

    @Composable
    fun Register() {
        val handler = LocalUriHandler.current
        SideEffect { uriHandler = handler }
    }

    /** Throws when called before [Register] has run in the composition. */
    fun requireUriHandler(): UriHandler = checkNotNull(uriHandler) { "UriHandler not registered" }
}

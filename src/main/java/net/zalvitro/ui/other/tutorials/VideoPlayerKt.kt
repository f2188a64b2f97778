package net.zalvitro.ui.other.tutorials

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Callbacks are never invoked here.
 */
@Composable
public fun VideoPlayer(
    url: String,
    startSeconds: Int,
    onPositionChange: (Double) -> Unit,
    onEnded: () -> Unit,
    modifier: Modifier
) {
    // This target only lays out an empty box in place of the player.
    Box(modifier)
}

/**
 * Starts false; nothing here changes it.
 */
public var hasInitialized: Boolean = false

/*
 * Declares navigation as suspending requests, exposed through commandFlow for a UI collector to
 * perform.
 */
package net.zalvitro.ui.color.navigation

import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.Flow
import net.zalvitro.ui.navigation.Destination

interface Navigator2 {

    val commandFlow: Flow<NavCommand>

    /**
     * Defaults to empty navOptions, so callers may pass only a destination.
     */
    suspend fun navigate(
        destination: Destination,
        navOptions: NavOptionsBuilder.() -> Unit = {}
    )

    suspend fun navigateUp()
}

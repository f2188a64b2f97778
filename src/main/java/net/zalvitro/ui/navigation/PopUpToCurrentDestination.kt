/*
 * Pops up to and including the given destination as a nav options block, and leaves the options
 * unchanged when it is null.
 */
package net.zalvitro.ui.navigation

import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder

class PopUpToCurrentDestination(private val destination: NavDestination?) : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        destination?.let { builder.popUpTo(it.id) { inclusive = true } }
    }
}

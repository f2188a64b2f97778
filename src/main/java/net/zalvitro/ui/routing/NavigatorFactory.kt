/*
 * Builds a DestinationNavigator wired to the DI component's navigation queue.
 */
package net.zalvitro.ui.routing

import net.zalvitro.ui.UiDiComponent

fun createNavigator(component: UiDiComponent): DestinationNavigator {
    return DestinationNavigator(component.navigator)
}

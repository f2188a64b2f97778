/*
 * Declares the typed navigation keys for the user section. Each key is a serializable singleton
 * implementing Destination, so it carries no arguments and is identified only by its type.
 */
package net.zalvitro.ui.user

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object UserDestinations {
    @Serializable
    data object UpdateCountry : Destination

    @Serializable
    data object SubscriptionStatus : Destination

    @Serializable
    data object SubscriptionWebViewDirection : Destination

    @Serializable
    data object UpdateUserDataDestination : Destination

    @Serializable
    data object DeleteAccount : Destination

    @Serializable
    data object Invoices : Destination
}

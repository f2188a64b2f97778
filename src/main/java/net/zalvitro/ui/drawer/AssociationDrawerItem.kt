/*
 * Immutable association entry for the navigation drawer, holding its id, display name and admin
 * flag.
 */
package net.zalvitro.ui.drawer

data class AssociationDrawerItem(
    val id: String,
    val name: String,
    val isAdmin: Boolean,
)

/*
 * Renders the admin hub content with do-nothing callbacks for every button and for the drawer
 * toggle, so the screen can be shown without a view model or a navigation queue.
 */
package net.zalvitro.ui.associationportal.adminhub

import androidx.compose.runtime.Composable

object AdminHubComposables {

    /**
     * Écran du hub d'administration avec des callbacks vides.
     */
    val adminHubScreenLambda: @Composable () -> Unit = {
        AssociationPortalAdminHubScreenContent(
            state = AdminHubState(
                onStats = {},
                onMembers = {},
                onAnimals = {},
                onAubracFranceAnimals = {},
                onValidate = {}
            ),
            onToggleDrawer = {}
        )
    }
}

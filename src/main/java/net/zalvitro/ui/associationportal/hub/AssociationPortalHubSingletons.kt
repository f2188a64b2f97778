/*
 * Renders the association portal hub screen with fixed sample counts and no-op callbacks: it
 * builds a HubState, wraps it with toSuccess and passes it to AssociationPortalHubScreenContent
 * together with a no-op drawer toggle.
 */
package net.zalvitro.ui.associationportal.hub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.ui.controllers.toSuccess

object AssociationPortalHubSingletons {
    /**
     * remember keeps each no-op lambda as the same instance across recompositions, so the HubState
     * data-class equality stays stable between them.
     */
    val hubScreenContent: (@Composable () -> Unit) = {
        val hubState = HubState(
            unconsolidatedBirthsCount = 3,
            unconsolidatedFrenchAnimalsCount = 120,
            isNotSharingData = true,
            onReviewMembership = remember { {} },
            onReviewInvalidAnimal = remember { {} },
            onShowUnconsolidatedBirths = remember { {} },
            onShowUnconsolidatedFrenchAnimals = remember { {} },
            onShowUserSettings = remember { {} },
            onShowMyConsolidatedAnimals = remember { {} }
        )

        AssociationPortalHubScreenContent(
            state = hubState.toSuccess(),
            onToggleDrawer = remember { {} }
        )
    }
}

/*
 * Registers the other section's screens on a navigation graph, each keyed by a type-safe
 * destination class; the player and path screens rebuild their arguments from the back stack
 * entry.
 */
package net.zalvitro.ui.other

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import net.zalvitro.ui.UiModule
import net.zalvitro.ui.other.contact.ContactScreen
import net.zalvitro.ui.other.tutorials.TutorialPathScreen
import net.zalvitro.ui.other.tutorials.TutorialPlayerScreen
import net.zalvitro.ui.other.tutorials.showTutorialVideos

fun otherDestinations(
    uiModule: UiModule,
    builder: NavGraphBuilder,
) {
    // Registered as a dialog, so contact opens over the current screen instead of replacing it.
    builder.dialog<OtherDestinations.ContactDestination> { entry ->
        ContactScreen(
            uiDiComponent = uiModule
        )
    }

    builder.composable<OtherDestinations.TutorialVideosDestination> { entry ->
        showTutorialVideos(uiModule)
    }
    builder.composable<OtherDestinations.TutorialPlayerDestination> { entry ->
        val destination = entry.toRoute<OtherDestinations.TutorialPlayerDestination>()
        TutorialPlayerScreen(uiModule, destination.flow, destination.language, destination.startSeconds, destination.path)
    }
    builder.composable<OtherDestinations.TutorialPathDestination> { entry ->
        val destination = entry.toRoute<OtherDestinations.TutorialPathDestination>()
        TutorialPathScreen(uiModule, destination.path, destination.language)
    }
}

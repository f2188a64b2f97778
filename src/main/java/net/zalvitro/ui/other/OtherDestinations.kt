/*
 * Groups serializable navigation destinations: the data objects carry no arguments, while the data
 * classes carry the values their routes need.
 */
package net.zalvitro.ui.other

import kotlinx.serialization.Serializable
import net.zalvitro.ui.navigation.Destination

object OtherDestinations {

    @Serializable
    data object TutorialVideosDestination : Destination

    @Serializable
    data object ContactDestination : Destination

    @Serializable
    data class TutorialPlayerDestination(
        val flow: String,
        val language: String,
        val startSeconds: Int,
        val path: String? = null,
    ) : Destination

    @Serializable
    data class TutorialPathDestination(val path: String, val language: String) : Destination
}

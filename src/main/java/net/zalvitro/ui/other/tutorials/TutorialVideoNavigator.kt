/*
 * Sends the user to a tutorial video or tutorial path. The tutorialId given at construction is
 * used as the language of every destination it builds. openVideo either pushes an in-app player
 * destination onto the navigation queue or opens a URL through the URI handler. On the URL branch,
 * when the desktop check matches, it launches a coroutine on the supplied scope to post a snackbar
 * message. openTutorialPath always navigates in-app.
 */
package net.zalvitro.ui.other.tutorials

import net.zalvitro.snackbar.box
import net.zalvitro.snackbar.MessageQueue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.zalvitro.platform.PlatformType
import net.zalvitro.platform.DesktopPlatform
import net.zalvitro.resources.Res2
import net.zalvitro.resources.openedInBrowserMessage
import net.zalvitro.rpc.v2.TutorialVideo
import net.zalvitro.snackbar.showMessage
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.other.OtherDestinations
import net.zalvitro.usecases.export.UriHandlerManager

class TutorialVideoNavigator(
    private val tutorialId: String,
    private val navigator: NavigationEventQueue,
    private val platformServices: UriHandlerManager,
    private val resourceSource: MessageQueue,
    private val coroutineScope: CoroutineScope,
) {
    fun openVideo(
        video: TutorialVideo,
        startSeconds: Int,
        flow: String?,
    ) {
        // Either play inside the app or hand the video URL to the platform's URI handler.
        if (isCompact()) {
            // The destination's flow receives the video id, and its path receives the caller's
            // flow argument, which may be null.
            navigator.navigateTo(
                OtherDestinations.TutorialPlayerDestination(
                    flow = video.id,
                    language = tutorialId,
                    startSeconds = startSeconds,
                    path = flow,
                ),
            )
        } else {
            // The playback URL is built from startSeconds, the same offset the in-app branch
            // passes along.
            platformServices.requireUriHandler().openUri(
                video.playbackUrl(startSeconds),
            )
            val desktopPlatform = DesktopPlatform.desktop()
            if (desktopPlatform == PlatformType.DESKTOP) {
                // The message is launched on the caller's scope, so openVideo returns without
                // waiting for it. It runs only after the URI has been handed off.
                coroutineScope.launch {
                    box(resourceSource).showMessage(
                        Res2.StringKeys.openedInBrowserMessage,
                    )
                }
            }
        }
    }

    fun openTutorialPath(tutorialPathId: String) {
        navigator.navigateTo(
            OtherDestinations.TutorialPathDestination(
                path = tutorialPathId,
                language = tutorialId,
            ),
        )
    }
}

package net.zalvitro.ui.other.tutorials

import net.zalvitro.platform.currentPlatform
import net.zalvitro.rpc.v2.TutorialVideo

/** Whether videos play inside the app (touch devices) rather than in the system's browser. */
fun isCompact(): Boolean = currentPlatform().isTouchSystem()

/** The video's playback address starting at [startSeconds] (a `t` query parameter). */
fun TutorialVideo.playbackUrl(startSeconds: Int): String =
    if (startSeconds <= 0) playbackUrl
    else playbackUrl + (if ('?' in playbackUrl) "&" else "?") + "t=$startSeconds"

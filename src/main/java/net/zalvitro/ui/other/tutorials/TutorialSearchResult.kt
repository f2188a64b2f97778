/*
 * One search hit holds a video, a content kind and an optional moment, and timestamp is 0 when
 * there is no moment.
 */
package net.zalvitro.ui.other.tutorials

import net.zalvitro.rpc.v2.TutorialMoment
import net.zalvitro.rpc.v2.TutorialVideo

data class TutorialSearchResult(
    val video: TutorialVideo,
    val kind: TutorialContentType,
    val moment: TutorialMoment?,
) {
    val timestamp: Int get() = moment?.seconds ?: 0
}

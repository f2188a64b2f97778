/*
 * Models the entries of a tutorial list: each holds a video, and a question entry also holds one
 * moment from it.
 */
package net.zalvitro.ui.other.tutorials

import net.zalvitro.rpc.v2.TutorialMoment
import net.zalvitro.rpc.v2.TutorialVideo

sealed interface TutorialItem {

    val video: TutorialVideo

    data class Video(
        override val video: TutorialVideo
    ) : TutorialItem

    data class Question(
        override val video: TutorialVideo,
        val question: TutorialMoment
    ) : TutorialItem
}

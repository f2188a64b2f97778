/*
 * Player screen state; built with only the required fields, it is unplayed and not ended, has no
 * next step, and its callbacks do nothing.
 */
package net.zalvitro.ui.other.tutorials

import net.zalvitro.rpc.v2.TutorialStep
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.ui.networkresult.NetworkResultState

data class TutorialPlayerState(
    val videos: NetworkResultState<TutorialVideoList>,
    val flow: String,
    val startSeconds: Int,
    val playCount: Int = 0,
    val ended: Boolean = false,
    val next: TutorialStep? = null,
    val onEnded: () -> Unit = {},
    val onRestart: () -> Unit = {},
    val onNext: () -> Unit = {},
)

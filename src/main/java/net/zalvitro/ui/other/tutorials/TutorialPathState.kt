/*
 * Screen state for one tutorial path: the filtered video list request, path and language ids, and
 * a play callback.
 */
package net.zalvitro.ui.other.tutorials

import net.zalvitro.rpc.v2.TutorialVideo
import net.zalvitro.rpc.v2.TutorialVideoList
import net.zalvitro.ui.networkresult.NetworkResultState

data class TutorialPathState(
    val videos: NetworkResultState<TutorialVideoList>,
    val pathId: String,
    val appLanguage: String,
    val onPlay: (TutorialVideo, Int) -> Unit,
)

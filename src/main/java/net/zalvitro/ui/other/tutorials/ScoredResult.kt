package net.zalvitro.ui.other.tutorials

/**
 * Private to this file, so only code here can create or read it.
 */
private data class ScoredResult(
    val result: TutorialSearchResult,
    val score: Int,
    val videoIndex: Int,
)

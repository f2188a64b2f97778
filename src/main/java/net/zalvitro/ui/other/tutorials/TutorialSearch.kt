/*
 * Ranks tutorial videos and their questions, chapters and narration lines against a free-text
 * query in memory. Query and candidate texts go through the same normalize step, so tokens and
 * texts are compared in one lowercase, transliterated form.
 */
package net.zalvitro.ui.other.tutorials

import java.util.Locale
import net.zalvitro.Slugifier
import net.zalvitro.rpc.v2.TutorialVideo

object TutorialSearch {
/**
 * Local search for tutorial videos: ranks videos and their moments by how many query tokens they contain.
 */
fun search(
    videos: List<TutorialVideo>,
    query: String,
    limit: Int = 30,
): List<TutorialSearchResult> {
    val tokens = tokenize(query)
    if (tokens.isEmpty()) return emptyList()
    // At least half the tokens, rounded up, must match: 3 tokens need (3+1)/2 = 2.
    val minimumMatches = (tokens.size + 1) / 2

    // Ties break by kind order, then video order, then moment time with whole-video entries (-1)
    // first; distinctBy then keeps the best-ranked entry per video and moment second.
    return videos
        .flatMapIndexed { videoIndex, video ->
            val candidates = buildList {
                add(TutorialSearchResult(video, TutorialContentType.Video, null) to "${video.title} ${video.description}")
                video.questions.forEach { add(TutorialSearchResult(video, TutorialContentType.Question, it) to it.text) }
                video.moments.forEach { add(TutorialSearchResult(video, TutorialContentType.Chapter, it) to it.text) }
                video.narration.forEach { add(TutorialSearchResult(video, TutorialContentType.Narration, it) to it.text) }
            }
            candidates.mapNotNull { candidate ->
                val normalized = normalize(candidate.second)
                // This is a substring test, so the token "video" also matches "videos".
                val score = tokens.count { normalized.contains(it) }
                if (score >= minimumMatches) ScoredResult(candidate.first, score, videoIndex) else null
            }
        }
        .sortedWith(compareByDescending<ScoredResult> { it.score }
            .thenBy { it.result.kind }
            .thenBy { it.videoIndex }
            .thenBy { it.result.moment?.seconds ?: -1 })
        .distinctBy { it.result.video.id to it.result.moment?.seconds }
        .take(limit)
        .map { it.result }
}

/**
 * Words under three characters are dropped unless none remain; a trailing "s" is removed only if
 * three characters stay, so "cats" becomes "cat" but "bus" stays.
 */
fun tokenize(query: String): List<String> = normalize(query)
    .split(NonAlphanumeric)
    .filter { it.isNotEmpty() }
    .filter { it.length >= 3 }
    .ifEmpty { normalize(query).split(NonAlphanumeric).filter { it.isNotEmpty() } }
    .map { it.removeSuffix("s").takeIf { singular -> singular.length >= 3 } ?: it }
    .distinct()

fun normalize(text: String): String {
    val lowercased = text.lowercase(Locale.ROOT)
    return Slugifier.transliterate(lowercased)
}

private val NonAlphanumeric = "[^\\p{L}\\p{N}]+".toRegex()

private data class ScoredResult(
    val result: TutorialSearchResult,
    val score: Int,
    val videoIndex: Int,
)
}

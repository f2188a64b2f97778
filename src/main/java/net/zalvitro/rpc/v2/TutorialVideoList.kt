package net.zalvitro.rpc.v2

import kotlinx.serialization.Serializable

/** A point in a tutorial video, in seconds from its start, with the text shown there. */
@Serializable
data class TutorialMoment(val seconds: Int, val text: String)

@Serializable
data class TutorialVideo(
    val id: String,
    val language: String,
    val title: String,
    val description: String,
    val durationSeconds: Int,
    val videoUrl: String,
    val playbackUrl: String,
    val moments: List<TutorialMoment> = emptyList(),
    val narration: List<TutorialMoment> = emptyList(),
    /** Questions answered in the video, at the second they are answered. */
    val questions: List<TutorialMoment> = emptyList(),
    /** Country or region tags; a video with none is shown to everyone. */
    val tags: List<String> = emptyList(),
)

/** A course: its videos, in order, by id; nextPathId names the course that follows. */
@Serializable
data class TutorialPath(
    val id: String,
    val title: String,
    val description: String,
    val videoIds: List<String>,
    val nextPathId: String? = null,
)

@Serializable
data class TutorialVideoList(
    val languageTag: String,
    val playlistId: String?,
    val videos: List<TutorialVideo>,
    val paths: List<TutorialPath> = emptyList(),
) {
    val items: List<TutorialVideo> get() = videos
}

/** What follows a watched video: the next video of its course, or the next course. */
sealed class TutorialStep {
    data class VideoStep(val video: TutorialVideo, val moment: TutorialMoment? = null) : TutorialStep()

    data class MomentStep(val path: TutorialPath) : TutorialStep()
}

fun findPath(list: TutorialVideoList, pathId: String): TutorialPath? = list.paths.firstOrNull { it.id == pathId }

/** The path's videos in the path's order; ids with no video in the list are skipped. */
fun TutorialVideoList.videosOf(path: TutorialPath): List<TutorialVideo> =
    path.videoIds.mapNotNull { id -> videos.firstOrNull { it.id == id } }

/**
 * The step after the video [videoId] in the course [pathId]: the next video of the course, else
 * the course named as next, else null.
 */
fun buildTutorialStep(list: TutorialVideoList, pathId: String, videoId: String?): TutorialStep? {
    val path = findPath(list, pathId) ?: return null
    val videos = list.videosOf(path)
    val index = videos.indexOfFirst { it.id == videoId }
    videos.getOrNull(index + 1)?.let { return TutorialStep.VideoStep(it) }
    return path.nextPathId?.let { findPath(list, it) }?.let { TutorialStep.MomentStep(it) }
}

object VideoTags {
    /** The user's tags: the country code, and country and region together. */
    fun tagsFor(countryCode: String?, regionId: String?): Set<String> = setOfNotNull(
        countryCode,
        if (countryCode != null && regionId != null) "$countryCode-$regionId" else null,
    )

    /** Keeps the videos with no tags and those sharing a tag with the user. */
    fun filter(list: TutorialVideoList, tags: Set<String>): TutorialVideoList =
        list.copy(videos = list.videos.filter { video -> video.tags.isEmpty() || video.tags.any { it in tags } })
}

/*
 * Enumerates four kinds of tutorial content: Video, Question, Chapter and Narration.
 */
package net.zalvitro.ui.other.tutorials

enum class TutorialContentType {
    Video,
    Question,
    Chapter,
    Narration
}

/*
 * Checks TutorialSearch directly on two Spanish videos built by video. search returns results that
 * each carry a kind, a video and a timestamp, and tokenize turns text into the words that get
 * compared.
 */
package net.zalvitro.ui.other.tutorials

import net.zalvitro.rpc.v2.TutorialMoment
import net.zalvitro.rpc.v2.TutorialVideo
import kotlin.test.Test
import kotlin.test.assertEquals

class TutorialSearchTest {
    /**
     * Only id, title, questions and moments vary; the language, length and URLs are fixed or
     * derived from the id.
     */
    private fun video(id: String, title: String, questions: List<TutorialMoment> = emptyList(), moments: List<TutorialMoment> = emptyList()) =
        TutorialVideo(id, "es", title, "", 120, "https://videos/$id", "https://videos/$id/play", moments = moments, questions = questions)

    /**
     * The question at second 64 holds both words of the first test's query, while the moment at
     * second 10 holds neither.
     */
    private val births = video(
        "births", "Registrar partos",
        questions = listOf(TutorialMoment(64, "¿Cómo registro un parto gemelar?")),
        moments = listOf(TutorialMoment(10, "Abrir la ficha de la vaca")),
    )
    private val weights = video("weights", "Pesajes de terneros")

    @Test
    fun aQuestionMatchingEveryWordComesFirstAndStartsAtItsSecond() {
        val results = TutorialSearch.search(listOf(weights, births), "parto gemelar")

        assertEquals(TutorialContentType.Question, results.first().kind)
        assertEquals("births", results.first().video.id)
        assertEquals(64, results.first().timestamp)
        // The video title matches one word of two, which is half: it is still found, after the question.
        assertEquals(listOf(TutorialContentType.Question, TutorialContentType.Video), results.map { it.kind })
    }

    @Test
    fun pluralsAccentsAndShortWordsAreFolded() {
        assertEquals(listOf("ternero", "pesaje"), TutorialSearch.tokenize("de Terneros, PESAJES"))
        assertEquals(listOf("weights"), TutorialSearch.search(listOf(weights, births), "los pésajes").map { it.video.id })
        // A query made only of spaces gives no results.
        assertEquals(emptyList(), TutorialSearch.search(listOf(weights, births), "   "))
    }
}

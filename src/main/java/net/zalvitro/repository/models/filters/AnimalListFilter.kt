/*
 * Holds the criteria for filtering a list of animals as an immutable, serializable value. A
 * secondary constructor takes plain search text and wraps it in ResettableText, and a method turns
 * that text into a label for a given species.
 */
package net.zalvitro.repository.models.filters

import kotlinx.serialization.Serializable
import net.zalvitro.animal.status.ReproductiveStatus
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.phone.PhoneNumberFormatter

/**
 * Nullable fields default to null and stages to an empty set, while states defaults to a
 * one-element list holding VacaState.DEFAULT rather than an empty list.
 */
@Serializable
data class AnimalListFilter(
    val text: ResettableText = ResettableText(),
    val raceId: String? = null,
    val herdId: String? = null,
    val tagId: String? = null,
    val exploitationId: String? = null,
    val sick: Boolean? = null,
    val missingEarTag: Boolean? = null,
    val gender: Gender? = null,
    val stages: Set<Stage> = emptySet(),
    val states: List<VacaState> = listOf(VacaState.DEFAULT),
    val pregnancyStatus: ReproductiveStatus? = null,
    val notSeen: Boolean? = null,
    val useCustomFilteredAnimals: Boolean = false,
    val includeNullState: Boolean = false
) {
    // Builds the filter from plain search text
    constructor(
        text: String,
        raceId: String? = null,
        herdId: String? = null,
        tagId: String? = null,
        exploitationId: String? = null,
        sick: Boolean? = null,
        missingEarTag: Boolean? = null,
        gender: Gender? = null,
        stages: Set<Stage> = emptySet(),
        states: List<VacaState> = listOf(VacaState.DEFAULT),
        pregnancyStatus: ReproductiveStatus? = null,
        notSeen: Boolean? = null,
        useCustomFilteredAnimals: Boolean = false,
        includeNullState: Boolean = false
    ) : this(
        ResettableText(text), raceId, herdId, tagId, exploitationId,
        sick, missingEarTag, gender, stages, states, pregnancyStatus,
        notSeen, useCustomFilteredAnimals, includeNullState
    )

    /**
     * Returns null when species is null, without calling the formatter; otherwise it passes the
     * wrapped search text and the species to PhoneNumberFormatter.formatNumber and returns that
     * result.
     */
    fun formatFilterLabel(species: Species?): String? {
        return species?.let { PhoneNumberFormatter.formatNumber(this.text.text, it) }
    }
}

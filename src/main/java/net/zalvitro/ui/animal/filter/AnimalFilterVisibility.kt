/*
 * Holds per-chip switches that decide which animal list filters the filter bar may show. The
 * constructor defaults show most chips, and the companion supplies one shared instance with every
 * chip hidden.
 */
package net.zalvitro.ui.animal.filter

import net.zalvitro.models.enums.Stage

/**
 * onlyValidStages limits which stages can be offered; a list holding exactly one stage keeps the
 * stage chip out of the bar.
 */
data class AnimalFilterVisibility(
    val showStage: Boolean = true,
    val showGender: Boolean = true,
    val showRace: Boolean = true,
    val showTag: Boolean = true,
    val showExploitation: Boolean = true,
    val showHerd: Boolean = true,
    val showSickFilter: Boolean = true,
    val showMissingEarTag: Boolean = true,
    val showHistoric: Boolean = false,
    val onlyValidStages: List<Stage>? = null,
    val mayShowPregnancyStatus: Boolean = true,
    val showNotSeen: Boolean = false,
    val showStates: Boolean = false,
) {
    /**
     * DEFAULT differs from the no-argument constructor, which shows most chips, and minimal()
     * returns that same instance rather than a new one.
     */
    companion object {
        // Every filter hidden.
        val DEFAULT = AnimalFilterVisibility(
            showStage = false,
            showGender = false,
            showRace = false,
            showTag = false,
            showExploitation = false,
            showHerd = false,
            showSickFilter = false,
            showMissingEarTag = false,
            showHistoric = false,
            mayShowPregnancyStatus = false,
            showNotSeen = false,
        )

        /** The fewest filters: none shown. */
        fun minimal() = DEFAULT
    }
}

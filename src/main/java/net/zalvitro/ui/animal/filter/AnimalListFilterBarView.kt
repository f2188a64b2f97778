/*
 * Draws the chip bar that filters the animal list from an AnimalListFilterState and an
 * AnimalFilterVisibility. AnimalListFilterBarView calls FilterChips twice inside one actionChip
 * block, first with selection true and then with false, and each pass emits only the chips whose
 * filter state matches it. Each chip reads its current value from the shared AnimalListFilter and
 * reports changes through the matching entry in state.callbacks. The stage, race, tag,
 * exploitation and herd chips also take their input state from state.
 */
package net.zalvitro.ui.animal.filter

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.actionChip
import net.zalvitro.design.components.actionChipToggle
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.Res
import net.zalvitro.resources.missing_ear_tag
import net.zalvitro.resources.not_seen
import net.zalvitro.resources.sick
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.composables.gender.GenderFilterChip
import net.zalvitro.ui.composables.modelcomposables.race.RaceChipFilter
import net.zalvitro.ui.composables.modelcomposables.tag.TagChipFilter
import net.zalvitro.ui.exploitations.composables.OwnExploitationChipFilter
import net.zalvitro.ui.herds.location.HerdChipFilter
import net.zalvitro.ui.stages.cattleStageMultiSelectFilterChip

@Composable
fun AnimalListFilterBarView(
    state: AnimalListFilterState,
    animalFilterVisibility: AnimalFilterVisibility,
) {
    actionChip {
        val filter = state.filter
        val callbacks = state.callbacks

        // The true pass runs first, so chips for filters already set come before unset ones; for
        // example, a chosen race chip is placed before an empty tag chip.
        FilterChips(animalFilterVisibility, state, filter, callbacks, true)
        FilterChips(animalFilterVisibility, state, filter, callbacks, false)
    }
}

/**
 * Each chip's condition pairs its visibility flag with a comparison of selection against whether
 * that filter is set, so across the two calls a visible chip is drawn in exactly one of them.
 */
@Composable
fun FilterChips(
    animalFilterVisibility: AnimalFilterVisibility,
    state: AnimalListFilterState,
    filter: AnimalListFilter,
    callbacks: AnimalListFilterState.Callbacks,
    selection: Boolean
) {
    if (animalFilterVisibility.showNotSeen && selection != (filter.notSeen != null)) {
        val notSeen = filter.notSeen != null
        actionChipToggle(
            notSeen,
            Res.string.not_seen,
            callbacks.onToggleNotSeenFilter
        )
    }
    // stages.isEmpty() is true when no stage is chosen, hence != here. With stages [ADULT] and
    // selection true, true != false holds, so the chip is drawn in the first pass.
    if (animalFilterVisibility.showStage && selection != (filter.stages.isEmpty())) {
        // With a single allowed stage no chip is drawn. A null list gives a null size, which is
        // not 1, so the chip shows unrestricted.
        if (animalFilterVisibility.onlyValidStages?.size != 1) {
            cattleStageMultiSelectFilterChip(
                selectedStages = filter.stages,
                state = state.cattleStageSelectState,
                onClearCattleStageFilter = callbacks.onClearCattleStageFilter,
                onlyValidStages = animalFilterVisibility.onlyValidStages,
            )
        }
    }
    if (animalFilterVisibility.showGender && selection == (filter.gender != null)) {
        GenderFilterChip(
            value = filter.gender,
            onValueChanged = callbacks.onUpdateGender,
        )
    }
    // The pregnancy chip is offered only if a status is already set, or if stages contain ADULT
    // and gender is FEMALE. This check does not consult showStage or showGender.
    if ((filter.pregnancyStatus != null || (filter.stages.contains(Stage.ADULT) && filter.gender == Gender.FEMALE))) {
        if (animalFilterVisibility.mayShowPregnancyStatus && (selection == (filter.pregnancyStatus != null)))
            PregnancyStatusFilterChip(
                value = filter.pregnancyStatus,
                onValueChanged = callbacks.onUpdatePregnancyStatus
            )
    }
    if (animalFilterVisibility.showRace && selection == (filter.raceId != null)) {
        RaceChipFilter(
            state = state.raceInputState,
            onIdValueChanged = callbacks.onSetRaceFilter
        )
    }
    if (animalFilterVisibility.showTag && selection == (filter.tagId != null)) {
        TagChipFilter(
            state = state.tagInputState,
            onIdValueChanged = callbacks.onSetTagFilter
        )
    }
    if (animalFilterVisibility.showExploitation && selection == (filter.exploitationId != null)) {
        OwnExploitationChipFilter(
            inputState = state.exploitationInputState,
            onSetExploitationFilter = callbacks.onSetExploitationFilter
        )
    }
    if (animalFilterVisibility.showHerd && selection == (filter.herdId != null)) {
        HerdChipFilter(
            state = state.herdInputState,
            onIdValueChanged = callbacks.onSetHerdFilter
        )
    }
    if (animalFilterVisibility.showSickFilter && selection == (filter.sick != null)) {
        actionChipToggle(
            selected = filter.sick != null,
            label = Res.string.sick,
            onClick = callbacks.onToggleSickFilter
        )
    }
    if (animalFilterVisibility.showMissingEarTag && selection == (filter.missingEarTag != null)) {
        // Captured so the click lambda toggles from the value seen in this composition: null
        // becomes true, and any non-null value becomes null, which clears the filter.
        val missingEarTag = filter.missingEarTag
        actionChipToggle(
            selected = missingEarTag != null,
            label = Res.string.missing_ear_tag,
            onClick = {
                callbacks.onUpdateMissingEarTag(
                    when (missingEarTag) {
                        null -> true
                        else -> null
                    }
                )
            },
        )
    }
}

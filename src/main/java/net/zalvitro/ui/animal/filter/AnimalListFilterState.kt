/*
 * An immutable snapshot of the animal-list filter screen: the current AnimalListFilter, one
 * selection-input state for each lookup list (herd, race, tag, exploitation), a dialog state for
 * the chosen stages and a bundle of callbacks the UI calls to change the filter. Every field has a
 * default, so a no-argument instance is a usable starting state, and because these are data
 * classes, updates are made by copying.
 */
package net.zalvitro.ui.animal.filter

import net.zalvitro.animal.status.ReproductiveStatus
import net.zalvitro.models.Exploitation
import net.zalvitro.models.Herd
import net.zalvitro.models.Race
import net.zalvitro.models.Tag
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.models.filters.AnimalListFilter
import net.zalvitro.ui.dialogs.FormDataDialogState
import net.zalvitro.ui.farmsettings.SelectInputState

data class AnimalListFilterState(
    val filter: AnimalListFilter = AnimalListFilter(),
    val herdInputState: SelectInputState<Herd> = SelectInputState(),
    val raceInputState: SelectInputState<Race> = SelectInputState(),
    val tagInputState: SelectInputState<Tag> = SelectInputState(),
    val exploitationInputState: SelectInputState<Exploitation> = SelectInputState(),
    val cattleStageSelectState: FormDataDialogState<Set<Stage>> = FormDataDialogState(value = emptySet()),
    val callbacks: Callbacks = Callbacks()

) {
    /**
     * Each callback defaults to a no-op lambda, so a state built before its handlers are wired
     * ignores UI events instead of failing.
     */
    data class Callbacks (
        val onSetStringFilter : (String) -> Unit = {},
        val onSetRaceFilter : (String?) -> Unit = {},
        val onSetHerdFilter : (String?) -> Unit = {},
        val onSetTagFilter : (String?) -> Unit = {},
        val onSetExploitationFilter : (String?) -> Unit = {},
        val onToggleSickFilter : () -> Unit = {},
        val onUpdateMissingEarTag : (Boolean?) -> Unit = {},
        val onUpdateGender : (Gender?) -> Unit = {},
        val onClearCattleStageFilter : () -> Unit = {},
        val onUpdatePregnancyStatus : (ReproductiveStatus?) -> Unit = {},
        val onToggleNotSeenFilter : () -> Unit = {},
    )

}

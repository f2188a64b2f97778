/*
 * Draws two rows for one race entry: a text comparison of the two races, then a single action
 * button. The button's click handler is a RaceClickHandler created through remember. Its bound
 * onRaceClick reference is passed as onClick, and it calls the state's updateAnimalRaceToGtr with
 * the animal's vaca id and the sire race id.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppText
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.apply_gtr_race
import org.jetbrains.compose.resources.stringResource

/**
 * Shows the ZalviTro race next to the GTR race for one entry, plus a button that copies the GTR race
 * onto the animal.
 */
class DifferentRaceContent(
    private val pair: RaceEntry,
    private val gtrLabel: String,
    private val state: FixGtrDiffState,
) {

    @Composable
    fun RaceSectionContentDifferentRace() {
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingMedium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The animal's race is nullable, so its name is read with a safe call.
            val updatedVaca = pair.animal
            // With no race, the label reads "ZalviTro: " followed by nothing.
            val vacaRaceName = updatedVaca.race?.name ?: ""
            AppText(text = "ZalviTro: $vacaRaceName")

            // The GTR side's sirRace is read directly, with no null fallback, unlike the animal's
            // race above.
            val race = pair.sirRace
            val raceName2 = race.name
            AppText(text = "$gtrLabel: $raceName2")
        }

        Row(
            modifier = Modifier.padding(horizontal = Dimens.spacingMedium, vertical = Dimens.spacingSmall),
            horizontalArrangement = Arrangement.spacedBy(Dimens.spacingSmall),
            verticalAlignment = Alignment.Top
        ) {
            val text = stringResource(Res.string.apply_gtr_race)
            ActionButton(
                text = text,
                onClick = remember(state, pair) { RaceClickHandler(state, pair)::onRaceClick }
            )
        }
    }

    /**
     * Holds the state and the entry so that the button callback can be a plain bound method
     * reference.
     */
    class RaceClickHandler(
        private val state: FixGtrDiffState,
        private val pair: RaceEntry,
    ) {
        fun onRaceClick() {
            // Passes the vaca id and the sire race id. The state decides how the update is
            // applied.
            state.updateAnimalRaceToGtr(pair.animal.vaca.id, pair.sirRace.id)
        }
    }
}

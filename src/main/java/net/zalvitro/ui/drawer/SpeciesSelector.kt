/*
 * Draws a full-width row of round action buttons, one per species in the given list, and fills
 * only the selected one with the theme's primary color. Clicks do not change the highlight
 * themselves: each button passes its species to the callback, and the caller must supply a new
 * selected value for the highlight to move. The state overload unpacks a SpeciesSelectorState into
 * the list version, and the preview shows every Species entry with the first one selected.
 */
package net.zalvitro.ui.drawer

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import net.zalvitro.design.components.AppTheme
import net.zalvitro.design.components.Dimens
import net.zalvitro.design.components.PreviewHost
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.animal2.getCategoryIcon
import org.jetbrains.compose.ui.tooling.preview.Preview

@Composable
fun SpeciesSelectorButton(
    selected: Boolean,
    icon: ImageVector,
    onClick: () -> Unit
) {
    // Color is the only selection cue; every unselected button keeps the default floating action
    // button container color.
    val containerColor =
        if (selected)
            AppTheme.colors.primary
        else
            FloatingActionButtonDefaults.containerColor

    FloatingActionButton(
        shape = CircleShape,
        onClick = onClick,
        containerColor = containerColor,
        content = {
            Icon(
                icon,
                contentDescription = "",
                modifier = Modifier.size(Dimens.iconSize)
            )
        }
    )
}

@Composable
fun SpeciesSelector(
    species: List<Species>,
    selected: Species,
    onSelectionChange: (Species) -> Unit
) {
    // SpaceEvenly puts equal gaps between and around the buttons; an empty list leaves just an
    // empty padded row.
    Row(
        modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Selection is matched by equality, so if selected is not in the list, no button is
        // highlighted.
        species.forEach { specie ->
            SpeciesSelectorButton(
                selected = specie == selected,
                icon = specie.getCategoryIcon(),
                onClick = { onSelectionChange(specie) }
            )
        }
    }
}

@Composable
@NonRestartableComposable
fun SpeciesSelector(
    speciesSelectorState: SpeciesSelectorState
) {
    // Passes the fields through unchanged, so the holder of the state decides whether a click
    // changes the selection.
    SpeciesSelector(
        species = speciesSelectorState.species,
        selected = speciesSelectorState.selected,
        onSelectionChange = speciesSelectorState.onChangeSpecieSelection
    )
}

@Preview
@Composable
fun SpeciesSelectorPreivew() = PreviewHost {
    SpeciesSelector(
        species = Species.entries,
        selected = Species.entries.first(),
        onSelectionChange = {}
    )
}

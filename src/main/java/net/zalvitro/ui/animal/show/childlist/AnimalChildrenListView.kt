/*
 * Renders a section listing an animal's children, each as a clickable card. The title appends
 * state.childrenCount in parentheses, which is read separately from the state.children list that
 * drives the rows. Each row wraps SimpleAnimalRow, whose card click calls state.showAnimal with
 * that child's id.
 */
package net.zalvitro.ui.animal.show.childlist

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import net.zalvitro.models.Vaca
import net.zalvitro.design.components.ListItemCard
import net.zalvitro.design.components.AppScaffold
import net.zalvitro.design.components.Dimens
import net.zalvitro.resources.Res
import net.zalvitro.resources.animal_without_tag
import net.zalvitro.resources.child_list_title
import net.zalvitro.ui.animal.AnimalIcons
import net.zalvitro.ui.base.asString
import net.zalvitro.ui.animal2.DateFormatter

import org.jetbrains.compose.resources.stringResource

/**
 * Children list view.
 * Shows list of children for a given animal, with their count in the title.
 */
@Composable
fun AnimalChildListView(
    state: AnimalChildListState,
    modifier: Modifier = Modifier,
) {
    AppScaffold.Section(
        modifier = modifier,
        title = stringResource(Res.string.child_list_title) + " ("+state.childrenCount+")",
    ) {
        Column {
            // Produces one padded row per child, in list order; an empty list leaves only the
            // titled section.
            state.children.forEach { child: Vaca ->
                Row(
                    modifier = Modifier.padding(Dimens.spacing()),
                    horizontalArrangement = Arrangement.spacedBy( Dimens.spacing()),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The click lambda is remembered per state and child pair, so recomposition
                    // reuses the same callback until either of them changes.
                    SimpleAnimalRow(
                        animal = child,
                        showAnimal = remember(state, child) { { state.showAnimal(child.id) } },
                    )
                }
            }
        }
    }
}

@Composable
fun SimpleAnimalRow(
    animal: Vaca,
    showAnimal: () -> Unit,
) {
    val icon = AnimalIcons.iconForVaca(animal)
    val tag = AnimalIcons.tagForPair(animal, null)
    // Falls back to a generic label when the animal has no tag
    val title = tag?.asString() ?: Res.string.animal_without_tag.asString()
    // A missing birth date yields an empty subtitle string rather than omitting the subtitle.
    val subtitle = animal.birthDate?.let { DateFormatter.format(it) } ?: ""

    // The card only reports clicks; the action is whatever callback the caller built for this
    // child.
    ListItemCard(
        icon = icon,
        title = title,
        subtitle = subtitle,
        onClick = showAnimal,
    )
}

/*
 * Supplies the composable lambdas that the herd selection screen hands to the shared animal list
 * components. The padding lambda lays out AnimalSelectionLayout with default filter visibility and
 * passes animalRowComposable as its row renderer, so both lambdas are used together. Each row is
 * drawn as a SimpleAnimalRow on the theme background.
 */
package net.zalvitro.ui.movements.applymovement.asherdmovement

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.AppTheme
import net.zalvitro.models.Vaca
import net.zalvitro.ui.animal.SimpleAnimalRow
import net.zalvitro.ui.animal.filter.AnimalFilterVisibility
import net.zalvitro.ui.animal.list.AnimalSelectionLayout
import net.zalvitro.ui.animal.list.AnimalSelectionListStateImpl
import net.zalvitro.ui.animal.list.AnimalSelectionState

object HerdSelectionComposables {
    val animalRowComposable: @Composable (Vaca, () -> Unit) -> Unit = { animal, onClick ->
        AnimalRowContent(animal, onClick)
    }

    val paddingComposable: @Composable (PaddingValues, AnimalSelectionState<Vaca>) -> Unit = { padding, selectionState ->
        ListPaddingContent(padding, selectionState)
    }

    @Composable
    private fun AnimalRowContent(
        animal: Vaca,
        onClick: () -> Unit
    ) {
        // The row is given the theme's background colour as its own background.
        SimpleAnimalRow(
            animal = animal,
            onClick = onClick,
            modifier = Modifier.background(AppTheme.colors().background)
        )
    }

    /**
     * The label shown for an animal is its id.
     */
    private fun getAnimalName(animal: Vaca): String = animal.id

    @Composable
    private fun ListPaddingContent(
        padding: PaddingValues,
        selectionState: AnimalSelectionState<Vaca>
    ) {
        // selectionState must actually be an AnimalSelectionListStateImpl, or this cast throws
        // ClassCastException.
        AnimalSelectionLayout(
            listPadding = padding,
            selectionState = selectionState as AnimalSelectionListStateImpl<Vaca>,
            filterVisibility = AnimalFilterVisibility.DEFAULT,
            animalToName = { animal -> getAnimalName(animal) },
            rowContent = animalRowComposable
        )
    }
}

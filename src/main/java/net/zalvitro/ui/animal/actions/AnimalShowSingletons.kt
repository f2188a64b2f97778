/*
 * Keeps two composable lambdas for the animal show screen: a row with the update action button and
 * a dropdown menu, and a column that renders the animal's content.
 */
package net.zalvitro.ui.animal.actions

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.animal.list2.DropdownMenu

object AnimalShowSingletons {

    val rowContent: @Composable RowScope.(AnimalShowViewModel.AnimalShowState) -> Unit =
        { state ->
            state.updateAnimal.ActionButton()
            net.zalvitro.ui.animal.list2.DropdownMenu()
        }

     /**
      * Passes the state both whole and as its animal field, together with its three navigation
      * callbacks.
      */
     val columnContent: @Composable ColumnScope.(AnimalShowViewModel.AnimalShowState) -> Unit =
        { state2 ->
            AnimalShowContent(
                    state = state2.animal,
                    animalState = state2,
                    goToAnimal = state2.onShowAnimal,
                    goToHerd = state2.onShowHerd,
                    goToTree = state2.onShowFamilyTree
            )
        }
}

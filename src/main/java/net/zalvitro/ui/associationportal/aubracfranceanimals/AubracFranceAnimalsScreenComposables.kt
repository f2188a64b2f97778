/*
 * Builds the shared association-portal animals screen under the Aubrac France title from a fixed
 * state, exposed through a composable lambda; the state is rebuilt on every composition of
 * Content, and its callbacks point at empty functions, so user actions change nothing.
 */
package net.zalvitro.ui.associationportal.aubracfranceanimals

import androidx.compose.runtime.Composable
import net.zalvitro.models.enums.ConsolidatedValidationStatus as ValidationStatus
import net.zalvitro.ui.associationportal.animals.AnimalsData
import net.zalvitro.ui.associationportal.animals.AnimalsScreenState
import net.zalvitro.ui.associationportal.animals.AssociationPortalAnimalsContent
import net.zalvitro.ui.controllers.success as toSuccess

internal object AubracFranceAnimalsScreenComposables {

    /**
     * Callers draw the screen by invoking this lambda, because Content itself is private.
     */
    val screenLambda: @Composable () -> Unit = {
        Content()
    }

    // Renders the shared animals screen with an empty list and no-op callbacks.
    @Composable private fun Content() {
        AssociationPortalAnimalsContent(
            false,
            AnimalsScreenState(
                toSuccess(AnimalsData(listOf(), 0, false)),
                "",
                null,
                ::onBack,
                ::onSearchChanged,
                ::onSubmit,
                ::doNothing,
                ::onItemSelected,
            ),
            "Aubrac France Animals",
        )
    }

    private fun onItemSelected(status: ValidationStatus?) { }

    private fun onBack() { }

    private fun onSubmit(search: String) { }

    private fun onSearchChanged(search: String) { }

    /**
     * Fills the fifth callback slot of AnimalsScreenState, which takes no arguments.
     */
    private fun doNothing() { }
}

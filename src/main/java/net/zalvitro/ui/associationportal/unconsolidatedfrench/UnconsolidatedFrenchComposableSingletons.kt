/*
 * Keeps three composable lambdas as single stored instances and hands them out through getters.
 * The first shows the VacaState selection dialog for a given screen state. The second draws a
 * centred empty-state icon above a message text. The third previews the screen with no animals and
 * an ACTIVE filter, passing the state through fromValue with a no-op refresh.
 */
package net.zalvitro.ui.associationportal.unconsolidatedfrench

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.zalvitro.design.components.BodyText
import net.zalvitro.models.enums.VacaState
import net.zalvitro.resources.Res
import net.zalvitro.resources.unconsolidated_french_animals_empty
import net.zalvitro.ui.composables.state.labels.SelectVacaStateDialog
import net.zalvitro.ui.controllers.fromValue
import net.zalvitro.ui.tasks.authdatum.composables.EmptyStateIcon
import org.jetbrains.compose.resources.stringResource

object UnconsolidatedFrenchComposableSingletons {
    /**
     * Only the filter and its change callback reach the dialog; the animal list and the click
     * callback are not used here.
     */
    private val screenStateLambda: @Composable (UnconsolidatedFrenchAnimalsScreenState) -> Unit =
        { state: UnconsolidatedFrenchAnimalsScreenState ->
            SelectVacaStateDialog(state.stateFilter, state.onStateFilterChanged)
        }

    /**
     * The LazyItemScope receiver means this lambda can only be called inside a lazy list item.
     */
    private val itemLambda: @Composable LazyItemScope.() -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            EmptyStateIcon()
            BodyText(stringResource(Res.string.unconsolidated_french_animals_empty))
        }
    }

    // Sample state with no animals
    private val previewLambda: @Composable () -> Unit = {
        val state = UnconsolidatedFrenchAnimalsScreenState(
            animals = emptyList(),
            stateFilter = VacaState.ACTIVE,
            onStateFilterChanged = { _: VacaState -> },
            onAnimalClick = { _: String -> }
        )
        val onRefresh: () -> Unit = {  }
        AssociationPortalUnconsolidatedFrenchAnimalsScreen(state.fromValue(onRefresh))
    }

    /**
     * All three getters return the same stored instance on every call, so callers never create new
     * lambdas.
     */
    fun getScreenStateLambda(): @Composable (UnconsolidatedFrenchAnimalsScreenState) -> Unit {
        return screenStateLambda
    }

    fun getItemLambda(): @Composable LazyItemScope.() -> Unit {
        return itemLambda
    }

    fun getPreviewLambda(): @Composable () -> Unit {
        return previewLambda
    }
}

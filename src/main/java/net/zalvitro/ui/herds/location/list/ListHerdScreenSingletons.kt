package net.zalvitro.ui.herds.location.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.ActionChip
import net.zalvitro.resources.StringResources2
import net.zalvitro.resources.StringKeys

internal object ListHerdScreenSingletons {
    /**
     * Kept as an object property so callers always get the same lambda instance rather than a new
     * one on each recomposition.
     */
    val scaffoldContentLambda: @Composable (ListHerdState) -> Unit = { screenState: ListHerdState ->
        ActionChip.ChipRow {
            // The chip row's receiver is handed on as the RowScope argument.
            listRowContent(screenState, this)
        }
    }

    val titleLambda: @Composable (ListHerdState) -> Unit = { screenState: ListHerdState ->
        ActionButton3.CreateButton(screenState.onCreate)
    }

    @Composable
    private fun listRowContent(screenState: ListHerdState, scope: RowScope) {
        ActionChip.ToggleChip(
            screenState.showArchived,
            StringResources2.showArchivedLabel(StringKeys),
            screenState.onToggleShowArchived,
        )
    }
}

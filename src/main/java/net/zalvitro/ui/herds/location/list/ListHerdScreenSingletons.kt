/*
 * Holds shared composable lambdas for the herd list screen: a title add button bound to the
 * state's create callback, and a chip row with a show-archived toggle.
 */
package net.zalvitro.ui.herds.location.list

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.AddButton
import net.zalvitro.design.components.ActionChipRow
import net.zalvitro.design.components.actionChipToggle
import net.zalvitro.resources.StringResources2
import net.zalvitro.resources.StringKeys

internal object ListHerdScreenSingletons {
    /**
     * Stored in an object, so every caller gets the same lambda instance rather than a new one per
     * call.
     */
    val scaffoldContentLambda: @Composable (ListHerdState) -> Unit = { screenState: ListHerdState ->
        ActionChipRow {
            listRowContent(screenState, this)
        }
    }

    val titleLambda: @Composable (ListHerdState) -> Unit = { screenState: ListHerdState ->
        AddButton(onClick = screenState.onCreate)
    }

    @Composable
    private fun listRowContent(screenState: ListHerdState, scope: RowScope) {
        actionChipToggle(
            screenState.showArchived,
            StringResources2.showArchivedLabel(StringKeys),
            screenState.onToggleShowArchived,
        )
    }
}

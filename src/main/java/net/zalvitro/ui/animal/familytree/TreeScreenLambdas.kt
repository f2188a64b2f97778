/*
 * Two composable lambdas forward to private composables: one draws an edit action that calls the
 * state's editing toggle, the other draws the tree body inside the given padding.
 */
package net.zalvitro.ui.animal.familytree

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.design.components.AppIcons

/**
 * Composable lambdas used by the family tree screen: the top bar action
 * and the body content.
 */
object TreeScreenLambdas {
    @JvmField
    val rowLambda: @Composable (RowScope, FamilyTreeState) -> Unit =
        { row, state -> rowContent(row, state) }

    @JvmField
    val paddingLambda: @Composable (PaddingValues, FamilyTreeState) -> Unit =
        { padding, state -> paddingContent(padding, state) }

    @Composable
    private fun rowContent(row: RowScope, state: FamilyTreeState) {
        // A tap runs state.onToggleEditing directly.
        ActionButton(icon = AppIcons.edit, onClick = state.onToggleEditing)
    }

    @Composable
    private fun paddingContent(padding: PaddingValues, state: FamilyTreeState) {
        // The padding is passed through unchanged.
        AnimalFamilyTreeBody(padding, state)
    }
}

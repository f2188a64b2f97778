/*
 * Exposes four composable lambdas as properties of a singleton object, so every access returns the
 * same lambda instance. Each lambda forwards its arguments unchanged to a private composable,
 * which calls the row, screen or button composable; the empty slot draws nothing.
 */
package net.zalvitro.ui.importdata.selectstage

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton
import net.zalvitro.ui.importdata.animal2.AnimalToImport

object SelectionStageComposables {

    /**
     * Runs with the caller's RowScope as receiver, which lets it call renderRowContent as a
     * RowScope extension.
     */
    val rowContent: @Composable RowScope.(SelectStageState) -> Unit = { state ->
        renderRowContent(state)
    }

    val paddedContent: @Composable (PaddingValues, SelectStageState) -> Unit = { padding, state ->
        renderPaddedContent(padding, state)
    }

    val emptyContent: @Composable () -> Unit = {
        renderEmptyContent()
    }

    val animalListItemContent: @Composable (AnimalToImport, () -> Unit) -> Unit = { animalListData, onClick ->
        renderAnimalListItem(animalListData, onClick)
    }

    @Composable
    private fun RowScope.renderRowContent(state: SelectStageState) {
        // Only state.onContinue is passed; every other button argument keeps its default.
        ActionButton(
            onClick = state.onContinue,
        )
    }

    @Composable
    private fun renderPaddedContent(
        padding: PaddingValues,
        state: SelectStageState,
    ) {
        SelectStageScreen(
            padding,
            state,
        )
    }

    @Composable
    private fun renderEmptyContent() {
        // Renders nothing
    }

    @Composable
    private fun renderAnimalListItem(
        animalListData: AnimalToImport,
        onClick: () -> Unit,
    ) {
        AnimalRow(
            animalListData,
            onClick,
        )
    }
}

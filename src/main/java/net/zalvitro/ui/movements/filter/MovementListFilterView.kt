/*
 * Shows a status filter chip inside an ActionChip, reading the selection from state.filter.status
 * and writing changes back through the state's updater.
 */
package net.zalvitro.ui.movements.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import net.zalvitro.design.components.ActionChip
import net.zalvitro.resources.Res
import net.zalvitro.resources.allMovementsStates
import net.zalvitro.ui.composables.enumcomposables.filterChipFromResource

@Composable
fun MovementListFilterView(
    state: MovementListFilterState
) {
    // The callback is remembered keyed on state, so recompositions reuse one lambda until a
    // different state is passed; it copies the filter with only status replaced, and a null choice
    // is stored as-is.
    ActionChip(
        content = {
            val onValueChanged = remember(state) {
                { status: MovementFilterStatus? ->
                    state.updater { it.copy(status = status) }
                }
            }

            MovementStatusFilterChip(
                value = state.filter.status,
                onValueChanged = onValueChanged
            )
        }
    )
}

// -----------------------------------------------------------------------------
// CONTENT
// -----------------------------------------------------------------------------

/**
 * Specialized single choice chip for filtering movements by status.
 */
@Composable
fun MovementStatusFilterChip(
    value: MovementFilterStatus?,
    onValueChanged: (MovementFilterStatus?) -> Unit,
) {
    // Offers all MovementFilterStatus entries in declaration order, each labelled via
    // statusResource.
    filterChipFromResource(
        value,
        MovementFilterStatus.entries,
        Res.string.allMovementsStates,
        onValueChanged,
        { it.statusResource() }
    )
}

/*
 * Supplies two composable lambdas that draw a movements list state: one shows its filter view, the
 * other an add button wired to its create callback.
 */
package net.zalvitro.ui.movements.list

import androidx.compose.runtime.Composable
import net.zalvitro.design.components.ActionButton3
import net.zalvitro.design.components.AppIcons
import net.zalvitro.ui.movements.filter.MovementListFilterView

object MovementsListComposables {

    /**
     * As values, these can be handed to callers while the composables they call stay private.
     */
    val movementsListLambda: @Composable (MovementsListState) -> Unit = { MovementsListContent(it) }

    val detailLambda: @Composable (MovementsListState) -> Unit = { MovementsDetailContent(it) }

    @Composable
    private fun MovementsListContent(state: MovementsListState) {
        MovementListFilterView(state.filterState)
    }

    @Composable
    private fun MovementsDetailContent(state: MovementsListState) {
        ActionButton3(state.createMovement, icon = AppIcons.add)
    }
}

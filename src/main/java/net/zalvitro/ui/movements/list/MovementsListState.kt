/*
 * Bundles the movements, species and filter state with callbacks to open a movement by its id or
 * create one.
 */
package net.zalvitro.ui.movements.list

import net.zalvitro.data.room.MovementFullData
import net.zalvitro.models.enums.Species
import net.zalvitro.ui.movements.filter.MovementListFilterState

data class MovementsListState(
    val movements: List<MovementFullData>,
    val species: Species,
    val filterState: MovementListFilterState,

    val showMovement: (movementId: String) -> Unit,
    val createMovement: () -> Unit
)

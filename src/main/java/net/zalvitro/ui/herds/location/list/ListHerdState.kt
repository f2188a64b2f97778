/*
 * Bundles the herd list's displayed values with the callbacks the UI invokes on filtering,
 * creating, opening a herd and toggling archived herds.
 */
package net.zalvitro.ui.herds.location.list

import net.zalvitro.data.room.relations.GroupedCattleCount
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.models.HerdWithCounters

/**
 * Data-class equality also compares the lambda fields by reference, so newly created callbacks
 * make otherwise identical states unequal.
 */
data class ListHerdState(
    val herds: List<HerdWithCounters>,
    val species: Species,
    val filter: String,
    val noHerdAnimalsCount: GroupedCattleCount,
    val showArchived: Boolean,

    val onFilterChanged: (String) -> Unit,
    val onCreate: () -> Unit,
    val onShow: (String) -> Unit,

    val onToggleShowArchived: () -> Unit
)

/*
 * Holds the code rows, the current filter text and the callbacks that change the filter or start a
 * refresh, all in one immutable value.
 */
package net.zalvitro.ui.tasks.availablecodes

import net.zalvitro.data.room.relations.AvailableCodeWithExploitation
import net.zalvitro.integrations.core.SirImpl

data class AvailableCodeListState(
    val models: List<AvailableCodeWithExploitation>,
    val filter: String,
    val onFilterChanged: (String) -> Unit,
    val onRefresh: () -> Unit,
    val sirImpl: SirImpl? = null
)

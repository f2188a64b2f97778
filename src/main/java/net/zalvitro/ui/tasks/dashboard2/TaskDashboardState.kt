/*
 * Holds one immutable snapshot of task counts, the most urgent task's days left, species,
 * authentication status and movement counts, together with the navigation callbacks that go with
 * them.
 */
package net.zalvitro.ui.tasks.dashboard2

import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.Species

/**
 * Movement counts default to zero, movement callbacks to no-ops and movementsEnabled to false, so
 * a state can be built without any movement data; mostUrgentTaskTimeLeftDays and sirImpl are
 * nullable.
 */
data class TaskDashboardState(
    val species: Species,
    val todoTaskCount: Int,
    val mostUrgentTaskTimeLeftDays: Int?,
    val authenticated: Boolean,
    val sirImpl: SirImpl?,
    val navigateListTodo: () -> Unit,
    val navigateToMovements: () -> Unit,
    val navigateListDone: () -> Unit,
    val navigateCompareAnimals: () -> Unit,
    val navigateConfigureAuthentication: () -> Unit,
    val navigateToAvailableCodes: () -> Unit,
    val navigateConfigureAuthData: () -> Unit,
    val movementsToSendCount: Int = 0,
    val movementsToAcceptCount: Int = 0,
    val movementsToApplyCount: Int = 0,
    val navigateToMovementsToSend: () -> Unit = {},
    val navigateToMovementsToAccept: () -> Unit = {},
    val navigateToMovementsToApply: () -> Unit = {},
    val movementsEnabled: Boolean = false,
)

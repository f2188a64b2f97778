/*
 * Immutable form state for manual completion: a code plus approval status, starting pending.
 */
package net.zalvitro.ui.movements.show

import net.zalvitro.models.ApprobationStatus

data class ManualCompleteFormData(val code: String = "", val movementStatus : ApprobationStatus = ApprobationStatus.PENDING_APPROBATION)

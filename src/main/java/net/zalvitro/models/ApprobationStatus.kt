package net.zalvitro.models

import net.zalvitro.models.base.CodedEnum

/**
 * Each status carries an explicit code, independent of declaration order.
 */
enum class ApprobationStatus(override val code: Int) : CodedEnum {
    PENDING_APPROBATION(0),
    APPROVED(1);
}

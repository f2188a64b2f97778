package net.zalvitro.models

import net.zalvitro.models.base.CodedEnum

/**
 * Each status carries an explicit code in id, independent of declaration order.
 */
enum class ApprobationStatus(override val id: Int) : CodedEnum {
    PENDING_APPROBATION(0),
    APPROVED(1);
}

/*
 * Maps a GTR guide status to the app's approval status: APPROVED stays approved, while pending,
 * in-progress and on-hold guides all count as awaiting approval.
 */
package net.zalvitro.auth.validation

import net.zalvitro.integrations.gtr.ws.WSAltaGuia
import net.zalvitro.models.ApprobationStatus

object StatusMapper {
    fun toApprovalStatus(status: WSAltaGuia.GuideStatus): ApprobationStatus {
        return when (status) {
            WSAltaGuia.GuideStatus.APPROVED -> ApprobationStatus.APPROVED
            WSAltaGuia.GuideStatus.PENDING,
            WSAltaGuia.GuideStatus.IN_PROGRESS,
            WSAltaGuia.GuideStatus.ON_HOLD,
                -> ApprobationStatus.PENDING_APPROBATION
        }
    }
}

/*
 * Validates and converts animals moving to the ADULT stage, as one EventConflictChecker variant.
 * Its overrides give ADULT as the group type and HERD_TYPE_CHANGE as the event kind, and they copy
 * each animal with its stage set to ADULT. processVaca rejects an animal with no stage through a
 * ValidationError. It also rejects animals already in CALF or ADULT: these are logged, sent to
 * Sentry and turned into a ResourceException.
 */
package net.zalvitro.events2

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import net.zalvitro.ResourceException
import net.zalvitro.ValidationError
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.missingStageDetailsMessage
import net.zalvitro.resources.StringKeys
import net.zalvitro.resources.unexpectedStageMessage
import net.zalvitro.resources.validationErrorTitle
import net.zalvitro.sync.SessionController

class AnimalStageChange(
    sessionController: SessionController,
    vacaRepository: VacaRepository,
    groupRepository: EventGroupRepository,
    eventRepository: EventRepository
) : EventConflictChecker(sessionController, vacaRepository, groupRepository, eventRepository) {
    /**
     * This is the value groupType returns. resolveVaca writes Stage.ADULT directly, so changing
     * only this field would not change the stage that resolveVaca copies.
     */
    private val targetStage: Stage = Stage.ADULT

    override val groupType: Stage get() {
        return targetStage
    }

    override suspend fun resolveVaca(vaca: Vaca) = vaca.copy(stage = Stage.ADULT)

    override val eventKind: EventType get() {
        return EventType.HERD_TYPE_CHANGE
    }

    override suspend fun processVaca(vaca: Vaca) {
        // The null check runs first, so the identity comparison below only ever sees a non-null
        // stage.
        if (vaca.stage == null)
            throw ValidationError(
                StringKeys.validationErrorTitle,
                StringKeys.missingStageDetailsMessage
            )

        // animals in these stages are never expected here: report and reject
        if (vaca.stage === Stage.CALF || vaca.stage === Stage.ADULT) {
            // This exception is never thrown. It only carries the animal id, so the log entry and
            // the Sentry report name the offending animal.
            val exception = RuntimeException("${vaca.id}")
            AppLogger.logger.e("Should not occur", exception)
            Sentry.captureException(exception)
            throw ResourceException(StringKeys.unexpectedStageMessage)
        }
    }
}

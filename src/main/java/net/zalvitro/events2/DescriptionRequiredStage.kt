/*
 * Validates and converts animals moving to the FEEDER stage, as one EventConflictChecker variant.
 * Its overrides give FEEDER as the group type and HERD_TYPE_CHANGE as the event kind, and they
 * copy each animal with its stage set to FEEDER. processVaca accepts only animals with a non-blank
 * code. Any other animal raises a ValidationError whose message comes from its species.
 */
package net.zalvitro.events2

import net.zalvitro.ValidationError
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Stage
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.StringKeys
import net.zalvitro.resources.validationErrorTitle
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.animal2.VacaGrouping

class DescriptionRequiredStage(
    sessionController: SessionController,
    vacaRepository: VacaRepository,
    groupRepository: EventGroupRepository,
    eventRepository: EventRepository
) : EventConflictChecker(sessionController, vacaRepository, groupRepository, eventRepository) {
    private val requiredStage: Stage = Stage.FEEDER

    override val groupType: Stage get() {
        return requiredStage
    }

    override suspend fun resolveVaca(vaca: Vaca) = vaca.copy(stage = Stage.FEEDER)

    override val eventKind: EventType get() {
        return EventType.HERD_TYPE_CHANGE
    }

    override suspend fun processVaca(vaca: Vaca) {
        // isNullOrBlank rejects a null code, an empty code and a whitespace-only code alike.
        if (vaca.code.isNullOrBlank())
            throw ValidationError(
                StringKeys.validationErrorTitle,
                with(VacaGrouping) { vaca.species.getStatusLabel() }
            )
    }
}

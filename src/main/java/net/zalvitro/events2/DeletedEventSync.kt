/*
 * Supplies EventConflictChecker with a replacement group stage, a herd-type-change event kind and
 * two per-animal hooks. One hook moves the animal to the replacement stage, and the other refuses
 * any animal whose gender is unknown.
 */
package net.zalvitro.events2

import net.zalvitro.data.room.EventDao
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.ErrorMessages2
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.sync.SessionController
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.ValidationError
import net.zalvitro.resources.ConflictMessage

class DeletedEventSync(
    session: SessionController,
    vacaRepository: VacaRepository,
    groupRepository: EventGroupRepository,
    eventRepository: EventRepository,
    val dao: EventDao
) : EventConflictChecker(
    session, vacaRepository, groupRepository, eventRepository
) {
    override val groupType: Stage = net.zalvitro.models.enums.Stage.REPLACEMENT

    override val eventKind: EventType = EventType.HERD_TYPE_CHANGE


    /**
     * Returns a copy rather than changing the input, so the caller gets the new stage while every
     * other field carries over unchanged.
     */
    override suspend fun resolveVaca(vaca: Vaca): Vaca {
        return vaca.copy(stage = net.zalvitro.models.enums.Stage.REPLACEMENT)
    }

    /**
     * Throws a ValidationError built from the ConflictMessage key whenever gender is null. Any
     * non-null gender passes, and nothing else is checked.
     */
    override suspend fun processVaca(vaca: Vaca) {
        val born = vaca.gender
        if (born == null)
            throw ValidationError(
                ErrorMessages2.message(Res2.StringKeys.ConflictMessage),
                ResourceStrings.resolve(Res2.StringKeys.ConflictMessage)
            )
    }
}

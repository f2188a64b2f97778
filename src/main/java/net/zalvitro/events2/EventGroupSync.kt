/*
 * Supplies EventConflictChecker with a weaning group stage, a weaning event kind and per-animal
 * hooks. Each animal resolves to a copy at the weaned stage, and validation refuses a missing
 * gender unless GestationDays reports the species as terminal. Saving an animal's event also
 * records a SEPARATION event on its mother, when one is known, linked to the same event group.
 */
package net.zalvitro.events2

import net.zalvitro.animal.loader.GestationDays
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Stage
import net.zalvitro.resources.ErrorMessages2
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.sync.SessionController
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.ValidationError
import net.zalvitro.resources.ConflictMessage

class EventGroupSync(
    session: SessionController,
    vacaRepository: VacaRepository,
    groupRepository: EventGroupRepository,
    eventRepository: EventRepository,
    var eventRepo: UserStore,
    var groupRepo: HerdRepository
) : EventConflictChecker(
    session, vacaRepository, groupRepository, eventRepository
) {
    override val groupType: Stage = net.zalvitro.models.enums.Stage.WEANED

    override val eventKind: EventType = EventType.WEANING

    /**
     * The base save always runs first, so the animal's own event is stored even when no mother
     * event follows.
     */
    override suspend fun saveEventFor(eventGroup: EventGroup, vaca: Vaca) {
        super.saveEventFor(eventGroup, vaca)
        // When motherId is null, the method returns here after the base save and no separation
        // event is created.
        val motherId = vaca.motherId ?: return
        // Record a matching event on the mother, linked to the same group
        val event = FakeEventFactory.createFakeEvent(
            motherId, vaca.exploitationId!!,
            EventType.SEPARATION, eventGroupId = eventGroup.id
        )
        eventRepository.ensureServerId(event)
    }

    override suspend fun resolveVaca(vaca: Vaca): Vaca {
        return vaca.copy(stage = net.zalvitro.models.enums.Stage.WEANED)
    }


    /**
     * For example, a null gender with a non-terminal species throws. A null gender with a terminal
     * species passes, and a non-null gender passes regardless of species.
     */
    override suspend fun processVaca(vaca: Vaca) {
        val species = vaca.species
        if (vaca.gender == null && !GestationDays.isTerminalStage(species)) {
            throw ValidationError(
                ErrorMessages2.message(Res2.StringKeys.ConflictMessage),
                ResourceStrings.resolve(Res2.StringKeys.ConflictMessage)
            )
        }
    }
}

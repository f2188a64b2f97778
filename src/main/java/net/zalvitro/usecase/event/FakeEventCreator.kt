/*
 * Records a cow's death by marking the animal dead, writing death events and, if enabled,
 * scheduling a follow-up task. refresh drives the flow: it updates the stored animal, rereads it,
 * calls createFakeEvents, then rereads it again. createFakeEvents resolves the form's death record
 * and creates one event group dated to that death. It attaches a DEATH event for the animal to
 * that group and, for a calf with a stored mother, an OFFSPRING_DEATH event for the mother. Every
 * step reads the shared value, a CreateState, which must be set before refresh runs.
 */
package net.zalvitro.usecase.event

import app.flow.combine.toInstant
import net.zalvitro.models.Event
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeathRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.inouts.death.create.DeathFormData
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.state.refresh.VacaRefresher
import net.zalvitro.auth.validation.TaskScheduler

class FakeEventCreator(
    val vacaRepository: VacaRepository,
    val eventRepository: EventRepository,
    session: SessionController,
    val eventGroupRepository: EventGroupRepository,
    val notifier: TaskScheduler,
    val deathRepository: DeathRepository
) :
    ScopedAction<Vaca, FakeEventCreator.CreateState>(session) {

    /**
     * The update runs first so the animal reread below already has state DEAD and herdId null. A
     * null value, vacaId or missing animal throws.
     */
    override suspend fun refresh(): Vaca {
        vacaRepository.updateAndSave(
            value!!.vacaId!!
        ) { vaca -> vaca.copy(state = VacaState.DEAD, herdId = null) }

        val vaca = vacaRepository.findById(value!!.vacaId!!)!!

        createFakeEvents(vaca)

        return vacaRepository.findById(vaca.id)!!
    }

    suspend fun createFakeEvents(vaca: Vaca) {
        val deathData = value!!.death.toDeath()
        // Death and group are resolved first because their id and date feed every event built
        // below.
        val death = deathRepository.resolveAndFind(deathData)

        val date = death.date.toInstant()

        val localGroup = EventGroup(
            "FAKE_ID",
            0,
            eventType = EventType.DEATH,
            date = date,
            exploitationId = vaca.exploitationId,
            deathId = death.id
        )

        // The id returned here links the animal's event and the mother's event to the same group.
        val groupId = eventGroupRepository.ensureServerId(localGroup)

        val deathEvent = Event(
            "FAKE_ID",
            0,
            eventDate = date,
            eventType = EventType.DEATH,
            comments = death.cause,
            vacaId = vaca.id,
            eventGroupId = groupId,
            exploitationId = vaca.exploitationId
        )

        eventRepository.ensureServerId(deathEvent)

            // Record the event on the mother as well
            if (vaca.isCalf) {
                // If motherId is null or the mother isn't found, no mother event is written.
                vaca.motherId?.let { vacaRepository.findById(it) }?.let {
                    val eventM = Event(
                        "FAKE_ID",
                        0,
                        eventDate = date,
                        eventType = EventType.OFFSPRING_DEATH,
                        comments = death.cause,
                        vacaId = it.id,
                        eventGroupId = groupId,
                        exploitationId = vaca.exploitationId
                    )

                    eventRepository.ensureServerId(eventM)
                }
            }

        // With enabled false the events stay stored and only the scheduled task is skipped.
        if (!value!!.enabled) return

        notifier.scheduleDeathTask(
            vaca,
            deathEvent
        )
    }

    class CreateState(vacaId:String, val death:DeathFormData, val enabled:Boolean = true ) : VacaRefresher.VacaParams(vacaId)
}

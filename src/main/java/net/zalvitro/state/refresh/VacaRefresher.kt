package net.zalvitro.state.refresh

import app.flow.combine.systemNow
import kotlin.time.Instant
import net.zalvitro.events2.FakeEventFactory
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction

/**
 * Syncs, maps and saves a vaca, then records a fake event of [requiredState]
 * in a newly persisted event group.
 *
 * [VacaParams] provides the id of the vaca to refresh.
 */
abstract class VacaRefresher<P : VacaRefresher.VacaParams>(
    protected val vacaRepository: VacaRepository,
    protected val eventRepository: EventRepository,
    protected val groupRepository: EventGroupRepository,
    session: SessionController
) : ScopedAction<Vaca, P>(session) {

    override suspend fun refresh(): Vaca {
        // Sync cycle
        sync()

        // Throws NullPointerException if params is unset or the vaca is not found.
        val vaca = vacaRepository.findById(params!!.vacaId)!!

        val target = mapVaca(vaca).also {
            vacaRepository.save(it)
        }
        validateVaca(target)

        // One instant is shared by the group and the event so their timestamps match.
        val time = currentInstant()
        // The persisted group, not the one built here, is attached to the event.
        val group = groupRepository.resolveAndFind(
            EventGroup(
            id = "FAKE_ID",
            dirtyStatus = 0,
            eventType = requiredState,
            date = time,
            comments = tag,
            exploitationId = vaca.exploitationId
        ))

        FakeEventFactory.createFakeEventFromVaca(
            vaca = vaca,
            eventKind = requiredState,
            comments = tag,
            eventGroupId = group.id,
            eventDate = time
        )
        .also { eventRepository.resolveAndFind(it) }

        // Re-read after both saves so the stored vaca is returned rather than target; cleanup runs
        // only after this read.
        val current = vacaRepository.findById(target.id)!!
        cleanup()

        return current
    }

    /**
     * Overridable to supply a fixed instant.
     */
    protected open fun currentInstant(): Instant = Instant.systemNow()

    protected open fun cleanup() {
    }

    protected fun validateVaca(vaca: Vaca) {
    }

    /**
     * Builds the vaca to save from the fetched one.
     */
    protected abstract fun mapVaca(vaca: Vaca): Vaca

    protected abstract suspend fun sync()

    protected abstract val requiredState: EventType

    /**
     * Description given to the created event group and event.
     */
    protected open val tag: String? get() = null

    open class VacaParams(
        val vacaId: String
    )

    class FailedVacaParams(vaca: String, var cause: String) : VacaParams(vaca)
}

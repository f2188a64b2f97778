/*
 * Registers an animal's death with the GTR web service on top of AuthorizedTaskFlow, forwarding
 * every collaborator to it unchanged. The submitAuthorized override builds a WSEnregistramentMort
 * request from the task's animal and its most recent DEATH event. It sends the request with the
 * inherited gtrClient and passes the result to requireResult before returning it.
 */
package net.zalvitro.auth.validation

import net.zalvitro.ResourceException
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.integrations.gtr.geo.GeoPoint
import net.zalvitro.integrations.gtr.models.GtrWsResult
import net.zalvitro.integrations.gtr.models.toGtrDate
import net.zalvitro.integrations.gtr.ws.WSEnregistramentMort
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.resources.missing_vaca_code
import net.zalvitro.resources.StringResources2
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.sync.SessionController

class DeathRegistrationUseCase(
    session: SessionController,
    taskRepository: TaskRepository,
    vacaRepository: VacaRepository,
    authDataRepository: AuthDataRepository,
    eventRepository: EventRepository,
    userStore: UserStore,
    gtrService: GtrService,
    exploitationRepository: ExploitationRepository,
    sirAuthValidator: SirAuthValidator,
) : AuthorizedTaskFlow<AuthorizedTaskFlow.TaskRef>(
    sessionController = session,
    taskRepository = taskRepository,
    vacaRepository = vacaRepository,
    eventRepository = eventRepository,
    authDataRepository = authDataRepository,
    userStore = userStore,
    gtrService = gtrService,
    exploitationRepository = exploitationRepository,
    sirAuthValidator = sirAuthValidator,
) {
    /**
     * The whole request is built before sending, so missing local data throws here and no web call
     * is made.
     */
    override suspend fun submitAuthorized(task: TaskWithRequirements, authData: AuthData): GtrWsResult {
        val input = buildDeathInput(authData, task)
        return gtrClient.send(input).also { requireResult(it) }
    }

    protected suspend fun buildDeathInput(authData: AuthData, task: TaskWithRequirements): WSEnregistramentMort.Input {
        // Required data is asserted rather than checked, so each of these throws: a task without a
        // vaca, an animal without code (ResourceException with missing_vaca_code), no DEATH event,
        // an event without group, or a group with no deaths.
        val vaca = task.vaca!!.vaca
        val code = vaca.code ?: throw ResourceException(StringResources2.missing_vaca_code)
        val eventWithGroup = getDatabase()
            .eventDao()
            .findLatestEvent(
                vaca.id,
                listOf(EventType.DEATH)
            )
        // Only the group's first death is reported, and its date comes from the event rather than
        // from the death entry.
        val death = eventWithGroup!!.group!!.deaths.firstOrNull()
        val date = eventWithGroup.event.eventDate.toGtrDate()

        val deathEstimatedLatitude: String?
        val deathEstimatedLongitude: String?
        if (death!!.latitude != null) {
            // Coordinates are sent only when a latitude is recorded, and the longitude is then
            // asserted as well. The projected point supplies both values, so latitude and
            // longitude are either both set or both null.
            val coordinates = GeoPoint(death.latitude!!, death.longitude!!).projected().toGtrCoordinates()!!
            deathEstimatedLatitude = coordinates.latitude
            deathEstimatedLongitude = coordinates.longitude
        } else {
            deathEstimatedLatitude = null
            deathEstimatedLongitude = null
        }

        // Arguments are positional, in the Input constructor's order, and the sixth is always null
        // here.
        return WSEnregistramentMort.Input(
            authData.username,
            authData.password,
            WSEnregistramentMort.Input.RegistrationType.DEATH,
            code,
            date,
            null,
            death.inaccessible,
            deathEstimatedLatitude,
            deathEstimatedLongitude
        )
    }
}

/*
 * Sets an animal's birth date in WS GTR as one concrete authorized task flow. The base class
 * supplies gtrClient, database and checkGtrResult, and this class overrides only submitAuthorized.
 * submitAuthorized calls buildInput, which reads the task's animal and its latest BIRTH event. It
 * then sends the request and checks the reply.
 */
package net.zalvitro.auth.validation

import net.zalvitro.ResourceException
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.integrations.gtr.models.GtrWsResult
import net.zalvitro.integrations.gtr.models.formatGtrDate
import net.zalvitro.integrations.gtr.ws.WSModificacioDataIdentificacioAnimal
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.error_missing_code
import net.zalvitro.sync.SessionController

/**
 * Concrete [AuthorizedTaskFlow] that sends an animal's date to WS GTR via
 * [WSModificacioDataIdentificacioAnimal], taking it from the animal's
 * [EventType.G] event.
 */
class ModifyAnimalDateTask(
    sessionController: SessionController,
    taskRepository: TaskRepository,
    vacaRepository: VacaRepository,
    authDataRepository: AuthDataRepository,
    var raceRepository: RaceRepository,
    eventRepository: net.zalvitro.repository.EventRepository,
    userStore: net.zalvitro.data.settings2.UserStore,
    gtrService: net.zalvitro.integrations.gtr.GtrService,
    exploitationRepository: net.zalvitro.repository.ExploitationRepository,
    sirAuthValidator: SirAuthValidator,
) : AuthorizedTaskFlow<AuthorizedTaskFlow.TaskRef>(
    sessionController = sessionController,
    taskRepository = taskRepository,
    vacaRepository = vacaRepository,
    authDataRepository = authDataRepository,
    eventRepository = eventRepository,
    userStore = userStore,
    gtrService = gtrService,
    exploitationRepository = exploitationRepository,
    sirAuthValidator = sirAuthValidator,
) {
    /**
     * Takes the task and its AuthData, builds the input, sends it, and returns the result only
     * after checkGtrResult has seen it.
     */
    override suspend fun submitAuthorized(
        task: TaskWithRequirements,
        authData: AuthData,
    ): net.zalvitro.integrations.gtr.models.GtrWsResult {
        val input = buildInput(authData = authData, task = task)
        // A null reply throws NullPointerException here, so checkGtrResult always gets a non-null
        // result.
        val result = gtrClient.modificacioDataIdentificacioAnimal(input)!!
        checkGtrResult(result)
        return result
    }

    /**
     * Builds the request from the animal's code and the date of its
     * [EventType.G] event.
     */
    suspend fun buildInput(
        authData: AuthData,
        task: TaskWithRequirements,
    ): WSModificacioDataIdentificacioAnimal.Input {
        // A task with no animal fails here with NullPointerException. An animal with no code fails
        // with ResourceException(error_missing_code) before any event lookup.
        val vaca = task.vaca!!.vaca
        val code = vaca.code ?: throw ResourceException(Res.string.error_missing_code)
        // Only the most recent BIRTH event is used. If none exists, or the record holds no event,
        // the !! throws and no request is built.
        val groupEvent = database.eventDao().findLatestEvent(
            vacaId = vaca.id,
            types = listOf(EventType.BIRTH),
        )!!.event!!
        // The user name and password come straight from authData, numCas carries the animal code,
        // and the event date is formatted by formatGtrDate.
        return WSModificacioDataIdentificacioAnimal.Input(
            userName = authData.username,
            password = authData.password,
            numCas = code,
            dataNaixement = formatGtrDate(groupEvent.eventDate),
        )
    }
}

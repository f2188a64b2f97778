/*
 * Sends an animal's sex to WS GTR through WSModificacioAnimal as a concrete authorized task flow.
 * submitAuthorized reads the task's animal and requires both its code and its gender. It converts
 * the gender with toGtrSex, sends the request with the caller's credentials, and returns the
 * result after checkGtrResult. The repositories and gtrClient are handed to the base class and
 * used from there.
 */
package net.zalvitro.auth.validation

import net.zalvitro.ResourceException
import net.zalvitro.ValidationError
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.integrations.gtr.models.GtrWsResult
import net.zalvitro.integrations.gtr.ws.WSModificacioAnimal
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.error_missing_code
import net.zalvitro.resources.error_missing_linked_record
import net.zalvitro.sync.SessionController

/**
 * Concrete [AuthorizedTaskFlow] that sends an animal's code and linked record
 * to WS GTR via [WSModificacioAnimal].
 */
class ModifyAnimalTask(
    sessionController: SessionController,
    taskRepository: TaskRepository,
    vacaRepository: VacaRepository,
    authDataRepository: AuthDataRepository,
    eventRepository: EventRepository,
    userStore: UserStore,
    gtrService: GtrService,
    exploitationRepository: ExploitationRepository,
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
    override suspend fun submitAuthorized(
        task: TaskWithRequirements,
        authData: AuthData,
    ): net.zalvitro.integrations.gtr.models.GtrWsResult {
        val vaca = task.vaca!!.vaca
        // A missing code fails with ResourceException, while a missing gender below fails with
        // ValidationError. Both stop the flow before any network call.
        val code = vaca.code ?: throw ResourceException(Res.string.error_missing_code)
        // The gender is held as linkedRecord and must be non-null. toGtrSex turns it into the
        // value the request expects.
        val linkedRecord = vaca.gender
            ?: throw ValidationError.fromResource(Res.string.error_missing_linked_record)
        val input = WSModificacioAnimal.Input(
            userName = authData.username,
            password = authData.password,
            numCas = code,
            sexe = linkedRecord.toGtrSex(),
        )
        // The reply is passed to checkGtrResult and returned as is, with no null assertion.
        val result = gtrClient.modificacioAnimal(input)
        checkGtrResult(result)
        return result
    }
}

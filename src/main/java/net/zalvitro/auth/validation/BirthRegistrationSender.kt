/*
 * Sends an animal's birth registration to the GTR web service and, when the birth goes in without
 * an ear tag date, stores a follow-up ear tag task. submitAuthorized builds the request through
 * buildInput, sends it with gtrClient, checks the result and, on success with no ear tag date,
 * creates the new pending task. A missing code, sex or race stops the request with a
 * ValidationError before anything is sent.
 */
package net.zalvitro.auth.validation

import app.flow.combine.current
import app.flow.combine.toInstant
import net.zalvitro.ValidationError
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.data.room.relations.VacaWithMother
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.integrations.gtr.models.GtrSettings
import net.zalvitro.integrations.gtr.models.GtrWsResult
import net.zalvitro.integrations.gtr.ws.WSEnregistramentNaixement
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.RaceRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.missing_code
import net.zalvitro.resources.missing_race
import net.zalvitro.resources.missing_sex
import net.zalvitro.sync.SessionController
import kotlin.time.Duration.Companion.days
import kotlin.time.Instant

class BirthRegistrationSender(
    sessionController: SessionController,
    taskRepository: TaskRepository,
    vacaRepository: VacaRepository,
    authDataRepository: AuthDataRepository,
    val registrationRepository: RaceRepository,
    eventRepository: EventRepository,
    userStore: UserStore,
    gtrService: GtrService,
    exploitationRepository: ExploitationRepository,
    sirAuthValidator: SirAuthValidator
) : AuthorizedTaskFlow<AuthorizedTaskFlow.TaskRef>(sessionController, taskRepository, vacaRepository, eventRepository, authDataRepository, userStore, gtrService, exploitationRepository, sirAuthValidator) {
    companion object InputBuilder {
        /**
         * Maps the task's animal, its mother and race, and the user's credentials into the
         * request. The animal, its official birth date, the mother and the mother's code must be
         * non-null or a NullPointerException is thrown, while a missing code, sex or race raises a
         * ValidationError from the matching string resource.
         */
        fun buildInput(data: AuthData, f: TaskWithRequirements): WSEnregistramentNaixement.Input {
            val vaca = f.vaca!!.vaca
            val mother = f.vaca.mother
            val date = vaca.officialBirthDate!!
            val gtrCode = vaca.code ?: throw ValidationError.create(Res.string.missing_code)
            val gtrRecord = vaca.gender ?: throw ValidationError.create(Res.string.missing_sex)
            val gtrRace = f.vaca.race ?: throw ValidationError.create(Res.string.missing_race)
            // dataArrencada carries the birth date only when the animal is not flagged as missing
            // its ear tag; for a flagged animal it is null, which submitAuthorized reads later.
            return WSEnregistramentNaixement.Input(
                data.username, data.password,
                idVaca = gtrCode,
                idMadre = mother!!.code!!,
                data = date,
                dataArrencada = date.takeIf { !vaca.isMissingEarTag },
                sexe = gtrRecord.toGtrSex(),
                raca = gtrRace.toGtrRace(),
                settings = GtrSettings.DEFAULT
            )
        }
    }

    override suspend fun submitAuthorized(taskWithRequirements: TaskWithRequirements, data: AuthData): GtrWsResult {
        val input = buildInput(data, taskWithRequirements)
        val result = gtrClient.registerBirth(input)
        // The result goes through require() before the follow-up check and is then returned
        // unchanged.
        result.require()
        // A birth accepted without an ear tag date gets a follow-up ear tag task
        if (input.dataArrencada == null && result.isSuccess) {
            scheduleBirthTask(taskWithRequirements.vaca!!, taskWithRequirements.task.eventId)
        }
        return result
    }

    private suspend fun scheduleBirthTask(vacaWithMother: VacaWithMother, eventId: String?) {
        val vaca = vacaWithMother.vaca
        val birthDate = vaca.officialBirthDate!!
        // The due date is 6 × 30 = 180 days after the birth date taken as an instant, not six
        // calendar months; a birth 180 days ago makes the task due now.
        val sixMonthsAfterBirth = birthDate.toInstant().plus((6 * 30).days)
        val newTask = Task(
            "FAKE_ID",
            0,
            creationTime = Instant.current(),
            dueDate = sixMonthsAfterBirth,
            vacaId = vaca.id,
            eventId = eventId,
            eventGroupId = null,
            taskType = TaskType.ADD_EAR_TAG_NOTIFICATION,
            status = TaskStatus.USER_PENDING,
            species = vaca.species,
            exploitationId = vaca.exploitationId
        )
        // The task is USER_PENDING for the same animal, event, species and exploitation with no
        // event group, and it is handed to the repository in this single call.
        taskRepository.ensureServerId(newTask)
    }
}

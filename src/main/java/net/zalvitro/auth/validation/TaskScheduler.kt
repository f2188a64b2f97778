/*
 * Creates user-pending notification tasks for births, a movement, gender updates and deaths, and
 * passes each to the task repository. Each entry point loads its data from the event-group DAO or
 * the vaca repository, computes a due date from one of the companion offsets and builds a Task.
 * All of them except the gender task first check that the species is enabled in settings.
 * isRetryable decides from status, type and pending requirements whether a stored task may be sent
 * again.
 */
package net.zalvitro.auth.validation

import app.flow.combine.current
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.plus
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import net.zalvitro.animal.loader.DateMath
import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.relations.EventWithVacas
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.models.Event
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.tasks.Task
import net.zalvitro.models.tasks.TaskStatus
import net.zalvitro.models.tasks.TaskType
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.TaskRepository

class TaskScheduler(
    val preferences: SpecieSettingsRepository,
    val taskRepository: TaskRepository,
    val vacaRepository: VacaRepository,
    val database: EventGroupDao
) {
    @OptIn(ExperimentalTime::class)
    val timeZone = TimeZone.of("Europe/Madrid")

    // Start of the day lying `days` days after this date, in the system time zone.
    @OptIn(ExperimentalTime::class)
    fun LocalDate.startOfDayAfter(days: Int): Instant {
        // plus rolls across month and year ends, so adding 7 days to the last day of a month lands
        // in the following month.
        val targetDate = this.plus(days, DateTimeUnit.DAY)

        // Because the device's zone is used, the same date can yield different instants on devices
        // in different zones.
        return targetDate.atStartOfDayIn(TimeZone.currentSystemDefault())
    }

    fun logSuccess(usefulString: String?){
    }

    fun logFailure(usefulString: String?){
    }

    suspend fun scheduleForVacaId(eventGroupUid: String) {
        // A group uid with no stored group throws a NullPointerException here.
        val eventGroupWithDetails = database.findEventGroupWithDetails(eventGroupUid)!!

        // The mother's own BIRTH event (her calving, in the group beside her calves') gets no birth task.
        val motherIds = eventGroupWithDetails.events.mapNotNull { it.firstVaca?.motherId }
        // Example: a group holding mother M and calves C1 and C2, both with motherId M, gives
        // motherIds [M, M], so M's event is dropped and C1 and C2 are kept.
        val eventGroup = eventGroupWithDetails
            .events
            .filter { it.event.eventKind == EventType.BIRTH && it.firstVaca?.id !in motherIds }

        // first() throws if no birth events remain, and this one vaca's species decides the
        // settings check for every event in the group.
        val mainVaca = eventGroup.first().firstVaca

        if(!preferences.isSpecieEnabled(mainVaca!!.species)) return

        // Each remaining birth event gets its own task.
        eventGroup.forEach {
            scheduleBirthTask(it)
        }
    }


    @OptIn(ExperimentalTime::class)
    suspend fun createMovementTask(eventGroupUid: String): Task {
        val eventGroup = database.findEventGroupWithDetails(eventGroupUid)

        // The group must contain a movement, or this throws.
        val movement = eventGroup!!.firstMovement!!

        val mainVaca = eventGroup.events.first().firstVaca!!

        val species = mainVaca.species

        // A disabled species throws IllegalArgumentException here, whereas the birth and death
        // paths return without creating a task.
        require(preferences.isSpecieEnabled(species))

        // The task is tied to the group only, with no vaca or event, and falls due at the
        // movement's departure.
        val movementNotification = Task(
            id = "FAKE_ID",
            dirtyStatus = 0,
            creationTime = Instant.current(),
            dueDate = movement.movement.departure,
            vacaId = null,
            eventId = null,
            taskType = TaskType.MOVEMENT_NOTIFICATION,
            status = TaskStatus.USER_PENDING,
            species = species,
            eventGroupId = eventGroupUid,
            exploitationId = eventGroup.eventGroup.exploitationId
        )

        // The caller gets the Task that resolveAndFind returns, not the one built above.
        return taskRepository.resolveAndFind(movementNotification)
    }

    @OptIn(ExperimentalTime::class)
    private suspend fun scheduleBirthTask(
        eventWithVacas: EventWithVacas
    ) {
        val event = eventWithVacas.event

        val mainVaca = eventWithVacas.firstVaca!!

        val species = mainVaca.species

        // The vaca must have an official birth date; the task falls due at the start of the day
        // BIRTH_OFFSET_DAYS (7) after it.
        val officialBirthDate = mainVaca.officialBirthDate!!

        val scheduledDate = officialBirthDate.startOfDayAfter(BIRTH_OFFSET_DAYS)

        val birthTask = Task(
            id = "FAKE_ID",
            dirtyStatus = 0,
            creationTime = Instant.current(),
            dueDate = scheduledDate,
            vacaId = mainVaca.id,
            eventId = event.id,
            eventGroupId = event.eventGroup,
            taskType = TaskType.BIRTH_NOTIFICATION,
            status = TaskStatus.USER_PENDING,
            species = species,
            exploitationId = mainVaca.exploitationId
        )

        taskRepository.resolveAndFind(birthTask)
    }

    @OptIn(ExperimentalTime::class)
    suspend fun createUpdateGenderTask(vacaId: String): Task {
        // Unlike the other task builders, this one does not check whether the species is enabled.
        val vaca = vacaRepository.findById(vacaId)!!

        val species = vaca.species

        val createGeneroTask = Task(
            id = "FAKE_ID",
            dirtyStatus = 0,
            vacaId = vaca.id,
            eventId = null,
            eventGroupId = null,
            creationTime = Instant.current(),
            dueDate = DateMath.addDays(Instant.current(), GENDER_OFFSET_DAYS),
            taskType = TaskType.UPDATE_GENDER_NOTIFICATION,
            status = TaskStatus.USER_PENDING,
            species = species,
            exploitationId = vaca.exploitationId
        )

        return taskRepository.resolveAndFind(createGeneroTask)
    }


    // A task may be retried when nothing it depends on is unresolved, it is still pending or failed on the server,
    // and its type is one of the notifiable ones.
    @OptIn(ExperimentalTime::class)
    fun isRetryable(taskWithRequirements: TaskWithRequirements): Boolean {
        // Example: a DEATH_NOTIFICATION in SERVER_FAILURE with no unresolved requirements returns
        // true, while a MOVEMENT_NOTIFICATION or UPDATE_GENDER_NOTIFICATION returns false because
        // neither is in NOTIFIABLE_TYPES.
        return !taskWithRequirements.hasUnresolvedTasks() &&
                (taskWithRequirements.task.status == TaskStatus.USER_PENDING || taskWithRequirements.task.status == TaskStatus.SERVER_FAILURE) &&
                NOTIFIABLE_TYPES.contains(taskWithRequirements.task.taskType)
    }

    @OptIn(ExperimentalTime::class)
    suspend fun scheduleDeathTask(vaca: Vaca, event: Event) {
        val species = vaca.species

        if(!preferences.isSpecieEnabled(species)) return

        val deathTask = Task(
            id = "FAKE_ID",
            dirtyStatus = 0,
            creationTime = Instant.current(),
            dueDate = DateMath.addDays(event.eventDate, DEATH_OFFSET_DAYS),
            vacaId = vaca.id,
            eventId = event.id,
            eventGroupId = event.eventGroup,
            taskType = TaskType.DEATH_NOTIFICATION,
            status = TaskStatus.USER_PENDING,
            species = species,
            exploitationId = vaca.exploitationId
        )

        // This path goes through ensureServerId instead of resolveAndFind and returns nothing to
        // the caller.
        taskRepository.ensureServerId(deathTask)
    }

    companion object {
        /**
         * Day offsets used to compute due dates: birth counts from the official birth date, gender
         * from now, and death from the event date.
         */
        const val BIRTH_OFFSET_DAYS = 7
        const val GENDER_OFFSET_DAYS = 7
        const val DEATH_OFFSET_DAYS = 7
        const val MAX_AGE_DAYS = 30 * 6
        /**
         * The only task types isRetryable accepts.
         */
        val NOTIFIABLE_TYPES: Set<TaskType> = HashSet(listOf(
            TaskType.BIRTH_NOTIFICATION,
            TaskType.DEATH_NOTIFICATION,
            TaskType.ADD_EAR_TAG_NOTIFICATION
        ))
    }
}

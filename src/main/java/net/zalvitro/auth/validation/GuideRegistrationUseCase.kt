/*
 * Registers a transport guide for an event group with the GTR web service and stores the returned
 * guide as an official document. submitAuthorized loads the group from EventGroupDao by the task's
 * eventGroupId and builds a WSAltaGuia request from its first movement and its animals. It sends
 * the request with the inherited gtrClient, runs requireResult and calls saveDocument only when
 * the output reports success. The output is returned whether or not it succeeded.
 */
package net.zalvitro.auth.validation

import net.zalvitro.data.room.EventGroupDao
import net.zalvitro.data.room.relations.EventGroupWithDetails
import net.zalvitro.data.room.relations.TaskWithRequirements
import net.zalvitro.integrations.gtr.GtrService
import net.zalvitro.integrations.gtr.models.OperationType
import net.zalvitro.integrations.gtr.ws.WSAltaGuia
import net.zalvitro.models.Movement
import net.zalvitro.models.OfficialDocument
import net.zalvitro.models.tasks.AuthData
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.ExploitationRepository
import net.zalvitro.repository.MovementRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.tasks.AuthDataRepository
import net.zalvitro.repository.tasks.TaskRepository
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.sync.SessionController

class GuideRegistrationUseCase(
    session: SessionController,
    taskRepository: TaskRepository,
    vacaRepository: VacaRepository,
    authDataRepository: AuthDataRepository,
    eventRepository: EventRepository,
    userStore: UserStore,
    val localStore : EventGroupDao,
    gtrService: GtrService,
    val gtrRepository: MovementRepository,
    val documentRepository: OfficialDocumentRepository,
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
    override suspend fun submitAuthorized(task: TaskWithRequirements, authData: AuthData): WSAltaGuia.Output {
        // The task's eventGroupId, the loaded group and its first movement are all asserted
        // non-null. Only that first movement describes the whole guide.
        val group = localStore.findEventGroupWithDetails(task.task.eventGroupId!!)!!
        val ref = group.firstMovement!!.movement
        val destinationCode = group.firstMovement!!.destinationExploitation.code

        val input = buildGuideInput(authData, group, ref)
        val result = gtrClient.send(input)
        requireResult(result)
        // The document is stored only for a successful output, and only after requireResult has
        // run on it.
        if(result.isSuccess) saveDocument(group, result)
        return result
    }

    suspend fun saveDocument(
        group: EventGroupWithDetails,
        output: WSAltaGuia.Output
    ) {
        // The document takes the output's code and its mapped status, both asserted non-null,
        // together with the group id and the asserted exploitation id. It goes to ensureServerId
        // with id "FAKE_ID" and 0 as its second argument.
        documentRepository.ensureServerId(
            OfficialDocument(
                id = "FAKE_ID",
                0,
                eventGroupId = group.eventGroup.id,
                exploitationId = group.eventGroup.exploitationId!!,
                code = output.code!!,
                movementStatus = StatusMapper.toApprovalStatus(output.status!!)
            )
        )
    }

    suspend fun buildGuideInput(data: AuthData, group: EventGroupWithDetails, ref: Movement): WSAltaGuia.Input {
        // Origin and destination codes come from the first movement's exploitations, and transport
        // details are copied from the movement itself. animalKind is null when no transportType is
        // set. Every animal in the group must have a code, or the build throws.
        return WSAltaGuia.Input(
            userPhone = data.username,
            userPassword = data.password,
            operation = OperationType.REGISTER,
            originCode = group.firstMovement!!.originExploitation.code,
            destinationCode = group.firstMovement!!.destinationExploitation.code,
            destinationCity = null,
            exploitationCodePIF = ref.exploitationCodePIF,
            temporal = ref.temporal,
            departure = ref.departure,
            arrival = ref.arrival,
            carrierCode = ref.carrierCode,
            carrierName = ref.carrierName,
            animalKind = ref.transportType?.toGtrAnimalKind(),
            vehicleLicense = ref.vehicleLicensePlate,
            driverDni = ref.driverPersonalId,
            driverName = ref.driverName,
            gtrMobility = ref.gtrMobilitat,
            animals = group.vacas.map { it.code!! },
        )
    }
}

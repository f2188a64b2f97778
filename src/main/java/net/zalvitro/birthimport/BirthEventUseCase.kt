/*
 * Registers a birth for a list of animals. It checks the request, resolves a Birth carrying the
 * chosen difficulty, and resolves each animal with the request's dates and the herd of the Vaca
 * named by name. All of this goes to RegisterBirthUseCase. A task is then scheduled with the id of
 * the sink's result, and the resolved Birth is returned.
 */
package net.zalvitro.birthimport

import app.flow.combine.toInstant
import kotlinx.datetime.LocalDate
import net.zalvitro.UnexpectedException
import net.zalvitro.ValidationError
import net.zalvitro.models.Birth
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.BirthDifficulty
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.BirthRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.Res
import net.zalvitro.resources.endDate
import net.zalvitro.resources.genericError
import net.zalvitro.resources.group
import net.zalvitro.resources.noVacas
import net.zalvitro.resources.startAfterToday
import net.zalvitro.resources.startDate
import net.zalvitro.sync.SessionController
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.auth.validation.TaskScheduler

class BirthEventUseCase(
    sessionController: SessionController,
    val birthRepository: BirthRepository,
    val eventMapper: EventCreator,
    val vacaRepository: VacaRepository,
    val sink: RegisterBirthUseCase,
    val eventUseCase: TaskScheduler
) : ScopedAction<Birth, BirthEventUseCase.BirthRequest>(
    releasable = sessionController
) {

    class BirthRequest(
        val name: String,
        val vacas: List<Vaca>,
        val start: LocalDate?,
        val end: LocalDate?,
        val group: BirthDifficulty?
    )

    /**
     * Checks run in order and the first match wins, giving a (field label, message) pair. For
     * example, non-empty vacas with start set to tomorrow give (startDate, startAfterToday) and a
     * ValidationError. Empty vacas have no label, so they raise UnexpectedException(noVacas). end
     * is checked only for null.
     */
    private fun validate() {
        val request = input!!
        val error = when {
            request.vacas.isEmpty() -> null to Res.string.noVacas
            request.start == null -> Res.string.startDate to Res.string.genericError
            DateChecks.isAfterToday(request.start) -> Res.string.startDate to Res.string.startAfterToday
            request.end == null -> Res.string.endDate to Res.string.genericError
            request.group == null -> Res.string.group to Res.string.genericError
            else -> null to null
        }
        val (label, message) = error

        // Errors with a field label are validation errors, the rest are unexpected
        if (message != null) {
            label?.let { throw ValidationError(message, it) }
            throw UnexpectedException(message)
        }
    }

    private suspend fun loadVacas(): List<Vaca> {
        // A missing named Vaca throws NullPointerException. The animals are resolved one after
        // another, each with birthDate start and officialBirthDate end.
        val herd = vacaRepository.findById(input!!.name)!!.herdId
        return input!!.vacas.map {
            vacaRepository.resolveAndFind(it.copy(
                birthDate = input!!.start,
                herdId = herd,
                officialBirthDate = input!!.end,
                state = VacaState.ACTIVE,
            ))
        }
    }

    override suspend fun refresh(): Birth {
        // This runs first, so start is non-null by the time the !! below is reached.
        validate()
        val request = input!!

        val existingBirth = Birth(
            id = "FAKE_ID",
            date = request.start!!,
            difficultyOfBirth = request.group
        )

        val serverBirth = birthRepository.resolveAndFind(existingBirth)

        val payloadBirth = RegisterBirthUseCase.BirthRequest(
            request.start.toInstant(),
            this.loadVacas(),
            request.name,
            serverBirth
        )

        sink.withValue(payloadBirth)

        val group = sink.refresh()

        eventUseCase.scheduleForVacaId(group.id)

        return serverBirth
    }
}

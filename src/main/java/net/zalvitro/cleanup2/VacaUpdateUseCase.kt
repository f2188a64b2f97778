/*
 * Applies an edit form to a stored animal. It loads the current record, merges the form into it,
 * and rejects edits that break linked records or clear fields that were set. It then validates,
 * writes and shifts the birth event group when the birth date changed. Finally it reports success
 * and reloads the record.
 */
package net.zalvitro.cleanup2

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import net.zalvitro.ResourceException
import net.zalvitro.ValidationError
import net.zalvitro.data.room.EventDao
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.resources.EventStrings
import net.zalvitro.resources.Res2
import net.zalvitro.resources.ResourceStrings
import net.zalvitro.resources.requiredFieldError
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.animal.form.UpdateAnimalForm
import net.zalvitro.ui.animal.form.VacaMapper
import net.zalvitro.ui.labels.StatusLabel
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventDateShifter
import net.zalvitro.auth.validation.TaskScheduler

class VacaUpdateUseCase(
    session: SessionController,
    val vacaRepository: VacaRepository,
    val eventRepository: EventRepository,
    val validator: VacaValidator,
    val notifier: TaskScheduler,
    val dao: EventDao,
    val birthSync: EventDateShifter
) : ScopedAction<Vaca?, VacaUpdateUseCase.Request>(session) {

    /**
     * The request must already be set as value, and the animal must exist, or the non-null
     * assertions throw before anything is written.
     */
    override suspend fun refresh(): Vaca? {
        val request = value!!
        val vacaId = request.vacaId
        val current = vacaRepository.findById(vacaId)!!
        val updated = VacaMapper.applySnapshot(request.animal, current)

        // Reject a linked-record change while dependent records still exist
        if (current.gender != updated.gender) {
            // Counts children where this animal is mother or father. For example, one
            // mother-linked child and none father-linked gives 1, which blocks the gender change.
            val children = vacaRepository.vacaDao.findByMotherId(vacaId).size +
                    vacaRepository.vacaDao.findByFatherId(vacaId).size
            if (children > 0) throw ResourceException(EventStrings.msgLinkedEventToMarkedRecord(Res2.Strings))
        }

        // These checks only forbid clearing a field that had a value. Null to null, or null to a
        // value, passes.
        if (current.code != null && updated.code == null) {
            throw ValidationError(Res2.string.requiredFieldError, StatusLabel.getStatusLabel(current.species))
        }
        if (current.gender != null && updated.gender == null) {
            throw ValidationError.create(ResourceStrings.requiredLinkedRecord(Res2.Strings))
        }
        if (current.raceId != null && updated.raceId == null) {
            throw ValidationError.create(ResourceStrings.requiredRaceId(Res2.Strings))
        }

        // Validate before any write.
        validator.validate(updated, false, true, false, false, false)

        // Reached only when every check and the validation above passed without throwing.
        vacaRepository.markSynced(updated)

        // Only a changed birth date triggers the cascade. An animal with no birth event is left as
        // is.
        if (current.birthDate != updated.birthDate) {
            val editedEvents = dao.findByVacaAndType(vacaId, EventType.BIRTH)
            if (editedEvents.isNotEmpty()) {
                if (editedEvents.size > 1) {
                    AppLogger.logger.e("More than one birth for $vacaId events found")
                    Sentry.captureMessage("More than one birth for $vacaId events found")
                }
                // single() throws when several birth events exist, so the log and report above run
                // just before that exception.
                val birthEvent = editedEvents.single()
                // Cascade the birth date change to the birth's event group
                birthSync.shiftEvents(birthEvent.eventGroup!!, updated.birthDate!!)
            }
        }

        notifier.logSuccess(vacaId)

        // Re-read from the repository rather than returning the merged copy, so the caller gets
        // the stored state.
        return vacaRepository.findById(vacaId)
    }

    class Request(val vacaId: String, val animal: UpdateAnimalForm)
}

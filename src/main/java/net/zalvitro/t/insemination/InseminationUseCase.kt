/*
 * Records one insemination for one or more cows. It maps the form settings to an insemination,
 * then loads and checks every cow before storing the insemination. It then flags each cow and
 * creates event groups linked to the stored insemination's id. The request must be set as value
 * before refresh runs.
 */
package net.zalvitro.t.insemination

import kotlinx.datetime.LocalDate
import net.zalvitro.AppException
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Insemination
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.repository.InseminationRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.animal2.VacaGrouping
import net.zalvitro.ui.reproduction.insemination.form.InseminationFormData
import net.zalvitro.ui.reproduction.insemination.form.InseminationFormMapper
import net.zalvitro.usecase.ScopedAction
import net.zalvitro.cleanup.EventCreator

class InseminationUseCase(
    session: SessionController,
    var inseminationRepository: InseminationRepository,
    var groupBuilder: EventCreator,
    var vacaRepository: VacaRepository,
) : ScopedAction<Insemination, InseminationUseCase.InseminationRequest>(session) {

    /**
     * All cows are checked before anything is stored; only then is the insemination resolved and
     * each cow marked.
     */
    override suspend fun refresh(): Insemination {
        val prepared = InseminationFormMapper.toInsemination(value!!.settings)
        // A missing cow fails the null assertion here and throws like the stage and gender checks.
        // If the third of five cows fails, nothing is stored.
        val vacas = value!!.vacaIds.map { vacaId ->
            val vaca = vacaRepository.findById(vacaId)!!

            if (!vaca.isActiveStage) throw AppException("$vacaId is not adult")
            if (vaca.gender != Gender.FEMALE) throw AppException("$vacaId is not female")

            vaca
        }
        val saved = inseminationRepository.resolveAndFind(prepared)
        for (vaca in vacas) {
            // Only the id and markInseminated are passed, not the copy loaded above.
            vacaRepository.updateAndSave(vaca.id, ::markInseminated)
        }
        // One event group is created per group of cows
        val groups = with(VacaGrouping) { vacas.groupVacasByGroup() }
        // For example, cows A and B in group g1 and C in g2 give two groups. Each group takes the
        // date from the prepared insemination and the id from the saved one.
        for (groupId in groups.keys) {
            buildEventGroup(prepared.dateTime, groupId, groups[groupId]!!, saved.id)
        }
        return saved
    }

    class InseminationRequest(
        val vacaIds: List<String>,
        val settings: InseminationFormData
    ) {
        /**
         * Wraps a single cow id in a one-element list.
         */
        constructor(vacaId: String, settings: InseminationFormData) : this(listOf(vacaId), settings)
    }

    private suspend fun buildEventGroup(
        date: LocalDate,
        groupId: String,
        vacas: List<Vaca>,
        inseminationId: String
    ): EventGroup {
        val eventGroupSpec = EventCreator.EventGroupSpec.FACTORY.newWithKindContact(
            vacas.map { it.id },
            date,
            groupId,
            inseminationId
        )
        return groupBuilder.createGroup(
            eventGroupSpec
        )
    }

    companion object {
        /**
         * Returns a copy with the flag set and leaves the given cow unchanged.
         */
        private fun markInseminated(vaca: Vaca): Vaca {
            return vaca.copy(fucked = true)
        }
    }
}

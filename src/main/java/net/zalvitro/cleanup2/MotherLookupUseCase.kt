/*
 * Runs an event lookup for the id held in MotherParams and returns an animal reached from the
 * event it finds.
 */
package net.zalvitro.cleanup2

import net.zalvitro.models.Vaca
import net.zalvitro.repository.VacaRepository
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.t.insemination.EventLookupUseCase

class MotherLookupUseCase(
    var motherLinkRepository: EventLookupUseCase,
    var animalRepository: VacaRepository,
) : ParameterizedAction<Vaca?, MotherLookupUseCase.MotherParams>() {

    class MotherParams(
        var motherId: String
    )

    override suspend fun execute(): Vaca? {
        /**
         * Parameters must be set before execute, since the !! throws a NullPointerException when
         * getValue() returns null.
         */
        motherLinkRepository.setValue(EventLookupUseCase.VacaIdHolder(getValue()!!.motherId))

        /**
         * If any link in the chain is null, the result is null; otherwise it is the father of the
         * group's first insemination.
         */
        return motherLinkRepository.execute()?.group?.firstInsemination?.father
    }
}

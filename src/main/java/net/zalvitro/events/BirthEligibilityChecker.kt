/*
 * Decides whether a new birth can be recorded for an animal. It looks up the animal and its last
 * BIRTH event, then checks whether the date 70% of the species' cycle after that birth is still
 * ahead of the system clock. The result holds a flag and, when a birth is refused, the days since
 * the last one.
 */
package net.zalvitro.events

import kotlin.time.ExperimentalTime
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.Event
import net.zalvitro.models.enums.EventType
import net.zalvitro.usecase.ParameterizedAction
import net.zalvitro.animal.loader.GestationDays
import net.zalvitro.animal.loader.DateMath.addDays

class BirthEligibilityChecker constructor(
    var repository: EventDao,
    val vacaDao: VacaDao
) : ParameterizedAction<BirthEligibilityChecker.BirthEligibility, BirthEligibilityChecker.BirthEligibilityParams>() {

    /**
     * daysFromLastBirth is filled only when isPossible is false; in both accepted cases it stays
     * null.
     */
    class BirthEligibility(val isPossible: Boolean, val daysFromLastBirth: Int? = null)

    class BirthEligibilityParams(vacaId: String) {
        val vacaId: String
        init { this.vacaId = vacaId }
    }

    @OptIn(ExperimentalTime::class)
    override suspend fun execute(): BirthEligibility {
        // value must be set before execute runs, and the id must match a stored animal, because
        // both are forced non-null.
        val vacaId: String = value!!.vacaId
        val vaca = vacaDao.getById(vacaId)
        val lastBirth: Event? = repository.findLastEvent(vaca!!.id, EventType.BIRTH)
        
        if (lastBirth == null) {
            return BirthEligibility(isPossible = true)
        }
        
        // A new birth is not possible until 70% of the species' cycle has passed since the last one
        val gestationDays: Int = (GestationDays.cycleLength(vaca.species!!) * 0.70).toInt()
        val possibleDate = addDays(lastBirth.eventDate!!, gestationDays)
        
        if (possibleDate.isInFuture()) {
            val instant = lastBirth.eventDate
            // Whole days truncate, so a birth 30.9 days ago reports 30.
            val daysAgo = instant!!.elapsedSinceNow().inWholeDays.toInt()
            return BirthEligibility(isPossible = false, daysAgo)
        }

        return BirthEligibility(isPossible = true)
    }
}

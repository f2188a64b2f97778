/*
 * Maps an animal to a ReproductiveStatus from the single latest event that EventDao finds among
 * the FIRST group's event types plus BIRTH.
 */
package net.zalvitro.animal.status

import net.zalvitro.data.room.EventDao
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository

class StatusResolver(
    private val database: EventDao,
    private val repository: VacaRepository,
) {

    // The status follows from the latest reproductive event of the animal.
    suspend fun resolveStatus(vaca: Vaca): ReproductiveStatus {
        val lastEvent = database.findLatestEvent(
            vaca.id,
            EventType.EventTypeGroup.FIRST.eventTypes + EventType.BIRTH
        )
        // A missing event (null) and any kind other than the three listed both give EMPTY.
        return when (lastEvent?.event?.eventKind) {
            EventType.ARTIFICIAL_INSEMINATION -> ReproductiveStatus.INSEMINATED
            EventType.PREGNANCY -> ReproductiveStatus.PREGNANT
            EventType.BIRTH -> ReproductiveStatus.NURSING
            else -> ReproductiveStatus.EMPTY
        }
    }
}

/*
 * Predicts a BIRTH date for each animal whose latest record is not BIRTH, ABORTION or
 * NOT_PREGNANT, by adding its species' cycle length to that record's timestamp. buildItems gets
 * each animal's latest record through the inherited findLatestRecord and drops reminder-blocked
 * dates. finalizeItems can then mark items unconfirmed when the farm settings ask for a pregnancy
 * diagnosis.
 */
package net.zalvitro.animal.loader

import net.zalvitro.animal.loader.DateMath.addDays
import net.zalvitro.animal.events.AnimalFutureEvents
import net.zalvitro.data.room.EventStatsDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.LabeledEvent
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.SpecieSettingsRepository
import net.zalvitro.repository.VacaRepository
import kotlin.time.Instant

class InseminationSchedule(
    vacaRepository: VacaRepository,
    eventStatsDao: EventStatsDao,
    val farmSettings: SpecieSettingsRepository
) : AnimalListLoader(vacaRepository, eventStatsDao) {

    override fun buildItems(
        itemMap: Map<EventType, Map<String, LabeledEvent>>,
        vacas: Set<String>,
        animalEvents: Map<String, AnimalListData>,
    ): List<AnimalFutureEvents> {
        val futureEvents = buildList {
            for (vaca in vacas) {
                val event = findLatestRecord(itemMap, vaca) ?: continue
                val eventType = event.kind

                // Of the types in eventTypes, skipping BIRTH, ABORTION and NOT_PREGNANT leaves
                // only ON_HEAT and ARTIFICIAL_INSEMINATION to produce items.
                if (eventType == EventType.BIRTH) {
                    continue
                }

                if (eventType == EventType.ABORTION) {
                    continue
                }

                if (eventType == EventType.NOT_PREGNANT) {
                    continue
                }

                // Every id in vacas must have an entry in animalEvents with a non-null vaca and
                // species, or the !! operators throw.
                val animal = animalEvents[vaca]!!
                val heatEvent = animal.vaca!!
                val species = heatEvent.species!!
                val cycleLength = GestationDays.cycleLength(species)
                // For example, a Vacuno record at day 0 gives a BIRTH date at day 283, and
                // averageTimeDays carries the same 283.
                val nextDate = addDays(event.timestamp, cycleLength)
                if (isFutureBlocked(heatEvent, nextDate)) continue

                val eventEntry = AnimalFutureEvents(
                    vaca = heatEvent,
                    origindate = event.timestamp,
                    originEventType = event.kind,
                    futureDate = nextDate,
                    futureEventType = EventType.BIRTH,
                    averageTimeDays = cycleLength
                )
                add(eventEntry)
            }
        }

        return futureEvents
    }

    /**
     * Returns whatever isOlderThanDays reports for the predicted date with the species' reminder
     * window of 4 or 5 days; a true result drops the animal.
     */
    private fun isFutureBlocked(vaca: Vaca, futureDate: Instant): Boolean {
        val species = vaca.species
        val reminderDays = GestationDays.reminderDays(species)
        val boundary = futureDate
        return isOlderThanDays(boundary, reminderDays)
    }

    override val eventTypes: List<EventType>
        get() = listOf(
            EventType.ON_HEAT,
            EventType.ARTIFICIAL_INSEMINATION,
            EventType.BIRTH,
            EventType.ABORTION,
            EventType.NOT_PREGNANT
        )

    override fun finalizeItems(items: List<AnimalFutureEvents>): List<AnimalFutureEvents> {
        if (items.isEmpty()) return items
        // Settings are read only for the first item's species and applied to the whole list, and
        // the !! throws when none are found.
        val settings = farmSettings.findSettings(items[0].vaca.species)!!
        if (!settings.pregnancyDiagnosis) return items
        return items.map {
            // Only an explicit false marks the item unconfirmed; a null pregnant flag leaves it
            // unchanged.
            if (it.vaca.pregnant == false) it.copy(confirmed = false) else it
        }
    }
}

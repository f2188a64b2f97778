/*
 * Predicts the next ON_HEAT date for each animal whose latest record is not BIRTH, ABORTION,
 * PREGNANCY or NOT_PREGNANT, stepping forward from that record in whole heat intervals of its
 * species. buildItems gets each animal's latest record through findLatestRecord and hands the
 * timestamp to calculatePregnancyDate, which returns null for records too old to follow.
 */
package net.zalvitro.animal.loader

import app.flow.combine.currentInstant
import net.zalvitro.animal.loader.DateMath.addDays
import net.zalvitro.animal.loader.DateMath.isBefore
import net.zalvitro.animal.events.AnimalFutureEvents
import net.zalvitro.data.room.EventStatsDao
import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.data.room.relations.LabeledEvent
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.VacaRepository
import kotlin.time.Instant

class PregnancySchedule(vacaRepository: VacaRepository, eventStatsDao: EventStatsDao) :
    AnimalListLoader(vacaRepository, eventStatsDao) {

    override fun buildItems(
        itemMap: Map<EventType, Map<String, LabeledEvent>>,
        vacas: Set<String>,
        animalEvents: Map<String, AnimalListData>,
    ): List<AnimalFutureEvents> {
        val futureEvents = buildList {
            for (vaca in vacas) {
                val event = findLatestRecord(itemMap, vaca) ?: continue
                val eventType = event.kind

                if (eventType == EventType.BIRTH) {
                    continue
                }

                if (eventType == EventType.ABORTION) {
                    continue
                }

                if (eventType == EventType.PREGNANCY) {
                    continue
                }

                if (eventType == EventType.NOT_PREGNANT) {
                    continue
                }

                // Each id needs an animalEvents entry with a non-null vaca and species, otherwise
                // the !! operators throw.
                val animal = animalEvents[vaca]!!
                val heatEvent = animal.vaca!!

                // A null date means the record lies beyond the search limit, and the animal gets
                // no entry.
                val nextDate = calculatePregnancyDate(heatEvent, event.timestamp) ?: continue
                val species = heatEvent.species

                val eventEntry = AnimalFutureEvents(
                    vaca = heatEvent,
                    origindate = event.timestamp,
                    originEventType = event.kind,
                    futureDate = nextDate,
                    futureEventType = EventType.ON_HEAT,
                    averageTimeDays = GestationDays.intervalDays(species = species!!)
                )
                add(eventEntry)
            }
        }

        return futureEvents
    }

    private fun calculatePregnancyDate(vaca: Vaca, eventDate: Instant): Instant? {
        val species = vaca.species
        val intervalDays = GestationDays.intervalDays(species!!)

        val searchWindowDays = 4
        val current = Instant.currentInstant()
        val confirmationDelayDays = 5

        // For Vacuno, an interval of 21 gives 4 * 21 + 5 = 89 days. A record made 90 days ago is
        // dropped, while one made exactly 89 days ago still counts, because isBefore is strict.
        val limitDays = (searchWindowDays * intervalDays) + confirmationDelayDays
        val limit = addDays(eventDate, limitDays)
        if (isBefore(limit, current)) return null

        // Because the limit check passed, the loop below stops before the date passes eventDate
        // plus four intervals. With an interval of 21 and a record 30 days old, day 21 plus 5 is
        // still in the past, so the date moves to day 42, twelve days ahead.
        var date = addDays(eventDate, intervalDays)

        // Advance by whole cycles until the date is no longer in the past.
        while (isBefore(addDays(date, confirmationDelayDays), current)) {
            date = addDays(date, intervalDays)
        }

        return date
    }

    override val eventTypes: List<EventType>
        get() = listOf(
            EventType.ON_HEAT,
            EventType.ARTIFICIAL_INSEMINATION,
            EventType.BIRTH,
            EventType.ABORTION,
            EventType.PREGNANCY,
            EventType.NOT_PREGNANT
        )
}

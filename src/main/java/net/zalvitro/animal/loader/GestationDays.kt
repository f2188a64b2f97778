/*
 * Holds fixed per-species day counts and derives further durations from them with integer
 * arithmetic; the schedule loaders read cycleLength, intervalDays and reminderDays to place
 * predicted events and to decide whether to drop them.
 */
package net.zalvitro.animal.loader

import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Species

object GestationDays {
    const val LENGTH_A = 283
    const val INTERVAL_A = 21

    const val LENGTH_B = 340
    const val INTERVAL_B = 21

    const val LENGTH_C = 147
    const val INTERVAL_C = 17

    const val LENGTH_D = 150
    const val INTERVAL_D = 21

    fun offsetDays(species: Species, uncertainStart: Boolean): Int =
        when (species) {
            // Vacuno is the only species whose offset depends on uncertainStart: 2 days when true,
            // 7 when false.
            Species.Vacuno -> if (uncertainStart) 2 else 7
            Species.Caprino -> 2
            Species.Ovino -> 3
            Species.Caballar -> 5
        }

    fun cycleLength(species: Species): Int =
        when (species) {
            Species.Vacuno -> LENGTH_A
            Species.Caballar -> LENGTH_B
            Species.Ovino -> LENGTH_C
            Species.Caprino -> LENGTH_D
        }

    fun intervalDays(species: Species): Int =
        when (species) {
            Species.Vacuno -> INTERVAL_A
            Species.Caballar -> INTERVAL_B
            Species.Ovino -> INTERVAL_C
            Species.Caprino -> INTERVAL_D
        }

    /**
     * Integer division truncates, so for Vacuno 283 / 10 gives 28.
     */
    fun weekCount(species: Species): Int =
        cycleLength(species) / 10

    /**
     * The product is truncated toward zero: Vacuno gives 21 * 0.15 = 3.15, which becomes 3, and
     * Ovino gives 17 * 0.15 = 2.55, which becomes 2.
     */
    fun thresholdDays(species: Species): Int =
        (intervalDays(species) * 0.15).toInt()

    /**
     * Only ON_HEAT and BIRTH are supported; any other event type throws
     * UnsupportedOperationException.
     */
    fun durationFor(species: Species, eventType: EventType): Int =
        when (eventType) {
            EventType.ON_HEAT -> thresholdDays(species)
            EventType.BIRTH -> weekCount(species)
            else -> throw UnsupportedOperationException(eventType.toString())
        }

    fun isTerminalStage(species: Species?): Boolean =
        species == Species.Caprino || species == Species.Ovino

    /**
     * A null species falls into the first branch and gets 4 days; only Caprino and Ovino get 5.
     */
    fun reminderDays(species: Species?): Int =
        if (species != Species.Caprino && species != Species.Ovino) 4 else 5
}

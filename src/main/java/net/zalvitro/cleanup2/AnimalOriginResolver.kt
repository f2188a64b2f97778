/*
 * Finds where an animal came from by reading its origin-type events from the event DAO and mapping
 * one of them to an AnimalOrigin. If more than one event remains, it logs the animal and reports
 * it to Sentry, but still returns a result.
 */
package net.zalvitro.cleanup2

import app.logging.AppLogger
import io.sentry.kotlin.multiplatform.Sentry
import net.zalvitro.ValidationException
import net.zalvitro.data.room.EventDao
import net.zalvitro.data.room.VacaDao
import net.zalvitro.models.enums.EventType

class AnimalOriginResolver(
    private val animalDao: VacaDao,
    private val eventDao: EventDao
) {

    suspend fun resolveOrigin(animalId: String): AnimalOrigin {
        // Birth events without an exploitation do not count as origin events
        val originEvents = eventDao
            .findByAnimalAndTypes(animalId, EventType.originTypes())
            .filter { it.eventKind != EventType.BIRTH || it.exploitation != null }

        if (originEvents.size > 1) {
            AppLogger.logger.e { "Animal with more than one origin event: $animalId" }
            Sentry.captureMessage("Animal with more than one origin event: $animalId")
        }
        // An import event takes precedence over any other origin event
        val importEvent = originEvents.find { it.eventKind == EventType.IMPORT }
        // With no import, the first remaining event decides: for [BIRTH, ARRIVAL] the result is
        // BIRTH, and an empty list gives null, which maps to UNKNOWN.
        val event = importEvent ?: originEvents.firstOrNull()
        // Any other kind in the origin types throws ValidationException carrying that kind's name.
        return when (event?.eventKind) {
            EventType.BIRTH -> AnimalOrigin.BIRTH
            EventType.ARRIVAL -> AnimalOrigin.PURCHASED
            EventType.IMPORT -> AnimalOrigin.IMPORTED
            null -> AnimalOrigin.UNKNOWN
            else -> throw ValidationException(event?.eventKind.toString())
        }
    }
}

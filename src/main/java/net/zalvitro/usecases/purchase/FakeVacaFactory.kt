/*
 * Builds Vaca records that carry only a tag and a species, using a fixed id and leaving every
 * other optional field null. It also wraps event-group creation in a single EventCreator call.
 */
package net.zalvitro.usecases.purchase

import kotlin.time.Instant
import net.zalvitro.models.EventGroup
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.cleanup.EventCreator

/** The purchase's stand-in animals and its entry group. */
object FakeVacaFactory {
fun createFakeVaca(
    tag: String,
    species: Species
) = Vaca(id = "FAKE_ID", poultryNumber = null, code = tag, birthDate = null, gender = Gender.MALE, raceId = null, exploitationId = null,
    motherId = null, fatherId = null, state = null, herdId = null, officialBirthDate = null, stage = null, species = species)

/**
 * This differs from createFakeVaca only in setting the gender to FEMALE rather than MALE.
 */
fun createFakeVacaOfType(
    tag: String,
    species: Species
) = Vaca(id = "FAKE_ID", poultryNumber = null, code = tag, birthDate = null, gender = Gender.FEMALE, raceId = null, exploitationId = null,
    motherId = null, fatherId = null, state = null, herdId = null, officialBirthDate = null, stage = null, species = species)

/**
 * sourceId becomes exploitationId and destinationId becomes purchaseId. allDay is true exactly
 * when a note is given, so a null note gives allDay false.
 */
suspend fun createEventGroup(
    groupCreator: EventCreator,
    sourceId: String,
    destinationId: String?,
    date: Instant,
    animalIds: List<String>,
    note: String?,
    eventType: EventType
): EventGroup = groupCreator.createGroup(
    EventCreator.EventGroupSpec(
        vacas = animalIds,
        date = date,
        exploitationId = sourceId,
        purchaseId = destinationId,
        eventType = eventType,
        note = note,
        allDay = note != null
    )
)
}

/*
 * Runs EventGroupPagingSource over a temporary database. Two Vacuno animals on farm E1 are
 * weighed, the source is given a weighing form with a date, and execute returns a group id. The
 * test checks the group's type and farm, one event per weighed animal carrying its weight as
 * comments, and an empty weighed-animal table afterwards.
 */
package net.zalvitro.paging

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.entities.WeightEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.tempDatabase
import net.zalvitro.ui.weight.WeighingFormData
import kotlin.time.Clock
import kotlin.test.Test
import kotlin.test.assertEquals

/** Saving a weighing session over the real database: one group, one event per weighed animal, the session cleared. */
class EventGroupPagingSourceTest {
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private lateinit var groups: EventGroupRepository
    /**
     * The repository reads groups through a lambda because groups is only assigned inside the
     * test, after this field is built.
     */
    private val events = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    @Test
    fun savesTheWeightsOfASession() = runBlocking {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val vacas = VacaRepository(db.vacaDao(), deleted)
        for (id in listOf("1", "2")) {
            vacas.ensureServerId(Vaca(
                id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2025, 3, 1),
                gender = Gender.MALE, raceId = null, exploitationId = "E1", motherId = null,
                fatherId = null, state = VacaState.ACTIVE, herdId = null, officialBirthDate = null,
                stage = Stage.FEEDER, species = Species.Vacuno,
            ))
        }
        // Records Vacuno as the selected species before saving.
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        val weights = db.weightedAnimalDao()
        weights.replaceWeightedAnimal(WeightEntry("1", 310, Clock.System.now()))
        weights.replaceWeightedAnimal(WeightEntry("2", 295, Clock.System.now()))

        val groupId = EventGroupPagingSource(session, groups, events, weights)
            .withValue(EventGroupPagingSource.PagingState(WeighingFormData(LocalDate(2026, 4, 2)))).execute()

        assertEquals(EventType.BODY_CONDITION, groups.findById(groupId)!!.eventType)
        // The group's farm is E1, the exploitationId both animals carry.
        assertEquals("E1", groups.findById(groupId)!!.exploitationId)
        val saved = db.eventDao().getEventsByGroupId(groupId)
        // Each event's comments hold its animal's weight as text, so 310 and 295 come back as
        // "310" and "295".
        assertEquals(mapOf("1" to "310", "2" to "295"), saved.associate { it.vacaId to it.comments })
        // execute is expected to empty the weighed-animal table once the events are saved.
        assertEquals(0, weights.getWeightedAnimalRows().size)
        db.close()
    }
}

/*
 * Wires the herd, animal, event and event-group repositories by hand over one temporary database,
 * and seeds two herds with two cows in the barn. The first test tags cow 1 for the barn and syncs
 * a herd change to the meadow. It checks that only the tagged cow moved and that a
 * HERD_TYPE_CHANGE group holds its event, then resolves herd names again and undoes the change.
 * The second test picks cow 2 in the barn's selection and expects one HEALTH_STATE event for it.
 */
package net.zalvitro.ui.herds

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.cleanup.CreateEventGroupUseCase
import net.zalvitro.cleanup.EventGroupIdParams
import net.zalvitro.herdname.HerdNameResolver
import net.zalvitro.herdname.MoveExecuteUseCase
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.data.room.selection.AnimalDao
import net.zalvitro.herdname.HerdChangeUseCase
import net.zalvitro.herdname.HerdEventSyncUseCase
import net.zalvitro.herdname.MoveCheckUseCase
import net.zalvitro.models.Herd
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.entities.TagEntry
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.repository.HerdChangeRepository
import net.zalvitro.repository.HerdRepository
import net.zalvitro.repository.OfficialDocumentRepository
import net.zalvitro.repository.VacaRepository
import net.zalvitro.repository.animals.AnimalRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.herds.create.HerdChangeFormData
import net.zalvitro.ui.herds.seen.SelectSeenAnimalsUseCase
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlin.test.assertTrue
import net.zalvitro.ui.tempDatabase
import net.zalvitro.ui.eventGroupCleaner

/** The herd change form's save and the seen-animals check, over the real database. */
class HerdChangeAndSeenTest {
    private val db = tempDatabase()
    /**
     * The single DeletedEntryRepository that every repository below receives.
     */
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val herds = HerdRepository(db.herdDao(), deleted)
    private val vacas = VacaRepository(db.vacaDao(), deleted)
    private val animals = AnimalRepository(db.animalDao(), vacas, db.vacaDao())
    /**
     * lateinit because events and groups each need the other. events gets a lambda that reads
     * groups later, and groups is assigned in init once events exists.
     */
    private lateinit var groups: EventGroupRepository
    /**
     * The lambda reads groups only when EventRepository invokes it. Reading it before init assigns
     * groups would throw UninitializedPropertyAccessException.
     */
    private val events: EventRepository = EventRepository(db.eventDao(), deleted) { groups }
    private val session = NoSession

    /**
     * Initialisers and init blocks run in declaration order, so events and every repository above
     * exist when groups is built here.
     */
    init {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        runBlocking {
            // Stores Vacuno as a selected species before any animals are added.
            db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
            db.herdDao().insert(Herd(id = "barn", location = "Barn"))
            db.herdDao().insert(Herd(id = "meadow", location = "Meadow"))
            // Both cows start in the barn, so the tag alone decides which cow moves.
            listOf("1", "2").forEach { db.vacaDao().insert(cow(it, "barn")) }
        }
    }

    /**
     * The code is "ES" plus the id, e.g. "ES1" for id "1"; only the id and the herd vary.
     */
    private fun cow(id: String, herdId: String) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2022, 3, 1),
        gender = Gender.FEMALE, raceId = null, exploitationId = null, motherId = null,
        fatherId = null, state = VacaState.ACTIVE, herdId = herdId, officialBirthDate = null,
        stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun movesThePickedAnimalsToTheDestinationHerd() = runBlocking {
        // Tags only cow 1 under the barn's herd key; this tag is the pick that the sync acts on.
        db.animalDao().insert(TagEntry(AnimalDao.toHerdKey("barn"), "1"))
        val creator = EventCreator(groups, events, OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        // The same HerdChangeUseCase records the earlier change below and is reused by the sync.
        val herdChanges = HerdChangeUseCase(creator, vacas, herds, HerdChangeRepository(db.emptyDao(), deleted))
        // An earlier herd change brought both cows to the barn.
        herdChanges.buildEventGroup(listOf("1", "2"), "barn", LocalDate(2026, 4, 1))
        // The sync combines group creation, the move check and the herd change.
        val sync = HerdEventSyncUseCase(session, CreateEventGroupUseCase(session, groups), vacas, animals, herds,
            MoveCheckUseCase(vacas, animals), herdChanges)

        // Describes a move from "barn" to "meadow" on a date later than the earlier change.
        sync.dispatch(HerdEventSyncUseCase.SyncState("barn", HerdChangeFormData(LocalDate(2026, 5, 1), "meadow"), false))

        // execute returns the check's result, and the lines below show that it also moves the
        // animal.
        assertEquals(MoveCheckUseCase.MoveCheckResult.OK, sync.execute())
        assertEquals("meadow", vacas.findById("1")!!.herdId)
        // Cow 2 was not tagged, so it stays in the barn.
        assertEquals("barn", vacas.findById("2")!!.herdId)
        // The barn's picks are cleared once the move is done.
        assertTrue(db.animalDao().getByTag(AnimalDao.toHerdKey("barn")).isEmpty())
        // The group is found by type and by comments equal to the destination's location "Meadow".
        // single fails if no such group exists or if more than one does.
        val group = db.eventGroupDao().observeAll().first().single { it.eventGroup.eventType == EventType.HERD_TYPE_CHANGE && it.eventGroup.comments == "Meadow" }
        // Only cow 1 has an event in the new group.
        assertEquals(listOf("1"), db.eventDao().getByEventGroupId(group.eventGroup.id).map { it.vacaId })

        // The herd is read back from the latest herd change (as a date edit does), and the change can be undone.
        val resolver = HerdNameResolver(events, db.eventDao(), vacas, db.herdDao(), db.emptyDao())
        // Recomputing cow 1's herd from its latest herd change must leave it in the meadow.
        resolver.refreshHerdNames(listOf("1"))
        assertEquals("meadow", vacas.findById("1")!!.herdId)
        val cleaner = eventGroupCleaner(db, deleted, events, groups)
        // withValue sets the group id to undo before execute runs.
        MoveExecuteUseCase(session, db.eventGroupDao(), cleaner, resolver).withValue(EventGroupIdParams(group.eventGroup.id)).execute()
        // The undone group can no longer be read with its details.
        assertNull(db.eventGroupDao().getEventGroupWithDetails(group.eventGroup.id))
        // Undone, the cow is back in the herd of its earlier change.
        assertEquals("barn", vacas.findById("1")!!.herdId)
        db.close()
    }

    @Test
    fun recordsASeenEventForEachPickedHerdAnimal() = runBlocking {
        // This uses the other key builder, herdSelectionId rather than toHerdKey, and cow 2 is the
        // only pick.
        db.animalDao().insert(TagEntry(AnimalDao.herdSelectionId("barn"), "2"))
        val seen = SelectSeenAnimalsUseCase(session, CreateEventGroupUseCase(session, groups), animals, db.herdDao(), events)

        // execute returns the id of the group it created, which is then used to read that group's
        // events.
        val groupId = seen.withValue(SelectSeenAnimalsUseCase.Params("barn")).execute()

        val recorded = db.eventDao().getByEventGroupId(groupId)
        assertEquals(listOf("2"), recorded.map { it.vacaId })
        // The recorded event's type is HEALTH_STATE.
        assertEquals(EventType.HEALTH_STATE, recorded.single().eventType)
        db.close()
    }
}

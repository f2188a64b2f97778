/*
 * Drives SyncEventGroupUseCase over a temporary database. useCase wires the group and event
 * repositories, a date shifter over each per-type repository and a herd-name resolver. group
 * creates one group through EventCreator for a single animal. The use case is given a group id and
 * a new day with withValue, then run with execute. useCase must run before group, because it
 * assigns the groups field that EventCreator and the event repository's provider read.
 */
package net.zalvitro.ui.movements.show

import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.cleanup.EventCreator
import net.zalvitro.cleanup.EventDateShifter
import net.zalvitro.herdname.HerdNameResolver
import net.zalvitro.models.enums.EventType
import net.zalvitro.repository.*
import net.zalvitro.state.refresh.SyncEventGroupUseCase
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.time.Instant
import net.zalvitro.ui.tempDatabase

/** The movement screen's date change moves an exploitation group and its events to another day, keeping the time. */
class MovementDateChangeTest {
    /**
     * Each test instance gets its own database, which each test closes after its checks.
     */
    private val db = tempDatabase()
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private lateinit var groups: EventGroupRepository
    /**
     * The event repository takes a provider of groups rather than the repository itself, because
     * the group repository is built afterwards and needs the event repository; groups must be set
     * before that provider is used.
     */
    private val events: EventRepository = EventRepository(db.eventDao(), deleted) { groups }

    private fun useCase(): SyncEventGroupUseCase {
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        val shifter = EventDateShifter(
            groups, events, BirthRepository(db.extendedAnimalDao(), deleted), SaleRepository(db.saleDao(), deleted),
            InternalSaleRepository(db.internalSaleDao(), deleted), PurchaseRepository(db.purchaseVacaDao(), deleted),
            VetTreatmentRepository(db.vetTreatmentDao(), deleted), InseminationRepository(db.inseminationDao(), deleted),
            DeathRepository(db.deathDao(), deleted), HerdChangeRepository(db.emptyDao(), deleted),
        )
        val herdNames = HerdNameResolver(events, db.eventDao(), VacaRepository(db.vacaDao(), deleted), db.herdDao(), db.emptyDao())
        return SyncEventGroupUseCase(groups, shifter, herdNames)
    }

    /**
     * Every group starts at 08:30 UTC with the single animal id "1", so it holds one event; the
     * expected instant in the first test is the same clock time three days later.
     */
    private suspend fun group(type: EventType) = EventCreator(groups, events, OfficialDocumentRepository(db.officialDocumentDao(), deleted))
        .createGroup(EventCreator.EventGroupSpec(listOf("1"), Instant.parse("2026-04-02T08:30:00Z"), eventType = type, movementId = "m1"))

    @Test
    fun movesTheGroupAndItsEventsToTheNewDay() = runBlocking {
        val change = useCase()
        val movement = group(EventType.MOVEMENT)

        change.withValue(SyncEventGroupUseCase.Params(movement.id, LocalDate(2026, 4, 5))).execute()

        val moved = Instant.parse("2026-04-05T08:30:00Z")
        assertEquals(moved, db.eventGroupDao().getById(movement.id)!!.date)
        // getAll is expected to hold exactly one moved instant, which checks that the group's
        // single event moved along with the group row.
        assertEquals(listOf(moved), db.eventDao().getAll().map { it.eventDate })
        db.close()
    }

    @Test
    fun leavesAnArchiveRecordOnItsDay() = runBlocking {
        val change = useCase()
        val archive = group(EventType.ARCHIVE)

        // An archive group is refused with IllegalArgumentException, and the check after it shows
        // that the refusal leaves the stored date as it was.
        assertFailsWith<IllegalArgumentException> {
            change.withValue(SyncEventGroupUseCase.Params(archive.id, LocalDate(2026, 4, 5))).execute()
        }
        assertEquals(Instant.parse("2026-04-02T08:30:00Z"), db.eventGroupDao().getById(archive.id)!!.date)
        db.close()
    }
}

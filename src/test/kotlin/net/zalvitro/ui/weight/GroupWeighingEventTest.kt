package net.zalvitro.ui.weight

import app.component.AppUiMessageComponent
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.time.Clock
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.LocalDate
import net.zalvitro.models.Vaca
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.entities.WeightEntry
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.paging.EventGroupPagingSource
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.EventGroupRepository
import net.zalvitro.repository.EventRepository
import net.zalvitro.ui.NoSession
import net.zalvitro.ui.animal2.buildEventDetail
import net.zalvitro.ui.base.UiText
import net.zalvitro.ui.controllers.UiRequest
import net.zalvitro.ui.events.list.EventListViewModel
import net.zalvitro.ui.events.list.filter.EventFilter
import net.zalvitro.ui.messages.MessageSinkImpl
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.tempDatabase

/** A saved group weighing, as the animal's event list shows it: the weight the animal was given. */
class GroupWeighingEventTest {
    @Test
    fun theAnimalsEventShowsItsWeight() = runBlocking {
        val db = tempDatabase()
        val deleted = DeletedEntryRepository(db.deletedEntryDao())
        lateinit var groups: EventGroupRepository
        val events = EventRepository(db.eventDao(), deleted) { groups }
        groups = EventGroupRepository(db.eventGroupDao(), deleted, events, db.eventDao())
        db.vacaDao().insert(Vaca(
            id = "calf", poultryNumber = null, code = "ES1", birthDate = LocalDate(2025, 3, 1), gender = Gender.MALE,
            raceId = null, exploitationId = "E1", motherId = null, fatherId = null, state = VacaState.ACTIVE, herdId = null,
            officialBirthDate = null, stage = Stage.FEEDER, species = Species.Vacuno,
        ))
        db.selectedSpecieDao().insertSpecie(OwnerEntry(Species.Vacuno))
        db.weightedAnimalDao().replaceWeightedAnimal(WeightEntry("calf", 310, Clock.System.now()))
        EventGroupPagingSource(NoSession, groups, events, db.weightedAnimalDao())
            .withValue(EventGroupPagingSource.PagingState(WeighingFormData(LocalDate(2026, 4, 2)))).execute()

        val list = EventListViewModel("calf", AppUiMessageComponent(MessageSinkImpl()), EventFilter(), NavigationEventQueue(), db.eventDao(), db.vacaDao())
        val shown = withTimeout(60_000) { list.uiState.first { it is UiRequest.Success } as UiRequest.Success }
        assertEquals(UiText.Plain("310"), buildEventDetail(shown.value.events.single()))
        db.close()
    }
}

package net.zalvitro.usecases.purchase

import kotlin.test.Test
import kotlin.test.assertEquals
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.herdname.MoveCheckUseCase
import net.zalvitro.models.Exploitation
import net.zalvitro.models.enums.EventType
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState
import net.zalvitro.ui.TempHome
import net.zalvitro.ui.inouts.purchases.create.PurchaseFormData
import net.zalvitro.ui.inouts.purchases.create.addanimals.PurchasedOrImportedAnimalFormData
import org.junit.jupiter.api.extension.RegisterExtension

/** A purchase over the app's own database: the drafted animals become the farm's, under an ARRIVAL group. */
class CreatePurchaseTest {
    @JvmField @RegisterExtension val tempHome = TempHome()

    @Test
    fun theDraftedAnimalsArriveOnTheFarm() = runBlocking {
        val app = tempHome.app()
        app.database.exploitationDao().insert(Exploitation(id = "A", code = "ES01", owned = true))
        app.animalFormStore.add(PurchasedOrImportedAnimalFormData(
            stage = Stage.ADULT, code = "ES012345678901", gender = Gender.FEMALE, birthDate = LocalDate(2022, 3, 1),
            raceId = "race", motherCode = "ES099999999999",
        ))
        val purchase = app.createPurchaseUseCase
        purchase.withValue(CreatePurchaseUseCase.UiState(Species.Vacuno,
            PurchaseFormData(LocalDate(2026, 2, 1), null, "A", "D-7", null)))

        assertEquals(MoveCheckUseCase.MoveCheckResult.OK, purchase.execute())

        val cow = app.vacaDao.findByCode("ES012345678901")!!
        assertEquals(VacaState.ACTIVE, cow.state)
        assertEquals("A", cow.exploitationId)
        val mother = app.vacaDao.findByCode("ES099999999999")!!
        assertEquals(mother.id, cow.motherId)
        assertEquals(Gender.FEMALE, mother.gender)
        val purchaseId = app.purchaseRepository.loadAll().single().id
        val group = app.database.eventGroupDao().findByPurchaseId(purchaseId).single()
        assertEquals(EventType.ARRIVAL, group.eventGroup.eventType)
        assertEquals(listOf(cow.id), group.vacas.map { it.id })
        assertEquals(emptyList(), app.animalFormStore.load())
        app.database.close()
    }
}

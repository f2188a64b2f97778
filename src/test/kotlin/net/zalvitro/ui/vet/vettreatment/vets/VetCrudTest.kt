package net.zalvitro.ui.vet.vettreatment.vets

import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNotEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.models.Vet
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.VetRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.base.NetworkCallRunner
import net.zalvitro.ui.controllers.ExclusiveBusyGuard
import net.zalvitro.ui.messages.MessageSinkImpl
import net.zalvitro.ui.navigation.NavigationEventQueue
import net.zalvitro.ui.vet.vettreatment.vets.form.VetForm
import net.zalvitro.ui.vet.vettreatment.vets.list.VetListPresenter
import net.zalvitro.ui.vet.vettreatment.vets.screen.UpdateVetViewModel
import net.zalvitro.ui.vet.vettreatment.vets.vetcreate.CreateVetUseCase
import app.component.AppUiMessageComponent

class VetCrudTest {

    private val session = object : SessionController {
        var connects = 0
        override suspend fun refresh() {}
        override fun connect() { connects++ }
        override fun disconnect() {}
        override fun reset() {}
        override fun isExpired() = false
    }

    @Test
    fun `a vet is created, listed by its name, edited and deleted`() = runBlocking {
        val dir = Files.createTempDirectory("vets").toFile()
        val db = getRoomDatabase(getDatabaseBuilder(dir))
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        try {
            val repository = VetRepository(db.vetDao(), DeletedEntryRepository(db.deletedEntryDao()))
            val create = CreateVetUseCase(session, repository)
            create.withValue(CreateVetUseCase.VetFormParams(VetForm("Ana Ruiz", " ", "COLVET Ávila")))
            val id = create.execute()
            assertNotEquals("FAKE_ID", id)
            assertEquals(1, session.connects)

            val list = VetListPresenter(NavigationEventQueue(), db.vetDao())
            list.onFilterChanged("ana")
            assertEquals(listOf(Vet(id, 2, "Ana Ruiz", null, "COLVET Ávila")), list.flow.first().models)
            list.onFilterChanged("ruiz")
            assertEquals(listOf(id), list.flow.first().models.map { it.id })

            val navigator = NavigationEventQueue()
            val launcher = NetworkCallRunner(ExclusiveBusyGuard(scope), AppUiMessageComponent(MessageSinkImpl()), navigator)
            val update = UpdateVetViewModel(id, scope, ExclusiveBusyGuard(scope), launcher, navigator, repository)
            assertEquals(Result.success(id), update.submitForm(VetForm("Ana Ruiz Gil", "AV-1234", "")))
            assertEquals(Vet(id, 2, "Ana Ruiz Gil", "AV-1234", null), repository.findById(id))

            repository.processId(id)
            list.onFilterChanged("")
            assertEquals(emptyList(), list.flow.first().models)
        } finally {
            scope.cancel()
            db.close()
            dir.deleteRecursively()
        }
    }
}

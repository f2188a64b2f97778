/*
 * Builds the tag and vaca-tag repositories over a temporary database, both sharing one
 * DeletedEntryRepository, and a SessionController object that only counts connect calls. The
 * single test runs CreateTagUseCase for two animal ids and checks the tag, its two links and one
 * connect. It then runs LoadTagUseCase with that id, after which the tag and its links are
 * expected to be gone.
 */
package net.zalvitro.ui.composables.modelcomposables.tag

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import net.zalvitro.repository.DeletedEntryRepository
import net.zalvitro.repository.TagRepository
import net.zalvitro.repository.VacaTagRepository
import net.zalvitro.sync.SessionController
import net.zalvitro.ui.composables.modelcomposables.tag.create.CreateTagUseCase
import net.zalvitro.ui.composables.modelcomposables.tag.form.TagForm
import net.zalvitro.ui.composables.modelcomposables.tag.show.LoadTagUseCase
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import net.zalvitro.ui.tempDatabase

/** Tags over the real database: create one for two animals, then delete it with its links. */
class TagUseCasesTest {
    private val db = tempDatabase()
    /**
     * One DeletedEntryRepository is passed to both repositories below.
     */
    private val deleted = DeletedEntryRepository(db.deletedEntryDao())
    private val tags = TagRepository(db.tagDao(), deleted)
    private val links = VacaTagRepository(db.vacaTagDao(), deleted)
    private val session = object : SessionController {
        // Counts connect calls; creating a tag is expected to make exactly one.
        var connects = 0
        override suspend fun refresh() {}
        override fun connect() { connects++ }
        override fun disconnect() {}
        override fun reset() {}
        override fun isExpired() = false
    }

    @Test
    fun createsTagForAnimalsAndDeletesItWithItsLinks() = runBlocking {
        val create = CreateTagUseCase(session, tags, links)
        // withValue sets the input before execute; TagForm gets the name Lame and the value
        // 0xFF0000, and the tag is linked to cow-1 and cow-2.
        create.withValue(CreateTagUseCase.CreateTagState(TagForm("Lame", 0xFF0000), setOf("cow-1", "cow-2")))
        val id = create.execute()

        assertEquals("Lame", tags.findById(id)!!.name)
        // Two animal ids give two link rows for the new tag.
        assertEquals(2, db.vacaTagDao().findByTagId(id).size)
        assertEquals(1, session.connects)

        LoadTagUseCase(session, tags, links).withValue(LoadTagUseCase.Params(id)).execute()
        // findById returns a flow here; first() reads its current value, which is null once the
        // tag is deleted.
        assertNull(db.tagDao().findById(id).first())
        assertEquals(0, db.vacaTagDao().findByTagId(id).size)
        db.close()
    }
}

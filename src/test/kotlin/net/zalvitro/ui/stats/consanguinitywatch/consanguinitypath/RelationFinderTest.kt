/*
 * Exercises RelationFinder.observeRelation on small pedigrees stored in a Room database in a
 * temporary directory. Each relation holds the female, the male, and the common ancestors, each
 * with a path from each animal up to that ancestor. The expected paths start at the animal itself
 * and end at the ancestor. The first test also fixes that only the nearest shared ancestor is
 * reported and that an unknown id yields null. The second test covers an animal that is itself the
 * other's parent.
 */
package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

import java.nio.file.Files
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import net.zalvitro.data.room.getDatabaseBuilder
import net.zalvitro.data.room.getRoomDatabase
import net.zalvitro.models.Vaca
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

class RelationFinderTest {

    /**
     * Lineage is set only through motherId and fatherId; herd is null and every animal is an
     * ACTIVE adult.
     */
    private fun vaca(id: String, gender: Gender, motherId: String? = null, fatherId: String? = null) = Vaca(
        id = id, poultryNumber = null, code = "ES$id", birthDate = LocalDate(2015, 1, 1), gender = gender, raceId = null,
        exploitationId = null, motherId = motherId, fatherId = fatherId, state = VacaState.ACTIVE,
        herdId = null, officialBirthDate = null, stage = Stage.ADULT, species = Species.Vacuno,
    )

    @Test
    fun `half siblings share their mother, not the grandmother she comes from`() = runBlocking {
        val dir = Files.createTempDirectory("relation").toFile()
        val db = getRoomDatabase(getDatabaseBuilder(dir))
        try {
            // g is the mother of m, and m is the mother of both f and x. Their fathers b1 and b2
            // differ, so m is their only shared parent; y is another child of g.
            db.vacaDao().insertAll(
                listOf(
                    vaca("g", Gender.FEMALE),
                    vaca("m", Gender.FEMALE, motherId = "g"),
                    vaca("b1", Gender.MALE),
                    vaca("b2", Gender.MALE),
                    vaca("f", Gender.FEMALE, motherId = "m", fatherId = "b1"),
                    vaca("x", Gender.MALE, motherId = "m", fatherId = "b2"),
                    vaca("y", Gender.MALE, motherId = "g"),
                )
            )
            // The finder is built from the animal DAO alone.
            val finder = RelationFinder(db.vacaDao())

            // Only the first emission is read; the `!!` expects a non-null relation whenever both
            // ids exist.
            val relation = finder.observeRelation("f", "x").first()!!
            assertEquals("f", relation.female.id)
            assertEquals("x", relation.male.id)
            // g is an ancestor of both f and x through m, yet only m is expected, so the search
            // reports the nearest meeting point and not every ancestor above it.
            assertEquals(listOf("m"), relation.commonAncestors.map { it.ancestor.id })
            // A path lists the animal first and the ancestor last, so one generation up gives two
            // entries.
            assertEquals(listOf("f", "m"), relation.commonAncestors[0].femalePath.map { it.id })
            assertEquals(listOf("x", "m"), relation.commonAncestors[0].malePath.map { it.id })

            // An uncle: the grandmother, two steps from the female and one from the male.
            val uncle = finder.observeRelation("f", "y").first()!!
            // Only the female's path is checked here: f, m, g (three entries for two steps).
            assertEquals(listOf(listOf("f", "m", "g")), uncle.commonAncestors.map { path -> path.femalePath.map { it.id } })

            // An unknown male id gives null rather than a relation with an empty ancestor list.
            assertNull(finder.observeRelation("f", "missing").first())
        } finally {
            db.close()
            dir.deleteRecursively()
        }
    }

    @Test
    fun `a bull born of the female has her as the common ancestor, as a bull siring her has himself`() = runBlocking {
        val dir = Files.createTempDirectory("relation").toFile()
        val db = getRoomDatabase(getDatabaseBuilder(dir))
        try {
            db.vacaDao().insertAll(
                listOf(
                    vaca("m", Gender.FEMALE),
                    vaca("son", Gender.MALE, motherId = "m"),
                    vaca("sire", Gender.MALE),
                    vaca("d", Gender.FEMALE, fatherId = "sire"),
                )
            )
            val finder = RelationFinder(db.vacaDao())

            // The female is the son's mother, so her own path is just herself, one entry, and the
            // son's path has two.
            val mother = finder.observeRelation("m", "son").first()!!
            assertEquals(listOf("m"), mother.commonAncestors.map { it.ancestor.id })
            assertEquals(listOf("m"), mother.commonAncestors[0].femalePath.map { it.id })
            assertEquals(listOf("son", "m"), mother.commonAncestors[0].malePath.map { it.id })

            // The reverse case, with the male as the female's father; only the ancestor is
            // checked, not the paths.
            val father = finder.observeRelation("d", "sire").first()!!
            assertEquals(listOf("sire"), father.commonAncestors.map { it.ancestor.id })
        } finally {
            db.close()
            dir.deleteRecursively()
        }
    }
}

/*
 * Room queries over AvailableCode that list, count and look up codes still free to assign, scoped
 * either to one species and exploitation or to the species in selectedspecie. The companion holds
 * SQL fragments spliced into the @Query strings at compile time, and every listing and count query
 * shares the Vaca NOT EXISTS test, so a code drops out once an animal uses it. Flow results
 * re-emit when the read tables change, while the suspend lookups run once.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.dao.AvailableCodeDao as BaseAvailableCodeDao
import net.zalvitro.data.room.relations.AvailableCodeWithExploitation
import net.zalvitro.models.AvailableCode
import net.zalvitro.models.enums.Species

@Dao
interface AvailableCodeDao: BaseAvailableCodeDao {
    companion object {
        const val SPECIES_IN_LIST = "(2, 3)"
        const val NON_ALPHA_FILTER_CLAUSE = "(:filter NOT GLOB '*[A-Za-z]*')"
        /**
         * The subquery is matched per row on both code and species, so a code used under another
         * species stays available.
         */
        const val NOT_IN_VACA_CLAUSE = " NOT EXISTS (SELECT 1 " +
                "   FROM Vaca " +
                "   WHERE vaca.code = availableCode.code AND vaca.species == availableCode.species) "
        const val NOT_IN_VACA_BY_SPECIES_CLAUSE =
            "$NOT_IN_VACA_CLAUSE" +
                    " AND species=:species AND exploitationId=:exploitationId "
        /**
         * `||` binds tighter than LIKE, so the pattern is UPPER(filter) followed by %; filter
         * "es01" matches code "ES0123".
         */
        const val CODE_PREFIX_CLAUSE = "(UPPER(code) LIKE UPPER(:filter) || '%' )"
        // Numeric filters match the last five digits for species in SPECIES_IN_LIST, the last four otherwise
        const val FIVE_DIGIT_CODE_CLAUSE =
            " ($NON_ALPHA_FILTER_CLAUSE AND substr(code, -5, 5) LIKE :filter || '%' AND :species IN $SPECIES_IN_LIST) "
        const val FOUR_DIGIT_CODE_CLAUSE =
            " ($NON_ALPHA_FILTER_CLAUSE AND substr(code, -4, 4) LIKE :filter || '%' AND :species NOT IN $SPECIES_IN_LIST) "
        /**
         * Example: code "ES0123456789" with filter "567" matches for species 2 or 3, because the
         * last five characters are "56789", but not for other species, because the last four are
         * "6789".
         */
        const val FIVE_OR_FOUR_DIGIT_CLAUSE = " ($FIVE_DIGIT_CODE_CLAUSE " +
                " OR $FOUR_DIGIT_CODE_CLAUSE) "
        const val FULL_CODE_FILTER_CLAUSE =
            "($CODE_PREFIX_CLAUSE OR $FIVE_OR_FOUR_DIGIT_CLAUSE)"
    }

    @Query(
        "SELECT * FROM AvailableCode WHERE UPPER(code) = UPPER(:filter)" +
                " AND $NOT_IN_VACA_BY_SPECIES_CLAUSE"
    )
    fun findAvailableCodesExact(
        filter: String,
        species: Species, exploitationId: String
    ): Flow<List<AvailableCode>>

    @Query("SELECT * FROM AvailableCode WHERE $NOT_IN_VACA_BY_SPECIES_CLAUSE")
    fun findAvailableCodesBySpecies(species: Species, exploitationId: String): Flow<List<AvailableCode>>

    @Transaction
    @Query(
        "SELECT * FROM AvailableCode WHERE $NOT_IN_VACA_CLAUSE" +
                " AND species IN (Select selectedspecie.species FROM selectedspecie) "
    )
    fun findAvailableCodesForSelectedSpecies(): Flow<List<AvailableCodeWithExploitation>>

    @Transaction
    @Query(
        "SELECT * FROM AvailableCode WHERE $NOT_IN_VACA_CLAUSE" +
                " AND species IN (Select selectedspecie.species FROM selectedspecie) " +
                " AND $CODE_PREFIX_CLAUSE"
    )
    fun findAvailableCodesForSelectedSpeciesByFilter(filter: String): Flow<List<AvailableCodeWithExploitation>>

    @Query("SELECT * FROM AvailableCode WHERE code IN (:codes) AND species = :species")
    suspend fun findAvailableCodesByCodes(species: Species, codes: List<String>): List<AvailableCode>

    @Query(
        "SELECT * FROM AvailableCode WHERE $NOT_IN_VACA_BY_SPECIES_CLAUSE" +
                "AND $FULL_CODE_FILTER_CLAUSE"
    )
    /**
     * A remaining code passes on its prefix or, when the filter has no letters, on its trailing
     * digits.
     */
    fun findAvailableCodesByFilterPattern(
        filter: String,
        species: Species, exploitationId: String
    ): Flow<List<AvailableCode>>

    @Query("SELECT COUNT(*) FROM AvailableCode WHERE $NOT_IN_VACA_BY_SPECIES_CLAUSE")
    fun countAvailableCodes(species: Species, exploitationId: String): Flow<Int>

    /**
     * This is a case-sensitive match with no species or Vaca filter, so when several species share
     * a code, which row comes back is undefined.
     */
    @Query("SELECT * FROM AvailableCode WHERE code == :code LIMIT 1")
    suspend fun findAvailableCodeByCode(code: String): AvailableCode?
}

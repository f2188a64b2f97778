/*
 * Exposes live counts of rows flagged dirty across the app's tables. Each companion constant is a
 * parenthesized scalar subquery that counts the rows with a nonzero dirtyStatus in one table, and
 * allDirtyCount adds all 27 of them together. observeDirtyCount runs the same 27-term sum as a
 * Flow. observeDeletedInstancesCount is a separate Flow over deleted_instances. The query
 * annotations do not reference the constants, so a new table must be added to its own constant, to
 * allDirtyCount and to the observeDirtyCount query text.
 */
package net.zalvitro.data.room

import androidx.room.Dao
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface DirtyCountDao {
    /**
     * The parentheses around each SELECT make every constant a scalar expression, so it can be
     * placed in a larger SELECT list or joined to others with +. Any nonzero dirtyStatus counts,
     * whatever its value, and an empty table contributes 0.
     */
    companion object {
        const val birthDirtyCount: String = "(SELECT COUNT(*) FROM birth WHERE dirtyStatus != 0)"

        const val drugDirtyCount: String = "(SELECT COUNT(*) FROM drug WHERE dirtyStatus != 0)"

        const val eventGroupDirtyCount: String = "(SELECT COUNT(*) FROM eventGroup WHERE dirtyStatus != 0)"

        const val eventDirtyCount: String = "(SELECT COUNT(*) FROM event WHERE dirtyStatus != 0)"

        const val exploitationDirtyCount: String = "(SELECT COUNT(*) FROM exploitation WHERE dirtyStatus != 0)"

        const val herdDirtyCount: String = "(SELECT COUNT(*) FROM herd WHERE dirtyStatus != 0)"

        const val inseminationDirtyCount: String = "(SELECT COUNT(*) FROM insemination WHERE dirtyStatus != 0)"

        const val internalSaleDirtyCount: String = "(SELECT COUNT(*) FROM internalSale WHERE dirtyStatus != 0)"

        const val medicineProviderDirtyCount: String = "(SELECT COUNT(*) FROM medicineProvider WHERE dirtyStatus != 0)"

        const val officialDocumentDirtyCount: String = "(SELECT COUNT(*) FROM officialDocument WHERE dirtyStatus != 0)"

        const val purchaseDirtyCount: String = "(SELECT COUNT(*) FROM purchase WHERE dirtyStatus != 0)"

        const val saleDirtyCount: String = "(SELECT COUNT(*) FROM sale WHERE dirtyStatus != 0)"

        const val tagDirtyCount: String = "(SELECT COUNT(*) FROM tag WHERE dirtyStatus != 0)"

        const val vacaDirtyCount: String = "(SELECT COUNT(*) FROM vaca WHERE dirtyStatus != 0)"

        const val vacaTagDirtyCount: String = "(SELECT COUNT(*) FROM vacaTag WHERE dirtyStatus != 0)"

        const val vetDirtyCount: String = "(SELECT COUNT(*) FROM vet WHERE dirtyStatus != 0)"

        const val vetTreatmentDirtyCount: String = "(SELECT COUNT(*) FROM vetTreatment WHERE dirtyStatus != 0)"

        const val raceDirtyCount: String = "(SELECT COUNT(*) FROM race WHERE dirtyStatus != 0)"

        const val pgiDirtyCount: String = "(SELECT COUNT(*) FROM pgi WHERE dirtyStatus != 0)"

        /**
         * Some table names from here on are upper camel case and the earlier ones are lower camel
         * case; SQLite matches table names regardless of case, so both forms resolve.
         */
        const val farmerAssociationDirtyCount: String = "(SELECT COUNT(*) FROM FarmerAssociation WHERE dirtyStatus != 0)"

        const val availableCodeDirtyCount: String = "(SELECT COUNT(*) FROM AvailableCode WHERE dirtyStatus != 0)"

        const val tasksTaskDirtyCount: String = "(SELECT COUNT(*) FROM TasksTask WHERE dirtyStatus != 0)"

        const val deathDirtyCount: String = "(SELECT COUNT(*) FROM Death WHERE dirtyStatus != 0)"

        const val tasksAuthDataDirtyCount: String = "(SELECT COUNT(*) FROM TasksAuthData WHERE dirtyStatus != 0)"

        const val movementDirtyCount: String = "(SELECT COUNT(*) FROM movement WHERE dirtyStatus != 0)"

        const val exploitationAuthDatumDirtyCount: String = "(SELECT COUNT(*) FROM ExploitationAuthDatum WHERE dirtyStatus != 0)"

        const val herdChangeDirtyCount: String = "(SELECT COUNT(*) FROM HerdChange WHERE dirtyStatus != 0)"

        /**
         * Sums all 27 single-table counts in the same order as the constants above. For example, 3
         * dirty birth rows, 2 dirty vaca rows and none elsewhere give 5.
         */
        const val allDirtyCount: String = "(SELECT COUNT(*) FROM birth WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM drug WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM eventGroup WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM event WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM exploitation WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM herd WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM insemination WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM internalSale WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM medicineProvider WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM officialDocument WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM purchase WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM sale WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM tag WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM vaca WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM vacaTag WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM vet WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM vetTreatment WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM race WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM pgi WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM FarmerAssociation WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM AvailableCode WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM TasksTask WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM Death WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM TasksAuthData WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM movement WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM ExploitationAuthDatum WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM HerdChange WHERE dirtyStatus != 0)"
    }

    /**
     * The query text is the allDirtyCount expression written out in full and aliased dirtyCount.
     * Its single-row, single-column result maps to Int, and because the query reads all 27 tables,
     * Room re-runs it and emits again after a write to any of them.
     */
    @Query("SELECT (SELECT COUNT(*) FROM birth WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM drug WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM eventGroup WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM event WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM exploitation WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM herd WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM insemination WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM internalSale WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM medicineProvider WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM officialDocument WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM purchase WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM sale WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM tag WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM vaca WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM vacaTag WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM vet WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM vetTreatment WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM race WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM pgi WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM FarmerAssociation WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM AvailableCode WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM TasksTask WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM Death WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM TasksAuthData WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM movement WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM ExploitationAuthDatum WHERE dirtyStatus != 0) + (SELECT COUNT(*) FROM HerdChange WHERE dirtyStatus != 0) AS dirtyCount")
    abstract fun observeDirtyCount(): Flow<Int>

    /**
     * Counts every row of deleted_instances with no dirtyStatus filter. Callers that want it
     * combined with the dirty total must merge the two Flows themselves.
     */
    @Query("SELECT COUNT(*) FROM deleted_instances")
    abstract fun observeDeletedInstancesCount(): Flow<Int>
}

/*
 * Room DAO over the TasksAuthData table, adding queries to the imported AuthDataDao it extends.
 * Rows are picked by authType, by username or by validation = 0, or are joined through
 * ExploitationAuthDatum by exploitation id. Flow methods re-emit whenever Room sees the queried
 * tables change, while suspend methods read once.
 */
package net.zalvitro.data.room.task

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow
import net.zalvitro.data.room.task.dao.AuthDataDao as StatelessAuthDataDao
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.tasks.AuthData

@Dao
interface AuthDataDao : StatelessAuthDataDao {
    /**
     * This is a case-insensitive prefix match, because || binds tighter than LIKE: filter "ab"
     * becomes 'AB%' and matches "Abel". An empty filter matches every username of the type, and %
     * or _ in the filter act as wildcards.
     */
    @Transaction
    @Query(
        "SELECT * FROM TasksAuthData " +
            "WHERE authType = :authType " +
            "AND UPPER(username) LIKE UPPER(:filter) || '%'",
    )
    fun observeAuthDataByTypeAndFilter(
        authType: AuthType,
        filter: String,
    ): Flow<List<AuthData>>

    @Transaction
    @Query("SELECT COUNT(*) FROM TasksAuthData WHERE authType = :authType")
    fun observeCountByType(authType: AuthType): Flow<Int>

    @Transaction
    @Query("SELECT * FROM TasksAuthData")
    fun observeAll(): Flow<List<AuthData>>

    /**
     * COUNT(*) > 0 yields 1 or 0 for Room's Boolean; LIMIT 1 only caps the single aggregate row.
     */
    @Transaction
    @Query("SELECT COUNT(*) > 0 FROM TasksAuthData WHERE validation = 0 LIMIT 1")
    suspend fun hasUnvalidated(): Boolean

    @Transaction
    @Query("SELECT COUNT(*) > 0 FROM TasksAuthData WHERE validation = 0 LIMIT 1")
    fun observeHasUnvalidated(): Flow<Boolean>

    @Transaction
    @Query(
        "SELECT COUNT(*) > 0 FROM TasksAuthData " +
            "WHERE authType = :authType AND validation = 0 LIMIT 1",
    )
    suspend fun hasUnvalidatedByType(authType: AuthType): Boolean

    @Transaction
    @Query("SELECT * FROM TasksAuthData WHERE authType = :authType")
    fun observeByType(authType: AuthType): Flow<List<AuthData>>

    @Transaction
    @Query("SELECT * FROM TasksAuthData WHERE authType = :authType  AND validation = 0")
    suspend fun getUnvalidatedByType(authType: AuthType): List<AuthData>

    @Query("SELECT COUNT(*) > 0 FROM TasksAuthData WHERE authType = :authType AND validation = 0")
    fun observeHasUnvalidatedByType(authType: AuthType): Flow<Boolean>

    /**
     * Exact username match, unlike the prefix filter above.
     */
    @Query("SELECT COUNT(*) > 0 FROM TasksAuthData WHERE username = :username AND authType = :authType")
    suspend fun existsByUsernameAndType(
        username: String,
        authType: AuthType,
    ): Boolean

    /**
     * Skips the row with excludeId, so a row being edited is not counted against its own username.
     */
    @Query("SELECT COUNT(*) > 0 FROM TasksAuthData WHERE username = :username AND authType = :authType AND id != :excludeId")
    suspend fun existsByUsernameAndTypeExcluding(
        username: String,
        excludeId: String,
        authType: AuthType,
    ): Boolean

    /**
     * SELECT * also returns the ExploitationAuthDatum columns. With several matching links Room
     * maps the first row, and no match gives null.
     */
    @Query(
        "SELECT * FROM TasksAuthData " +
            "JOIN ExploitationAuthDatum ON TasksAuthData.id = ExploitationAuthDatum.authDataId " +
            "WHERE authType = :authType AND ExploitationAuthDatum.exploitationId = :exploitationId",
    )
    suspend fun getByExploitationAndType(
        exploitationId: String,
        authType: AuthType,
    ): AuthData?

    @Query(
        "SELECT TasksAuthData.* FROM TasksAuthData " +
            "JOIN ExploitationAuthDatum ON TasksAuthData.id = ExploitationAuthDatum.authDataId " +
            "WHERE ExploitationAuthDatum.exploitationId = :exploitationId",
    )
    /**
     * Only TasksAuthData columns are selected; there is one element per matching link row.
     */
    suspend fun getByExploitation(exploitationId: String): List<AuthData>
}

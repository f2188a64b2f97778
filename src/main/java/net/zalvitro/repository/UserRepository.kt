/*
 * Keeps the signed-in user in a UserStore and runs sign-up, sign-in, demo, password-reset and
 * token checks against UserApi. A successful sign-up or sign-in stores the returned user, then
 * calls synchronize(true) on the SyncManager2 and disconnect() on the SessionController. API
 * failures and a rejected token go through runSyncSteps, which clears the user and local data,
 * calls refresh() and then onReady. Collaborators come from factories and are built only on first
 * use, and a scope started at construction passes every user emission to Sentry.
 */
package net.zalvitro.repository

import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import net.zalvitro.data.api.ApiException
import net.zalvitro.data.api.SignInUser
import net.zalvitro.data.api.SignUpUser
import net.zalvitro.data.api.UserApi
import net.zalvitro.data.settings2.UserStore
import net.zalvitro.models.Region
import net.zalvitro.models.user.User
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.reset.DataResetter
import net.zalvitro.sentry.setSentryUser
import net.zalvitro.sync.SessionController
import net.zalvitro.sync.SyncManager2

class UserRepository(
    private val api: UserApi,
    private val dataSource: UserStore,
    syncManagerFactory: () -> SessionController,
    authManagerFactory: () -> SyncManager2,
    farmSettingsStoreFactory: () -> SpeciesRepository,
    cacheManagerFactory: () -> DataResetter,
    private val onReady: suspend () -> Unit = {}
) {

    // SupervisorJob stops one failed child from cancelling the scope; nothing here cancels it, so
    // the Sentry collector runs as long as this object lives.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    // ---- Lazy repository dependencies ----
    private val farmSettingsStore by lazy { farmSettingsStoreFactory() }
    private val cacheManager by lazy { cacheManagerFactory() }
    private val authManager by lazy { authManagerFactory() }
    private val syncManager by lazy { syncManagerFactory() }

    init {
        // Observe user flow and update Sentry on login/logout
        dataSource.observeUser()
            .onEach { user -> setSentryUser(user) }
            .launchIn(scope)
    }

    // The getter is renamed on the JVM so it does not clash with getCurrentUser().
    @get:JvmName("currentUserOrNull")
    val currentUser: User? get() = dataSource.getUser()
    fun getCurrentUser(): User? = currentUser
    val userFlow: Flow<User?> get() = dataSource.observeUser()
    // Renamed on the JVM so it does not clash with the userFlow property getter.
    @JvmName("userFlowOf")
    fun getUserFlow(): Flow<User?> = userFlow

    // ---- Public API ----

    suspend fun createDemoUser() {
        // The demo user is stored locally with no API call, using a placeholder token and a fixed
        // validUntil.
        val demo = User(
            userId = "FAKE_ID",
            email = UserStore.DEMO_EMAIL,
            validUntil = Instant.fromEpochSeconds(4102444800),
            authToken = "DEMO_NO_AUTH_TOKEN",
            countryCode = null,
            regionId = null,
            farmSettings = null
        )
        dataSource.createUser(demo)
    }

    suspend fun signInDemo() = signIn(SignInUser("demo@company.example", "DEMO_PASSWORD_PLACEHOLDER"))

    suspend fun signUp(user: SignUpUser): User {
        // Only ApiException triggers the reset here; any other exception propagates with the
        // stored user untouched.
        return try {
            val signedUpUser = api.signUp(user)
            dataSource.createUser(signedUpUser)
            authManager.synchronize(true)
            syncManager.disconnect()
            signedUpUser
        } catch (e: ApiException) {
            // Skip the reset if the coroutine was cancelled
            currentCoroutineContext().ensureActive()
            runSyncSteps()
            throw e
        }
    }

    suspend fun signIn(user: SignInUser) {
        // Catches every Exception, including CancellationException, which is why ensureActive
        // rethrows before any reset.
        try {
            val signedInUser = api.signIn(user)
            dataSource.createUser(signedInUser)

            // Reads back the user just stored; the first species is selected only if farmSettings
            // and species are present and the list is not empty.
            currentUser!!.farmSettings
                ?.species
                ?.firstOrNull()
                ?.apply { farmSettingsStore.selectSpecies(this) }

            authManager.synchronize(true)
            syncManager.disconnect()
        } catch (e: Exception) {
            // Skip the reset if the coroutine was cancelled
            currentCoroutineContext().ensureActive()
            runSyncSteps()
            throw e
        }
    }

    suspend fun syncAfterAuth(forceSync: Boolean) {
        // With forceSync, waits for sendDirtyAsync to finish before local data is cleared.
        if (forceSync)
            authManager.sendDirtyAsync().await()
        runSyncSteps()
    }

    suspend fun fetchProfile(email: String): UserApi.PasswordResetStatus {
        return try {
            api.requestPasswordReset(email)
        } catch (e: ApiException) {
            // Skip the reset if the coroutine was cancelled
            currentCoroutineContext().ensureActive()
            runSyncSteps()
            throw e
        }
    }

    // A null region keeps the stored regionId, but a null countryCode overwrites it; throws if no
    // user is stored.
    fun updateProfile(countryCode: String?, region: Region?) {
        val user = currentUser!!
        user.copy(
            countryCode = countryCode,
            regionId = region?.id ?: user.regionId
        ).let { dataSource.updateUser(it) }
    }

    suspend fun isSessionValid(): Boolean {
        val authToken = currentUser?.authToken

        // No stored token returns false without a network call and without clearing anything.
        if (authToken == null) {
            return false
        }

        return api.validateToken(authToken)
            .apply { if (!this) runSyncSteps() }
    }

    // Clears the stored user and local data, then notifies the owner
    private suspend fun runSyncSteps() {
        // onReady runs last, so the owner sees the user and data already cleared.
        dataSource.clearUser()
        cacheManager.clearAll()
        syncManager.refresh()
        onReady()
    }
}

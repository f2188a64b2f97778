/*
 * Stores at most one User as snake_case JSON under one settings key, with an integer dirty state
 * under a second key. Every write goes through persistUser, which assigns a missing id, stores the
 * JSON and records the state. Creation and checked saves record 0, and updates record 1 unless the
 * stored state is already 2. createUser refuses when a user exists, while updateUser and
 * modifyUser need one with the same id. observeUser decodes each emitted string and passes null
 * when the key is empty.
 */
package net.zalvitro.data.settings2

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNamingStrategy
import net.zalvitro.AppException
import net.zalvitro.models.user.User
import net.zalvitro.repository.base.SyncRepository

class UserStore(
    val settings: ObservableSettings,
) {
    companion object {
        const val MODEL_SUFFIX = "model"
        const val DIRTY_SUFFIX = "dirty"
        private const val AUTH_TOKEN_KEY = "auth_token"
        @OptIn(ExperimentalSerializationApi::class)
        val json = Json {
            decodeEnumsCaseInsensitive = true
            ignoreUnknownKeys = true
            namingStrategy = JsonNamingStrategy.SnakeCase
            explicitNulls = false
        }
        const val DEMO_EMAIL = "demo@app.example"
        const val DEMO_EMAIL_PATTERN = "demo\\d*@app.example"
        val demoEmailRegex = DEMO_EMAIL_PATTERN.toRegex()
        const val API_KEY = "YOUR_API_KEY"
        const val API_SECRET = "YOUR_API_SECRET"
    }

    val name = "User"
    val key = "$name$MODEL_SUFFIX"
    /**
     * The keys are "Usermodel" and "Userdirty". clearUser removes both, so no dirty state is left
     * over from a removed user.
     */
    val dirtyKey = "$name$DIRTY_SUFFIX"

    fun observeUser(): Flow<User?> = UserFlow(settings.getStringOrNullFlow(key = key))

    fun getUser(): User? = settings.getStringOrNull(key = key)?.let { json.decodeFromString<User>(it) }

    fun createUser(user: User) {
        if (hasUser()) throw AppException("can't create another model")
        persistUser(user, 0)
    }

    fun updateUser(user: User): User {
        // If no user is stored, this throws a NullPointerException rather than AppException.
        if (getUser()!!.id != user.id) throw AppException("Wromg user")
        return persistUser(user, 1)
    }

    fun saveUserChecked(user: User, isNew: Boolean = false) {
        if (!isNew && getUser()!!.id != user.id) throw AppException("Wrong user")
        // This writes only while the stored state is 0. A user stored with state 1 or 2 is not
        // overwritten, and the call returns without error.
        if (getDirtyState() == 0) persistUser(user, 0)
    }

    fun modifyUser(closure: (User) -> User) {
        val user = getUser()!!
        updateUser(closure(user))
    }

    fun clearUser() {
        settings.remove(key = key)
        settings.remove(key = dirtyKey)
    }

    fun hasUser(): Boolean = settings.hasKey(key = key)

    fun persistUser(user: User, state: Int): User {
        // The id is assigned on the passed object itself, and that same object is returned.
        if (user.id == null) user.id = SyncRepository.newUuid()

        var flag = state
        // an update keeps a stored state of 2
        if (flag == 1 && getDirtyState() == 2) flag = 2

        Json.encodeToString(user)
        settings.putString(key, serializeUser(user))
        settings.putInt(dirtyKey, flag)

        return user
    }

    fun clearDirtyFlag() {
        settings.putInt(dirtyKey, 0)
    }

    /**
     * A missing key reads as 0, the same value clearDirtyFlag writes.
     */
    fun getDirtyState(): Int = settings.getInt(dirtyKey, 0)

    fun getToken(): String? = getUser()?.authToken

    private fun serializeUser(user: User): String = json.encodeToString(user)

    /**
     * For example, with a stored state of 1, getUserForState(1) returns the user and
     * getUserForState(0) returns null.
     */
    fun getUserForState(state: Int): User? = if (state == getDirtyState()) getUser() else null


    private class UserFlow(private val flow: Flow<String?>) : Flow<User?> {
        override suspend fun collect(collector: FlowCollector<User?>) =
            flow.collect(UserFlowCollector(collector))

        private class UserFlowCollector(private val localFlowCollector: FlowCollector<User?>) :
            FlowCollector<String?> {
            override suspend fun emit(value: String?) =
                localFlowCollector.emit(value?.let { json.decodeFromString(string = it) })
        }
    }
}

package net.zalvitro.data.settings

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getBooleanOrNullFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BooleanFlagStore(
    val preferences: ObservableSettings,
) {

    // Emits true as long as the flag has not been set to true.
    fun observeBoolean(key: String): Flow<Boolean> {
        // A missing key gives null, which counts as not set and emits true.
        return preferences.getBooleanOrNullFlow(key).map { it != true }
    }

    fun setTrue(key: String) {
        preferences.putBoolean(key, true)
    }
}

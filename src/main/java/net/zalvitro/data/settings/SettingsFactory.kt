/*
 * Builds observable settings on a java.util.prefs node, userRoot/branch/nodeName when a git branch
 * is known (development only), else userRoot/nodeName, so each branch keeps separate values.
 */
package net.zalvitro.data.settings

import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.PreferencesSettings
import java.util.prefs.Preferences
import net.zalvitro.data.gitBranch

fun createSettings(nodeName: String): ObservableSettings {
    val branch = gitBranch

    var preferences: Preferences = Preferences.userRoot()
    if (branch != null) {
        preferences = preferences.node(branch)
    }
    preferences = preferences.node(nodeName)

    return PreferencesSettings(preferences)
}

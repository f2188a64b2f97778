/*
 * Stores an optional demo start date as its ISO text form under one key; passing null removes the
 * key, so reading then returns null.
 */
package net.zalvitro.data.settings

import com.russhwolf.settings.Settings
import kotlinx.datetime.LocalDate

class DemoStartDateStore(private val settings: Settings) {
    val demoStartDate: LocalDate?
        @Suppress("DEPRECATION")
        get() = settings.getStringOrNull(demoStartDateKey)?.let { LocalDate.parse(it) }

    fun setDemoStartDate(date: LocalDate?) {
        if (date == null) {
            settings.remove(demoStartDateKey)
            return
        }
        settings.putString(demoStartDateKey, date.toString())
    }

    private companion object DemoStartDateCompanion {
        /**
         * The key is marked deprecated, which is why the getter suppresses the warning.
         */
        @Deprecated("")
        const val demoStartDateKey = "DEMO_START_DATE"
    }
}

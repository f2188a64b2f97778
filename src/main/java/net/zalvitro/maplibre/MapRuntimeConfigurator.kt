/*
 * Points the MapLibre runtime at a cache database called maplibre-cache.db, stored as an absolute
 * kotlinx.io Path in the app data directory.
 */
package net.zalvitro.maplibre

import java.io.File
import kotlinx.io.files.Path
import net.zalvitro.data.room.getDataDirectory
import org.maplibre.compose.map.DefaultMapRuntime
import org.maplibre.compose.map.MapRuntimeOptions

fun configureMapRuntime() {
    val cacheDatabasePath = File(getDataDirectory(), "maplibre-cache.db").absolutePath
    DefaultMapRuntime.configure(MapRuntimeOptions(Path(cacheDatabasePath)))
}

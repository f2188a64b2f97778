/*
 * Holds the values the sync screen shows and the action its button runs.
 */
package net.zalvitro.ui.sync

import kotlin.time.Instant

data class SyncStatusState(
    val `dataToUpload`: Boolean,
    val `lastUpdate`: Instant?,
    val `synchronize`: () -> Unit,
)

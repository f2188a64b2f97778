package net.zalvitro.ui.format

import kotlin.time.Duration
import kotlin.time.Instant
import net.zalvitro.ui.animal2.DateFormatter

/** The date of this instant as the app shows dates. */
fun Instant.formatDate(): String = DateFormatter.format(this)

/** This span in days, hours and minutes, as the app shows spans. */
fun Duration.formatDuration(): String = DateFormatter.formatDuration(this)

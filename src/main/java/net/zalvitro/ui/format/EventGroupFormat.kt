package net.zalvitro.ui.format

import androidx.compose.ui.graphics.vector.ImageVector
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant
import net.zalvitro.models.enums.EventType
import net.zalvitro.ui.animal2.DateFormatter
import net.zalvitro.ui.animal2.getIcon

/** The day and the time (HH:mm) of [instant], in the device's zone. */
fun formatDateTime(instant: Instant): String {
    val time = instant.toLocalDateTime(TimeZone.currentSystemDefault()).time
    return "${DateFormatter.format(instant)} ${time.hour.toString().padStart(2, '0')}:${time.minute.toString().padStart(2, '0')}"
}

/** The event type's icon. */
fun EventType.icon(): ImageVector = getIcon(this)

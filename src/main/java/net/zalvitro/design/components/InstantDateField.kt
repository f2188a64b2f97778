package net.zalvitro.design.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/**
 * A date field over an instant (a movement's departure or arrival): the day is picked in the local time zone and the
 * instant keeps its time of day (midnight when it had none).
 */
@Composable
fun DateField(label: String, value: Instant?, onValueChange: (Instant) -> Unit, modifier: Modifier = Modifier, isRequired: Boolean = false) {
    val zone = TimeZone.currentSystemDefault()
    val current = value?.toLocalDateTime(zone)
    DatePickerField(label, current?.date, modifier, { day ->
        onValueChange(LocalDateTime(day, current?.time ?: LocalTime(0, 0)).toInstant(zone))
    }, isRequired)
}

/** [DateField] over an instant, under the argument names the movement form uses. */
@Composable
fun DateField(label: String, date: Instant?, isRequired: Boolean = false, onDateSelected: (Instant) -> Unit, modifier: Modifier = Modifier) =
    DateField(label, value = date, onValueChange = onDateSelected, modifier = modifier, isRequired = isRequired)

package net.zalvitro.integrations.gtr.models

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Instant

/** The kind of animal a GTR request is about, with the registry's code for it. */
enum class GtrAnimalKind(val code: String) {
    BOVINE("BOV"),
    OVINE("OVI"),
    CAPRINE("CAB"),
    PORCINE("POR"),
    EQUINE("EQU"),
}

/** What a movement-guide request does with the guide. */
enum class OperationType(val code: String) {
    REGISTER("A"),
}

private val gtrZone = TimeZone.of("Europe/Madrid")

/** GTR dates are written dd/MM/yyyy. */
fun formatGtrDate(date: LocalDate): String =
    "${date.day.toString().padStart(2, '0')}/${date.month.ordinal.plus(1).toString().padStart(2, '0')}/${date.year}"

/** An instant is sent as the day it falls on in Catalonia. */
fun formatGtrDate(instant: Instant): String = formatGtrDate(instant.toLocalDateTime(gtrZone).date)

fun LocalDate.toGtrDate(): String = formatGtrDate(this)

fun Instant.toGtrDate(): String = formatGtrDate(this)

/** GTR date-times are written dd/MM/yyyy HH:mm. */
fun formatGtrDateTime(instant: Instant): String {
    val local = instant.toLocalDateTime(gtrZone)
    return "${formatGtrDate(local.date)} ${local.hour.toString().padStart(2, '0')}:${local.minute.toString().padStart(2, '0')}"
}

package net.zalvitro.ui.animal2

/** A number as the screens show it: whole values without decimals, others as they are. */
fun Double.formatNumber(): String = if (this % 1.0 == 0.0) toLong().toString() else toString()

fun Int.formatNumber(): String = toString()

/** A date as the screens show it. */
fun kotlinx.datetime.LocalDate.formatDate(): String = DateFormatter.format(this)

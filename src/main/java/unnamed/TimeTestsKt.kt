/*
 * Prints the system default time zone as kotlinx-datetime resolves it.
 */
package unnamed

import kotlinx.datetime.TimeZone

fun main() {
    val timeZone = TimeZone.currentSystemDefault()

    println(timeZone)
}

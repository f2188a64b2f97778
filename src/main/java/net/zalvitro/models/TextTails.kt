package net.zalvitro.models

import net.zalvitro.animal.loader.GestationDays
import net.zalvitro.models.enums.Species

/**
 * Returns the last characters of [text], as many as the species-dependent count
 * from [GestationDays.reminderDays], or null when [text] is null.
 */
fun truncateToTail(text: String?, species: Species): String? {
    val dayLen = GestationDays.reminderDays(species)
    // Text shorter than dayLen comes back whole; a negative dayLen makes takeLast throw
    // IllegalArgumentException.
    return text?.takeLast(dayLen)
}

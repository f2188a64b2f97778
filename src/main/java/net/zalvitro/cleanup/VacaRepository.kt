/*
 * Persists a temporary Vaca list for one selection in ObservableSettings, using Vaca's serializer.
 */
package net.zalvitro.cleanup

import com.russhwolf.settings.ObservableSettings
import net.zalvitro.models.Vaca

class VacaRepository(
    selection: SelectionType,
    settings: ObservableSettings
) : TempListStore<Vaca>(selection, settings, Vaca.serializer()) {
    override fun saveItem(item: Vaca) {
        item.ensureUuid()
    }

    override fun contains(
        eventsListStore: List<Vaca>,
        item: Vaca
    ): Boolean {
        val code: String? = item.code
        // Null or blank codes never count as duplicates; otherwise any stored Vaca with the same
        // code does.
        if (code.isNullOrBlank()) return false
        for (other in eventsListStore) {
            if (item.code == other.code) {
                return true
            }
        }
        return false
    }

    /**
     * Identity across saves is the uuid, not the code.
     */
    override fun matches(
        currentEvent: Vaca,
        previousEvent: Vaca
    ): Boolean = currentEvent.uuid == previousEvent.uuid
}

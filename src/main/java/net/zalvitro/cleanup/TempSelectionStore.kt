/*
 * Saves and loads, per event selection, a JSON map from each Vaca to an Instant in Settings;
 * clearing writes an empty map rather than removing the key.
 */
package net.zalvitro.cleanup

import com.russhwolf.settings.Settings
import kotlin.time.Instant
import kotlinx.serialization.json.Json
import net.zalvitro.models.Vaca

class TempSelectionStore(
    var sharedPreferences: Settings
) {

    companion object {
        const val tempSelectionKey = "temp_selection"
        private const val checklistKey = "checklist"
    }

    fun saveSelection(
        selection: EventSelection,
        values: Map<Vaca, Instant>
    ) {
        sharedPreferences.putString(
            storageKey(selection),
            Json.encodeToString(values)
        )
    }

    fun loadSelection(selection: EventSelection): Map<Vaca, Instant> {
        return sharedPreferences.getStringOrNull(storageKey(selection))
            ?.let { Json.decodeFromString<Map<Vaca, Instant>>(it) }
            ?: emptyMap()
    }

    fun loadSelectionByKey(selection: EventSelection): Map<String, Instant> {
        // Keys become Vaca ids, so two entries sharing an id collapse into one.
        return loadSelection(selection).mapKeysTo(HashMap<String, Instant>()) { (k, _) -> k.id }
    }

    fun clearSelection(selection: EventSelection) {
        saveSelection(
            selection,
            emptyMap()
        )
    }

    private fun storageKey(selection: EventSelection): String {
        return when {
            // Without an event type the parts join with no separator, so modelId m7 gives
            // temp_selectionchecklistm7.
            selection.eventType == null -> tempSelectionKey + checklistKey + selection.modelId
            // These keys end in temp_selection, so they stay apart from TempListStore's
            // temp_creation keys for the same event and herd.
            selection.herdId == null -> "EVENT${selection.eventType!!.code}_$tempSelectionKey"
            else -> "EVENT${selection.eventType!!.code}_${selection.herdId}_$tempSelectionKey"
        }
    }
}

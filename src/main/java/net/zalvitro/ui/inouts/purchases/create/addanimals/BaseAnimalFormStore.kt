/*
 * Persists a temporary list of animal forms in settings, scoped to one event type through
 * EventSelection. Entries are matched by their code field alone.
 */
package net.zalvitro.ui.inouts.purchases.create.addanimals

import com.russhwolf.settings.ObservableSettings
import net.zalvitro.cleanup.EventSelection
import net.zalvitro.cleanup.TempListStore
import net.zalvitro.models.enums.EventType

open class BaseAnimalFormStore(
    settings: ObservableSettings,
    eventType: EventType,
) : TempListStore<PurchasedOrImportedAnimalFormData>(
    EventSelection(eventType), settings, PurchasedOrImportedAnimalFormData.serializer()

) {
    /**
     * Does nothing, so saving a single item has no effect in this store.
     */
    override fun saveItem(item: PurchasedOrImportedAnimalFormData) {}

    /**
     * Two forms with the same code count as one, even if their other fields differ.
     */
    override fun contains(list: List<PurchasedOrImportedAnimalFormData>, item: PurchasedOrImportedAnimalFormData): Boolean {
        return list.any { it.code == item.code }
    }

    override fun matches(item: PurchasedOrImportedAnimalFormData, other: PurchasedOrImportedAnimalFormData): Boolean {
        return item.code == other.code
    }
}

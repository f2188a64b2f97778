package net.zalvitro.ui.controllers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class PendingItemStore {
    private val mutex = Mutex()
    private val items = MutableStateFlow<List<UiJobProgress>>(emptyList())

    /**
     * Emits only when emptiness changes; adding a second item keeps true and emits nothing.
     */
    val hasItems: Flow<Boolean> = NonEmptyFlow(items).distinctUntilChanged()

    /**
     * The returned id is what removeItem takes to drop this item.
     */
    suspend fun addNewItem(): String {
        val item = UiJobProgress()
        addItem(item)
        return item.id
    }

    suspend fun addItem(item: UiJobProgress) {
        mutex.withLock {
            items.update { currentItems ->
                val newItems = currentItems + item
                newItems
            }
        }
    }

    /**
     * Drops the item with this id; an unknown id leaves the list unchanged.
     */
    suspend fun removeItem(message: String) {
        mutex.withLock {
            items.update { currentItems ->
                currentItems.filter { it.id != message }
            }
        }
    }

    companion object {
        @JvmField
        var instances = 0
    }

    // Emits whether each list from the source flow has any items.
    private class NonEmptyFlow(private val flow: Flow<List<UiJobProgress>>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect { value ->
                collector.emit(value.isNotEmpty())
            }
        }
    }
}

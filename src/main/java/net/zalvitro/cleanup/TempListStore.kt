/*
 * Keeps a list of T as one JSON string in ObservableSettings, under a key built from the event
 * type and optional herd id. Subclasses decide duplicates through contains when adding, which
 * entries to drop through matches when removing, and what saveItem does with each added item.
 * Every write loads, edits and rewrites the whole list. observe instead decodes each value the
 * settings flow emits, turning a missing value into an empty list and discarding data that fails
 * to decode.
 */
package net.zalvitro.cleanup

import app.logging.AppLogger
import com.russhwolf.settings.ObservableSettings
import com.russhwolf.settings.coroutines.getStringOrNullFlow
import io.sentry.kotlin.multiplatform.Sentry
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

abstract class TempListStore<T>(
    private val eventScope: EventSelection,
    val settings: ObservableSettings,
    val serializer: KSerializer<T>
) {

    companion object {
        const val creationSuffix = "temp_creation"
    }

    fun observe(): Flow<List<T>> {
        val stringFlow = settings.getStringOrNullFlow(storageKey())
        return DecodingFlow(stringFlow)
    }

    /**
     * Unlike observe, a decode failure here is thrown to the caller rather than cleared.
     */
    fun load(): List<T> {
        return settings.getStringOrNull(storageKey())
            ?.let { Json.decodeFromString(ListSerializer(serializer), it) }
            ?: emptyList()
    }

    private fun persist(list: List<T>) = settings.putString(
        storageKey(),
        Json.encodeToString(ListSerializer(serializer), list)
    )

    fun save(item: T): Boolean = add(item)

    fun add(item: T): Boolean {
        // saveItem runs before the duplicate check, so it is called even when the item is already
        // listed and false is returned.
        saveItem(item)

        val list = load().toMutableList()
        if (contains(list, item)) return false

        list += item
        persist(list)
        return true
    }

    abstract fun contains(
        list: List<T>,
        item: T
    ): Boolean

    abstract fun saveItem(item: T)

    fun remove(item: T) {
        val list = load()
            .toMutableList()

        // Every entry matching the item is removed, and the list is rewritten even if nothing
        // matched.
        list.removeAll { matches(item, it) }

        persist(list)
    }

    fun clear() {
        settings.remove(storageKey())
    }

    /**
     * With event type code 3 and herd h1 the key is EVENT3_h1_temp_creation, and without a herd it
     * is EVENT3_temp_creation; a null event type throws.
     */
    private fun storageKey(): String {
        return if (eventScope.herdId == null) {
            "EVENT${eventScope.eventType!!.code}_$creationSuffix"
        } else {
            "EVENT${eventScope.eventType!!.code}_" +
                    "${eventScope.herdId}_$creationSuffix"
        }
    }

    abstract fun matches(
        a: T,
        b: T
    ): Boolean

    private inner class DecodingFlow(
        private val flow: Flow<String?>
    ) : Flow<List<T>> {

        override suspend fun collect(collector: FlowCollector<List<T>>) {
            flow.collect(
                DecodingCollector(collector)
            )
        }

        private inner class DecodingCollector(
            private val collector: FlowCollector<List<T>>
        ) : FlowCollector<String?> {

            override suspend fun emit(value: String?) {
                val new = if (value == null) {
                    emptyList<T>()
                } else {
                    try {
                        Json.decodeFromString(ListSerializer(serializer), value)
                    } catch (e: SerializationException) {
                        // Unreadable stored data is logged, reported and dropped
                        AppLogger.logger.e(e) { "failed to convert $value" }
                        Sentry.captureException(throwable = e)
                        // Removing the key means later loads return an empty list instead of
                        // failing again.
                        clear()
                        emptyList()
                    }
                }
                collector.emit(new)
            }
        }
    }
}

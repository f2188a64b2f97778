/*
 * Exposes a stream of entity lists matched by a string key.
 */
package net.zalvitro.data.room.base.dao

import kotlinx.coroutines.flow.Flow

interface FlowKeyLookup<T : Any> {
  fun observeByKey(key: String): Flow<List<T>>
}

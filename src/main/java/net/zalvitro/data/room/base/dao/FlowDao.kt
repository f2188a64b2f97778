/*
 * Extends the base DAO contract with an id-keyed stream.
 */
package net.zalvitro.data.room.base.dao

import kotlinx.coroutines.flow.Flow

interface FlowDao<T : Any> : BaseDao<T> {
  fun observeById(id: String): Flow<List<T>>
}

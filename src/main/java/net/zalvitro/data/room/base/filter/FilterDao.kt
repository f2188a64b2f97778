package net.zalvitro.data.room.base.filter

import kotlinx.coroutines.flow.Flow

/** A DAO whose rows can be looked up by a text filter. */
interface FilterDao {
    fun getByFilter(filter: String): Flow<List<Any>>
}

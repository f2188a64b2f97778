package net.zalvitro.data.room.base.dao

/**
 * Lookup of a single entity by its id.
 */
interface KeyLookup<T : Any> {
  /**
   * A null result means no entity has this id.
   */
  suspend fun getById(id: String): T?
}

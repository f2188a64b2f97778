package net.zalvitro.data.room.base.dao

/**
 * Shared CRUD and sync-support contract for domain DAOs.
 *
 * `findCleanIds`, `findDirtyIds`, `getUnsyncedIds`, and `deleteByIds` work on ids and the
 * entities' dirty status rather than on whole entities.
 */
interface BaseDao<T : Any> : KeyLookup<T> {
  suspend fun insertAll(items: List<T>)
  suspend fun insert(item: T)
  suspend fun update(item: T)
  suspend fun delete(item: T)
  override suspend fun getById(id: String): T?
  suspend fun getAll(): List<T>
  /**
   * In the DAOs below, status 0 is clean and any other value counts as dirty.
   */
  suspend fun getByDirtyStatus(dirtyStatus: Int): List<T>
  suspend fun updateAll(items: List<T>)
  suspend fun findCleanIds(ids: List<String>): List<String>
  suspend fun findDirtyIds(ids: List<String>): List<String>
  /**
   * Only status 2 is left out, so clean rows with status 0 are returned too.
   */
  suspend fun getUnsyncedIds(): List<String>
  /**
   * Ids with no stored row are skipped, and an empty list deletes nothing.
   */
  suspend fun deleteByIds(ids: List<String>)
}

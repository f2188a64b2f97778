/*
 * Helpers over model lists that collect ids, look records up by id and stamp one status value on
 * every record.
 */
package net.zalvitro

import net.zalvitro.models.base.Identifiable
import net.zalvitro.models.base.SyncableRecord

object ModelListHelper {
    /**
     * The !! means a model whose id is null throws NullPointerException.
     */
    fun extractNames(models: List<Identifiable>): MutableList<String> = models.mapTo(ArrayList()) { it.id!! }

    /**
     * There is one result per code, in the order of codes, so duplicate codes repeat a record.
     */
    fun <T : SyncableRecord> findAllById(models: List<T>, codes: List<String>): List<T> =
        codes.map { code -> findById(models, code) }

    fun <T : SyncableRecord> findById(models: List<T>, code: String): T =
            models.find { it.id == code } ?: throw AppException(code)

    fun <T : SyncableRecord> applyIndexToAll(models: List<T>, index: Int) {
        models.forEach { it.dirtyStatus = index }
    }
}

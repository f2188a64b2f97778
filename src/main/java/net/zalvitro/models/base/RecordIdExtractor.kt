/*
 * Maps syncable records to their ids in input order, keeping any duplicates.
 */
package net.zalvitro.models.base

object RecordIdExtractor {
    fun extractIds(records: List<SyncableRecord>): List<String> =
        records.map { it.id }
}

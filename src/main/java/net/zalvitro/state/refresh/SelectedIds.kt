/*
 * Holds a mutable list of ids, built from a list, a set, one id or one record's id.
 */
package net.zalvitro.state.refresh

import net.zalvitro.models.base.SyncableRecord

open class SelectedIds(
    var ids: List<String>
) {
    constructor(ids: Set<String>) : this(ids.toList())
    constructor(id: String) : this(listOf(id))
    constructor(record: SyncableRecord) : this(record.id)
}

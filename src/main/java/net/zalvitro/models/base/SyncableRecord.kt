package net.zalvitro.models.base

/**
 * Interface for records whose changes are tracked by a dirty status.
 */
interface SyncableRecord : Identifiable {
    override var id: String
    
    /**
     * Any Int is accepted here, since no range check is made.
     */
    var dirtyStatus: Int
}

package net.zalvitro.models.base

/**
 * Interface for records whose changes are tracked by a dirty status.
 */
interface SyncableRecord : Identifiable {
    override fun getId(): String
    fun setId(id: String)
    
    /**
     * Any Int is accepted here, since no range check is made.
     */
    fun getDirtyStatus(): Int
    fun setDirtyStatus(status: Int)
}

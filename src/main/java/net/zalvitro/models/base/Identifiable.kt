package net.zalvitro.models.base

/**
 * Interface for entities that have a unique identifier.
 */
interface Identifiable {
    /**
     * Ids from this method are collected by RecordIdExtractor, one per record.
     */
    val id: String
}

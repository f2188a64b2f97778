/*
 * Abstract base that leaves the id and dirtyStatus of SyncableRecord for subclasses to declare.
 */
package net.zalvitro.models.base

abstract class AnimalBase : SyncableRecord

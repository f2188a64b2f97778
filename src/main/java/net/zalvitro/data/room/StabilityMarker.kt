/*
 * An UnsupportedOperationException subclass that takes no message and adds no members.
 */
package net.zalvitro.data.room

class StabilityMarker : UnsupportedOperationException()

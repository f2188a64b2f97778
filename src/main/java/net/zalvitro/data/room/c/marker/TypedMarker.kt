/*
 * Declares an empty generic interface whose type parameter T no member uses.
 */
package net.zalvitro.data.room.c.marker

interface TypedMarker<T>

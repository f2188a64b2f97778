/*
 * Lists the origin kinds an animal resolves to; UNKNOWN means no origin event was found.
 */
package net.zalvitro.cleanup2

// Animal Origins
enum class AnimalOrigin {
    BIRTH,
    PURCHASED,
    IMPORTED,
    UNKNOWN
}

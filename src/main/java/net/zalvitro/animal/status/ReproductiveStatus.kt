package net.zalvitro.animal.status

/**
 * Represents the reproductive state of an animal.
 */
enum class ReproductiveStatus {
    
    /**
     * Empty state: no reproductive flag is set.
     */
    EMPTY,

    /**
     * The animal is nursing (flag: `nursing = true`).
     */
    NURSING,

    /**
     * The animal has been inseminated (flag: `fucked = true`).
     * `pregnant` stays `false`.
     */
    INSEMINATED,


    /**
     * The animal is pregnant (flag: `pregnant = true`).
     */
    PREGNANT;
  
    /**
     * Converts this status to the [AnimalAttrs] flags stored on an animal.
     *
     * @return A [AnimalAttrs] encoding the reproductive flags.
     */
    fun toAttrs(): AnimalAttrs = when (this) {
        // Each status sets at most one flag; EMPTY sets none.
        EMPTY       -> AnimalAttrs(fucked = false, pregnant = false, nursing = false)
        // NURSING is the only status that sets `nursing`.
        NURSING     -> AnimalAttrs(fucked = false, pregnant = false, nursing = true)
        INSEMINATED -> AnimalAttrs(fucked = true,  pregnant = false, nursing = false)
        // Moving from INSEMINATED to PREGNANT clears `fucked`, so the two flags are never true
        // together.
        PREGNANT    -> AnimalAttrs(fucked = false, pregnant = true,  nursing = false)
    }

    /**
     * Encodes a [ReproductiveStatus] into three boolean flags.
     *
     * @property fucked `true` when the inseminated flag should be set.
     * @property pregnant `true` when the `pregnant` flag should be set.
     * @property nursing `true` when the `nursing` flag should be set.
     */
    data class AnimalAttrs(
        val fucked: Boolean,
        val pregnant: Boolean,
        val nursing: Boolean
    )
}

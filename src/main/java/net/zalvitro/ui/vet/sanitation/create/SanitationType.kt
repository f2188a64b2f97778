package net.zalvitro.ui.vet.sanitation.create

/**
 * Declared val, not const, so it cannot be used as an annotation argument.
 */
public val sanitationType: String = "sanitation"

/** The sanitation selection key, as the selection screen reads it. */
object SanitationType {
    fun getValue(): String = sanitationType
}

package net.zalvitro.ui.inouts.purchases.create

/**
 * A non-blank purchase document number.
 */
@JvmInline
value class DocumentNumber(val value: String) {
    init {
        // Empty or whitespace-only text throws IllegalArgumentException.
        require(value.isNotBlank())
    }

    /**
     * Returns the raw text, so string templates print the number itself.
     */
    override fun toString(): String = value
}

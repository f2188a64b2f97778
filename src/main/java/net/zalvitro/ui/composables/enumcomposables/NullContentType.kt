package net.zalvitro.ui.composables.enumcomposables

/**
 * A single shared function that ignores its argument and always returns null.
 */
internal object NullContentType: (Any?) -> Nothing? {
    private fun nullType(any: Any?): Nothing? {
        return null
    }

    override fun invoke(any: Any?): Nothing? {
        return nullType(any)
    }
}

package net.zalvitro.ui.stats.consanguinitywatch.consanguinitypath

/**
 * Función que siempre devuelve null.
 */
object NullResultFunction : (Any?) -> Any? {
    /**
     * Ignores its argument, so every item maps to null, even non-null ones.
     */
    override fun invoke(item: Any?): Any? = null
}

/*
 * Turns a per-item function into a per-index one: invoking with an index returns the function's
 * result for the item at that position.
 */
package net.zalvitro.ui.composables.enumcomposables

class ContentTypeMapper<T>(
    private val contentType: (T) -> Any?,
    private val items: List<T>,
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentTypeAt(index)
    }

    private fun contentTypeAt(index: Int): Any? {
        val item = items[index]
        return contentType(item)
    }
}

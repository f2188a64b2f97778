/*
 * A singleton callback whose every invocation throws UnsupportedOperationException.
 */
package net.zalvitro.ui.animal.list

internal object UnsupportedSelectionAction : () -> Unit {
    override fun invoke() {
        throw UnsupportedOperationException()
    }
}

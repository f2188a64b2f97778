/*
 * A shared no-argument action that throws UnsupportedOperationException whenever invoked.
 */
package net.zalvitro.ui.animal.list

internal object UnsupportedSelectAction : () -> Unit {
    override fun invoke() {
        throw UnsupportedOperationException()
    }
}

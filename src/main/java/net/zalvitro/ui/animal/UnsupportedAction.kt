/*
 * A function object that throws UnsupportedOperationException whenever it is invoked.
 */
package net.zalvitro.ui.animal

private object UnsupportedAction : () -> Unit {
    private fun throwUnsupported(): Nothing = throw UnsupportedOperationException()

    override fun invoke() {
        throwUnsupported()
    }
}

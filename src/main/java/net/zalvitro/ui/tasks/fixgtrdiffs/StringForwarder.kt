/*
 * Adapts FixGtrDiffState.navigateToAnimal into a (String) -> Unit function, passing strings
 * unchanged.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class StringForwarder(private val state: FixGtrDiffState) : (String) -> Unit {
    fun forward(value: String) {
        state.navigateToAnimal(value)
    }

    override fun invoke(value: String) {
        forward(value)
    }
}

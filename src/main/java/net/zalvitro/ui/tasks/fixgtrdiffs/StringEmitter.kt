/*
 * Forwards each received string to the state's navigateToAnimal callback.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class StringEmitter(private val state: FixGtrDiffState) : (String) -> Unit {
    override fun invoke(value: String) {
        state.navigateToAnimal.invoke(value)
    }
}

/*
 * Wraps the screen state as a (String) -> Unit that passes its argument to navigateToAnimal.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

internal class StringCallbackForwarder(val state: DiffScreenState) : (String) -> Unit {
    override fun invoke(p1: String) =
        state.navigateToAnimal(p1)}

/*
 * Zero-argument callback that binds a state and one code, so a UI action can undo a death.
 */
package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Calls `state.undoDeath(vacaCode)` when invoked.
 */
private class UndoDeathCallback(
    private val state: FixGtrDiffState,
    private val vacaCode: String,
) : () -> Unit {
    override fun invoke() {
        state.undoDeath(vacaCode)
    }
}

package net.zalvitro.ui.tasks.fixgtrdiffs

/**
 * Forwards a string value to [FixGtrDiffState.assignGtrAuthDialog].
 */
private class TextChangeForwarder(
    private val state: FixGtrDiffState,
) : (String) -> Unit {
    /**
     * Passes the value through unchanged, with no trimming or checks here.
     */
    override fun invoke(value: String) {
        state.showAssignGtrAuthDialog(value)
    }
}

package net.zalvitro.ui.tasks.fixgtrdiffs

/** Forwards a submitted text to the state's animal navigation callback. */
internal class TextSubmitForwarder(private val state: FixGtrDiffState) : (String) -> Unit {
    /**
     * Passes the submitted text through unchanged; no trimming or validation happens here.
     */
    override fun invoke(p1: String) {
        state.navigateToAnimal(p1)
    }
}

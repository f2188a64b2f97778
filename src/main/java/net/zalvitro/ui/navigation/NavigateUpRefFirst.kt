package net.zalvitro.ui.navigation

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to Navigable.navigateUp on the given receiver.
private class NavigateUpRefFirst(receiver: Any) : FunctionReferenceImpl(
    0,
    receiver,
    Navigable::class.java,
    "navigateUp",
    "navigateUp()V",
    0
), () -> Unit {
    /**
     * Throws ClassCastException if the receiver passed in is not a Navigable.
     */
    override fun invoke() {
        (receiver as Navigable).navigateUp()
    }
}

/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke casts the stored receiver back
 * and calls setMissingEarTagFixed. The base class records that method's name and descriptor.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetMissingEarTagFixedRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        AnimalShowViewModel::class.java,
        "setMissingEarTagFixed",
        "setMissingEarTagFixed()V",
        0
    ),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).setMissingEarTagFixed()
    }
}

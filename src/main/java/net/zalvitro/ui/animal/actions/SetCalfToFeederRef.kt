/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke casts the stored receiver back to
 * that type and calls setCalfToFeeder.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetCalfToFeederRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(0, receiver, AnimalShowViewModel::class.java, "setCalfToFeeder", "setCalfToFeeder()V", 0),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).setCalfToFeeder()
    }
}

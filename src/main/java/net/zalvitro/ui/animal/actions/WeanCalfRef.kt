/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke casts the stored receiver back
 * and calls weanCalf.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class WeanCalfRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(0, receiver, AnimalShowViewModel::class.java, "weanCalf", "weanCalf()V", 0),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).weanCalf()
    }
}

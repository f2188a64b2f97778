/*
 * Zero-argument callback bound to one AnimalShowViewModel; invoke casts the stored receiver back
 * to that type and calls changeStageToAdult.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChangeStageAdultRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(0, receiver, AnimalShowViewModel::class.java, "changeStageToAdult", "changeStageToAdult()V", 0),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).changeStageToAdult()
    }
}

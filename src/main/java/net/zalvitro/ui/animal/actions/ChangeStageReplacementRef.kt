/*
 * Zero-argument callback bound to one AnimalShowViewModel; invoke casts the stored receiver back
 * and runs changeStageToReplacement. The base class is given that method's name and JVM
 * descriptor.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ChangeStageReplacementRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        AnimalShowViewModel::class.java,
        "changeStageToReplacement",
        "changeStageToReplacement()V",
        0
    ),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).changeStageToReplacement()
    }
}

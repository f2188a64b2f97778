/*
 * One-argument callback bound to an AnimalShowViewModel; invoke forwards the String to
 * onShowConsolidatedAnimal. The screen-state builder in this package supplies it as
 * onShowConsolidatedAnimal.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowConsolidatedAnimalRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        AnimalShowViewModel::class.java,
        "onShowConsolidatedAnimal",
        "onShowConsolidatedAnimal(Ljava/lang/String;)V",
        0
    ),
    Function1<String, Unit> {

    override fun invoke(p1: String) {
        (this.receiver as AnimalShowViewModel).onShowConsolidatedAnimal(p1)
    }
}

/*
 * One-argument callback bound to an AnimalShowViewModel; invoke passes the String on to
 * onShowAnimal. The screen-state builder in this package supplies it as onShowAnimal.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowAnimalRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(1, receiver, AnimalShowViewModel::class.java, "onShowAnimal", "onShowAnimal(Ljava/lang/String;)V", 0),
    Function1<String, Unit> {

    override fun invoke(p1: String) {
        (this.receiver as AnimalShowViewModel).onShowAnimal(p1)
    }
}

/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke calls updateAnimal. The
 * screen-state builder in this package supplies it as onUpdateAnimal.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class UpdateAnimalRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(0, receiver, AnimalShowViewModel::class.java, "updateAnimal", "updateAnimal()V", 0),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).updateAnimal()
    }
}

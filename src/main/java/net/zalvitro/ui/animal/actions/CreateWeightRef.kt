/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke casts the held receiver back and
 * calls the parameterless createWeight overload.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CreateWeightRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(0, receiver, AnimalShowViewModel::class.java, "createWeight", "createWeight()V", 0),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).createWeight()
    }
}

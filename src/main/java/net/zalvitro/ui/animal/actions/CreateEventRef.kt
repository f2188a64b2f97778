/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke casts the held receiver back and
 * calls its parameterless createEvent overload.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CreateEventRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(0, receiver, AnimalShowViewModel::class.java, "createEvent", "createEvent()V", 0),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).createEvent()
    }
}

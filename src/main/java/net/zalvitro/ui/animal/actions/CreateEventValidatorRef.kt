/*
 * One-argument callback from String to Boolean, bound to an AnimalShowViewModel; invoke passes the
 * text to the createEvent(String) overload and returns that Boolean unchanged.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CreateEventValidatorRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        AnimalShowViewModel::class.java,
        "createEvent",
        "createEvent(Ljava/lang/String;)Z",
        0
    ),
    Function1<String, Boolean> {

    override fun invoke(p1: String): Boolean {
        return (this.receiver as AnimalShowViewModel).createEvent(p1)
    }
}

/*
 * One-argument callback from String to Boolean, bound to an AnimalShowViewModel; invoke hands the
 * text to the setSick(String) overload and returns its Boolean as is, unlike the zero-argument
 * SetSickRef.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SetSickValidatorRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        AnimalShowViewModel::class.java,
        "setSick",
        "setSick(Ljava/lang/String;)Z",
        0
    ),
    Function1<String, Boolean> {

    override fun invoke(p1: String): Boolean {
        return (this.receiver as AnimalShowViewModel).setSick(p1)
    }
}

/*
 * One-argument callback bound to an AnimalShowViewModel that takes CreateWeightFormData and yields
 * a Boolean, unlike the zero-argument CreateWeightRef.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl
import net.zalvitro.ui.animal.createweight.CreateWeightFormData

internal class CreateWeightValidatorRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        1,
        receiver,
        AnimalShowViewModel::class.java,
        "createWeight",
        "createWeight(Lnet/zalvitro/ui/animal/show/createweight/CreateWeightFormData;)Z",
        0
    ),
    Function1<CreateWeightFormData, Boolean> {

    override fun invoke(p1: CreateWeightFormData): Boolean {
        // The Boolean comes straight from the createWeight(form) overload; nothing here inspects
        // or changes it.
        return (this.receiver as AnimalShowViewModel).createWeight(p1)
    }
}

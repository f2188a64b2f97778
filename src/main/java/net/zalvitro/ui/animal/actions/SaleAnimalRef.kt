/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke casts the stored receiver back to
 * that type and calls saleAnimal.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SaleAnimalRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(0, receiver, AnimalShowViewModel::class.java, "saleAnimal", "saleAnimal()V", 0),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).saleAnimal()
    }
}

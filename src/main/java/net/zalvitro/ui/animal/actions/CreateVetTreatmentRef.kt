/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke casts the stored receiver and
 * calls createVetTreatmentForAnimal. The name and descriptor given to the base class identify that
 * method.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class CreateVetTreatmentRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        AnimalShowViewModel::class.java,
        "createVetTreatmentForAnimal",
        "createVetTreatmentForAnimal()V",
        0
    ),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).createVetTreatmentForAnimal()
    }
}

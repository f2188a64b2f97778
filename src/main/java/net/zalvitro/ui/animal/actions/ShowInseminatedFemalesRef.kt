/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke calls showInseminatedFemales. The
 * screen-state builder in this package supplies it as onShowInseminatedFemales.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowInseminatedFemalesRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        AnimalShowViewModel::class.java,
        "showInseminatedFemales",
        "showInseminatedFemales()V",
        0
    ),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).showInseminatedFemales()
    }
}

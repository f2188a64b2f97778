/*
 * Zero-argument callback bound to an AnimalShowViewModel that calls showFamilyTree; the
 * screen-state builder in this package passes this class, not ShowFamilyTreeRef, as
 * onShowFamilyTree.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowFamilyTreeFromLoaderRef(receiver: AnimalShowViewModel) :
    FunctionReferenceImpl(
        0,
        receiver,
        AnimalShowViewModel::class.java,
        "showFamilyTree",
        "showFamilyTree()V",
        0
    ),
    Function0<Unit> {

    override fun invoke() {
        (this.receiver as AnimalShowViewModel).showFamilyTree()
    }
}

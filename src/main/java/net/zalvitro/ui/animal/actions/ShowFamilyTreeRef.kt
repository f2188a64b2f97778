/*
 * Zero-argument callback bound to an AnimalShowViewModel; invoke calls showFamilyTree, with the
 * same target name and descriptor as ShowFamilyTreeFromLoaderRef.
 */
package net.zalvitro.ui.animal.actions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ShowFamilyTreeRef(receiver: AnimalShowViewModel) :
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

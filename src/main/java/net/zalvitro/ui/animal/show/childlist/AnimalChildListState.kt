/*
 * Holds what the child list displays and a callback for opening one child.
 */
package net.zalvitro.ui.animal.show.childlist

import net.zalvitro.models.Vaca

data class AnimalChildListState(
        val childrenCount: Int,
        val children: List<Vaca>,
        val showAnimal: (String) -> Unit
)

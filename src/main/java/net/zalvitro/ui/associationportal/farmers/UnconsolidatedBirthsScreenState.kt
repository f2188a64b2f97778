/*
 * Pairs a list of births with a click callback that receives a String.
 */
package net.zalvitro.ui.associationportal.farmers

import net.zalvitro.data.room.relations.AnimalListData

data class UnconsolidatedBirthsScreenState(
    val births: List<AnimalListData>,
    val onAnimalClick: (String) -> Unit
)

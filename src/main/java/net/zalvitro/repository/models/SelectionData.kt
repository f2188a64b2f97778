/*
 * Contract for a split of animals into selected and unselected lists, with each side's size and
 * grouped counts.
 */
package net.zalvitro.repository.models

import net.zalvitro.data.room.relations.GroupedCattleCount

interface SelectionData<T> {
    val selectedAnimals: List<T>
    val unselectedAnimals: List<T>
    val selectedCount: Int
    val unselectedCount: Int
    val selectedStats: GroupedCattleCount
    val unselectedStats: GroupedCattleCount
}

/*
 * Holds one herd, the animals listed in it and the callbacks the show-herd screen calls, packed
 * into one immutable snapshot.
 */
package net.zalvitro.ui.herds.location.show

import net.zalvitro.data.room.relations.AnimalListData
import net.zalvitro.models.Herd

data class ShowHerdState(
    val herd: Herd,
    val animals: List<AnimalListData>,
    val onUpdate: () -> Unit,
    val onArchive: () -> Unit,
    val onUnarchive: () -> Unit,
    val onAniamlShow: (String) -> Unit,
    val splitHerd: () -> Unit,
    val changeLocation: () -> Unit,
    val checkList: () -> Unit
)

package net.zalvitro.data.room.selection.queries

import net.zalvitro.data.room.selection.AnimalDao

/** The selection keys the animal pickers keep their animals under. */
object AnimalQueries {
    /** The animals picked for a herd change of [herdId], kept under the herd's move_herd key. */
    fun herdQuery(herdId: String) = AnimalDao.toHerdKey(herdId)
}

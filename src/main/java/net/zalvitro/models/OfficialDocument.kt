/*
 * Serializable Room entity linking an official document to an event group and an exploitation,
 * with an optional code and movement status, shown as its code.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

@Serializable
@Entity
data class OfficialDocument(

	@field:PrimaryKey(autoGenerate = false)
	override var id : String,
	override var dirtyStatus: Int = 0,
	val eventGroupId: String,
	val exploitationId : String,
	val code: String? = null,
	val movementStatus: ApprobationStatus? = null
) : AnimalBase()
{
	/**
	 * Returns an empty string when code is null, its default.
	 */
	override fun toString(): String {
		return code ?: ""
	}
}

/*
 * Serializable Room entity pairing a caller-keyed name with a species.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.Species

@Serializable
@Entity
class Pgi(

	@PrimaryKey(autoGenerate = false)
	override var id: String,
	override var dirtyStatus: Int = 0,
	var name : String,
	var species : Species
) : AnimalBase(){

	/**
	 * Only the name is shown, so records with equal names look identical.
	 */
	override fun toString(): String {
		return name
	}
}

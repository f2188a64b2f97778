/*
 * A Room table row, also serializable with kotlinx.serialization, that links a userId to a
 * farmerAssociationId and carries userCheck and admin flags.
 */
package net.zalvitro.models

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

/**
 * Room never generates the id, so callers must supply it; dirtyStatus defaults to 0.
 */
@Serializable
@Entity
data class FarmerAssociationMember(@PrimaryKey(autoGenerate = false) override var id: String,
                                   override var dirtyStatus : Int = 0,
                                   val userId : String,
                                   val farmerAssociationId : String,
                                   val userCheck : Boolean,
                                   val admin : Boolean




) : AnimalBase()

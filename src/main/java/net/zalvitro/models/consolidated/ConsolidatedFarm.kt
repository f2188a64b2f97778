package net.zalvitro.models.consolidated

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase

/**
 * Entidad de dominio para Granja (Farm)
 */
@Entity
@Serializable
data class ConsolidatedFarm(
    @PrimaryKey
    override var id: String,
    override var dirtyStatus: Int = 0,
    @ColumnInfo(defaultValue = FarmDefaults.DEFAULT_FARMER_ASSOCIATION_ID)
    val farmerAssociationId: String,
    val code: String? = null,
    val name: String? = null,
    val shortCode: String? = null
) : AnimalBase() {
}

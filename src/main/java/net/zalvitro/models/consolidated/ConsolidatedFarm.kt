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
    private val farmerAssociationId: String,
    private val code: String? = null,
    private val name: String? = null,
    private val shortCode: String? = null
) : AnimalBase() {

    /**
     * These fields are vals, so they are fixed at construction and have no setters.
     */
    fun getAssociationId(): String = farmerAssociationId
    fun getFarmCode(): String? = code
    fun getFarmName(): String? = name
    fun getFarmShortCode(): String? = shortCode
}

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
    private var id: String,
    private var dirtyStatus: Int = 0,
    @ColumnInfo(defaultValue = FarmDefaults.DEFAULT_FARMER_ASSOCIATION_ID)
    private val farmerAssociationId: String,
    private val code: String? = null,
    private val name: String? = null,
    private val shortCode: String? = null
) : AnimalBase() {

    /**
     * Fields are private, so id is reached only through these AnimalBase overrides; calling setId
     * changes the Room primary key.
     */
    override fun getId(): String = id
    override fun setId(value: String) {
        id = value
    }

    override fun getDirtyStatus(): Int = dirtyStatus
    override fun setDirtyStatus(value: Int) {
        dirtyStatus = value
    }

    /**
     * These fields are vals, so they are fixed at construction and have no setters.
     */
    fun getAssociationId(): String = farmerAssociationId
    fun getFarmCode(): String? = code
    fun getFarmName(): String? = name
    fun getFarmShortCode(): String? = shortCode
}

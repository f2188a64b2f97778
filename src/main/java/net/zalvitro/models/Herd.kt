package net.zalvitro.models

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable
import net.zalvitro.models.base.AnimalBase
import net.zalvitro.models.enums.LocationType

@Serializable
@Entity
/**
 * Represents a herd within the system.
 *
 * @property id The unique identifier for the herd.
 * @property dirtyStatus The dirty status of the herd.
 * @property location The location of the herd.
 * @property color The color associated with the herd, represented as an integer.
 * @property locationType The type of location associated with the herd.
 * @property archived Indicates whether the herd is archived.
 */
data class Herd(
    @PrimaryKey(autoGenerate = false)
    override var id: String,
    override var dirtyStatus: Int = 0,
    val location: String,
    val color: Int? = 0,
    val locationType: LocationType? = null,
    @ColumnInfo(defaultValue = "0")
    val archived: Boolean = false,
) : AnimalBase() {

    fun isFakeHerd(): Boolean = id == FAKE_HERD_ID
    companion object {
        /**
         * Sentinel id for the placeholder herd. All fake checks compare against it, so changing it
         * changes which stored ids count as fake.
         */
        const val FAKE_HERD_ID = "fakeHerd_noHerdId"

        /**
         * Shared placeholder. Fakeness is judged by id alone, so copies with other fields still
         * count as fake.
         */
        val fakeHerd = Herd(
            id = FAKE_HERD_ID,
            dirtyStatus = 0,
            location = " - ",
            color = 0,
            locationType = null,
            archived = false,
        )

        fun isFake(herd: Herd): Boolean = isFakeId(herd.id)
        /**
         * A null id is never fake.
         */
        fun isFakeId(id: String?): Boolean = id == FAKE_HERD_ID
    }
}

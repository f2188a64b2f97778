/*
 * Room entity holding one animal staged for import, alongside values derived from its columns. The
 * short code and age are getter-only properties, so they are computed on every read and not
 * stored. Age is null when there is no birth date, and it grows as the current date moves on.
 */
package net.zalvitro.ui.importdata.animal2

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.flow.combine.today
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.periodUntil
import net.zalvitro.data.room.relations.EntityLinks as AnimalComplete
import net.zalvitro.models.truncateToTail as codeTail
import net.zalvitro.models.enums.Gender
import net.zalvitro.models.enums.Species
import net.zalvitro.models.enums.Stage
import net.zalvitro.models.enums.VacaState

/**
 * The index on exploitationId serves queries that filter or join on that column.
 */
@Entity(
    indices = [Index("exploitationId")]
)
/**
 * The id is not generated by Room, so the caller must supply a unique value before inserting.
 */
data class AnimalToImport(
    @PrimaryKey(autoGenerate = false) val id: String,
    val code: String,
    val electronicCode: String?,
    val poultryNumber: String?,
    val transponderCode: String?,
    override val gender: Gender?,
    val birthDate: LocalDate?,
    val officialBirthDate: LocalDate?,
    val raceId: String?,
    val motherCode: String?,
    val fatherCode: String?,
    val country: String?,
    val description: String?,
    override val stage: Stage?,
    val exploitationId: String?,
    val species: Species,
    val state: VacaState?
) : AnimalComplete {
    /**
     * Derived from both the code and the species, so the same code can give a different result for
     * a different species.
     */
    val shortCode: String?
        get() = codeTail(code, species)

    // Time elapsed from the birth date until today
    val age: DatePeriod?
        get() = birthDate?.periodUntil(LocalDate.today())
}

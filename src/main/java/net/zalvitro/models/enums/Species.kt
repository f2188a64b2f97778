package net.zalvitro.models.enums

import kotlinx.serialization.Serializable
import net.zalvitro.models.base.CodedEnum

/**
 * The farm species. Sheep and goats (codes 2 and 3) carry five-digit code tails in the SQL of the
 * animal lists, the others four.
 */
@Serializable
enum class Species(override val code: Int) : CodedEnum {
    Vacuno(0),
    Caballar(1),
    Caprino(2),
    Ovino(3);

    companion object {
        val DEFAULT = Vacuno
    }
}

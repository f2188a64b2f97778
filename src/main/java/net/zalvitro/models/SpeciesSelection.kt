/*
 * Holds an ordered, mutable list of species and answers questions about it, such as whether
 * exactly one is chosen. It can be iterated directly and be built from sale species.
 */
package net.zalvitro.models

import kotlinx.serialization.Serializable
import net.zalvitro.models.entities.SaleSpecie
import net.zalvitro.models.enums.Species as Specie

@Serializable
class SpeciesSelection(var speciesList: MutableList<Specie> = mutableListOf()) : Iterable<Specie> {

    @Deprecated("")
    fun getSpecie(): Specie {
        if (speciesList.isEmpty()) return Specie.DEFAULT
        return speciesList[0]
    }

    fun selectSpecie(specie: Specie) {
        // Clearing first makes the selection hold exactly this one species.
        speciesList.clear()
        speciesList.add(specie)
    }

    fun containsSpecie(specie: Specie): Boolean {
        return speciesList.contains(specie)
    }

    /**
     * The size check runs first, so an empty list returns false instead of failing on the index.
     */
    fun isOnlySpecie(specie: Specie): Boolean =
        isSingleSelection() && speciesList[0] == specie

    fun isSingleSelection(): Boolean = speciesList.size == 1

    /**
     * This throws IndexOutOfBoundsException when the list is empty.
     */
    fun getFirstSpecie(): Specie {
        return speciesList[0]
    }

    constructor(specie: Specie) : this(mutableListOf(specie))

    fun getSingleSpecie(): Specie {
        if (!isSingleSelection())
            throw RuntimeException("More than one specie selected")
        return getFirstSpecie()
    }

    fun getSpeciesListOrDefault(): List<Specie> {
        if (speciesList.isEmpty()) return listOf(Specie.DEFAULT)
        return speciesList

    }

    override fun iterator(): Iterator<Specie> = speciesList.iterator()

    companion object {
        // getAll returns this same instance every time, so changes made through it are seen by all
        // later callers.
        private val allSpecies = SpeciesSelection(Specie.entries.toMutableList())
        fun getAll(): SpeciesSelection = allSpecies

        fun fromSaleList(list: List<SaleSpecie>): SpeciesSelection {
            return SpeciesSelection(list.map { it.specie }.toMutableList())
        }

    }
}

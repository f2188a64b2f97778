package net.zalvitro

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import net.zalvitro.models.ModelCatalog
import net.zalvitro.models.Region
import net.zalvitro.models.user.User

/**
 * Catalog service for species models
 */
class SpeciesCatalog private constructor() {

    companion object {
        // Special model IDs
        fun isSpecialId(id: Int): Boolean {
            return when (id) {
                // Fixed set of ids; any other value, including negatives, is not special.
                8, 17, 25, 43 -> true
                else -> false
            }
        }

        fun getInstance(): SpeciesCatalog {
            return INSTANCE
        }

        /**
         * The only instance, created when the companion is first loaded; the private constructor
         * prevents any other.
         */
        private val INSTANCE = SpeciesCatalog()

        /**
         * Find species for a user
         */
        fun findModelForUser(user: User): Region? {
            // A user with no regionId gets null without a catalog lookup.
            return getInstance().findModel(user.regionId ?: return null)
        }
    }

    /**
     * Get all available species
     */
    fun getModels(): List<Region> = ModelCatalog.getAll()

    /**
     * Search species by name
     */
    fun searchModels(query: String): Flow<List<Region>> = flowOf(
        if (query.isEmpty()) getModels()
        else getModels().filter { it.name.contains(query) }
    )

    /**
     * Find species by id
     */
    fun findModel(id: Int): Region? = ModelCatalog.findById(id)
}

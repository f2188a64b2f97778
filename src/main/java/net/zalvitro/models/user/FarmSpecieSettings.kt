/*
 * Serializable value of per-species farm feature flags plus two optional ids, with an all-off
 * factory and helpers that merge paired flags.
 */
package net.zalvitro.models.user

import kotlinx.serialization.Serializable

@Serializable
data class FarmSpecieSettings(
    val tasksEnabled: Boolean,
    val productionTypeMilk: Boolean,
    val productionTypeMeat: Boolean,
    val feeder: Boolean,
    val weight: Boolean,
    val reproductionNatural: Boolean,
    val reproductionInsemination: Boolean,
    val pregnancyDiagnosis: Boolean,
    val organic: Boolean,
    val pgiId: String?,
    val farmerAssociationId: String?
) {

    companion object {
        /**
         * Every flag is false and both ids are null, so hasProduction and hasReproduction both
         * return false on the result.
         */
        fun createDefault(): FarmSpecieSettings {
            return FarmSpecieSettings(
                tasksEnabled = false,
                productionTypeMilk = false,
                productionTypeMeat = false,
                feeder = false,
                weight = false,
                reproductionNatural = false,
                reproductionInsemination = false,
                pregnancyDiagnosis = false,
                organic = false,
                pgiId = null,
                farmerAssociationId = null
            )
        }
    }

    /**
     * True if either meat or milk is enabled: milk alone gives true, neither gives false.
     */
    fun hasProduction(): Boolean = productionTypeMeat || productionTypeMilk

    fun hasReproduction(): Boolean = reproductionInsemination || reproductionNatural
}

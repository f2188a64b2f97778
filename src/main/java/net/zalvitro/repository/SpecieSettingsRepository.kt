/*
 * Answers per-species farm settings questions for the current user, reading either the user
 * repository's current user or its user flow. A species counts as enabled only if an integration
 * resolves for it, which only Vacuno can yield; it then passes for a valid account or when its
 * settings have tasks enabled. Selected-species lookups use the first entry of the species
 * selection, and the observed variant re-subscribes whenever that selection changes. The visible,
 * selectable and allowed checks all delegate to the same enabled test.
 */
package net.zalvitro.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import net.zalvitro.data.settings2.BetaFeaturesRepository
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSettings
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.repository.animals.firstSpecies
import net.zalvitro.ui.tasks.TaskIntegrationFlows

class SpecieSettingsRepository(
    val session: UserRepository,
    val selectionSource: SpeciesRepository,
    val localStore: BetaFeaturesRepository,
    val integrationRegistry: TaskIntegrationFlows,
) {
    suspend fun loadSpecieSettings(): FarmSpecieSettings? {
        // Returns null when no selection is stored.
        selectionSource.loadSelection() ?: return null
        val selection = selectionSource.loadSelection()
        return findSettings(selection!!.first()!!)
    }

    /**
     * Null when there is no current user, no farm settings, no species map, or no entry for this
     * species.
     */
    fun findSettings(selectedSpecie: Species): FarmSpecieSettings? {
        return session.getCurrentUser()
            ?.farmSettings
            ?.speciesSettings
            ?.get(selectedSpecie)
    }

    fun observeSettings(selectedSpecie: Species): Flow<FarmSpecieSettings?> {
        return session.userFlow.map { user ->
            user?.farmSettings?.speciesSettings?.get(selectedSpecie)
        }
    }

    fun observeFarmSettings(): Flow<FarmSettings?> = session.userFlow.map { it?.farmSettings }

    private fun hasIntegration(selectedSpecie: Species): Boolean {
        return resolveIntegration(selectedSpecie) != null
    }

    private fun resolveIntegration(selectedSpecie: Species): SirImpl? {
        val selectedIntegration = integrationRegistry.resolveIntegration(selectedSpecie)
        // Integrations are only offered for this one species.
        return if (selectedSpecie == Species.Vacuno) selectedIntegration else null
    }

    /**
     * Example: Vacuno with a resolved integration, an invalid account and tasksEnabled true gives
     * true, while any other species returns false before the account is checked.
     */
    fun isSpecieEnabled(selectedSpecie: Species): Boolean {
        if (!hasIntegration(selectedSpecie)) return false
        // A valid account skips the per-species settings check.
        if (session.getCurrentUser()?.isValidAccount == true) return true

        return findSettings(selectedSpecie)?.isEnabled() == true
    }

    fun isSpecieVisible(selectedSpecie: Species): Boolean = isSpecieEnabled(selectedSpecie)

    fun isSpecieSelectable(selectedSpecie: Species): Boolean = isSpecieEnabled(selectedSpecie)

    fun isSpecieAllowed(selectedSpecie: Species): Boolean = isSpecieEnabled(selectedSpecie)

    suspend fun isCurrentSpecieEnabled(): Boolean {
        val selection = selectionSource.loadSelection()
        return isSpecieAllowed(selection!!.firstSpecies)
    }

    fun observeSelectedSettings(): Flow<FarmSpecieSettings?> {
        // transformLatest cancels the previous species' settings flow when a new species arrives,
        // so emissions never mix species.
        return selectionSource.observeFirstSpecies().transformLatest { selectedSpecie ->
            val settingsFlow = if (selectedSpecie != null) {
                observeSettings(selectedSpecie) ?: flowOf(null)
            } else {
                // With no selected species, the result emits a single null.
                flowOf(null)
            }

            emitAll(settingsFlow)
        }
    }

}

/** Tasks are the per-species feature these settings switch on. */
private fun FarmSpecieSettings.isEnabled(): Boolean = tasksEnabled

/*
 * Works out which reporting integration, if any, applies to the current user and species, offered
 * both as flows and as one-off reads. The flow path combines the first species with the user,
 * looks up the model for the user's region id, and maps that model's event type to an integration.
 * It then keeps the integration only if the beta config allows it. The synchronous path repeats
 * these steps with the current selection and a single config read.
 */
package net.zalvitro.ui.tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import net.zalvitro.SpeciesCatalog
import net.zalvitro.data.settings2.BetaFeaturesRepository
import net.zalvitro.integrations.core.SirImpl
import net.zalvitro.models.AnimalEventType
import net.zalvitro.models.Region
import net.zalvitro.models.eventType
import net.zalvitro.models.enums.AuthType
import net.zalvitro.models.enums.Species
import net.zalvitro.repository.UserRepository
import net.zalvitro.repository.animals.SpeciesRepository
import net.zalvitro.rpc.v2.BetaFeaturesConfig

class TaskIntegrationFlows(
    private val userRepository: UserRepository,
    private val settings: SpeciesCatalog,
    private val betaRepository: BetaFeaturesRepository,
    private val taskRepository: SpeciesRepository,
) {
    /**
     * A missing user or region id gives a null model, which resolves to null.
     */
    fun observeIntegrations(): Flow<SirImpl?> = combine(
        taskRepository.observeFirstSpecies(),
        userRepository.userFlow,
    ) { species, user ->
        val regionId = user?.regionId
        val model = regionId?.let { settings.findModel(it) }
        model.resolveTaskIntegration(species)
    }

    fun observeFilteredIntegrations(): Flow<SirImpl?> = combine(
        observeIntegrations(),
        betaFeatures,
    ) { base, config -> base.applyBetaFilter(config) }

    val betaFeatures: Flow<BetaFeaturesConfig> = betaRepository.observeConfig()

    val currentIntegration: SirImpl?
        get() {
            // Only the first selected species counts; a null or empty selection passes null and so
            // yields null.
            val selection = taskRepository.currentSelection()
            return resolveIntegration(selection?.firstOrNull())
        }

    fun resolveIntegration(species: Species?): SirImpl? {
        val user = userRepository.currentUser ?: return null
        val config = betaRepository.getConfig()
        val model = user.regionId?.let { settings.findModel(it) }
        // Config is read once here, so unlike observeFilteredIntegrations the result does not
        // follow later flag changes.
        return model.resolveTaskIntegration(species).applyBetaFilter(config)
    }

    fun observeTaskTypes(): Flow<AuthType?> = observeFilteredIntegrations().map {
        it?.toTaskKind()
    }

    fun Region?.resolveTaskIntegration(species: Species?): SirImpl? {
        // A Vacuno species with no region, or with an unmapped event type, still reaches else and
        // gives null.
        if (species != Species.Vacuno) return null

        return when (this?.eventType()) {
            AnimalEventType.PREVIEW_REPORTING -> SirImpl.PREVIEW
            AnimalEventType.GENERAL_REPORTING -> SirImpl.GENERAL
            AnimalEventType.PILOT_REPORTING -> SirImpl.PILOT
            AnimalEventType.EARLY_ACCESS_REPORTING -> SirImpl.EARLY_ACCESS
            else -> null
        }
    }

    // Every integration except GENERAL is only offered while its beta flag is on.
    private fun SirImpl?.applyBetaFilter(config: BetaFeaturesConfig): SirImpl? = when (this) {
        SirImpl.GENERAL -> this
        SirImpl.PILOT -> this.takeIf { config.pilotEnabled() }
        SirImpl.PREVIEW -> this.takeIf { config.previewEnabled() }
        SirImpl.EARLY_ACCESS -> this.takeIf { config.earlyAccessEnabled() }
        null -> null
    }
}

private val BetaFeaturesRepository.config: BetaFeaturesConfig get() = getConfig()

/*
 * Holds one species' farm settings in a state flow and builds the screen state from it. Each
 * settings value is reduced to its farmer association id and PGI id, with null becoming an empty
 * string. Repeats are dropped, and the ids feed the two search sources. Their states are combined
 * with the settings into a SpeciesSettingsState. Its update callback writes back into the same
 * flow, so edits go around the loop again.
 */
package net.zalvitro.ui.farmsettings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

import net.zalvitro.data.room.FarmerAssociationDao
import net.zalvitro.data.room.PgiDao
import net.zalvitro.models.enums.Species
import net.zalvitro.models.user.FarmSpecieSettings
import net.zalvitro.ui.composables.modelcomposables.farmerassociation.FarmerAssociationSearchSource
import net.zalvitro.ui.composables.modelcomposables.pgi.PgiSearchSource

class FarmSpecieSettingsViewModel (
    val repository: Species,
    settings: FarmSpecieSettings,
    farmerAssociationDataRepository: FarmerAssociationDao,
    pgiDao: PgiDao,
) {
    /**
     * As a StateFlow, assigning a settings value equal to the current one emits nothing
     * downstream.
     */
    private val settingsState = MutableStateFlow(settings)
    val settings: FarmSpecieSettings
        get() = settingsState.value

    fun updateSpeciesSettings(new: FarmSpecieSettings) {
        settingsState.value = new
    }

    // Maps each settings value to its farmer association value.
    private class SettingsNameFlow(
        private val flow: Flow<FarmSpecieSettings>
    ) : Flow<String> {

        private class SettingsNameCollector(
            private val collector: FlowCollector<String>
        ) : FlowCollector<FarmSpecieSettings> {
            override suspend fun emit(value: FarmSpecieSettings) {
                // Null maps to an empty string so the search source always gets a String.
                collector.emit(value.farmerAssociationId ?: "")
            }
        }

        /**
         * Wraps the downstream collector so each upstream settings value is mapped as it passes;
         * nothing is kept between emissions.
         */
        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(SettingsNameCollector(collector))
        }
    }

    // Maps each settings value to its PGI value.
    private class SettingsLabelFlow(
        private val flow: Flow<FarmSpecieSettings>
    ) : Flow<String> {

        private class SettingsLabelCollector(
            private val collector: FlowCollector<String>
        ) : FlowCollector<FarmSpecieSettings> {
            override suspend fun emit(value: FarmSpecieSettings) {
                collector.emit(value.pgiId ?: "")
            }
        }

        override suspend fun collect(collector: FlowCollector<String>) {
            flow.collect(SettingsLabelCollector(collector))
        }
    }

    /**
     * Without distinctUntilChanged, editing only the PGI id would resend the same association id
     * to this source.
     */
    private val associationModel = FarmerAssociationSearchSource(
        SettingsNameFlow(settingsState).distinctUntilChanged(),
        farmerAssociationDataRepository,
    )

    private val pgiModel = PgiSearchSource(
        SettingsLabelFlow(settingsState).distinctUntilChanged(),
        pgiDao,
    )


    /**
     * The combined flow is cold, so each collector runs it separately. It emits nothing until all
     * three flows have produced a value.
     */
    val uiState = combine(
        settingsState,
        associationModel.state,
        pgiModel.state,
    ) { settings, association, pgi ->
        SpeciesSettingsState(
            species = repository,
            farmSpecieSettings = settings,
            farmerAssociationInputState = association,
            pgiInputState = pgi,
            updateSpeciesSettings = this::updateSpeciesSettings,
        )
    }
}

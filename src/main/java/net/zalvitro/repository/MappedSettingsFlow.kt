package net.zalvitro.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import net.zalvitro.models.entities.OwnerEntry
import net.zalvitro.models.user.FarmSpecieSettings

/** Emits the settings of the owner of the single entry in each list of the source flow. */
class MappedSettingsFlow(
    private val flow: Flow<List<OwnerEntry>>,
    private val repository: SpecieSettingsRepository,
) : Flow<FarmSpecieSettings?> {
    /**
     * Cold flow: every collect call starts its own collection of the source flow.
     */
    override suspend fun collect(collector: FlowCollector<FarmSpecieSettings?>) {
        flow.collect {
            // An empty selection emits null; single() throws unless the list has exactly one entry,
            // so a multi-entry selection ends collection with an error.
            collector.emit(if (it.isEmpty()) null else repository.findSettings(it.single().owner))
        }
    }
}

package net.zalvitro.ui.user.userdataform

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits the country code of each form value, or null while there is no form
class NameFlow(
    private val source: Flow<UpdateUserDataForm?>
): Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        // Every source value is passed on, repeats included. The view model removes repeated
        // codes.
        source.collect {
            collector.emit(it?.countryCode)
        }
    }
}
